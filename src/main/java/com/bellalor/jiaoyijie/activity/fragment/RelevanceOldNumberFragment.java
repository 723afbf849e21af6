/*
 * Binds a third-party id and type to an account the user already has. The phone and password are
 * checked, then posted with the third-party fields as task 3002. onUpdateUI turns a RET_OK reply
 * into a UserInfoBean built from the response data. On success it remembers the phone, stores the
 * user, broadcasts the login callback, caches user info and login JSON, and returns to the main
 * screen; other codes show the server message. Links stack the password-recovery screen or the
 * bind-new-number screen on top, and the host tab bar is hidden while this screen is shown.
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
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnRelevanceValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnRelevanceValueParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

public class RelevanceOldNumberFragment extends BaseFragment implements
		View.OnTouchListener {

	/**
	 * Spinner shown by requestLogin and hidden at the start of every onUpdateUI call.
	 */
	private View progress;

	/**
	 * A new transaction is begun on every click; only the two navigation branches commit it.
	 */
	private FragmentTransaction transaction;
	// 手机号码
	private EditText et_mobile;
	// 用户密码
	private EditText et_pwd;
	// 忘记密码
	private TextView tv_find_pwd;
	// 登陆按钮
	private Button btn_login;
	// 快速注册
	private TextView tv_login_register;

	// 记住账号
	private SharedPreferences login_admin;
	
	/**
	 * Read from the "thirdId" argument; sent with the login and forwarded to the new-number
	 * screen.
	 */
	private String thirdId;
	
	/**
	 * Read from the "thirdType" argument and used the same way as thirdId.
	 */
	private String thirdType;

	/**
	 * 重写该方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	/**
	 * 重写该方法
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// onCreate does not hide the tab bar here; this call and onHiddenChanged cover first
		// display and being shown again.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 实现父类的方法，加载视图
	 */
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);

		view.setOnTouchListener(this);
		
		progress = view.findViewById(R.id.progress_relevance_oldnumber);

		View titleview = view.findViewById(R.id.login_top);
		titleview.setVisibility(View.VISIBLE);
		// Only the left title button is made visible; this screen does not look up layout_right.
		left = titleview.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		et_mobile = (EditText) view.findViewById(R.id.et_login_mobile);
		et_pwd = (EditText) view.findViewById(R.id.et_login_pwd);
		tv_find_pwd = (TextView) view.findViewById(R.id.tv_find_pwd);
		tv_find_pwd.setOnClickListener(this);

		tv_login_register = (TextView) view.findViewById(R.id.tv_login_register);
		tv_login_register.setOnClickListener(this);

		btn_login = (Button) view.findViewById(R.id.btn_login_commit);
		btn_login.setOnClickListener(this);

		// 记住账号
		login_admin = mOwnActivity.getSharedPreferences("login_admin",
		Context.MODE_PRIVATE);

		// 若已记住账号，则自动填入手机号码
		if (!TextUtils.isEmpty(login_admin.getString("admin", ""))) {
			// Prefills with the phone saved under "admin" by an earlier successful bind from
			// either screen; an empty or missing value leaves the field blank.
			et_mobile.setText(login_admin.getString("admin", ""));
		}
		
		// 第三方ID与类型
		thirdId = (String) getArguments().get("thirdId");
		// Requires an arguments bundle with these keys, like the one built by
		// RelevanceNewNumberFragment's link.
		thirdType = (String) getArguments().get("thirdType");
	}

	/**
	 * 实现父类定义的接口方法
	 */
	@Override
	protected int getViewId() {
		return R.layout.relevance_oldnumber;
	}

	/**
	 * 重写父类的方法，返回页面名称
	 */
	@Override
	public String getFragmentName() {
		return "关联已有界面";
	}

	/**
	 * 重写父类的方法，处理页面中的点击事件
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
		case R.id.btn_login_commit:
			// Emptiness is checked before format. The keyboard is hidden once both fields are
			// filled, even if the phone then fails checkPhone.
			if (check()) 
			{
				//检查输入手机号格式是否正确
				hideInputMethod();
				if (checkPhone()) 
				{
					//如果手机号格式正确，继续往下走；如果手机号格式不正确，提示
					String mobile = et_mobile.getText().toString().trim();
					requestLogin(mobile);
				}
			}
			break;

		case R.id.tv_find_pwd:
			FindPassWordFragment findPwdFragment = new FindPassWordFragment();
			// Stacked on top with this screen hidden and a back-stack entry, so Back returns here;
			// onHiddenChanged then hides the tab bar again.
			transaction.add(R.id.realtabcontent, findPwdFragment);
			transaction.hide(this);
			transaction.show(findPwdFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;

		case R.id.tv_login_register:
			RelevanceNewNumberFragment registerFragment = new RelevanceNewNumberFragment();
			Bundle bundle = new Bundle();
			bundle.putString("thirdId", thirdId);
			bundle.putString("thirdType", thirdType);
			// Forwards the third-party id and type so the new-number screen can register with
			// them.
			registerFragment.setArguments(bundle);
			transaction.add(R.id.realtabcontent, registerFragment);
			transaction.hide(this);
			transaction.show(registerFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;

		default:
			break;
		}
	}

	/**
	 * 实现父类的方法，刷新UI
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Hidden for any task and before the null check, so a failed request also stops the
		// spinner, though it shows no tip.
		setProgressShow(progress, false);
		if (data != null) {
			if (taskId == 3002) {
				BaseJsonParser jsonParser = new ReturnRelevanceValueParse();
				ReturnRelevanceValueBean relevanceValueBean = (ReturnRelevanceValueBean) jsonParser
						.parseJson((String) data);
				String retcode = relevanceValueBean.getRetcode();
				if (Constants.RET_OK.equals(retcode)) {
					tips("登录成功");
					
					ReturnRelevanceValueBean.DataS data2=relevanceValueBean.getData();
					String access_token=data2.getAccess_token();
					String avatar_url=data2.getAvatar_url();
					String invited_user_type=data2.getInvited_user_type();
					// rank, user_type, userid and role arrive as strings and are parsed with
					// Integer.valueOf; a non-numeric value throws NumberFormatException here.
					int rank=Integer.valueOf(data2.getRank());
					String self_invited_code=data2.getSelf_invited_code();
					int user_type=Integer.valueOf(data2.getUser_type());
					int userid=Integer.valueOf(data2.getUserid());
					String username=data2.getUsername();
					String nick_name=data2.getNick_name();
					int role=Integer.valueOf(data2.getRole());
					
					MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
			
					// 根据返回的数据构造用户信息
					UserInfoBean userInfoBean = new UserInfoBean(
							access_token, userid, username,nick_name,
							avatar_url,user_type, rank, role, invited_user_type,
							self_invited_code);
					
					// 记住账号
					SharedPreferences.Editor login_editor = login_admin.edit();				
					// Stores the raw field text, which initView reads back next time to prefill
					// the phone field.
					login_editor.putString("admin", et_mobile.getText().toString());
					login_editor.commit();
					
					mUserInfoBean = userInfoBean;
					// 发送获取到用户信息的广播
					Intent mIntent = new Intent("PERSON_LOFIN_CALLBACK");
					// Same broadcast action the new-number screen sends after registering.
					mOwnActivity.sendBroadcast(mIntent);
					
					// 登录成功，缓存用户信息到本地
					cacheUserInfoToLocal(userInfoBean);
					
					// 登录成功，缓存Json到本地映射文件
					SharedPreferences prefs_loginJson = mOwnActivity
							.getSharedPreferences(
									"prefs_loginJson",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor1 = prefs_loginJson
							.edit();
					// Writes the inherited userInfo string under "loginJson" after
					// cacheUserInfoToLocal has run.
					editor1.putString("loginJson", userInfo);
					editor1.commit();
					
					// 回到main界面
					ScreenManager.backToMain();
					
				} else {					
					// Non-OK codes show the server's own message.
					tips(relevanceValueBean.getRetmsg());
				}
			}
		}
	}

	/**
	 * 实现登陆的操作
	 */
	private void requestLogin(String mobile) {
		// Hidden again in onUpdateUI whatever the outcome.
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("username", mobile);
		params.add("password", et_pwd.getText().toString().trim());
		params.add("thirdId", thirdId);
		params.add("thirdType", thirdType);
		// The reply comes back to onUpdateUI as task 3002.
		httpPostRequest("https://api.tradeapp.example/trade_api_v20/3rdPartyOauth/existsUser", 3002, params);

	}
	
	/**
	 * 检查手机号码是否合法
	 */
	private boolean checkPhone() {
		boolean isMobileLegal = false;
		// Only format is checked here, because check() has already rejected empty input.
		if (Utils.isMobile(et_mobile.getText().toString().trim())) 
		{ 
			isMobileLegal = true;
		} else { 
			isMobileLegal = false;
			tips("请输入正确的手机号码！");
		}
		return isMobileLegal; 
	}

	// 检查输入框是否输入完整
	private boolean check() {
		boolean isContentLegal = false;
		// Null fields give false with no tip. The phone is tested before the password, so only the
		// first gap is reported.
		if (et_mobile != null && et_pwd != null) {
			if (TextUtils.isEmpty(et_mobile.getText().toString())) {
				isContentLegal = false;
				tips("手机号码不能为空");
			} else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
				isContentLegal = false;
				tips("密码不能为空");
			} else {
				isContentLegal = true;
			}
		}
		return isContentLegal;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes nothing, so touches on the root view fall through to normal handling.
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when a stacked screen is popped and this one shows again. The new-number screen
		// turns the tab bar on in its onDestroyView, so it is hidden again here.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab bar this screen hid.
		mOwnActivity.setTabHostVisible(true);
	}
}
