/*
 * Single-method callback interface that delivers one int code to its implementer.
 */
package com.bellalor.jiaoyijie.activity.callback;

/**
 * 弹出窗口回调
 */
public interface IPoupWindow {
    public void onCallback(int what);
}
