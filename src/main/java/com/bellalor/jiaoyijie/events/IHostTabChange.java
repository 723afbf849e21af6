package com.bellalor.jiaoyijie.events;

/**
 * 主界面底部tab切换的回调 (MainActivity.tabChange). Nothing in the app calls through it, so it
 * declares no method.
 */
public interface IHostTabChange {
}
