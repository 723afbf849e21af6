package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through setCurrentItem (the tabs), never by a swipe.
 * Touches go on to the page's own views.
 */
public class MyNoScrollViewPager extends ViewPager {

	public MyNoScrollViewPager(Context context) {
		super(context);
	}

	public MyNoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
