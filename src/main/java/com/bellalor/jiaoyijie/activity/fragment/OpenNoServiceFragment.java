/*
 * Shows a page with a service-provider link and a button back to the personal page, and logs an
 * account-opening intent with the server as soon as it is created. onCreate reads the link,
 * platform id and member id from the arguments, then sends the request right away, before any view
 * exists. initView wires three controls. The header back area calls goBack and keeps the tab host
 * hidden. The home button runs the same switch-to-PersonalFragment and clear-back-stack steps as
 * the finish page. The link opens facilitorUrl through an ACTION_VIEW intent. onUpdateUI shows the
 * server message when task 1048 returns a failure code.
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
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;

/**
 * 开户页
 * 
 */
public class OpenNoServiceFragment extends BaseFragment implements View.OnTouchListener {
	private FragmentTransaction transaction;
	private Button btn_next_step;

	private String facilitorUrl;
	private String platformId;
	private String facilitorId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tab host is hidden before the arguments are read, so it stays hidden for this page
		// even though the home button later shows it again.
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		Bundle bundle = getArguments();

		facilitorUrl = bundle.getString("facilitorUrl");
		platformId = bundle.getString("platformId");
		facilitorId = bundle.getString("facilitorId");

		// Sending the request from onCreate rather than initView issues it once per fragment
		// instance, not again each time the view is rebuilt.
		requestOpenIntent(); // 开户意向
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getViewId() {
		return R.layout.open_accounts_no_service;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_open_accounts);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();

		View top = view.findViewById(R.id.open_no_service_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOwnActivity.goBack();
				// After goBack the tab host is hidden again, so the page reached by going back is
				// shown without tabs.
				mOwnActivity.setTabHostVisible(false);
			}
		});

		// In this layout the next-step button carries the R.id.btn_back_homepage id, and it
		// navigates home rather than forward.
		btn_next_step = (Button) view.findViewById(R.id.btn_back_homepage);
		btn_next_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new transaction is begun on each click because a committed FragmentTransaction
				// cannot be committed again.
				transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
				PersonalFragment personalFragment = new PersonalFragment();
				transaction.add(R.id.realtabcontent, personalFragment);
				transaction.hide(mRootFrag);
				transaction.show(personalFragment);
				transaction.commitAllowingStateLoss();
				// Each popBackStack call is queued, so the loop queues one pop per entry counted
				// and clears the whole stack.
				for (int i = 0; i < mOwnActivity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
					mOwnActivity.getSupportFragmentManager().popBackStack();
				}
				mOwnActivity.setTabHostVisible(true);
			}
		});

		TextView open_facilitor_url = (TextView) view.findViewById(R.id.open_facilitor_url);
		open_facilitor_url.setText(facilitorUrl);
		open_facilitor_url.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setAction("android.intent.action.VIEW");
				// facilitorUrl is read when the link is tapped, so the value taken from the
				// arguments in onCreate is used.
				Uri content_url = Uri.parse(facilitorUrl);
				intent.setData(content_url);
				mOwnActivity.startActivity(intent);
			}
		});

	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		switch (taskId) {
		// A retcode of 1 counts as success and needs no UI change; any other code shows the
		// server's retmsg as a tip.
		case 1048:
			BaseJsonParser jsonParser = new ReturnValueParse();
			ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
			if (valueBean.getRetcode() != 1) {
				tips(valueBean.getRetmsg().toString());
			}
			break;

		}

		// Every task id is passed on to BaseFragment, including ids this switch does not handle.
		super.onUpdateUI(taskId, data);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * 开户请求
	 */
	private void requestOpenIntent() {
		RequestParams params = getCommonParams();

		// Without a logged-in user the request still goes out, with userid "0", an empty
		// access_token and an empty mobile.
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("platformid", platformId);
		params.add("memberNo", facilitorId);
		params.add("mobile", mUserInfoBean != null ? mUserInfoBean.getUsername() : "");

		httpRequest("http://api.tradeapp.example/api_v20/openAccount/intentLog", 1051, params);
	}
}
