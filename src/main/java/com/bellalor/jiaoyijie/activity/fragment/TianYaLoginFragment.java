/*
 * Runs a third-party OAuth login inside a WebView and passes the result on to the rest of the app.
 * initView clears all cookies, loads the authorization page and watches navigations for the
 * callback prefix. When the redirect arrives, the `code` is posted to the app server as task 3000
 * instead of being loaded. onUpdateUI reads the reply: a bound account is saved, broadcast and
 * cached before returning to the main screen, and an unbound one opens RelevanceShowFragment with
 * the third-party profile. The tab host stays hidden while this fragment exists and comes back in
 * onDestroyView.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ReturnOauthValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnOauthValueParse;
import com.bellalor.jiaoyijie.common.parse.UserInfoParse;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * 天涯登陆
 * 
 */
public class TianYaLoginFragment extends BaseFragment implements View.OnTouchListener {
	private WebView wv_tianya;
	/**
	 * Full-screen overlay shown while the server exchange for the code is running; `progress_web`
	 * tracks page loading instead.
	 */
	private View progress;
	protected static final String tag = TianYaLoginFragment.class.getSimpleName();
	private ProgressBar progress_web;
	private SharedPreferences login_admin;
	private FragmentTransaction transaction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Hidden again here as well as in onCreate, so the tab bar stays hidden when only the view
		// is rebuilt.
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
		View top = view.findViewById(R.id.login_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		progress = view.findViewById(R.id.progress_tianya);
		progress_web = (ProgressBar) view.findViewById(R.id.progress_tianya_web);
		wv_tianya = (WebView) view.findViewById(R.id.wv_tianya);
		// Cookies are cleared before the first load so no session from an earlier login carries
		// over into the authorization page.
		removeAllCookie();
		// The redirect target in this request must start with the same prefix tested in
		// shouldOverrideUrlLoading, or the callback is never caught.
		wv_tianya.loadUrl("http://open.tianya.cn/v2/oauth2/authorize.do?client_id=YOUR_CLIENT_ID&redirect_uri=http://www.app-site.example/3rdPartyOauth/tycallback&client=touch");
		wv_tianya.getSettings().setJavaScriptEnabled(true);
		wv_tianya.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true marks the callback as handled here, so the WebView never loads
				// the callback page itself.
				boolean issuc = true;
				if (url.startsWith("http://www.app-site.example/3rdPartyOauth/tycallback?code=")) {
					// Takes the text between the first and second '='; for
					// "...tycallback?code=abc" this gives "abc".
					String code = url.split("=")[1];
					RequestParams params = getCommonParams();
					params.add("code", code);
					params.add("thirdType", "1");
					setProgressShow(progress, true);
					// The task id 3000 is the key onUpdateUI switches on when the response comes
					// back.
					httpPostRequest("http://api.app-site.example/app_api_v20/3rdPartyOauth/getUserInfo", 3000, params);
				}else{
					// Every other URL loads in this same WebView, so the whole provider login flow
					// stays inside the fragment.
					view.loadUrl(url);
					issuc = false;
				}
				return issuc;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progress_web.setVisibility(View.VISIBLE);
			}
		});
		wv_tianya.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress_web.setMax(100);
				// At 100 the bar is hidden and reset to 0, so the next onPageStarted shows it
				// again from empty.
				if (newProgress > 99) {
					newProgress = 0;
					progress_web.setVisibility(View.GONE);
				}
				progress_web.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			};
		});
		login_admin = mOwnActivity.getSharedPreferences("login_admin", Context.MODE_PRIVATE);
	}
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The overlay is hidden before the null check so a failed request does not leave it
		// spinning.
		setProgressShow(progress, false);
		if (data == null) {
			return;
		}
		switch (taskId) {
		case 3000:
			BaseJsonParser jsonParser = new ReturnOauthValueParse();
			ReturnOauthValueBean oauthValueBean = (ReturnOauthValueBean) jsonParser.parseJson((String) data);
			String retcode = oauthValueBean.getRetcode();
			if (retcode.equals(Constants.RET_OK)) {
				String bind = oauthValueBean.getBind();
				// "true" means the third-party account is already linked to an app user; "false"
				// means it still has to be linked. Any other value does nothing.
				if (bind.equals("true")) {
					Log.i(tag, "绑定成功");
					MobclickAgent.onEvent(mOwnActivity, "loginSuccess");
					BaseJsonParser parser1 = new UserInfoParse();
					// The same raw response is parsed a second time, this time as the user
					// profile.
					UserInfoBean userInfoBean = (UserInfoBean) parser1.parseJson((String) data);
					SharedPreferences.Editor login_editor = login_admin.edit();
					login_editor.commit();
					mUserInfoBean = userInfoBean;
					Intent mIntent = new Intent("PERSON_LOFIN_CALLBACK");
					mOwnActivity.sendBroadcast(mIntent);
					cacheUserInfoToLocal(userInfoBean);
					SharedPreferences prefs_loginJson = mOwnActivity.getSharedPreferences("prefs_loginJson", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs_loginJson.edit();
					// Stores the inherited `userInfo` string, not `userInfoBean`, under
					// "loginJson".
					editor.putString("loginJson", userInfo);
					editor.commit();
					// Returns to the main screen, leaving the login screens behind.
					ScreenManager.backToMain();
				} else if (bind.equals("false")) {
					String headImg = oauthValueBean.getData().getHeadimg();
					String userName = oauthValueBean.getData().getUserName();
					String thirdId = oauthValueBean.getData().getThirdId();
					String thirdType = oauthValueBean.getData().getThirdType();
					Log.i(tag, "未绑定");
					toRelevanceShowFragment(headImg, userName, thirdId, thirdType);
				}
			} else {
				// A non-OK code is only logged, and the user stays on the web page.
				Log.i(tag, "返回失败" + retcode);
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		}
	}
	@Override
	protected int getViewId() {
		return R.layout.tianya_fragment;
	}
	@Override
	public String getFragmentName() {
		return "天涯登录";
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		// When this fragment is shown again, for example after the linking screen is popped, it
		// steps back at once instead of showing the used login page.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
			mOwnActivity.goBack();
		}
		super.onHiddenChanged(hidden);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}
	private void toRelevanceShowFragment(String headImg, String username, String thirdId, String thirdType) {
		// The linking fragment is added on top and this one is hidden, not replaced. With the back
		// stack entry, Back returns here and triggers onHiddenChanged. commitAllowingStateLoss
		// lets the commit go through if the server reply arrives after the activity saved its
		// state.
		transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		RelevanceShowFragment relevanceFragment = new RelevanceShowFragment();
		Bundle bundle = new Bundle();
		bundle.putString("headImg", headImg);
		bundle.putString("username", username);
		bundle.putString("thirdId", thirdId);
		bundle.putString("thirdType", thirdType);
		relevanceFragment.setArguments(bundle);
		transaction.add(R.id.realtabcontent, relevanceFragment);
		transaction.hide(this);
		transaction.show(relevanceFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	private void removeAllCookie() {
		// createInstance must be called before sync() can be used. The session cookies and then
		// all cookies are removed, and the change is flushed.
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(wv_tianya.getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();// 移除
		cookieManager.removeAllCookie();
		cookieSyncManager.sync();
	}
}
