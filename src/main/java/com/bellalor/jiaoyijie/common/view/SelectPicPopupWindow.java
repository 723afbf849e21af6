package com.bellalor.jiaoyijie.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;

/**
 * 拍照/从相册选择的底部弹窗. The two choices go to the caller's listener (ids btn_take_photo and
 * btn_pick_photo), which dismisses the window; 取消 and a touch outside dismiss it here.
 */
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	private TextView tv_explain;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.wg_select_pic_popup, null);
		tv_explain = (TextView) mMenuView.findViewById(R.id.tv_select_pic_explain);
		mMenuView.findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// 半透明背景; a background also lets BACK and outside touches dismiss the window
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	/**
	 * 设置说明文字 shown above the buttons, and its visibility.
	 */
	public void setExplainVisible(int visibility, String explain) {
		tv_explain.setVisibility(visibility);
		tv_explain.setText(explain);
	}
}
