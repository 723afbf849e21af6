/*
 * Shows the close-out record layout for one position; it only sets the content view.
 */
package com.bellalor.jiaoyijie.activity;

import android.os.Bundle;

import com.bellalor.jiaoyijie.R;

/**
 * 每个持仓的平仓记录
 */
public class PositionOffOrderActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyj_transaction_position_off_order_main);
	}
	
}
