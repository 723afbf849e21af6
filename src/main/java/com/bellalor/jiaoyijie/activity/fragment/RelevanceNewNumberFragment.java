/*
 * Lets a user who arrived with a third-party id and type bind it to a new phone-number account.
 * First the phone is validated and a verification SMS is requested as task 1010; when that
 * succeeds, the get-code button is locked behind a 60-second countdown. The commit button then
 * validates the code and passwords and posts the registration with the third-party fields as task
 * 3001. onUpdateUI routes each response by its task id. On success it remembers the phone, stores
 * the user bean, broadcasts the login callback, caches user data and returns to the main screen.
 * The host tab bar stays hidden while this screen lives, and a link swaps to the
 * bind-existing-account screen with the same third-party arguments.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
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
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnRelevanceValueBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnRelevanceValueParse;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.UserInfoParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class RelevanceNewNumberFragment extends BaseFragment implements
		View.OnTouchListener{
	
	/**
	 * Spinner shown while the bind request is in flight and hidden again when its task 3001
	 * result, or a null result, comes back.
	 */
	private View progress;
	
	/**
	 * A new transaction is begun in onClick on every click; only the switch-to-existing-account
	 * branch commits it.
	 */
	private FragmentTransaction transaction;
	// 注册号码
	private EditText et_phone;
	// 填入获取的验证码
	private EditText et_verification;
	// 获取验证码
	private Button btn_verification;
	// 倒数计时器
	private MyCount mCountDowner;
	// 填入设置密码
	private EditText et_pwd;
	// 密码重复确认
	private EditText et_pwd_resure;
	// 注册按钮
	private Button btn_register_commit;
	
	/**
	 * Read from the "thirdId" argument in initView, then either sent with the registration or
	 * forwarded to the existing-account screen.
	 */
	private String thirdId;
	
	/**
	 * Read from the "thirdType" argument and used the same way as thirdId.
	 */
	private String thirdType;
	// 记住账号
	private SharedPreferences login_admin;
	
	/**
	 * Link that stacks RelevanceOldNumberFragment over this screen.
	 */
	private TextView relevance_oldnum_btn;
	
	/**
	 * 重写该方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// The tab bar is hidden for the lifetime of this screen; onDestroyView turns it back on.
		mOwnActivity.setTabHostVisible(false);
	}

	/**
	 * 重写该方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Repeated here so the tab bar is hidden whenever the view is rebuilt, not only on first
		// creation.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
	}

	/**
	 * 实现父类的方法，加载视图
	 */
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		
		// onTouch below returns false, so this listener sees touches on the root view without
		// consuming them.
		view.setOnTouchListener(this);
		
		View titleview = view.findViewById(R.id.register_top);
		titleview.setVisibility(View.VISIBLE);
		// left and right are inherited fields; their clicks come back through onClick, where only
		// layout_left has a case.
		left = titleview.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		right = titleview.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		
		progress = view.findViewById(R.id.progress_relevance_newnumber);
		
		et_phone = (EditText) view.findViewById(R.id.et_register_phone);
		et_verification = (EditText) view
				.findViewById(R.id.et_register_verification);
		btn_verification = (Button) view
				.findViewById(R.id.btn_register_verification_get);
		btn_verification.setOnClickListener(this);
		et_pwd = (EditText) view.findViewById(R.id.et_register_pwd);
		et_pwd_resure = (EditText) view
				.findViewById(R.id.et_register_reinput_pwd);
		relevance_oldnum_btn = (TextView) view.findViewById(R.id.relevance_oldnum_btn);
		relevance_oldnum_btn.setOnClickListener(this);
		btn_register_commit = (Button) view
				.findViewById(R.id.btn_register_commit);
		btn_register_commit.setOnClickListener(this);
		
		
		// 第三方ID与类型
		thirdId = (String) getArguments().get("thirdId");
		// Requires an arguments bundle; RelevanceOldNumberFragment builds one with exactly these
		// two keys.
		thirdType = (String) getArguments().get("thirdType");
		// Same preferences file the existing-account screen reads under "admin" to prefill the
		// phone field.
		login_admin = mOwnActivity.getSharedPreferences("login_admin",Context.MODE_PRIVATE);
	}
	
	/**
	 * 实现父类的方法，刷新UI
	 * data在请求网络数据的时候有用到
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);
		
		if (data != null) {
			// The default parser is the one task 3001 needs; task 1010 swaps in ReturnValueParse.
			BaseJsonParser jsonParser = new ReturnRelevanceValueParse();
			// 请求验证码成功后的其他操作
			if (1010 == taskId) {
				jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				// A retcode other than 1 shows the server message and leaves the button usable; 1
				// starts the cooldown.
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg());
				} else {
					// 验证码发送成功，开始倒计时

					btn_verification.setBackgroundColor(mOwnActivity
							.getResources()
							.getColor(R.color.backround_child));
					// Clicks stay blocked until MyCount.onFinish makes the button clickable again.
					btn_verification.setClickable(false);
					// Runs for 60000 ms in total and ticks every 1000 ms, so the button re-enables
					// after one minute.
					mCountDowner = new MyCount(60000, 1000);
					mCountDowner.start();
					tips("验证短信已成功发送至您的手机，请注意查收。");
				}

			} else if (3001 == taskId) {
				// 网络请求结束，隐藏进度轮
				setProgressShow(progress, false);
				// The spinner has already been hidden, so it goes away whether binding succeeds or
				// fails; the body is parsed only to read retcode.
				ReturnRelevanceValueBean relevanceValueBean = (ReturnRelevanceValueBean) jsonParser
						.parseJson((String) data);

				String retcode = relevanceValueBean.getRetcode();
				relevanceValueBean.getRetmsg();

				// Only Constants.RET_OK counts as success; any other code shows a generic
				// bind-failure tip rather than the server message.
				if (Constants.RET_OK.equals(retcode)) 
				{
				
				   MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
					// The same response body is parsed a second time, now as user info.
					BaseJsonParser jsonParser1 = new UserInfoParse();
					UserInfoBean userInfoBean = (UserInfoBean) jsonParser1
							.parseJson((String) data);
					
					// 记住账号
					SharedPreferences.Editor login_editor = login_admin.edit();				
					// Saves the trimmed phone so the existing-account screen can prefill it next
					// time.
					login_editor.putString("admin", et_phone.getText().toString().trim());
					login_editor.commit();
					
					mUserInfoBean = userInfoBean;
					// 发送获取到用户信息的广播
					Intent mIntent = new Intent(
							"PERSON_LOFIN_CALLBACK");
					// Same broadcast action the existing-account screen sends after its own login.
					mOwnActivity.sendBroadcast(mIntent);
					// 注册成功，缓存用户信息到本地
					cacheUserInfoToLocal(userInfoBean);
					
					SharedPreferences prefs_loginJson = mOwnActivity.getSharedPreferences(
							"prefs_loginJson",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor1 = prefs_loginJson
							.edit();
					// Writes the inherited userInfo string under "loginJson" in a separate
					// preferences file, after cacheUserInfoToLocal has run.
					editor1.putString("loginJson", userInfo);
					editor1.commit();
					
					
					// 回到main界面
					ScreenManager.backToMain();
				}else {
					tips("绑定失败");
			    }
			}
		} else {
			// 网络请求结束，隐藏进度轮
			if (taskId == 3001) {
				// A null body means the request failed. Only the bind request hides the spinner
				// and reports it; a failed code request (1010) shows nothing.
				setProgressShow(progress, false);
				tips("网络问题，绑定失败");
			}
		}
	}

	
	
	/**
	 * 实现父类的方法，处理页面中的点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		transaction = mOwnActivity.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_register_verification_get:
			// checkPhone shows its own tip when the number is empty or invalid, so nothing is sent
			// in that case.
			String mobile = et_phone.getText().toString().trim();
			if (checkPhone()) 
			{
				hideInputMethod();
				requestVerification(mobile);
			}
			break;
		case R.id.btn_register_commit:
			// The phone is checked before the code and passwords, so the user gets one tip at a
			// time in that order.
			if (checkPhone()) 
			{
				
				// 检查输入格式
				if (check()) 
				{
					hideInputMethod();
					
					requestBindRegister();
				}
			}
			break;
		case R.id.relevance_oldnum_btn:
			RelevanceOldNumberFragment relevanceOldNumberFragment = new RelevanceOldNumberFragment();
			Bundle old_bundle = new Bundle();
			old_bundle.putString("thirdId", thirdId);
			old_bundle.putString("thirdType", thirdType);
			relevanceOldNumberFragment.setArguments(old_bundle);
			// The new screen is added on top and this one is hidden rather than replaced. The
			// back-stack entry lets Back reveal this screen again, and commitAllowingStateLoss
			// lets the commit go through even after state is saved.
			transaction.add(R.id.realtabcontent, relevanceOldNumberFragment);
			transaction.hide(this);
			transaction.show(relevanceOldNumberFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 检查手机号码是否合法
	 */
	private boolean checkPhone() {
		boolean flagPhoneLegal = false;
		// A null field or empty text gives the empty-number tip. Emptiness is tested before
		// trimming, so "   " skips that tip and fails Utils.isMobile instead, getting the
		// invalid-number tip.
		if (et_phone != null && !TextUtils.isEmpty(et_phone.getText().toString())) { 
			if (Utils.isMobile(et_phone.getText().toString().trim())) 
			{ 
				flagPhoneLegal = true;
			} else { 
				flagPhoneLegal = false;
				tips("请输入合法的手机号码");
			} 
		} else { 
			flagPhoneLegal = false;
			tips("手机号码不能为空");
		} 
		return flagPhoneLegal;
	}
	
	/**
	 * 实现父类定义的接口方法
	 */
	@Override
	protected int getViewId() {
		return R.layout.relevance_newnumber;
	}


	/**
	 * 重写父类的方法，返回页面名称
	 */
	@Override
	public String getFragmentName() {
		return "关联新账号";
	}
	
	/**
	 * Stops the countdown so onTick and onFinish no longer touch the button once the view is gone,
	 * then restores the tab bar.
	 */
	@Override
	public void onDestroyView() {
		if (mCountDowner != null) {
			mCountDowner.cancel();
		}
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}
	
	/**
	 * 检查输入的验证码和密码是否合法
	 */
	private boolean check() {
		boolean flagCheck = false;
		// If either field is null, the method returns false without showing a tip.
		if (et_verification != null && et_pwd != null) {
			// 首先判断验证码是否合法：不为空，4位，全为数字
			if (Utils.notEmpty(et_verification.getText().toString())) 
			{
				// The code must be exactly four digits after trimming. For example, "0427" passes,
				// while "427" or "12a4" gets the format tip.
				if (et_verification.getText().toString().trim().length() == 4&& Utils.isNumeric(et_verification.getText().toString().trim())) 
				{
				   if (Utils.notEmpty(et_pwd.getText().toString())) 
				   {
					   // 再次输入密码不为空
					   if (Utils.notEmpty(et_pwd_resure.getText().toString()))
					   { 
						   // Length is measured after trimming: "  abc12  " counts as 5 characters
						   // and fails the six-character minimum.
						   if (et_pwd.getText().toString().trim().length() >= 6) 
						   {
							 
							    // Both entries are compared after trimming, so a trailing space on
							    // only one of them does not cause a mismatch.
							    if (et_pwd.getText().toString().trim().equals(et_pwd_resure.getText().toString().trim())) 
							   {
								    flagCheck = true;
							    }else {
									flagCheck = false;
									tips("两次输入密码不一致，请重新输入");
							    }
						   }else {
							    flagCheck = false;
								tips("密码长度必须大于等于6");
						   }
					    }else {
					    	flagCheck = false;
							tips("请输入确认密码");
					    }
                   }else {
                	    flagCheck = false;
						tips("请输入密码");
				  }
		       }else {
					flagCheck = false;
					tips("请输入正确格式的手机验证码");
			  }	
		   } else {
			    flagCheck = false;
				tips("请输入手机验证码");
		  }
		}
		return flagCheck;
	}
	
	
	/**
	 * 输入手机号成功后，请求服务器发送验证短信
	 * 
	 */
	private void requestVerification(String mobile) {
		// Fixed verify_type and userid values and an empty access_token are sent with the phone;
		// the reply reaches onUpdateUI as task 1010.
		RequestParams params = getCommonParams();
		// 设置验证码类型
		params.add("verify_type", "0");
		// 用户id
		params.add("userid", "0");
		// 用户凭证
		params.add("access_token", "");
		// 手机号
		params.add("mobile", mobile);
		httpRequest("https://api.tradeapp.example/trade_api_v20/AdminUser/RequestVerifycode", 1010,
				params);
	}

	/**
	 * 注册
	 * 
	 */
	private void requestBindRegister() {
		// Shown here and hidden in onUpdateUI for task 3001 on success, on failure, or when the
		// response is null.
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		// The phone number goes out both as username and as mobile, and the password is trimmed
		// the same way check() measured it.
		params.add("username", et_phone.getText().toString().trim());
		params.add("password", et_pwd.getText().toString().trim());
		params.add("mobile", et_phone.getText().toString().trim());
		params.add("thirdId", thirdId);
		params.add("thirdType", thirdType);
		params.add("verify_code", et_verification.getText().toString().trim());
		httpPostRequest("https://api.tradeapp.example/trade_api_v20/3rdPartyOauth/registerUser", 3001,
				params);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes nothing, so touches on the root view fall through to normal handling.
		return false;
	}
	
	/**
	 * 实现获取验证码的倒数计时功能
	 * 
	 */
	class MyCount extends CountDownTimer {
		
		/**
		 * An inner class, so its callbacks can change btn_verification directly; one is created
		 * for each successful code request.
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			btn_verification.setBackgroundColor(mOwnActivity.getResources()
					.getColor(R.color.button_color));
			btn_verification.setClickable(true);
			btn_verification.setText("获取验证码");
			// mCountDowner refers to this same timer instance, so this cancels the timer that has
			// just finished.
			mCountDowner.cancel();

		}

		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left by integer division; for example, 42500 ms remaining shows
			// "42秒".
			btn_verification.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
