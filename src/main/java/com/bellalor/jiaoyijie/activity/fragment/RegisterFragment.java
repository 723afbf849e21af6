/*
 * Registers an account with a phone number, SMS code and password, then logs in automatically with
 * the same credentials. Three requests are chained through onUpdateUI by task id. Task 1010 sends
 * the code and starts a 60-second MyCount countdown that locks the code button. Task 1011
 * registers and, on retcode 1, issues task 1012 to log in. Task 1012 caches the user info, stores
 * the login JSON in the "prefs_loginJson" preferences, returns to the main screen and broadcasts
 * "PERSON_LOFIN_CALLBACK" with the UserInfoBean. isRequesting blocks both buttons while a
 * registration is in flight, and null data is treated as a network failure for each task.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.UserInfoParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能: 进行用户注册的的类
 */
public class RegisterFragment extends BaseFragment implements View.OnTouchListener {

	private EditText et_phone; // 电话
	private EditText et_verification; // 验证码
	private Button btn_verification; // 获取验证码按钮
	private EditText et_pwd; // 密码
	private EditText et_pwd_resure; // 确认密码
	private EditText et_invide_code; // 邀请码
	private LinearLayout ll_invite_code; // 邀请码布局
	private Button btn_register; // 注册按钮
	private FragmentTransaction transaction; // 界面跳转类
	/**
	 * Created anew on each successful code request; onDestroyView cancels it so ticks stop
	 * touching the button after the view is gone.
	 */
	private MyCount mCountDowner;// 验证码时间
	private TextView tv_already_account;
	/**
	 * Set only when the app channel is "168"; otherwise it stays null and the typed invite code is
	 * used.
	 */
	private String invite_code; // 邀请码
	private View progress;
	/**
	 * Set true in requestRegister and cleared only when registration fails or gets no response.
	 * After a successful registration it stays true, so the buttons remain blocked through
	 * auto-login.
	 */
	private boolean isRequesting = false;
	@Override
	protected int getViewId() {
		return R.layout.register;
	}

