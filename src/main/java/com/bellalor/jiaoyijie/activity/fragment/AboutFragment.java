/*
 * Shows an about screen with a header image stretched to the full screen width and a text item
 * that opens GuanWangFragment. While this fragment is attached, created, resumed or shown again,
 * it asks the owning activity to hide its tab host. It asks for the tab host to be shown again
 * only when its view is destroyed. Opening the item hides this fragment instead of removing it, so
 * popping the back stack shows this screen again.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

/**
 * 
 * 类说明 ：关于fragment
 * 
 */
public class AboutFragment extends BaseFragment implements View.OnTouchListener {
	private TextView tv_guanwang;
	private ImageView iv_about;
	ViewGroup.LayoutParams para;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		left = view.findViewById(R.id.about_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		iv_about = (ImageView) view.findViewById(R.id.iv_about);
		para = iv_about.getLayoutParams();
		// The height keeps the picture's width-to-height ratio. On a 1080-pixel-wide screen, 1080
		// / 1.9875777 is about 543.4, and the int cast truncates that to 543.
		para.width = JiaoYiJieApplication.screenWidth;
		// 图片宽高比
		float proportionImg = 1.9875777F;
		para.height = (int) (para.width / proportionImg);
		Log.e("当前图片的宽高=============================>", "宽:"
				+ para.width + "高:" + para.height);
		iv_about.setLayoutParams(para);

		tv_guanwang = (TextView) view.findViewById(R.id.tv_about_guanwang);
		tv_guanwang.setOnClickListener(this);
	}

	@Override
	protected int getViewId() {
		return R.layout.about;
	}

	@Override
	public String getFragmentName() {
		return "关于";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_about_guanwang:
			FragmentTransaction transaction = mOwnActivity
					.getSupportFragmentManager().beginTransaction();
			Bundle bundle = new Bundle();
			GuanWangFragment frag = new GuanWangFragment();
			// The item's trimmed display text becomes the new fragment's argument under the key
			// guanwang.
			bundle.putString("guanwang", tv_guanwang.getText().toString()
					.trim());

			frag.setArguments(bundle);

			// Adding the new fragment into the realtabcontent container and hiding this one,
			// rather than replacing it, keeps this fragment's view alive. The back-stack entry
			// lets a single pop undo both the add and the hide.
			transaction.add(R.id.realtabcontent, frag);
			transaction.hide(AboutFragment.this);
			transaction.show(frag);
			transaction.addToBackStack(null);
			// commitAllowingStateLoss commits even after the activity has saved its state. The
			// cost is that the transaction can be lost if that saved state is later restored.
			transaction.commitAllowingStateLoss();
			break;
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when the back stack pops GuanWangFragment and this fragment becomes visible again,
		// so the tab host is hidden once more.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root view, so touches on empty parts of this
		// screen do not reach views beneath it.
		return true;
	}

}
