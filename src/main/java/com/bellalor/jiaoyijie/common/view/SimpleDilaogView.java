/*
 * Inflates a layout once, finds its title, message and two button views, and lets callers fill
 * them through setters before they take the root view from getmView(). A subclass may pass its own
 * layout to the protected constructor, but that layout must hold the same four ids, or the lookups
 * give null and the setters throw.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

/**
 * 提示框的内容view: title, message and up to two buttons. A button shows only once it is set.
 * Callers put getmView() into a CustomerDialog and dismiss the dialog in their listeners.
 */
public class SimpleDilaogView {

	protected Context mContext;
	protected View mView;
	private TextView tv_title, tv_msg;
	private Button btn_positive, btn_negative;

	public SimpleDilaogView(Context context) {
		this(context, R.layout.wg_simple_dialog);
	}

	/**
	 * SimpleEditDilaogView uses this constructor and reads more ids from mView after it returns.
	 */
	protected SimpleDilaogView(Context context, int layoutId) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(layoutId, null);
		tv_title = (TextView) mView.findViewById(R.id.tv_simple_dialog_title);
		tv_msg = (TextView) mView.findViewById(R.id.tv_simple_dialog_msg);
		btn_positive = (Button) mView.findViewById(R.id.btn_simple_dialog_positive);
		btn_negative = (Button) mView.findViewById(R.id.btn_simple_dialog_negative);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setMsg(String msg) {
		tv_msg.setText(msg);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		btn_positive.setText(text);
		btn_positive.setOnClickListener(listener);
		// The button is only made visible here, so a button that is never set keeps whatever
		// visibility the layout gives it.
		btn_positive.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		btn_negative.setText(text);
		btn_negative.setOnClickListener(listener);
		btn_negative.setVisibility(View.VISIBLE);
	}

	public View getmView() {
		return mView;
	}
}
