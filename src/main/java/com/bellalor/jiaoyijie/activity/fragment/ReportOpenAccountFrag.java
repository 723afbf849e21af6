package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.util.Utils;

public class ReportOpenAccountFrag extends BaseFragment implements View.OnTouchListener{

	// h5预约开户页面
	private String url = "https://www.broker.example/app/openAccount?userId=";

	private String webUrl;

	private RelativeLayout reLoad;

	private WebView wv;

	private ProgressBar progress;

	private View top;

	private boolean pageERR = false;

	private String userid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Requires an arguments bundle with userid. With userid "42" and channel "abc", webUrl is
		// the base address followed by "42&channelCode=abc"; with no channel it is the base
		// address followed by "42".
		userid = getArguments().getString("userid");
		if (Utils.notEmpty(JiaoYiJieApplication.mAppChannel)) {
			webUrl = url + userid + "&channelCode=" + JiaoYiJieApplication.mAppChannel;
		}
		else {
			webUrl = url + userid;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		top = view.findViewById(R.id.open_top);
		top.setVisibility(View.VISIBLE);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		progress = (ProgressBar) view.findViewById(R.id.progress_open);
		reLoad = (RelativeLayout) view.findViewById(R.id.rl_open_reLoad);
		reLoad.setOnClickListener(this);

		initWebView(view);
	}
	private void initWebView(View view) {
		wv = (WebView)view.findViewById(R.id.open_webview);

		WebSettings webSettings = wv.getSettings();
		// Caching is off, so each load, including a reload, fetches fresh content.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setJavaScriptEnabled(true);
		// Appends a fixed marker to the device's default user agent string.
		final String USER_AGENT_STRING = wv.getSettings().getUserAgentString() + " Rong/2.0";
		webSettings.setUserAgentString(USER_AGENT_STRING);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//新窗口加载
		webSettings.setLoadWithOverviewMode(true); // Zoom out if the content width is greater than the width of the viewport
		webSettings.setUseWideViewPort(true); // Use the wide viewport mode
		wv.requestFocus();
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		wv.setWebChromeClient(new webChromeClient());
		wv.setWebViewClient(new webViewClient());

		wv.loadUrl(webUrl);
	}
	@Override
	protected int getViewId() {
		return R.layout.open;
	}
	@Override
	public String getFragmentName() {
		return "预约开户";
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.rl_open_reLoad:
			// Cleared before reloading so that onPageFinished can hide the panel again if the
			// retry succeeds.
			pageERR = false;
			wv.reload();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch that reaches the root view, so touches on empty
		// areas are not passed on.
		return true;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}
	public class webViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			boolean flag = false;
			if(url.contains("jyjapp://close")){
				mOwnActivity.goBack();
				flag=true;
			}
			// 复制到剪贴板
			else if (url.contains("jyjapp://copyText/")) {
				// Everything after the marker is URL-decoded and then trimmed before it is stored.
				// For example, ".../copyText/a%20b" yields "a b".
				String content = Uri.decode(url.substring(url.indexOf("jyjapp://copyText/") + "jyjapp://copyText/".length()));
				ClipboardManager cmb = (ClipboardManager)mOwnActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(content.trim());

				//复制完成后，回调
				view.loadUrl("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})");
				flag=true;
			}else{
				// Any other URL is loaded in this same WebView, and the method returns true.
				view.loadUrl(url);
				view.setFitsSystemWindows(true);
				flag=true;
			}
			// Every branch sets flag to true, so the WebView never handles a navigation on its
			// own.
			return flag;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {

			// If onPageFinished runs after an error, this check keeps the reload panel visible
			// instead of showing the failed page.
			if (!pageERR) {
				reLoad.setVisibility(View.GONE);
				wv.setVisibility(View.VISIBLE);
			}
			super.onPageFinished(view, url);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			reLoad.setVisibility(View.VISIBLE);
			wv.setVisibility(View.INVISIBLE);
			pageERR = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
	public class webChromeClient extends WebChromeClient{
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			progress.setMax(100);
			// At 100 the bar is hidden and reset to 0, so the next page load starts from an empty
			// bar.
			if (newProgress>99) {
				newProgress = 0;
				progress.setVisibility(View.GONE);
			}
			progress.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// 通过onReceivedTitle的回调可以修改页面的title:
			tv_TitleName.setText(title);
		}
	}
}
