/*
 * Passes each scroll position change, after ScrollView has handled it, to the one listener set by
 * setScrollViewListener.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.bellalor.jiaoyijie.activity.callback.ScrollViewListener;

/**
 * ScrollView that reports every scroll change to its ScrollViewListener.
 */
public class ToTopRefreshScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener = null;

	public ToTopRefreshScrollView(Context context) {
		super(context);
	}

	public ToTopRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// With no listener set, which is the default, changes are simply not reported. The
		// listener gets this view plus the new and old x and y.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