	@Override
	public String getFragmentName() {
		return "注册";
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

	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);
		if (data != null) {
			if (1010 == taskId) {
				// 获取验证码请求
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {// 失败
					tips(valueBean.getRetmsg());
				} else {// 成功
					// The button is greyed out and made unclickable until MyCount.onFinish
					// restores its colour, clickability and text.
					btn_verification.setBackgroundColor(mOwnActivity
							.getResources().getColor(R.color.backround_child));
					btn_verification.setClickable(false);
					mCountDowner = new MyCount(60000, 1000);
					mCountDowner.start();// 开始计时
					tips("验证短信已成功发送至您的手机，请注意查收。");
				}
			} else if (1011 == taskId) {
				// 注册请求并且自动登陆
				setProgressShow(progress, false);
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg());
					isRequesting = false;
				} else {
					tips("注册成功,正在自动登录");
					MobclickAgent.onEvent(mOwnActivity, "registerSuccess");//统计注册成功的次数
					// The login reuses the trimmed phone text and reads the password field again
					// when the request is built, so any edit made during registration changes what
					// is sent.
					requestLogin(et_phone.getText().toString().trim());
				}
			} else if (1012 == taskId) {
				// 登录
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {// 失败
					// If auto-login fails, the user is sent back from this screen even though the
					// account was already created.
					tips(valueBean.getRetmsg().toString());
					mOwnActivity.goBack();
				} else {
					// 登录成功
					BaseJsonParser jsonParser1 = new UserInfoParse();
					UserInfoBean userInfoBean = (UserInfoBean) jsonParser1.parseJson((String) data);
					// Both the inherited mUserInfoBean and the local cache are updated before any
					// other screen is told about the login.
					mUserInfoBean = userInfoBean;
					cacheUserInfoToLocal(mUserInfoBean);
					// 更新登陆按钮数据
					SharedPreferences prefs_loginJson = mOwnActivity.getSharedPreferences("prefs_loginJson", 0);
					SharedPreferences.Editor editor = prefs_loginJson.edit();
					// Stores whatever BaseFragment.userInfo holds at this point, which is after
					// cacheUserInfoToLocal has run.
					editor.putString("loginJson",BaseFragment.userInfo);
					editor.commit();
					// The app returns to the main screen first, then the broadcast carries the
					// bean to its listeners.
					ScreenManager.backToMain();
					Intent mIntent = new Intent("PERSON_LOFIN_CALLBACK");
					Bundle bd = new Bundle();
					bd.putSerializable("userInfoBean",userInfoBean);
					mIntent.putExtras(bd);
					mOwnActivity.sendBroadcast(mIntent);
				}
			}
		}else{
			// Null data means the request got no response. A registration failure also clears the
			// progress view and isRequesting; a failed auto-login leaves this screen.
			if(taskId==1011){
				setProgressShow(progress, false);
				isRequesting = false;
				tips("网络问题，注册失败");
			}else if(taskId==1012){
				tips("网络异常，自动登录失败");
				mOwnActivity.goBack();
			}else{
				tips("网络异常，请求失败");
			}
		}
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_register);
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.register_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		et_phone = (EditText) view.findViewById(R.id.et_register_phone);
		et_verification = (EditText) view.findViewById(R.id.et_register_verification);
		et_pwd = (EditText) view.findViewById(R.id.et_register_pwd);
		et_pwd_resure = (EditText) view.findViewById(R.id.et_register_reinput_pwd);
		et_invide_code = (EditText) view.findViewById(R.id.et_register_invite_code);
		btn_verification = (Button) view.findViewById(R.id.btn_register_verification_get);
		btn_register = (Button) view.findViewById(R.id.btn_register_commit);
		ll_invite_code = (LinearLayout) view.findViewById(R.id.ll_register_input_invite_code);
		btn_verification.setOnClickListener(this);
		btn_register.setOnClickListener(this);

		tv_already_account = (TextView) view.findViewById(R.id.tv_already_account);
		tv_already_account.setOnClickListener(this);

		// With channel "168" the invite row is hidden and the code is fixed. Any other value,
		// including an empty one, shows the row for manual entry.
		if (Utils.notEmpty(JiaoYiJieApplication.mAppChannel)) {
			if(JiaoYiJieApplication.mAppChannel.equals("168")){
				invite_code = "168";
				ll_invite_code.setVisibility(View.GONE);
			}else{
				ll_invite_code.setVisibility(View.VISIBLE);
			}
		} else {
			ll_invite_code.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		// A transaction is started on every click but committed only in the tv_already_account
		// branch; for other clicks it is simply dropped.
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_register_verification_get:
			if(isRequesting){
				tips("后台处理中，请耐心等待，，，");
				break;
			}
			String mobile = et_phone.getText().toString().trim();
			if (checkPhone()) {
				hideInputMethod();
				requestVerification(mobile);
			}
			break;

		case R.id.btn_register_commit:
			if(isRequesting){
				tips("后台处理中，请耐心等待，，，");
				break;
			}
			// Here the phone is checked before the code and password, the reverse of
			// PersonTelephoneFragment's order, so a bad phone number gets the first tip.
			if (checkPhone() && check()) {
				hideInputMethod();
				requestRegister();
			}
			break;

		case R.id.tv_already_account: {
			// 跳转登陆界面
			if (ScreenManager.getFragmentFromStack(LoginFragment.class) != null) {
				ScreenManager.removeFragment();
			} else {
				LoginFragment loginFragment = new LoginFragment();
				// The login fragment is added over realtabcontent while this one is hidden, and
				// the change goes on the back stack so Back returns here. commitAllowingStateLoss
				// lets the commit go through even after state has been saved.
				transaction.add(R.id.realtabcontent, loginFragment);
				transaction.hide(this);
				transaction.show(loginFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * 手机号校验
	 */
	private boolean checkPhone() {
		boolean isValid = false;
		if (et_phone == null || TextUtils.isEmpty(et_phone.getText().toString())) {
			tips("手机号码不能为空");
		} else {
			if (!Utils.isMobile(et_phone.getText().toString().trim())) {
				tips("请输入合法的手机号码");
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	/**
	 * 校验验证码和密码输入
	 */
	private boolean check() {
		boolean isValid = false;
		if (et_verification != null && et_pwd != null) {
			if (Utils.notEmpty(et_verification.getText().toString())) {
				if (et_verification.getText().toString().trim().length() == 4
						&& Utils.isNumeric(et_verification.getText().toString().trim())) {
					if (Utils.notEmpty(et_pwd.getText().toString())) {
						if (Utils.notEmpty(et_pwd_resure.getText().toString())) {
							// The minimum length is measured on trimmed text; for example, "
							// 12345 " trims to 5 characters and is rejected.
							if (et_pwd.getText().toString().trim().length() >= 6) {
								if (et_pwd.getText().toString().trim().equals(et_pwd_resure.getText().toString().trim())) {
									isValid = true;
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
		return isValid;
	}

	/**
	 * 请求获取验证码接口
	 */
	private void requestVerification(String mobile) {
		RequestParams params = getCommonParams();
		// verify_type "0" marks this as a registration code request, unlike the "3" sent when
		// changing the phone number.
		params.add("verify_type", "0");
		params.add("userid", "0");
		params.add("access_token", "");
		params.add("mobile", mobile);
		httpRequest("https://api.tradehub.example/trade_api_v20/AdminUser/RequestVerifycode", 1010, params);
	}

	/**
	 * 注册接口
	 */
	private void requestRegister() {
		setProgressShow(progress, true);
		isRequesting = true;
		RequestParams params = getCommonParams();
		params.add("mobile", et_phone.getText().toString().trim());
		params.add("channelCode", JiaoYiJieApplication.mAppChannel);
		params.add("password", et_pwd.getText().toString().trim());
		params.add("verify_code", et_verification.getText().toString().trim());
		// With channel "168" the fixed invite_code is sent. Otherwise invite_code is added only
		// when the typed code is non-empty after trimming.
		if(Utils.notEmpty(JiaoYiJieApplication.mAppChannel) && JiaoYiJieApplication.mAppChannel.equals("168")){
			params.add("invite_code",invite_code);
		}else if (Utils.notEmpty(et_invide_code.getText().toString().trim())) {
			params.add("invite_code",et_invide_code.getText().toString().trim());
		}
		params.add("userid", "0");
		params.add("access_token", "");
		httpPostRequest("https://api.tradehub.example/trade_api_v20/AdminUser/Register", 1011, params);
	}

	/**
	 * 注册成功后自动登陆
	 */
	private void requestLogin(String mobile) {
		RequestParams params = getCommonParams();
		params.add("username", mobile);
		params.add("password", et_pwd.getText().toString().trim());
		httpPostRequest("https://api.tradehub.example/trade_api_v20/AdminUser/login?", 1012, params);
	}

	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			btn_verification.setBackgroundColor(mOwnActivity.getResources()
					.getColor(R.color.button_color));
			btn_verification.setClickable(true);
			btn_verification.setText("获取验证码");
			// Cancelling inside onFinish keeps the timer stopped once the countdown has ended.
			mCountDowner.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Shows whole seconds left using integer division; for example, 45500 ms remaining
			// displays "45秒".
			btn_verification.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer may still be running, or may never have been created if no code was requested,
		// hence the null check.
		if (mCountDowner != null) {
			mCountDowner.cancel();
		}
		mOwnActivity.setTabHostVisible(true);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root so it cannot reach the hidden fragment underneath.
		return true;
	}
}
