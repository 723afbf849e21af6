/*
 * Plays a live video stream and shows, under it, a panel that switches between a chat fragment and
 * a web page. onCreate sizes the player, requests the stream URL (task 1207), opens the group-chat
 * websocket on a worker thread and loads the page. onUpdateUI takes each HTTP or socket result by
 * task id and either starts playback, attaches the chat fragment or rebroadcasts a chat message.
 * The websocket client and chat user id are static and shared across instances, and a lock on the
 * class keeps the connect and close threads from overlapping. Rotation toggles fullscreen video
 * against the normal layout.
 */
package com.bellalor.jiaoyijie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.fragment.ChatRoomFragment;
import com.bellalor.jiaoyijie.activity.fragment.LiveFragment;
import com.bellalor.jiaoyijie.bean.ChatBean;
import com.bellalor.jiaoyijie.bean.LiveInfoBean;
import com.bellalor.jiaoyijie.bean.UserListBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ChatBeanParser;
import com.bellalor.jiaoyijie.common.parse.LiveInfoParse;
import com.bellalor.jiaoyijie.common.parse.UserListBeanParser;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.net.websocket.ChatClient;
import com.bellalor.jiaoyijie.util.DateUtils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.net.URI;

import org.java_websocket.drafts.Draft_17;

/**
 * 视频直播
 */
