package com.bellalor.jiaoyijie.events;

/**
 * 轮播图点击的回调, held by CommendNewsView. Nothing in the app calls through it, so it declares
 * no method.
 */
public interface ViewPagerOnItemClickListener {
}
