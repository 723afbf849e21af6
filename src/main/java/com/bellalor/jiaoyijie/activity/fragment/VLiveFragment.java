/*
 * Shows a live video page: a Vitamio player for an HLS stream, a report WebView and a chat room,
 * with one icon switching between the last two. Playback starts only when MainActivity.liveChecked
 * is set and the network is up. A background thread opens the group-chat WebSocket, kept in a
 * static field shared by instances, and its messages come back as task 2000 to onUpdateUI, which
 * rebroadcasts them. Orientation changes hide or restore the side panels and resize the player to
 * the stream's aspect ratio. onDestroyView closes the socket, and mViewDestroyed lets a connect
 * still in progress close itself once the view is gone.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ChatBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ChatBeanParser;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.websocket.ChatClient;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.net.URI;

import org.java_websocket.drafts.Draft_17;

public class VLiveFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, View.OnTouchListener {
	private static final String play_url = "http://live.app-site.example/live/stream.m3u8";
	private static final String live_report_url = "http://www.app-site.example/app/APPZhiBo_infos";
	private VideoView vw;
	private RelativeLayout rl_top;
	private RelativeLayout rl_play;
	private LinearLayout mLoadingView;
	private TextView tv_loadperce;
	private MediaController mMediaController;
	/**
	 * Passed unchanged to setVideoLayout on every layout call.
	 */
	private int mLayout = 3;
	/**
	 * Set only when buffering paused a playing stream, so buffering end resumes just what this
	 * code paused.
	 */
	private boolean needResume;
	/**
	 * 0 shows the chat panel and 1 shows the web report panel; onClick and onConfigurationChanged
	 * both read it.
	 */
	private int witchChecked = 0;// 默认聊天状态
	private RelativeLayout rl_web;
	private RelativeLayout rl_chat;
	private ImageView check;
	private ProgressBar pb_web;
	private WebView web;
	/**
	 * 0 means portrait and 1 means landscape; doVideoFix sizes the player from it.
	 */
	private int screeState = 0;// 横竖屏标志
	/**
	 * srcWidth and srcHeight only set the aspect ratio used in doVideoFix.
	 */
	private float srcWidth = 730;// 视频原始宽度
	private float srcHeight = 405;// 视频原始高度
	public static String groupChatUserId;
	/**
	 * Static, so one connection outlives and is shared across instances; a new connect is
	 * attempted only while it is null.
	 */
	public static ChatClient mGroupClient;
	/**
	 * Volatile because the UI thread writes it while the connecting thread reads it.
	 */
	private volatile boolean mViewDestroyed;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		mViewDestroyed = false;
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected void initView(int id, View view) {
		view.setOnTouchListener(this);
		rl_top = (RelativeLayout) view.findViewById(R.id.rl_v_live_top);
		rl_top.setOnClickListener(this);
		rl_play = (RelativeLayout) view.findViewById(R.id.rl_v_live_playview);
		if (MainActivity.liveChecked) {
			vw = (VideoView) view.findViewById(R.id.player_live);
			mLoadingView = (LinearLayout) view.findViewById(R.id.video_loading);
			tv_loadperce = (TextView) view.findViewById(R.id.video_loading_perce);
			vw.setOnCompletionListener(this);
			vw.setOnInfoListener(this);
			mMediaController = new MediaController(mOwnActivity);
			// Without a connection the video is never started for this view, even if the network
			// returns later.
			if (NetUtil.isNetConnected(mOwnActivity)) {
				mOwnActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						playVideo();
					}
				});
			} else {
				tips("当前网络状态不能播放视频");
			}
		}
		initGroupChat();
		// At this point screeState is still 0, so the first sizing uses the portrait width.
		doVideoFix();
		check = (ImageView) view.findViewById(R.id.iv_v_live_check);
		rl_web = (RelativeLayout) view.findViewById(R.id.rl_v_live_web);
		pb_web = (ProgressBar) view.findViewById(R.id.progress_v_live);
		web = (WebView) view.findViewById(R.id.v_live_webview);
		rl_chat = (RelativeLayout) view.findViewById(R.id.rl_v_live_chat);
		// 加载web前期设置
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setBuiltInZoomControls(false); // 不显示缩放按钮
		settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
		settings.setAllowFileAccess(true); // 设置可以访问文件
		settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
		settings.setUseWideViewPort(true); // 支持viewport
		web.requestFocus();
		web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);// 滚动条覆盖在内容上
		web.setWebChromeClient(new webChromeClient());
		web.setWebViewClient(new webViewClient());
		// 加载web
		web.loadUrl(live_report_url);
		// 加载聊天室
		ChatRoomFragment chat = new ChatRoomFragment();
		FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		// The chat room is put into the chat container, and its panel starts visible to match
		// witchChecked 0.
		transaction.replace(R.id.container_chat, chat);
		transaction.commitAllowingStateLoss();
		// 聊天、预测切换
		rl_web.setVisibility(View.GONE);
		rl_chat.setVisibility(View.VISIBLE);
		check.setImageResource(R.drawable.icon_video_check_predict_day);
		check.setOnClickListener(this);
		// Lets the sensor rotate the screen while this page is open; onDestroyView locks portrait
		// again.
		mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	private void initGroupChat(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Default token used when no user is logged in.
				String token = "1";
				if (mUserInfoBean != null) {
					groupChatUserId = String.valueOf(mUserInfoBean.getUserid());
					token = mUserInfoBean.getAccess_token();
				}else{
					TelephonyManager tm = (TelephonyManager) mOwnActivity.getSystemService(Context.TELEPHONY_SERVICE);
					// Guests use the device id as their chat identity.
					groupChatUserId = tm.getDeviceId();
				}
				if (mGroupClient == null) {
					ChatClient client = null;
					try {
						client = new ChatClient(new URI("ws://www.app-site.example:80/AppGroupChat/"+groupChatUserId+"/"+token), new Draft_17());
						// Published before the blocking connect, so other threads see the client
						// while it is connecting. setArgs routes incoming messages as task 2000.
						mGroupClient = client;
						client.setArgs(VLiveFragment.this,2000);
						if (!client.connectBlocking()) {
							// The static field is cleared only if it still holds this client, so a
							// client stored meanwhile by another thread is kept.
							if (mGroupClient == client) {
								mGroupClient = null;
							}
						} else if (mViewDestroyed) {
							client.close();
							if (mGroupClient == client) {
								mGroupClient = null;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (client != null && mGroupClient == client) {
							mGroupClient = null;
						}
					}
				}
			}
		}).start();
	}
	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (data == null) {
			return;
		}
		switch (taskId) {
		case 2000:
			BaseJsonParser parser = new ChatBeanParser();
			// Each socket message is parsed into a ChatBean and rebroadcast as a Serializable
			// extra under "group_chat_content".
			ChatBean mChatInfo = (ChatBean) parser.parseJson((String) data);
			Intent gIntent = new Intent("GROUP_CHAT_MSG_CALLBACK");
			Bundle bundle = new Bundle();
			bundle.putSerializable("group_chat_content", mChatInfo);
			gIntent.putExtras(bundle);
			mOwnActivity.sendBroadcast(gIntent);
			break;
		}
	}
	/**
	 * 播放视频
	 */
	private void playVideo() {
		Uri uri = Uri.parse(play_url);
		vw.setVideoURI(uri);
		vw.setMediaController(mMediaController);
		vw.requestFocus();
		vw.setVideoLayout(mLayout, 0);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.rl_v_live_top:
			mOwnActivity.goBack();
			break;
		// 切换聊天、预测web
		case R.id.iv_v_live_check:
			// Toggles between the two panels. The icon shows the panel that the next tap will
			// switch to.
			switch (witchChecked) {
			// 聊天
			case 0:
				witchChecked = 1;
				check.setImageResource(R.drawable.icon_video_check_chat_day);
				rl_web.setVisibility(View.VISIBLE);
				rl_chat.setVisibility(View.GONE);
				break;
			// 预测
			case 1:
				witchChecked = 0;
				check.setImageResource(R.drawable.icon_video_check_predict_day);
				rl_web.setVisibility(View.GONE);
				rl_chat.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			break;
		}
	}
	/**
	 * 视频适配
	 */
	private void doVideoFix() {
		float fixWidth = 0;
		float fixHeight = 0;
		// 横屏
		if (screeState == 1) {
			// Landscape uses screenHeight as the width. Height keeps the 730:405 ratio: a width of
			// 1080 gives 1080*405/730 ≈ 599.18, cast down to 599.
			fixWidth = JiaoYiJieApplication.screenHeight;
			fixHeight = (srcHeight * fixWidth) / srcWidth;
		} else {
			if (screeState == 0) {
				fixWidth = JiaoYiJieApplication.screenWidth;
				fixHeight = (srcHeight * fixWidth) / srcWidth;
			}
		}
		ViewGroup.LayoutParams lp = rl_play.getLayoutParams();
		lp.width = (int) fixWidth;
		lp.height = (int) fixHeight;
		rl_play.setLayoutParams(lp);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides the toggle and both panels so only the player shows; portrait restores
		// whichever panel witchChecked selects.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			check.setVisibility(View.GONE);
			rl_chat.setVisibility(View.GONE);
			rl_web.setVisibility(View.GONE);
			screeState = 1;
		} else {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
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
				screeState = 0;
			}
		}
		// vw is null when live playback was off at initView.
		if (vw != null) {
			vw.setVideoLayout(mLayout, 0);
		}
		doVideoFix();
	}
	@Override
	protected int getViewId() {
		return R.layout.v_live;
	}
	@Override
	public String getFragmentName() {
		return null;
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroyView() {
		mOwnActivity.setTabHostVisible(true);
		mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mViewDestroyed = true;
		// closeBlocking waits for the close handshake, and clearing the static lets the next view
		// connect again. If the wait is interrupted, the client stays in the field.
		if (mGroupClient != null && !mGroupClient.isClosed()) {
			try {
				mGroupClient.closeBlocking();
				mGroupClient = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		super.onDestroyView();
	}
	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		// Touches on the root are consumed so they don't reach views behind this fragment.
		return true;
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
	public boolean onInfo(MediaPlayer mp, int what, int down_rate) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (isPlaying()) {
				stopPlayer();
				needResume = true;
			}
			// The loading view shows on every buffering start, whether or not playback was
			// running.
			mLoadingView.setVisibility(View.VISIBLE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (needResume) {
				startPlayer();
				needResume = false;
			}
			mLoadingView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// Shows the raw rate value that Vitamio passes in this callback.
			tv_loadperce.setText("正在缓冲.." + down_rate);
			break;
		}
		return true;
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
			// When shown again with a logged-in user, the open socket is closed and reopened so
			// the chat identity uses the current login. Nothing reconnects if no socket is open.
			if (mUserInfoBean != null) {
				if (mGroupClient != null && !mGroupClient.isClosed()) {
					try {
						mGroupClient.closeBlocking();
						mGroupClient = null;
						initGroupChat();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
	}
	public class webChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			pb_web.setMax(100);
			// At 100 the bar is hidden and reset, and onPageStarted shows it again for the next
			// load.
			if (newProgress > 99) {
				newProgress = 0;
				pb_web.setVisibility(View.GONE);
			}
			pb_web.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}
	}
	public class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links open in this WebView instead of an external browser.
			view.loadUrl(url);
			return false;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pb_web.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			tips("加载失败了，刷新试试吧！");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// onResume, onPause and onDestroy pass lifecycle events to the player when it exists;
		// onDestroy releases it with stopPlayback.
		if (vw != null) {
			vw.resume();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if (vw != null) {
			vw.pause();
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (vw != null) {
			vw.stopPlayback();
		}
	}
}
