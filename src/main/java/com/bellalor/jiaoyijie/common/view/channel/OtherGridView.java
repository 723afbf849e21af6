/*
 * Changes only how the height is measured, so all rows are laid out and the outer ScrollView does
 * the scrolling.
 */
package com.bellalor.jiaoyijie.common.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 未添加自选的行情GridView: measures all its rows, for use inside a ScrollView.
 */
public class OtherGridView extends GridView {

	public OtherGridView(Context context) {
		super(context);
	}

	public OtherGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST bound gives the grid its whole content height. The value is shifted right
		// by 2 so it stays out of the MeasureSpec mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
