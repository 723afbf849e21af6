package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.bellalor.jiaoyijie.R;

/**
 * 二选一的单选view (e.g. 男/女). A tap on either button, the checked one included, reports
 * through CheckedListener: true for the first button, false for the second.
 */
public class RadioButtonTwoView {

	private View mView;
	private RadioButton rb_first, rb_second;
	private CheckedListener mCheckedListener;

	public RadioButtonTwoView(Context context) {
		mView = LayoutInflater.from(context).inflate(R.layout.wg_radio_button_two, null);
		rb_first = (RadioButton) mView.findViewById(R.id.rb_two_first);
		rb_second = (RadioButton) mView.findViewById(R.id.rb_two_second);
		rb_first.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCheckedListener != null) {
					mCheckedListener.check(true);
				}
			}
		});
		rb_second.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCheckedListener != null) {
					mCheckedListener.check(false);
				}
			}
		});
	}

	public void setText(String first, String second) {
		rb_first.setText(first);
		rb_second.setText(second);
	}

	/**
	 * 初始选中: true checks the first button, false the second.
	 */
	public void initiaData(boolean isFirst) {
		rb_first.setChecked(isFirst);
		rb_second.setChecked(!isFirst);
	}

	public void setCheckedListener(CheckedListener listener) {
		mCheckedListener = listener;
	}

	public View getView() {
		return mView;
	}

	public interface CheckedListener {
		void check(boolean ischecked);
	}
}
