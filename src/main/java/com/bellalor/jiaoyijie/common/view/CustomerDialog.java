package com.bellalor.jiaoyijie.common.view;

import android.content.Context;

/**
 * 自定义样式的对话框: callers put their own view in it with setContentView and show it.
 */
public class CustomerDialog extends android.app.Dialog {

	public CustomerDialog(Context context, int theme) {
		super(context, theme);
	}

	public static CustomerDialog newInstance(Context context, int theme) {
		return new CustomerDialog(context, theme);
	}
}
