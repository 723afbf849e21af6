/*
 * Abstract BaseFragment subclass that reports view id 0 and a null fragment name, and otherwise
 * passes onCreate and initView to BaseFragment.
 */
package com.bellalor.jiaoyijie.activity;

import android.os.Bundle;
import android.view.View;

public abstract class ChildFragment extends BaseFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getViewId() {
		return 0;
	}
	
	@Override
	protected void initView(int mLayout, View view){
		super.initView(mLayout, view);
	}
	
	@Override
	public String getFragmentName() {
		return null;
	}
}
