/*
 * Runs the password-reset screen: the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password typed twice. onClick validates the input and sends one of
 * two requests, task 1029 for the code and task 1030 for the reset; onUpdateUI receives each reply
 * by that task id. A reply counts as success only when the parsed retcode is 1, and null data is
 * reported as a network failure. Asking for a code disables the button for 60 seconds through
 * MyCount. The tab host is hidden while the screen is shown and restored in onDestroyView.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class FindPassWordFragment extends BaseFragment implements View.OnTouchListener {

	private Button btn_verify;
	private Button btn_commit;
	private EditText et_mobile;
	private EditText et_verify_code;
	private EditText et_pwd;
	private EditText et_pwd_sure;
	/**
	 * Each code request creates a new timer here, and only the latest one is cancelled in
	 * onDestroyView.
	 */
	private MyCount mCountDowner;
	/**
	 * The spinner is shown only by requestChangePwd and hidden on any task-1030 reply, with or
	 * without data.
	 */
	private View progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_findpassword);
		// Its id layout_left is handled in onClick by going back.
		left=view.findViewById(R.id.find_pwd_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		et_mobile = (EditText) view.findViewById(R.id.et_find_pwd_phone);
		et_verify_code = (EditText) view.findViewById(R.id.et_find_pwd_verification);
		et_pwd = (EditText) view.findViewById(R.id.et_find_pwd_pwd);
		et_pwd_sure = (EditText) view.findViewById(R.id.et_find_pwd_reinput_pwd);
		btn_verify = (Button) view.findViewById(R.id.btn_find_pwd_verification_get);
		btn_commit = (Button) view.findViewById(R.id.btn_find_pwd_commit);
		btn_verify.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);
		if (data != null) {
			if (1029 == taskId) {
				BaseJsonParser jsonParser1 = new ReturnValueParse();
				ReturnValueBean valueBean1 = (ReturnValueBean) jsonParser1.parseJson((String) data);
				// Any retcode other than 1 shows the server's own message.
				if (valueBean1.getRetcode() != 1) {
					tips(valueBean1.getRetmsg());
				} else {
					tips("验证短信已成功发送至您的手机，请注意查收。");
				}
			} else if (1030 == taskId) {
				// Hidden before parsing, so the spinner clears whatever the result is.
				setProgressShow(progress, false);
				BaseJsonParser jsonParser1 = new ReturnValueParse();
				ReturnValueBean valueBean1 = (ReturnValueBean) jsonParser1.parseJson((String) data);
				if (valueBean1.getRetcode() != 1) {
					tips(valueBean1.getRetmsg());
				} else {
					MobclickAgent.onEvent(mOwnActivity, "findPasswordSuccess");
					tips("修改成功");
					mOwnActivity.goBack();
				}
			}
		} else {
			// Only the reset request shows the spinner, so only the 1030 branch hides it.
			if (taskId == 1030) {
				setProgressShow(progress, false);
				tips("网络问题，修改失败");
			} else if (taskId == 1029) {

				tips("网络问题，获取验证码失败");
			}
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.find_pwd;
	}

	@Override
	public String getFragmentName() {
		return "找回密码";
	}



	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_find_pwd_verification_get:
			String phone = et_mobile.getText().toString().trim();
			if (checkPhone()) {
				hideInputMethod();
				requestVerification(phone);
			}
			break;
		case R.id.btn_find_pwd_commit:
			// checkPhone runs first and short-circuits, so a bad number gives one tip and the code
			// and password checks are skipped.
			if (checkPhone() && check()) {
				hideInputMethod();
				requestChangePwd();
			}
			break;
			case R.id.layout_left:
				mOwnActivity.goBack();
				break;
		default:
			break;
		}

	}

	/**
	 * Returns true only for a non-empty number that Utils.isMobile accepts, and shows a tip on
	 * each failure. Emptiness is tested on the raw text but the format on the trimmed text, so
	 * input of only spaces passes the first test and reaches isMobile as "".
	 */
	private boolean checkPhone() {
		boolean flag = false;
		if ((et_mobile != null && !TextUtils.isEmpty(et_mobile.getText().toString()))) {
			if (Utils.isMobile(et_mobile.getText().toString().trim())) {
				flag = true;
			} else {
				tips("请输入合法的手机号码");
			}
		} else {
			tips("手机号码不能为空");
		}
		return flag;
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure with its tip; e.g. code "12a4"
	 * fails the format check and password "12345" fails the length check. If et_verify_code or
	 * et_pwd is null it returns false with no tip.
	 */
	private boolean check() {
		boolean flag = false;
		if (et_verify_code != null && et_pwd != null) {
			if (Utils.notEmpty(et_verify_code.getText().toString())) {
				// The trimmed code must be exactly 4 characters and numeric.
				if (et_verify_code.getText().toString().trim().length() == 4 && Utils.isNumeric(et_verify_code.getText().toString().trim())) {
					if (Utils.notEmpty(et_pwd.getText().toString())) {
						if (Utils.notEmpty(et_pwd_sure.getText().toString())) {
							if (et_pwd.getText().toString().trim().length() >= 6) {
								// Passwords are compared after trimming, so "abcdef " and "abcdef"
								// match.
								if (et_pwd.getText().toString().trim().equals(et_pwd_sure.getText().toString().trim())) {
									flag = true;
								} else {
									tips("两次输入密码不一致，请重新输入");
								}
							} else {
								tips("密码长度必须大于等于6");
							}
						} else {
							tips("请输入确认密码");
						}

					} else {
						tips("请输入密码");
					}
				} else {
					tips("请输入正确格式的手机验证码");
				}
			} else {
				tips("请输入手机验证码");
			}
		}
		return flag;
	}

	private void requestVerification(String phone) {
		RequestParams params = getCommonParams();
		// Fixed values are sent for verify_type, userid and access_token.
		params.add("verify_type", "3");
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", phone);
		httpRequest("http://api.quotes.example/trade_api_v20/AdminUser/RequestVerifycode", 1029, params);

		// The countdown starts as soon as the request is sent, not when the reply comes, so the
		// button stays locked for 60 seconds even if the request fails.
		btn_verify.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.backround_child));
		btn_verify.setClickable(false);
		// 60000 ms in total with a tick every 1000 ms.
		mCountDowner = new MyCount(60000, 1000);
		mCountDowner.start();
	}

	/**
	 * The reply arrives as task 1030 in onUpdateUI, which hides the spinner again.
	 */
	private void requestChangePwd() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("mobile", et_mobile.getText().toString().trim());
		params.add("new_passwd", et_pwd.getText().toString().trim());
		params.add("verify_code", et_verify_code.getText().toString().trim());
		params.add("userid", "0");
		params.add("access_token", "");
		httpPostRequest("http://api.quotes.example/trade_api_v20/AdminUser/reset", 1030, params);
	}

	/**
	 * An inner, non-static class so that it can reach btn_verify and mOwnActivity.
	 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Restores the colour, clickability and label that requestVerification changed.
			btn_verify.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.button_color));
			btn_verify.setClickable(true);
			btn_verify.setText("获取验证码");
			mCountDowner.cancel();

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, e.g. 42700 ms shows as 42.
			btn_verify.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelled before the view is torn down, so no later tick or finish touches btn_verify.
		if (mCountDowner != null) {
			mCountDowner.cancel();
		}
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch event passed to this listener.
		return true;
	}
}
