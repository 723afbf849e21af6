/*
 * Overrides only the height measurement, so every row is laid out at once and the enclosing scroll
 * view does the scrolling.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView: measures all its rows, for use inside a ScrollView.
 */
public class UnableScrollGridView extends GridView {

	public UnableScrollGridView(Context context) {
		super(context);
	}

	public UnableScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large limit lets the grid take its full content height. The shift by
		// 2 keeps the size clear of the two mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
