/*
 * Hosts a web page in a WebView with JavaScript, plugins and zoom enabled, and manages full-screen
 * custom views and the activity's tab bar around it. initView sets up the WebView and loads the
 * page; webViewClient sends links to video files to an external player through ACTION_VIEW and
 * loads other links in place, while webChromeClient drives the progress bar and swaps the WebView
 * for full-screen views. The pageERR flag, set by onReceivedError and cleared by a tap on the
 * reload panel, stops onPageFinished from hiding the error panel after a failed load. Rotating to
 * landscape hides the tab bar, and pausing reloads the page and shows the bar again.
 */
package com.bellalor.jiaoyijie.activity.fragment.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;

public class InfoLiveFragment extends BaseFragment{
	private final String VIDEO_WEB_URL = "http://www.newsapp.example/NewsApp/APPShiPin_infos";
    private WebView webView = null;
    private RelativeLayout reLoad;
    private ProgressBar progress;
    /**
     * Set when a load fails; it keeps the error panel up, because onPageFinished still fires for
     * the failed page.
     */
    private boolean pageERR = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Sets hardware acceleration on the whole window before this fragment's view exists.
	    mOwnActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	protected void initView(int id, View view) {
		reLoad = (RelativeLayout) view.findViewById(R.id.rl_live_web_reLoad);
		reLoad.setOnClickListener(this);
		reLoad.setVisibility(View.GONE);
		 webView =  (WebView)view.findViewById(R.id.video_webview); 
	        WebSettings webSettings = webView.getSettings();
	        //启用javascript
	        webSettings.setJavaScriptEnabled(true);
	        //不使用缓存
	        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	        // Appends a fixed token to the WebView's default user agent, so the server receives it
	        // with every page request.
	        String USER_AGENT_STRING = webView.getSettings().getUserAgentString() + " "
                    + "Rong/2.0"; 
	        webSettings.setUserAgentString(USER_AGENT_STRING);

	        //不支持缩放
	        webSettings.setSupportZoom(false);
	        // The later setBuiltInZoomControls(true) call overrides this one, so zoom controls end
	        // up enabled.
	        webSettings.setBuiltInZoomControls(false);
	        //启用插件支持flash
	        webSettings.setPluginState(WebSettings.PluginState.ON);
	        //支持弹出窗口
	        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); 
	        
	        webSettings.setAllowFileAccess(true);
	        //扩大比例的缩放
	        webSettings.setBuiltInZoomControls(true);
	        //自适应屏幕
	        webSettings.setLoadWithOverviewMode(true);
	        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); 
	        webSettings.setUseWideViewPort(true); 
	        webView.requestFocus();
	        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
	        webView.setWebChromeClient(new  webChromeClient());
	        webView.setWebViewClient(new webViewClient());
	        webView.loadUrl(VIDEO_WEB_URL);
	        progress = (ProgressBar)view.findViewById(R.id.progress);
	        // Lets the system pick the orientation, so the user can rotate to landscape, where
	        // onConfigurationChanged hides the tab bar.
	        mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		
	}

	@Override
	protected int getViewId() {
		return R.layout.info_live;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);		
	}
	
	   /**
     * Description 销毁WebView，关闭视频
     */
    @Override
    public void onDestroy() {

        // Releases the WebView; it must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Description 暂停时重新加载网页并显示tabhost
     */
    @Override
    public void onPause() {

        // Reloading replaces the current page, which ends any playback; the tab bar is shown again
        // in case landscape mode had hidden it.
        webView.reload();
        mOwnActivity.setTabHostVisible(true);
        super.onPause();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
    		//横屏时隐藏tabhost
    		mOwnActivity.setTabHostVisible(false);
    	}else {
			mOwnActivity.setTabHostVisible(true);
		}
    }
    
   public class  webChromeClient extends WebChromeClient{
        private View myView = null;
        private CustomViewCallback myCallback = null;
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // If a custom view is already stored, the stored callback is told it was hidden and
            // the new view is not shown.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }
            @SuppressWarnings("unused")
			long id = Thread.currentThread().getId();
            ViewGroup parent = (ViewGroup) webView.getParent();            
            @SuppressWarnings("unused")
			String strClassName = parent.getClass().getName();
            // Puts the custom (full-screen) view in the WebView's place in the same parent;
            // onHideCustomView reverses the swap.
            parent.removeView(webView);
            parent.addView(view);
            myView = view;
            myCallback = callback;
        }
        
        @Override
        public void onHideCustomView() {
            @SuppressWarnings("unused")
			long id = Thread.currentThread().getId();
            // Does nothing unless a custom view is showing, so a second hide call cannot remove
            // the WebView or add it twice.
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(webView);
                myView = null;
            }
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        	// At 100 the bar is hidden and reset to 0, so the next load starts empty;
        	// onPageStarted makes it visible again.
        	progress.setMax(100);
        	if (newProgress > 99) {
        		newProgress = 0;
        		progress.setVisibility(View.GONE);
			}
        	progress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
        @Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
		}
    }
   
   public class webViewClient extends WebViewClient{
       @Override
       public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	   boolean isSrcURL = true;
           // Matches the extension anywhere in the URL, so "a.mp4?x=1" counts; every match is sent
           // to an external app typed as video/mp4, and returning true tells the WebView the link
           // was handled.
           if(url.indexOf(".3gp") != -1 || url.indexOf(".mp4") != -1 || url.indexOf(".flv") != -1 || url.indexOf(".avi") != -1 || url.indexOf(".f4v") != -1){
        	   Intent intent=new Intent();
               intent.setAction(Intent.ACTION_VIEW);
               intent.setDataAndType(Uri.parse(url), "video/mp4");
               mOwnActivity.startActivity(intent);
           }
           else{
               view.loadUrl(url);
               view.setFitsSystemWindows(true);
               isSrcURL = false;
           }
           return isSrcURL;
       }
       @Override
       public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	   progress.setVisibility(View.VISIBLE);
    	   super.onPageStarted(view, url, favicon);
       }
       @Override
       public void onPageFinished(WebView view, String url) {
    	   if (!pageERR) {
    		   reLoad.setVisibility(View.GONE);
    		   webView.setVisibility(View.VISIBLE);
		}
    	   super.onPageFinished(view, url);
       }
       @Override
       public void onReceivedError(WebView view, int errorCode,
       	String description, String failingUrl) {
           // INVISIBLE keeps the WebView's layout space while the reload panel shows.
           reLoad.setVisibility(View.VISIBLE);
           webView.setVisibility(View.INVISIBLE);
           pageERR = true;
           super.onReceivedError(view, errorCode, description, failingUrl);
       }
   }
   
   @Override
public void onResume() {
	super.onResume();
}
   @Override
public void onDestroyView() {
	super.onDestroyView();
}
   @Override
public void onClick(View v) {
	super.onClick(v);
	switch (v.getId()) {
	case R.id.rl_live_web_reLoad:
	     // pageERR is cleared before reloading so that a successful load lets onPageFinished show
	     // the page again.
	     pageERR = false;
		 webView.reload();
		break;

	default:
		break;
	}
}
}
