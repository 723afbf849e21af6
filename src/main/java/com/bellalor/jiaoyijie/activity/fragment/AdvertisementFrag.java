package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

import java.lang.reflect.InvocationTargetException;

/**
 * 
 * 类说明 ：展示广告webview
 * 
 */
public class AdvertisementFrag extends BaseFragment implements View.OnTouchListener {
	private View top;
	private String url;
	private WebView wv;
	private WebSettings webSettings;
	private ProgressBar progress;
	private RelativeLayout reLoad;
	private boolean pageERR = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// Arguments holding article_url must be set before the fragment is created. getArguments()
		// returns null when no arguments were set, and this line would then throw.
		url =getArguments().getString("article_url");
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
		reLoad=(RelativeLayout) view.findViewById(R.id.rl_advert_reLoad);
		reLoad.setOnClickListener(this);
		reLoad.setVisibility(View.GONE);
		top = view.findViewById(R.id.advert_top);
		left =top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		progress = (ProgressBar) view.findViewById(R.id.advert_progress);
		wv = (WebView)view.findViewById(R.id.advert_web);
		webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);// 设置JavaScript可以运行 
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Appends a fixed token to the platform's default user agent instead of replacing it, so
		// the page still receives the normal browser string.
		String USER_AGENT_STRING = wv.getSettings().getUserAgentString()+" Rong/2.0";
		webSettings.setUserAgentString(USER_AGENT_STRING);// 设置UA
		webSettings.setSupportZoom(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLoadWithOverviewMode(true);
        // Build.VERSION.SDK holds the API level as a string, so it is parsed before the
        // comparison; levels 19 and above get the narrow-column layout.
        if (Integer.valueOf(Build.VERSION.SDK) >= 19) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }
        webSettings.setUseWideViewPort(true);  
		wv.requestFocus();// 获取焦点
		wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv.setWebChromeClient(new webChromeClient());
		wv.setWebViewClient(new webViewClient());
		wv.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.rl_advert_reLoad:
			// Clearing the flag before reloading lets onPageFinished bring the WebView back if
			// this attempt succeeds.
			pageERR = false;
			wv.reload();
			break;
			
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * 
	 * 类说明 ：处理网页跳转
	 * 
	 */
	public class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			boolean status;
			
			// Matches any of these extensions anywhere in the address, including a query string,
			// and always hands the address on with type video/mp4. For example, an address ending
			// in .avi is opened by an external player as mp4, and returning true keeps the WebView
			// from loading it.
			if (url.indexOf(".3gp") != -1||url.indexOf(".mp4") != -1||url.indexOf(".flv") != -1||url.indexOf(".avi") != -1||url.indexOf(".f4v") != -1) {
				      Intent intent = new Intent();                  
	                  intent.setAction(Intent.ACTION_VIEW);  
	                  Uri url2=Uri.parse(url);   
	                  intent.setDataAndType(url2, "video/mp4");                  
	                  mOwnActivity.startActivity(intent);  
			status=true;
			} else if (url.contains("jyjapp://copyText/")) { 
				String content = Uri.decode(url
						.substring(url.indexOf("jyjapp://copyText/") + "jyjapp://copyText/".length()));
				ClipboardManager cmb = (ClipboardManager) mOwnActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(content.trim());
				// Reports success back to the page by calling its jyjapp.callbackMethod with
				// statusCode 1.
				view.loadUrl("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})");				 
				status = true;
			} else if (url.contains("jyjapp://")&&!url.contains("jyjapp://copyText/")) {
				clickAdverToPage(AdvertisementFrag.this, url);
				status = true;
			} else {
				// Ordinary addresses load in this same WebView rather than in an external browser.
				view.loadUrl(url);
				view.setFitsSystemWindows(true); 

				status = false;
			}
			return status;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// onPageFinished also fires after a failed load, so the flag keeps the reload panel
			// showing instead of revealing the error page.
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
			// INVISIBLE rather than GONE keeps the WebView's space in the layout while the reload
			// panel covers it.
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
			// At 100 the bar is hidden and reset to 0, so the next load starts from an empty bar.
			if (newProgress > 99) {
				progress.setVisibility(View.GONE);
				newProgress = 0;
			}
			progress.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Replaces the inherited title text with the title of each page that loads.
			tv_TitleName.setText(title);
			
		}	
	}

	@Override
	protected int getViewId() {
		return R.layout.advert_webview;
	}

	@Override
	public String getFragmentName() {
		return "";
	}

	
	@Override
	public void onDestroy(){
		// Destroys the WebView before the fragment's own teardown, which releases the WebView's
		// native resources.
		wv.destroy();
		super.onDestroy(); 
	}
	
	@Override
	public void onDestroyView(){
		mOwnActivity.setTabHostVisible(true); 
		super.onDestroyView();
		
	}
	 @Override  
    public void onPause()  
    {  
        try {  
			// WebView.onPause is called through reflection. On a platform without that method,
			// NoSuchMethodException is caught and only logged, and the fragment still pauses.
			wv.getClass().getMethod("onPause").invoke(wv, (Object[])null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}  
          
        super.onPause();  
    }  
    @Override  
    public void onResume()  
    {  
        try {  
			// Mirrors onPause by resuming the WebView's processing before the fragment itself
			// resumes.
			wv.getClass().getMethod("onResume").invoke(wv, (Object[])null);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}  
          
        super.onResume();  
    }  
}
