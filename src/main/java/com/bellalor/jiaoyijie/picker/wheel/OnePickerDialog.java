/*
 * Single-wheel chooser over a caller-supplied adapter. The wheel is built in onCreate, and the
 * confirm button reports the adapter with the wheel's current index before closing.
 */
package com.bellalor.jiaoyijie.picker.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.channel.adapter.AbstractWheelTextAdapter;

/**
 * One wheel over the given adapter. 确定 hands the adapter and the chosen index to the listener;
 * 取消 only closes the dialog.
 */
public class OnePickerDialog extends Dialog implements View.OnClickListener {

	private AbstractWheelTextAdapter mAdapter;
	private onSelectListener mListener;
	private WheelView mWheel;

	public OnePickerDialog(Context context, AbstractWheelTextAdapter adapter, onSelectListener listener) {
		super(context);
		mAdapter = adapter;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_one_picker);
		mWheel = (WheelView) findViewById(R.id.wheel_one);
		// setViewAdapter resets the wheel to index 0, so the dialog always opens on the first
		// item.
		mWheel.setViewAdapter(mAdapter);
		findViewById(R.id.btn_picker_confirm).setOnClickListener(this);
		findViewById(R.id.btn_picker_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An empty adapter gives no callback, so the listener never receives an index outside the
		// adapter.
		if (v.getId() == R.id.btn_picker_confirm && mListener != null && mAdapter.getItemsCount() > 0) {
			mListener.onSelect(mAdapter, mWheel.getCurrentItem());
		}
		dismiss();
	}

	public interface onSelectListener {
		void onSelect(AbstractWheelTextAdapter adapter, int index);
	}
}
