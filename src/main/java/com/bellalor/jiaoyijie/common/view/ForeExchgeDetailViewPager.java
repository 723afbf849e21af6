/*
 * Passes touches to ViewPager's swipe handling only while canScroll is true; when false, neither
 * intercepting nor handling its own touches, it leaves them to the child views, such as the
 * charts.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 行情详情的分时/K线ViewPager: swiping between pages can be switched off with setCanScroll(false),
 * so the charts get the touches.
 */
public class ForeExchgeDetailViewPager extends ViewPager {

	private boolean canScroll = true;

	public ForeExchgeDetailViewPager(Context context) {
		super(context);
	}

	public ForeExchgeDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With canScroll false the pager never takes a gesture away from its child.
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
