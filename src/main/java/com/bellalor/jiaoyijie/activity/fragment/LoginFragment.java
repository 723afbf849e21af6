/*
 * Lets the user sign in with a mobile number and password, prefilling the number last saved in the
 * "login_admin" preferences. Pressing the login button checks both fields and the number format,
 * locks further presses through loginClickable and posts the credentials as task 1012. onUpdateUI
 * handles the reply: on an error or a null reply it unlocks the button; on success it stores the
 * number, the user bean and the login JSON, broadcasts PERSON_LOFIN_CALLBACK and returns to the
 * main screen. The register, find-password and alternate-login entries each push a fragment over
 * this one on the back stack. The tab bar stays hidden while this screen is shown and comes back
 * when its view is destroyed.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class LoginFragment extends BaseFragment implements View.OnTouchListener {
	private SharedPreferences login_admin;
	/**
	 * Stops a second login request while one is pending. It is cleared just before posting and set
	 * again only when the reply is an error or null.
	 */
	private boolean loginClickable = true;
	private View progress;
	private EditText et_mobile;
	private Button btn_login;
    private EditText et_pwd;
	private TextView tv_find_pwd;
	private TextView tv_login_register;
	private FragmentTransaction transaction;
	private ImageButton login_tianya;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		progress = view.findViewById(R.id.progress_login);
		View top = view.findViewById(R.id.login_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		mRightText = (TextView) right.findViewById(R.id.text_right);
		mRightText.setCompoundDrawables(null, null, null, null);
		mRightText.setText("注册");
		right.setOnClickListener(this);

        et_mobile = (EditText) view.findViewById(R.id.et_login_mobile);
        et_pwd = (EditText) view.findViewById(R.id.et_login_pwd);
        tv_find_pwd = (TextView) view.findViewById(R.id.tv_find_pwd);
		tv_find_pwd.setOnClickListener(this);
        tv_login_register = (TextView) view.findViewById(R.id.tv_login_register);
        tv_login_register.setOnClickListener(this);
        btn_login = (Button) view.findViewById(R.id.btn_login_commit);
        btn_login.setOnClickListener(this);

		login_tianya = (ImageButton) view.findViewById(R.id.login_tianya);
		login_tianya.setOnClickListener(this);

		// The last number that logged in successfully is kept under "admin" in this file.
		// onUpdateUI writes it, so a returning user finds it already filled in.
		login_admin = mOwnActivity.getSharedPreferences("login_admin",
				Context.MODE_PRIVATE);
		if (!TextUtils.isEmpty(login_admin.getString("admin", ""))) {
            et_mobile.setText(login_admin.getString("admin", ""));
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The progress view is hidden for every reply: success, error or null.
		setProgressShow(progress, false);
		if (data != null) {
			BaseJsonParser jsonParser = null;
			if (taskId == 1012) {
				jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser
						.parseJson((String) data);
				// Any retcode other than 1 counts as a failure. The server message is shown and
				// the button is unlocked for another try.
				if (valueBean.getRetcode() != 1) {
					loginClickable = true;
					tips(valueBean.getRetmsg().toString());
				} else {
					tips("登录成功");
					MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
					// The same response text is parsed a second time, this time into the user
					// bean.
					jsonParser = new UserInfoParse();
					UserInfoBean userInfoBean = (UserInfoBean) jsonParser
							.parseJson((String) data);
					SharedPreferences.Editor login_editor = login_admin.edit();
					login_editor.putString("admin",
							et_mobile.getText().toString());
					login_editor.commit();
					mUserInfoBean = userInfoBean;
					String action = "PERSON_LOFIN_CALLBACK";
					Intent mIntent = new Intent(action);
					mOwnActivity.sendBroadcast(mIntent);
					cacheUserInfoToLocal(userInfoBean);
					// The inherited userInfo string is saved under "loginJson" in a separate
					// preferences file.
					SharedPreferences prefs_loginJson = mOwnActivity
							.getSharedPreferences("prefs_loginJson",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor1 = prefs_loginJson.edit();
					editor1.putString("loginJson", userInfo);
					editor1.commit();
					ScreenManager.backToMain();
				}
			}
		} else {
			loginClickable = true;
			tips("网络异常请重试");
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.login;
	}

	@Override
	public String getFragmentName() {
		return "登录";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A transaction is started on every click, but only the branches that open a fragment
		// commit it.
		transaction = mOwnActivity.getSupportFragmentManager()
				.beginTransaction();
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.layout_right:
		case R.id.tv_login_register:
			// If a RegisterFragment is already on the ScreenManager stack,
			// ScreenManager.removeFragment is called instead of adding another one.
			if (ScreenManager.getFragmentFromStack(RegisterFragment.class) != null) {
				ScreenManager.removeFragment();
			} else {
				RegisterFragment registerFragment = new RegisterFragment();
				// Adding rather than replacing keeps this fragment alive but hidden.
				// addToBackStack lets Back show it again, and commitAllowingStateLoss lets the
				// commit go through even after the state has been saved.
				transaction.add(R.id.realtabcontent, registerFragment);
				transaction.hide(this);
				transaction.show(registerFragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
			break;
		case R.id.btn_login_commit:
			// Checks run in order: blank fields first, then the keyboard is hidden, then the
			// number format is checked. The lock is set only after all of them pass.
			if (loginClickable) {
				if (check()) {
					hideInputMethod();
					if (checkPhone()) {
						loginClickable = false;
						String mobile = et_mobile.getText().toString().trim();
						requestLogin(mobile);
					}
				}
			} else {
				tips("正在连接服务器，请耐心等待，，，");
			}
			break;
		case R.id.tv_find_pwd:
			FindPassWordFragment findPwdFragment = new FindPassWordFragment();
			transaction.add(R.id.realtabcontent, findPwdFragment);
			transaction.hide(this);
			transaction.show(findPwdFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		case R.id.login_tianya:
			TianYaLoginFragment tianYaLogin = new TianYaLoginFragment();
			transaction.add(R.id.realtabcontent, tianYaLogin);
			transaction.hide(this);
			transaction.show(tianYaLogin);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		default:
			break;
		}
	}

	private void requestLogin(String mobile) {
		// Adds username and password to the common parameters. The reply comes back to onUpdateUI
		// as task 1012.
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("username", mobile);
		params.add("password", et_pwd.getText().toString().trim());
		httpPostRequest("https://api.app-host.example/app_api_v20/AdminUser/login?", 1012,
				params);
	}

	private boolean checkPhone() {
		boolean ret = false;
		// Utils.isMobile judges the trimmed text, which is the same value requestLogin sends.
		if (Utils.isMobile(et_mobile.getText().toString().trim())) {
			ret = true;
		} else {
			tips("请输入正确的手机号码！");
		}
		return ret;
	}

	private boolean check() {
		boolean ret = false;
		// Returns false without a message if the views are not bound yet. Otherwise it reports the
		// first blank field, mobile before password. Untrimmed text is tested, so a field of only
		// spaces passes here.
		if (et_mobile != null && et_pwd != null) {
			if (TextUtils.isEmpty(et_mobile.getText().toString())) {
				tips("手机号码不能为空");
			} else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
				tips("密码不能为空");
			} else {
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hides the tab bar again whenever this fragment becomes visible, for example after Back
		// from a fragment opened in onClick.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Leaving without having logged in clears isAutoGoCapital.
		if (mUserInfoBean == null && isAutoGoCapital) {
			isAutoGoCapital = false;
		}
		mOwnActivity.setTabHostVisible(true);
	}

	// Consume all touches so they do not reach the views underneath
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
