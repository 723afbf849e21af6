package com.bellalor.jiaoyijie.common.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.channel.adapter.FreedGridAdapter;

import java.util.List;

/**
 * 已添加自选的行情GridView, sorted by dragging: a long press picks an item up (drawn faded),
 * moving the finger over another item moves the picked one to that place in the adapter's list,
 * and lifting the finger drops it. FreeAddNewFrag saves the list in this order. The grid measures
 * all its rows, for use inside a ScrollView.
 */
public class DragGrid extends GridView implements AdapterView.OnItemLongClickListener {

	private int dragPosition = INVALID_POSITION;

	public DragGrid(Context context) {
		super(context);
		setOnItemLongClickListener(this);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (!(getAdapter() instanceof FreedGridAdapter)) {
			return false;
		}
		dragPosition = position;
		// 拖动时不让外层ScrollView抢走触摸事件
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && position != dragPosition) {
				moveItem(dragPosition, position);
				dragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			requestLayout();
			// ends the grid's own handling of this gesture, which started with the long press
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			break;
		}
		return true;
	}

	private void moveItem(int from, int to) {
		FreedGridAdapter adapter = (FreedGridAdapter) getAdapter();
		List<ForeExchgeModel> list = adapter.getForeList();
		list.add(to, list.remove(from));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		int first = getFirstVisiblePosition();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setAlpha(first + i == dragPosition ? 0.5f : 1f);
		}
	}
}
