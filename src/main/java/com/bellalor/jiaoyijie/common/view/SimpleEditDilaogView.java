package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.util.Utils;

/**
 * 提示框: a title over a caller's content view (setContentView) instead of a message.
 */
public class SimpleEditDilaogView extends SimpleDilaogView {

	private ViewGroup fl_content;

	public SimpleEditDilaogView(Context context) {
		super(context, R.layout.wg_simple_edit_dialog);
		fl_content = (ViewGroup) mView.findViewById(R.id.fl_simple_dialog_content);
	}

	/**
	 * 隐藏按钮栏, for content that closes the dialog itself.
	 */
	public void setBtnGone() {
		mView.findViewById(R.id.ll_simple_dialog_btn).setVisibility(View.GONE);
	}

	/**
	 * Narrows the content margins to 10dp at the sides and bottom.
	 */
	public void setMargin() {
		int margin = Utils.dip2px(mContext, 10);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
		lp.setMargins(margin, 0, margin, margin);
		fl_content.setLayoutParams(lp);
	}

	public void setContentView(View view) {
		fl_content.removeAllViews();
		fl_content.addView(view);
	}
}
