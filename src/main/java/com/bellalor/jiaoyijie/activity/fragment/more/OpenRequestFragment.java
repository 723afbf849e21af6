package com.bellalor.jiaoyijie.activity.fragment.more;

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

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 开户
 * 
 */
public class OpenRequestFragment extends BaseFragment implements View.OnTouchListener {

	private WebView open_web;
	/**
	 * Its host is the only one isOpenWebPage accepts.
	 */
	private final String open_web_url = "http://www.tradeportal.example/hq_open_account";
	private ProgressBar progressBar;
	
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

	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);

		View top = view.findViewById(R.id.open_top);
		top.setVisibility(View.VISIBLE);

		// 返回
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);

		open_web = (WebView) view.findViewById(R.id.open_webview);
		WebSettings webSettings = open_web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setBuiltInZoomControls(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUseWideViewPort(true);
		open_web.requestFocus();
		open_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// 对WebView进行设置
		open_web.setWebChromeClient(new webChromeClient());
		// 对WebView WebViewClient设置，使页面响应点击和手势事件等
		open_web.setWebViewClient(new webViewClient());

		open_web.loadUrl(open_web_url);// 加载开户的网页
		
		progressBar = (ProgressBar) view.findViewById(R.id.progress_open);
	}

	@Override
	protected int getViewId() {
		return R.layout.open;
	}

	@Override
	public String getFragmentName() {
		return "开户";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onDestroy() {
		// The WebView is destroyed before the base class tears down the fragment.
		open_web.destroy();
		super.onDestroy();
	}
	@Override
	public void onPause() {
		try {
			// Calls the WebView's onPause by reflection; any lookup or invoke failure is printed
			// and ignored, so super.onPause still runs.
			Method m = open_web.getClass().getMethod("onPause");
			m.invoke(open_web, (Object[]) null);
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
    public void onResume() {
    	 try {
             // Mirrors onPause: the WebView's onResume is called by reflection and failures are
             // printed and ignored.
             Method m = open_web.getClass().getMethod("onResume");
             m.invoke(open_web, (Object[]) null);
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
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	mOwnActivity.setTabHostVisible(true);
    }
    
	/**
	 * 对WebView进行设置
	 */
	public class webChromeClient extends WebChromeClient {
		/**
		 * 拦截网页进度的改变
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress above 99 hides the bar and resets it to 0, so a value of 100 leaves a
			// hidden, empty bar; onPageStarted shows it again for the next page.
			progressBar.setMax(100);
			if(newProgress>99){
				newProgress = 0;
				progressBar.setVisibility(View.GONE);
			}
			progressBar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		return true;
	}

	/**
	 * True only when the URL's host matches the fixed page's host, ignoring case; scheme and path
	 * are not compared. A null URL or one without a host gives false.
	 */
	private boolean isOpenWebPage(String pageUrl) {
		if (pageUrl == null) {
			return false;
		}
		String host = Uri.parse(pageUrl).getHost();
		String expected = Uri.parse(open_web_url).getHost();
		return host != null && host.equalsIgnoreCase(expected);
	}

	
	/**
	 * 对WebView WebViewClient设置，使页面响应点击和手势事件等
	 */
	public class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			boolean flag = true;
			// Returning true for the two custom URLs stops the WebView from loading them; their
			// only effect is the JavaScript call made below.
			if (url.equals("jyjapp://requestLoginInfo")) {
				if (isOpenWebPage(view.getUrl())) {
					// userInfo is joined into the call as the argument text, and only when the
					// page now shown is on the expected host.
					view.loadUrl("javascript:jyjapp.setJYJLoginInfo(" + userInfo
							+ ")");
				}
			} else if (url.equals("jyjapp://needToLogin")) {
				if (isOpenWebPage(view.getUrl())) {
					view.loadUrl("javascript:jyjapp.setJYJLoginInfo(" + userInfo
							+ ")");
				}
			} else {
				// Any other link is loaded in this WebView, keeping navigation inside the
				// fragment.
				view.loadUrl(url);
				flag = false;
			}
			return flag;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * 页面完成
		 */
		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			
			// Any load error shows the same retry message.
			tips("加载失败了，刷新试试吧！");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
	}
}