public class LiveActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
	
	private static final String tag = LiveActivity.class.getSimpleName();
	private static final String live_report_url = "http://www.tradeportal.example/Portal/APPZhiBo_infos";
	
	private RelativeLayout rl_top,rl_play;
	
	private ChatRoomFragment chat;
	private FragmentTransaction transaction;
	
	private RelativeLayout rl_web, rl_chat;		// 视频下方两个选项
	private ImageView check;
	private ProgressBar pb_web;
	private WebView web;
	private String play_url;
	/**
	 * 分组聊天服务端socket连接
	 */
	public static ChatClient mGroupClient;
	/**
	 * 分组聊天用户id
	 */
	public static String groupChatUserId;
	/**
	 * Reset to false by every onCreate and set to true by onDestroy.
	 */
	public static boolean LiveChatIsShouldBeClosed;
	
	private VideoView vw;										// vitamio基类
	private MediaController mMediaController;	
	private LinearLayout mLoadingView;
	private TextView tv_loadperce;
	private boolean needResume;
	/**
	 * Set in onDestroy before the close thread starts. The connect thread reads it inside the
	 * class lock, so a connect that has not begun yet is skipped once the activity is gone. It is
	 * volatile because the main thread writes it and the worker reads it.
	 */
	private volatile boolean chatReleased;
	private ImageView rl_v_scale;
	private int mLayout = 3;
	
	/**
	 * 0 shows the chat panel with the predict icon and 1 shows the web panel with the chat icon;
	 * the check button toggles it and changeToLandscapeScreen reapplies it.
	 */
	private int witchChecked = 0;
	/**
	 * Starts as landscape, so the first doVideoFix call in onCreate makes the player as wide as
	 * the screen.
	 */
	private ScreenState currentScreenState = ScreenState.landscape;
	/**
	 * Only the 730:405 ratio matters; doVideoFix scales one side from the other.
	 */
	private float srcWidth = 730.0f, srcHeight = 405.0f;

	enum ScreenState {
		landscape("横屏"), portrait("竖屏");

		private String type;

		private ScreenState(String type) {
			this.type = type;
		}

		public String getScreenStateType() {
			return this.type;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v_live);
		LiveChatIsShouldBeClosed = false;
		rl_top = (RelativeLayout) findViewById(R.id.rl_v_live_top);
		rl_top.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		rl_play = (RelativeLayout) findViewById(R.id.rl_v_live_playview);
		// Must run after rl_play is found, because doVideoFix rewrites its layout params.
		doVideoFix();
		
		vw = (VideoView) findViewById(R.id.player_live);
		mLoadingView = (LinearLayout) findViewById(R.id.video_loading);
		tv_loadperce = (TextView) findViewById(R.id.video_loading_perce);
		rl_v_scale = (ImageView) findViewById(R.id.rl_v_scale);
		// Requests the orientation opposite to the one in the current configuration.
		rl_v_scale.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Configuration configuration = getResources().getConfiguration();
				if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			
		});
		vw.setOnCompletionListener(this);
		vw.setOnInfoListener(this);
		mMediaController = new MediaController(this);
		// Asynchronous: the stream URL comes back in onUpdateUI under task 1207, which then calls
		// playVideo.
		requestLiveInfo();
		
		// 进群聊
		initGroupChat();
		
		// 交互选项
		check = (ImageView) findViewById(R.id.iv_v_live_check);
		rl_web = (RelativeLayout) findViewById(R.id.rl_v_live_web);
		pb_web = (ProgressBar)  findViewById(R.id.progress_v_live); //加载进度条
		web = (WebView)  findViewById(R.id.v_live_webview);
		rl_chat = (RelativeLayout) findViewById(R.id.rl_v_live_chat);
		WebSettings webSettings = web.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
	    webSettings.setDefaultTextEncodingName("utf-8");
	    webSettings.setBuiltInZoomControls(false);
	    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setLoadWithOverviewMode(true);
	    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    webSettings.setUseWideViewPort(true);
	    web.requestFocus();
	    web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	    web.setWebChromeClient(new webChromeClient());
	    web.setWebViewClient(new webViewClient());
	    web.loadUrl(live_report_url);
	    // A guest, or a signed-in user whose user list is already cached in the application, gets
	    // the chat fragment at once. Otherwise requestUsers fetches the list and the 2003 branch
	    // of onUpdateUI attaches the fragment. commitAllowingStateLoss lets the commit proceed
	    // even after state has been saved.
	    if(BaseFragment.mUserInfoBean == null){
			chat = new ChatRoomFragment();
			chat.setContext(this);
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container_chat, chat);
			transaction.commitAllowingStateLoss();
	    }else{
			if(JiaoYiJieApplication.userListBean != null){
				chat = new ChatRoomFragment();
				chat.setContext(this);
				transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.container_chat, chat);
				transaction.commitAllowingStateLoss();
			}else{
				this.requestUsers();
			}
	    }
	    
	    // The chat panel is shown first, matching witchChecked = 0.
	    rl_web.setVisibility(View.GONE);
	    rl_chat.setVisibility(View.VISIBLE);
	    
		check.setImageResource(R.drawable.icon_video_check_predict_day);
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (witchChecked) {
				case 0:
					witchChecked = 1;
					check.setImageResource(R.drawable.icon_video_check_chat_day);
					rl_web.setVisibility(View.VISIBLE);
				    rl_chat.setVisibility(View.GONE);
					break;
				case 1:
					witchChecked = 0;
					check.setImageResource(R.drawable.icon_video_check_predict_day);
					rl_web.setVisibility(View.GONE);
				    rl_chat.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
		
		// Clears any fixed orientation so the system decides until the scale button requests one.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/**
	 * 获取直播地址url
	 */
	private void requestLiveInfo(){
		// A guest sends userid "0" and an empty token.
		RequestParams params = DateUtils.getCommonParams();
		if(BaseFragment.mUserInfoBean != null){
			params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
			params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpClientRequest("http://api.tradeportal.example/portal_api_v20/chat/liveUrl", LiveActivity.this,
				1207, params);
	}

	/**
	 * Runs only after the 1207 response has set play_url; no controller is attached, so no
	 * on-screen controls appear.
	 */
	private void playVideo(){
		Uri uri = Uri.parse(play_url);
		vw.setVideoURI(uri);
		vw.setMediaController(null);
		vw.requestFocus();
		vw.setVideoLayout(mLayout, 0);
	}
	
	/**
	 * 连接群聊websocket
	 */
	private void initGroupChat() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A guest connects with token "1" and the telephony device id as user id, while a
				// signed-in user uses its own id and token; the id goes into the socket path and
				// into the static groupChatUserId.
				String access_token = "1";
				if (BaseFragment.mUserInfoBean != null) {
					groupChatUserId = String.valueOf(BaseFragment.mUserInfoBean.getUserid());
					access_token = BaseFragment.mUserInfoBean.getAccess_token();
				} else {
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					groupChatUserId = tm.getDeviceId();
				}
				// The class lock serialises this connect with the close in onDestroy. A client is
				// created only if this activity is not released and there is no open client, so a
				// second instance reuses a connection that is still open.
				synchronized (LiveActivity.class) {
				if (!chatReleased && (mGroupClient == null || mGroupClient.isClosed())) {
					try {
						mGroupClient = new ChatClient(
								new URI("ws://www.tradeportal.example:80/AppGroupChat/"
										+ groupChatUserId + "/" + access_token),
								new Draft_17());
						// 2000 matches the onUpdateUI branch that parses group chat messages.
						mGroupClient.setArgs(LiveActivity.this, 2000);
						// Blocks only this worker thread until the connection attempt ends; any
						// exception is just printed.
						mGroupClient.connectBlocking();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				}
			}
		}).start();
	}
	
	@Override
	public void onUpdateUI(int taskId, Object modelResult) {
		// A null payload is ignored for every task id.
		if(modelResult == null){
			return;
		}else if (taskId == 2000) {	// 分组聊天回调
			BaseJsonParser parser = new ChatBeanParser();
			ChatBean cBean = (ChatBean) parser.parseJson((String) modelResult);
			if(cBean != null){
				// A parsed message is rebroadcast with action GROUP_CHAT_MSG_CALLBACK and the bean
				// under "group_chat_content"; a message that fails to parse is dropped.
				Intent gIntent = new Intent("GROUP_CHAT_MSG_CALLBACK");
                Bundle bundle = new Bundle();  
                bundle.putSerializable("group_chat_content", cBean);  
                gIntent.putExtras(bundle);
	 			sendBroadcast(gIntent);
	 		}
		} else if (taskId == 2003) {
			BaseJsonParser parser = new UserListBeanParser();
			// The list is cached in the application before the fragment is attached, so later
			// launches take the direct path in onCreate.
			JiaoYiJieApplication.userListBean = (UserListBean) parser
					.parseJson((String) modelResult);
			
			chat = new ChatRoomFragment();
			chat.setContext(this);
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.container_chat, chat);
			transaction.commitAllowingStateLoss();
		}else if(taskId == 1207){
			BaseJsonParser parser = new LiveInfoParse();
			LiveInfoBean liveInfoBean = (LiveInfoBean) parser.parseJson((String) modelResult);
			// If parsing fails, play_url stays unset and nothing plays.
			if(liveInfoBean != null){
				play_url = liveInfoBean.getUrl();
				playVideo();
			}
		}
	}
	
	/**
	 * Sizes the player container to the 730:405 ratio from JiaoYiJieApplication.screenWidth. In
	 * landscape the width is screenWidth, so with 1080 the height is 405 * 1080 / 730 = 599.2, cut
	 * to 599. In portrait the height is screenWidth, so the width is 730 * 1080 / 405 = 1946.7,
	 * cut to 1946.
	 */
	private void doVideoFix() {
		float fixWidth = 0, fixHeight = 0;
		if (currentScreenState == ScreenState.portrait) {
			fixHeight = JiaoYiJieApplication.screenWidth;
			fixWidth = (srcWidth * fixHeight) / srcHeight;
		} else if (currentScreenState == ScreenState.landscape) {
			fixWidth = JiaoYiJieApplication.screenWidth;
			fixHeight = (srcHeight * fixWidth) / srcWidth;
		}
		ViewGroup.LayoutParams lp = rl_play.getLayoutParams();
		lp.width = (int) fixWidth;
		lp.height = (int) fixHeight;
		rl_play.setLayoutParams(lp);
	}
	
	private void stopPlayer() {
		if (vw != null) {
			vw.pause();
		}
	}

	private void startPlayer() {
		if (vw != null) {
			vw.start();
		}
	}

	private boolean isPlaying() {
		return vw != null && vw.isPlaying();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//如果已经是横屏，则切换到竖屏模式，触发screenChanged事件
		//如果已经时竖屏，则切换到横屏模式，触发screenChanged事件
		super.onConfigurationChanged(newConfig);
		// A landscape configuration calls changeToPortraitScreen, which goes fullscreen and
		// records portrait; a portrait one calls changeToLandscapeScreen. doVideoFix then sizes
		// the player from the state just recorded.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			changeToPortraitScreen();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			changeToLandscapeScreen();
		}
		vw.setVideoLayout(mLayout, 0);
		doVideoFix();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int down_rate) {
		// Pauses for buffering only if the video was playing, and needResume remembers that, so
		// BUFFERING_END restarts only playback this code paused and leaves an already paused
		// player alone.
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (isPlaying()) {
				stopPlayer();
				needResume = true;
			}
			mLoadingView.setVisibility(View.VISIBLE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (needResume) {
				startPlayer();
				needResume = false;
			}
			mLoadingView.setVisibility(View.GONE);
			break;
		}
		// Returns true for every info event, handled or not.
		return true;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LiveChatIsShouldBeClosed = true;
		LiveFragment.isNeedAutoRefresh = true;
		// vw is set to null so that stopPlayer, startPlayer and isPlaying, which check for null,
		// do nothing afterwards.
		if (vw != null) {
			vw.stopPlayback();
			vw = null;
		}
		
		// Marked released before the close thread starts, so a connect thread that has not yet
		// taken the lock skips connecting.
		chatReleased = true;
		// Closing runs on a new thread because closeBlocking waits for the socket to close. The
		// shared client is cleared only when it was open and closed without interruption.
		new Thread(new Runnable() {
			@Override
			public void run() {
				synchronized (LiveActivity.class) {
				if(mGroupClient == null || mGroupClient.isClosed()){
					return;
				}
				try {
					groupChatUserId = "";
					mGroupClient.closeBlocking();
					mGroupClient = null;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				}
			}
		}).start();
	}
	
	/**
	 * 请求聊天室用户
	 */
	private void requestUsers() {
		// Called only when BaseFragment.mUserInfoBean is non-null, because it reads the user's id
		// and token.
		RequestParams params = DateUtils.getCommonParams();
		params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
		params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		httpClientRequest("http://api.tradeportal.example/portal_api_v20/chat/addresslist", LiveActivity.this,
				2003, params);
	}

	// --------------------------- web ------------------------------
	public class webViewClient extends WebViewClient{

		// 当所点链接url 这个对象在这里被替换
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the clicked URL in this same WebView, so links never leave the panel.
			view.loadUrl(url);					// 设置当前WebView加载这个url, 即重定向(redirect) 
			return false;
		}
		
		// 在开始加载网页时会回调 
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// webChromeClient hides this bar again once progress passes 99.
			pb_web.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}
		
		// 在网页加载结束时会回调
		public void onPageFinished(WebView view,String url){
			super.onPageFinished(view, url);
		}
		
		// 接收到网络错误.
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Any load error shows the refresh tip.
			tips("加载失败了，刷新试试吧！");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	public class webChromeClient extends WebChromeClient {

		// 每当进度发生改变时会回调 这个方法.
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb_web.setMax(100);					// 首先必须设置进度条的最大值为 100 
			// At 100 the bar is hidden and its progress reset to 0, so the next page starts from
			// empty.
			if(newProgress > 99){
				newProgress = 0;
				pb_web.setVisibility(View.GONE);	
			}
			pb_web.setProgress(newProgress);	// 然后设置进度 
			super.onProgressChanged(view, newProgress);
		}
	}
	// --------------------------- web ------------------------------
	
	/**
	 * 全屏
	 */
	private void changeToPortraitScreen() {
		// Sets the fullscreen flag and hides the switch button and both panels; the portrait state
		// recorded here is what doVideoFix reads.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rl_v_scale.setImageResource(R.drawable.min);
		check.setVisibility(View.GONE);
		rl_chat.setVisibility(View.GONE);
		rl_web.setVisibility(View.GONE);
		currentScreenState = ScreenState.portrait;
	}

	/**
	 * 退出全屏
	 */
	private void changeToLandscapeScreen() {
		// Clears fullscreen and brings back whichever panel witchChecked selects, with its
		// matching icon.
		getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rl_v_scale.setImageResource(R.drawable.max);
		check.setVisibility(View.VISIBLE);
		if (witchChecked == 0) {
			rl_web.setVisibility(View.GONE);
			rl_chat.setVisibility(View.VISIBLE);
			check.setImageResource(R.drawable.icon_video_check_predict_day);
		} else {
			rl_web.setVisibility(View.VISIBLE);
			rl_chat.setVisibility(View.GONE);
			check.setImageResource(R.drawable.icon_video_check_chat_day);
		}
		currentScreenState = ScreenState.landscape;
	}

}
