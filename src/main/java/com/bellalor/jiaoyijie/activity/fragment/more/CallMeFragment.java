/*
 * Offers a single button that asks the server to arrange a phone call to the user, then sends the
 * user to the customer service screen. A tap on btn_callme sends the request under task id 1009.
 * onUpdateUI parses the reply and then does one of three things: it shows an error, it confirms
 * success and opens customer service at once, or, for a repeated request, it asks in a dialog
 * before opening it. The tab bar is hidden whenever this screen is visible and restored when its
 * view is destroyed.
 */
package com.bellalor.jiaoyijie.activity.fragment.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.fragment.MyCustomerServiceFragment;
import com.bellalor.jiaoyijie.bean.CallMeBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.CallMeParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class CallMeFragment extends BaseFragment implements View.OnTouchListener {

	private Button btn_callme;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// onTouch returns true, so touches on this screen are consumed and do not reach the
		// fragment underneath.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.callme_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		btn_callme = (Button) view.findViewById(R.id.btn_callme);
		btn_callme.setOnClickListener(this);
	}

	// 请求来电
	private void requestCall() {
		// userid 用户ID
		// access_token 访问令牌
		// platform_id 平台ID
		// client_type 客户端类型
		// app_type APP类型
		// os_version 操作系统版本
		// os_language 操作系统语言
		// app_id 应用APP_ID
		// app_language app语言
		RequestParams params = new RequestParams();
		// A signed-out user is sent as userid "0" with an empty token.
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("platform_id", "jiaoyiyie");
		params.add("client_type", "app");
		params.add("app_type", "android");
		params.add("os_version", Constants.CLIENT_INFO_ARGS);
		params.add("os_language", "chs");
		params.add("app_id", "jiaojyjie_app");
		params.add("app_version", "V1.0");
		params.add("app_language", "chs");
		httpRequest("https://api.trade-service.example/api_v20/AdminUser/call_me", 1009, params);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.btn_callme:
			requestCall();
			break;
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// A null reply or a failed parse is ignored without any message to the user.
		if (taskId == 1009) {
			BaseJsonParser jsonParser = new CallMeParse();
			CallMeBean valueBean = data == null ? null : (CallMeBean) jsonParser.parseJson((String) data);
			if (valueBean == null) {
				return;
			}
			// retcode 1 means the server handled the request. issucced 0 is logged as a repeated
			// request and leads to the confirmation dialog; any other value counts as a new
			// success.
			if (valueBean.getRetcode() == 1) {
				if (valueBean.getIssucced() == 0) {

					MobclickAgent.onEvent(mOwnActivity, "callMeBtnClick", "重复请求");

					sureToCustom(valueBean.getRetmsg().toString());

				} else {

					MobclickAgent.onEvent(mOwnActivity, "callMeBtnClick", "请求成功");
					tips("请求成功");
					toCustom();
				}
			} else {
				// For any other retcode, the server's message is shown as a tip.
				tips(valueBean.getRetmsg());
			}
		}
	}

	/**
	 * 方法描述：重复请求时确认是否到在线客服页
	 * 
	 * @param retMsg
	 */
	private void sureToCustom(String retMsg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mOwnActivity);
		alert.setTitle("提示：");
		alert.setMessage(retMsg);
		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				toCustom();
			}
		});
		// Cancel only closes the dialog and leaves the user on this screen.
		alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		alert.create().show();
	}

	private void toCustom() {
		// Customer service is added on top in the same container and this fragment is only hidden.
		// Because the transaction is on the back stack, pressing back brings this screen back.
		FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		MyCustomerServiceFragment customer = new MyCustomerServiceFragment();
		transaction.add(R.id.realtabcontent, customer);
		transaction.hide(this);
		transaction.show(customer);
		transaction.addToBackStack(null);
		// commitAllowingStateLoss lets the switch go through even if the activity state has
		// already been saved, for example when the reply arrives while the app is in the
		// background.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected int getViewId() {
		return R.layout.callme;
	}

	@Override
	public String getFragmentName() {

		return "给我来电";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When back returns here from customer service, the tab bar is hidden again.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The tab bar shows again once this screen's view is torn down.
		mOwnActivity.setTabHostVisible(true);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
