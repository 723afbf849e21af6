/*
 * Shows the last step of account opening: onCreate copies an account number, a service phone
 * number, two download links and two passwords out of the fragment arguments, and initView writes
 * them into the layout. Because initView reads the fields onCreate fills, the arguments must be
 * set before the fragment is created. Clicks all arrive at onClick. The header back area and the
 * home button both call toPersonFragemnt, which shows a new PersonalFragment, empties the back
 * stack and shows the tab host again. Each link view opens its URL through an ACTION_VIEW intent.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

/**
 * 开户页
 * 
 * 开户完成页
 * 
 */
public class OpenFinishFragment extends BaseFragment implements View.OnTouchListener, View.OnClickListener {

	private Button btn_back_homepage;

	private TextView tv_person_info;

	private FragmentTransaction transaction;

	private String service_phone_num;
	private String trade_account;
	private String trade_software_download_url_ios;
	private String trade_software_download_url_android;
	private String phone_pwd;
	private String trade_pwd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// getArguments returns null if setArguments was never called, and the first getString
		// would then throw, so callers must always pass a Bundle; a key missing from the Bundle
		// only yields null.
		Bundle bundle = getArguments();
		service_phone_num = bundle.getString("service_phone_num");
		trade_account = bundle.getString("trade_account");
		trade_software_download_url_ios = bundle.getString("trade_software_download_url_ios");
		trade_software_download_url_android = bundle.getString("trade_software_download_url_android");
		phone_pwd = bundle.getString("phone_pwd");
		trade_pwd = bundle.getString("trade_pwd");
		// The tab host stays hidden for as long as this page is in front; toPersonFragemnt is the
		// step that makes it visible again.
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getViewId() {
		return R.layout.open_accounts_finish;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_open_accounts_finish);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Returning true from onTouch consumes every touch on the root view, so taps on empty
		// areas do not pass to views below it.
		view.setOnTouchListener(this);
		
		View headTop = view.findViewById(R.id.open_accounts_finish_head_top);
		headTop.setVisibility(View.VISIBLE);
		tv_person_info = (TextView) view.findViewById(R.id.open_accounts_finish_top).findViewById(R.id.tv_finish);
		tv_person_info.setTextColor(0xFFE63A3B);
		// left is inherited from BaseFragment; registering this fragment as its listener is what
		// lets the R.id.layout_left case in onClick run.
		left = headTop.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		
		TextView tv_open_finish_account = (TextView) view.findViewById(R.id.tv_open_finish_account);
		TextView tv_open_finish_telephone = (TextView) view.findViewById(R.id.tv_open_finish_telephone);
		TextView tv_open_android_url = (TextView) view.findViewById(R.id.tv_open_android_url);
		TextView tv_open_ios_url = (TextView) view.findViewById(R.id.tv_open_ios_url);

		tv_open_finish_account.setText(trade_account);
		tv_open_finish_telephone.setText(service_phone_num);

		tv_open_android_url.setText(trade_software_download_url_android);
		tv_open_android_url.setOnClickListener(this);
		
		
		TextView tv_open_finish_telephone_password = (TextView) view.findViewById(R.id.tv_open_finish_telephone_password);
		TextView tv_open_finish_trade_password = (TextView) view.findViewById(R.id.tv_open_finish_trade_password);

		tv_open_finish_telephone_password.setText(phone_pwd);
		tv_open_finish_trade_password.setText(trade_pwd);
		
		tv_open_ios_url.setText(trade_software_download_url_ios);
		tv_open_ios_url.setOnClickListener(this);

		btn_back_homepage = (Button) view.findViewById(R.id.btn_back_homepage);
		btn_back_homepage.setOnClickListener(this);

	}

	public void toPersonFragemnt() {

		mOwnActivity.getSupportFragmentManager().beginTransaction();
		// One transaction adds the new PersonalFragment into realtabcontent, hides mRootFrag and
		// shows the new page, so the root fragment is kept rather than replaced.
		FragmentTransaction transaction1 = mOwnActivity.getSupportFragmentManager().beginTransaction();
		PersonalFragment personalFragment = new PersonalFragment();
		transaction1.add(R.id.realtabcontent, personalFragment);
		transaction1.hide(mRootFrag);
		transaction1.show(personalFragment);
		transaction1.commitAllowingStateLoss();
		// popBackStack only enqueues a pop, so the entry count does not drop during the loop and
		// one pop is queued per entry; with three entries, three pops run and the stack ends
		// empty.
		for (int i = 0; i < mOwnActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
			mOwnActivity.getSupportFragmentManager().popBackStack();
		}
		mOwnActivity.setTabHostVisible(true);
	}

	/**
	 * Uri.parse throws on a null url, so a missing download-link argument surfaces only when its
	 * link is tapped.
	 */
	public void toSoftWareUploadPage(String url) {
		
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		mOwnActivity.startActivity(intent);
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Two ids lead to the same home navigation and each link id passes its own stored URL;
		// unknown ids fall through to the base handler.
		int key = v.getId();
		switch (key) {
		case R.id.btn_back_homepage:
			toPersonFragemnt();
			break;
		case R.id.layout_left:
			toPersonFragemnt();
			break;
		case R.id.tv_open_android_url:
			toSoftWareUploadPage(trade_software_download_url_android);
			break;
		case R.id.tv_open_ios_url:
			toSoftWareUploadPage(trade_software_download_url_ios);
			break;
		default:
			break;
		}

		// super.onClick runs after the switch for every view, so BaseFragment also sees clicks
		// this fragment has already handled.
		super.onClick(v);
	}

}
