/*
 * Shows a fixed economic calendar page in a WebView that runs JavaScript and DOM storage and keeps
 * every navigation inside itself. A load error hides the WebView behind a reload panel. The shared
 * pageERR flag stops onPageFinished from revealing the page until a tap on the panel clears the
 * flag and reloads. The inner webChromeClient fills the progress bar and hides it when loading
 * completes.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

/**
 * 
 * 类说明 ：财经日历的webview
 * 
 */
public class CalendaWebFrag extends BaseFragment {
	private WebView wv;
	private WebSettings wvSettings;
	/**
	 * Read only in initView, which loads this address once when the view is built.
	 */
	private String wb_url = "http://www.app.example/Portal/EconomicCalendar/1";
	private ProgressBar progress;
	private RelativeLayout reLoad;
	private boolean pageERR = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		reLoad = (RelativeLayout) view.findViewById(R.id.rl_calenda_web_reLoad);
		reLoad.setOnClickListener(this);
		reLoad.setVisibility(View.GONE);
		wv = (WebView) view.findViewById(R.id.web_calenda);
		wvSettings = wv.getSettings();
		wvSettings.setJavaScriptEnabled(true);// 是否使用JavaScript
		wvSettings.setDomStorageEnabled(true); 
		wvSettings.setDefaultTextEncodingName("utf-8");// 设置编码
		wvSettings.setBuiltInZoomControls(false);// 不显示缩放控件
		wvSettings.setPluginState(WebSettings.PluginState.ON);// 可以使用plugin插件
		wvSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开窗口
		wvSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小 
		// Together with overview mode, the wide viewport lets the page lay out at its own width
		// and then be zoomed out to fit the screen.
		wvSettings.setUseWideViewPort(true);
		wv.requestFocus();// 获取焦点
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.setWebChromeClient(new webChromeClient());
		wv.setWebViewClient(new webViewClient());
		wv.loadUrl(wb_url);// 加载网页
		// The clients read progress in onPageStarted and onProgressChanged, so it must be assigned
		// before any of those callbacks run.
		progress = (ProgressBar) view.findViewById(R.id.calenda_progress);
	}

	@Override
	protected int getViewId() {

		return R.layout.calenda_web;
	}

	@Override
	public String getFragmentName() {

		return null;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_calenda_web_reLoad:
			// Clearing the flag first lets the next successful onPageFinished bring the WebView
			// back.
			pageERR = false;
			wv.reload();
		}
	}

	/**
	 * 
	 * 类说明 ：处理网页跳转
	 * 
	 */
	public class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			// Every link opens inside this WebView, including links to other sites.
			view.loadUrl(url);
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// A failed load still ends in onPageFinished, and in that case the flag keeps the
			// reload panel up.
			if (!pageERR) {
				reLoad.setVisibility(View.GONE);
				wv.setVisibility(View.VISIBLE);
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			reLoad.setVisibility(View.VISIBLE);
			// The hidden WebView keeps its layout space, and the flag records the failure for
			// onPageFinished.
			wv.setVisibility(View.INVISIBLE);
			pageERR = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	/**
	 * 
	 * 类说明 ：显示webpage进度
	 * 
	 */
	public class webChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progress.setMax(100);
			// Reaching 100 hides the bar and sets it back to 0 for the next load.
			if (newProgress > 99) {
				progress.setVisibility(View.GONE);
				newProgress = 0;
			}
			progress.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}

}
