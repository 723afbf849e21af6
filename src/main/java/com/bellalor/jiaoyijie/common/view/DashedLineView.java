/*
 * Horizontal dashed line. By default it is one dip tall, colored #D2D2D2, with a one-dip stroke
 * and four-dip dashes and gaps; XML attributes can change the color, stroke width, dash size and
 * width mode. onMeasure fixes the height and takes the width either from the parent or from the
 * measure spec. It then runs init to set up the paint and the single horizontal path that onDraw
 * strokes.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.jiaoyijie.R;

/**
 * 虚线view
 */
public class DashedLineView extends View {

	private Paint mPaint = new Paint();
	private Path mPath = new Path();
	private float mWidth;
	private boolean isFirstRun = true;
	private int lineColor = 0;
	
	private int dashedLineHeight; 
	private int dashedLineStrokeWidth;
	private int dashedLineStrokeSize; 
	private boolean widthMatchParent;
	
	public DashedLineView(Context context) {
		this(context, null);
	}

	public DashedLineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The defaults are converted from dip to pixels before the attributes are read, so each one
	 * also serves as the fallback in the switch below.
	 */
	public DashedLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		lineColor = Color.parseColor("#D2D2D2");
		
		dashedLineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		dashedLineStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		dashedLineStrokeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView);

		// styleable indices of DashedLineView
		for (int i = 0; i < ta.getIndexCount(); i++) {
			// getIndex returns the position within R.styleable.DashedLineView, so the cases match
			// attribute order. Index 1 is not read, and no attribute sets the line height.
			int attr = ta.getIndex(i);
			switch (attr) {
			case 0:
				lineColor = ta.getColor(attr, Color.parseColor("#D2D2D2"));
				break;
			case 2:
				widthMatchParent = ta.getBoolean(attr, false);
				break;
			case 3:
				dashedLineStrokeWidth = ta.getDimensionPixelSize(attr, dashedLineStrokeWidth);
				break;
			case 4:
				dashedLineStrokeSize = ta.getDimensionPixelSize(attr, dashedLineStrokeSize);
				break;
			default:
				break;
			}
		}
		ta.recycle();
	}
	
	/**
	 * 动态设置虚线颜色
	 */
	public void setLineColor(int color) {
		// This only stores the color. The paint picks it up the next time init runs, which is
		// every measure in match-parent mode but only the first measure otherwise.
		lineColor = color;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (widthMatchParent) {
			// In this mode the width is the parent's measured width at this point, so the parent
			// must be a ViewGroup. init runs on every measure.
			mWidth = ((ViewGroup) getParent()).getMeasuredWidth();
			setMeasuredDimension((int) mWidth, dashedLineHeight);
			init();
		} else {
			setMeasuredDimension(widthMeasureSpec, dashedLineHeight);
			// getMeasuredWidth masks off the high bits that setMeasuredDimension stored, so mWidth
			// comes out as the size part of the width spec.
			mWidth = getMeasuredWidth();
			// isFirstRun limits init to the first measure in this mode, so later width changes do
			// not rebuild the path.
			if (isFirstRun) {
				isFirstRun = false;
				init();
			}
		}
	}

	private void init() {
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(lineColor);
		mPaint.setStrokeWidth(dashedLineStrokeWidth);
		mPath.moveTo(0, 0);
		mPath.lineTo(mWidth, 0);
		// The four equal intervals give dash, gap, dash, gap of the same length, with the pattern
		// starting one pixel in. For example, 4 dip at density 2 gives 8 px dashes and 8 px gaps.
		PathEffect effects = new DashPathEffect(new float[] {dashedLineStrokeSize, dashedLineStrokeSize, dashedLineStrokeSize, dashedLineStrokeSize}, 1);
		mPaint.setPathEffect(effects);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(mPath, mPaint);
	}
}
