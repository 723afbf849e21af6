/*
 * Vertical LinearLayout that rebuilds its child rows around mCurrentItem each time the selection,
 * adapter or row count changes. Touch moves update the selection through setCurrentItem, which
 * notifies the changing listeners. dispatchDraw frames the middle row.
 */
package com.bellalor.jiaoyijie.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.channel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel that shows an odd number of adapter items with the current one in the middle
 * row. Dragging moves the current item one row per row height; a tap on another row selects it.
 */
public class WheelView extends LinearLayout {

	private WheelViewAdapter mViewAdapter;
	private int mCurrentItem = 0;
	/**
	 * buildItems makes 2*(count/2)+1 rows, so 5 gives five rows with the current item third.
	 */
	private int mVisibleItems = 5;
	private float mLastY;
	private float mDragged;
	private boolean mMoved;
	private final int mTouchSlop;
	private final Paint mFramePaint = new Paint();
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mFramePaint.setColor(Color.LTGRAY);
		mFramePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		mViewAdapter = viewAdapter;
		// Resets to the first item without notifying the changing listeners.
		mCurrentItem = 0;
		buildItems();
	}

	public WheelViewAdapter getViewAdapter() {
		return mViewAdapter;
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		buildItems();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * Clamps index to the adapter's range and tells the changing listeners when it moves.
	 */
	public void setCurrentItem(int index) {
		if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
			return;
		}
		// With 5 items, 7 becomes 4 and -1 becomes 0; an unchanged index rebuilds nothing and
		// fires no listener.
		index = Math.max(0, Math.min(index, mViewAdapter.getItemsCount() - 1));
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			buildItems();
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	private void buildItems() {
		removeAllViews();
		if (mViewAdapter == null) {
			return;
		}
		int half = mVisibleItems / 2;
		// Indexes past either end get the adapter's empty item, so with current 0 and five rows
		// the top two rows are blank.
		for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
			View item = null;
			if (i >= 0 && i < mViewAdapter.getItemsCount()) {
				item = mViewAdapter.getItem(i, null, this);
				// Rows other than the current one are dimmed to 40% opacity.
				if (item != null && i != mCurrentItem) {
					item.setAlpha(0.4f);
				}
			} else {
				item = mViewAdapter.getEmptyItem(null, this);
			}
			if (item == null) {
				item = new View(getContext());
			}
			// Zero height with weight 1 splits the wheel's height equally among the rows.
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float row = (float) getHeight() / mVisibleItems;
		// Top of the middle row; the second line is one row below it.
		float top = row * (mVisibleItems / 2);
		canvas.drawLine(0, top, getWidth(), top, mFramePaint);
		canvas.drawLine(0, top + row, getWidth(), top + row, mFramePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mViewAdapter == null || getHeight() == 0) {
			return false;
		}
		float row = (float) getHeight() / mVisibleItems;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			mDragged = 0;
			mMoved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves up, which advances to later items.
			mDragged += mLastY - event.getY();
			mLastY = event.getY();
			if (Math.abs(mDragged) > mTouchSlop) {
				mMoved = true;
			}
			// With 40 px rows, a 90 px upward drag steps forward twice and keeps 10 px toward the
			// next step; each step fires the listeners.
			while (mDragged >= row) {
				mDragged -= row;
				setCurrentItem(mCurrentItem + 1);
			}
			while (mDragged <= -row) {
				mDragged += row;
				setCurrentItem(mCurrentItem - 1);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mMoved) {
				// A tap picks the touched row relative to the middle one: five rows of 40 px and
				// y=170 give row 4, so current plus 2.
				setCurrentItem(mCurrentItem + (int) (event.getY() / row) - mVisibleItems / 2);
			}
			break;
		}
		return true;
	}
}
