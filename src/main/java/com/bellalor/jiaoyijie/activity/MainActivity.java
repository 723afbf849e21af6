/*
 * Hosts the app's five-tab shell and routes its network traffic: onCreate builds the tabs,
 * registers two broadcast receivers, opens a private-chat WebSocket on a worker thread for a
 * logged-in user, and sends HTTP requests whose responses come back to onUpdateUI tagged with a
 * task id (2001 socket message, 2004 chat list, 2008 relation, 1101 version file, 1102 code list,
 * 9010 exchange list, 1205 floating ad). Static fields such as mChatClient, roomListBean,
 * currentChatingUserId and total_unread are shared with fragments, and chat changes are pushed to
 * them as broadcasts. Login, logout and connectivity broadcasts rebuild the socket and refresh the
 * ad. A repeating countdown timer started in onResume and cancelled in onPause shows or hides the
 * no-network banner.
 */
package com.bellalor.jiaoyijie.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;
import com.bellalor.jiaoyijie.activity.fragment.ChatRoomFragment;
import com.bellalor.jiaoyijie.activity.fragment.HomeFreeFrag;
import com.bellalor.jiaoyijie.activity.fragment.HomePageFragment;
import com.bellalor.jiaoyijie.activity.fragment.InfoDetailFragment;
import com.bellalor.jiaoyijie.activity.fragment.LiveFragment;
import com.bellalor.jiaoyijie.activity.fragment.LoginFragment;
import com.bellalor.jiaoyijie.activity.fragment.MyUsersFragment;
import com.bellalor.jiaoyijie.activity.fragment.NewsFragment;
import com.bellalor.jiaoyijie.activity.fragment.PersonalFragment;
import com.bellalor.jiaoyijie.activity.fragment.ReportOpenAccountFrag;
import com.bellalor.jiaoyijie.bean.AdvertiseBean;
import com.bellalor.jiaoyijie.bean.ChannelItem;
import com.bellalor.jiaoyijie.bean.ChannelManage;
import com.bellalor.jiaoyijie.bean.ChatBean;
import com.bellalor.jiaoyijie.bean.ChatListItemModel;
import com.bellalor.jiaoyijie.bean.ChatRoomListBean;
import com.bellalor.jiaoyijie.bean.FloatingAdvertiseModel;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;
import com.bellalor.jiaoyijie.bean.TransactionExchangeResquestData;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.AdvertiseParse;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ChatBeanParser;
import com.bellalor.jiaoyijie.common.parse.ChatRoomListBeanParser;
import com.bellalor.jiaoyijie.common.parse.RelationCustomParse;
import com.bellalor.jiaoyijie.common.parse.TransactionExchangeResquestParse;
import com.bellalor.jiaoyijie.common.parse.VersonParser;
import com.bellalor.jiaoyijie.common.view.CustomerDialog;
import com.bellalor.jiaoyijie.common.view.RoundImageView;
import com.bellalor.jiaoyijie.common.view.SimpleDilaogView;
import com.bellalor.jiaoyijie.db.SQLHelper;
import com.bellalor.jiaoyijie.events.IHostTabChange;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.net.websocket.ChatClient;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.transaction.Events;
import com.bellalor.jiaoyijie.transaction.TransactionFragment;
import com.bellalor.jiaoyijie.transaction.TransactionLoginFragment;
import com.bellalor.jiaoyijie.transaction.TransactionRapidlyOpenAccountFragment;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;
import com.bellalor.jiaoyijie.util.sync.FileUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.umeng.update.UmengUpdateAgent;

import io.vov.vitamio.Vitamio;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.drafts.Draft_17;

public class MainActivity extends BaseActivity {
	public static List<TextView> mPopoTextView = new ArrayList<>();

	public static IHostTabChange tabChange;

	protected String url;
	/**
	 * Time in milliseconds of the last back press that showed the exit tip; onKeyDown compares the
	 * next press against it with an 800 ms window.
	 */
	private long firstTime = 0;
	private ImageView iv_floating_close;
	private RoundImageView riv_floating;
	private LayoutInflater layoutInflater;

	/**
	 * Shared confirm dialog, recreated on every initView call and used by tipsLogin1;
	 * tipsTransactionOpenAccount builds its own instead.
	 */
	private CustomerDialog blurDlg;

	/**
	 * One private-chat socket for the whole app; its messages reach onUpdateUI as task 2001. The
	 * login receiver and onDestroy replace or close it through closeChatClient, and logout closes
	 * it directly and sets it to null.
	 */
	public static ChatClient mChatClient;
	/**
	 * Recent conversation list loaded by task 2004. Task 2001 edits it in place, and it is set to
	 * null on logout or when a relation change forces a reload.
	 */
	public static ChatRoomListBean roomListBean;

	/**
	 * Id of the partner whose chat is open; the empty string means no chat is open. Task 2008 sets
	 * it, and task 2001 compares it with the message's from and to ids.
	 */
	public static String currentChatingUserId = "";
	/**
	 * Unread message count shared with the chat screens: task 2004 rebuilds it as a sum, and each
	 * message handled in the background branch of task 2001 adds one.
	 */
	public static int total_unread = 0;

	private RelativeLayout rl_floating;

	public static boolean liveChecked = false;
	/**
	 * Set to true once loadFloating has actually drawn the ad, and reset to false when task 1205
	 * stores a new ad.
	 */
	public static boolean floatingShowed = false;
	/**
	 * Set to false in onCreate when no ad is cached, so the home page does not offer the
	 * floating-ad button.
	 */
	public static boolean showHomeFloatButton = true;
	/**
	 * Set to true by the login and logout broadcasts just before the ad is requested again; the
	 * task 1205 handler clears it.
	 */
	public static boolean loginStateChanged = false;

	static boolean isFromBroadCast = false;
	private static int singleAlone = 0;
	/**
	 * Floating ad model persisted as PAGE_CACHE_PATH/floatingadver; onCreate reads it, and task
	 * 1205 replaces it or deletes it.
	 */
	private FloatingAdvertiseModel locationAdver;
	/**
	 * A new timer is created on each onResume; onPause cancels the current one.
	 */
	private MainAutoTimer timer;
	public ImageView iv_main_nonet;
	public RelativeLayout rl_main_nonet;

	/**
	 * Each auth callback only shows a short toast reporting the outcome.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Push SDK is started with the application context, so the push client is not tied to this
		// activity's lifetime.
		PushManager.getInstance().initialize(this.getApplicationContext());

		Log.LOG=true;
		// Lets the update check run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		Vitamio.isInitialized(getApplicationContext());
		// The day icon set must be chosen before initView, because getTabItemView reads
		// mImageViewArray while the tabs are built.
		mImageViewArray = mImageViewArray_day;
		setContentView(R.layout.main_tab_layout);
		// initView must follow setContentView, because it looks up views in main_tab_layout.
		initView();
		registerMyReceiver();
		registerPayloadReceiver();

		// The socket is only opened for a logged-in user, because the connection path carries the
		// user id and access token.
		if (BaseFragment.mUserInfoBean != null) {
			// connectBlocking waits for the handshake, so it runs on its own thread to keep the UI
			// thread free; a failure is only printed and leaves mChatClient unconnected.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						mChatClient = new ChatClient(
								new URI(
										"ws://www.app-host.example:80/AppPrivateChat/"
												+ BaseFragment.mUserInfoBean.getUserid()
												+ "/"
												+ BaseFragment.mUserInfoBean.getAccess_token()),
								new Draft_17());
						mChatClient.setArgs(MainActivity.this, 2001);
						mChatClient.connectBlocking();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
			// The conversation list request runs at the same time as the socket connect; its
			// result arrives as task 2004.
			requestChatRoomList();
		}
		
		// The version file comes back as task 1101, which may in turn fetch the code list as task
		// 1102.
		downloadVersonFile();
		
		// Decides whether to show the cached ad. An ad not yet shown (first-show flag) is shown
		// once and the flag is saved as false. After that it is shown at most once per date: for
		// example, if limitTime holds an earlier date than Utils.getNowDate(), the ad is shown and
		// today's date is saved, so a second launch on the same day skips it.
		if (SystemService
				.isExistsFile(Constants.PAGE_CACHE_PATH + "/floatingadver")) {
			locationAdver = (FloatingAdvertiseModel) SystemService
					.readObject(Constants.PAGE_CACHE_PATH + "/floatingadver");
			if (locationAdver != null) {
				if (locationAdver.isFirstShow()) {
					loadFloating();
					locationAdver.setFirstShow(false);
					SystemService.writeObject(locationAdver,
							Constants.PAGE_CACHE_PATH, "floatingadver");
				} else {
					if (!locationAdver.getLimitTime()
							.equals(Utils.getNowDate())) {
						loadFloating();
						locationAdver.setLimitTime(Utils.getNowDate());
						SystemService.writeObject(locationAdver,
								Constants.PAGE_CACHE_PATH, "floatingadver");
					}
				}
			}
		} else {
			// With no cached ad the home float button is hidden; the hide message is only sent if
			// the home page and its handler already exist.
			showHomeFloatButton = false;
			if (HomePageFragment.isPageCreated
					&& BaseFragment.mHomeFloatButtonHide != null) {
				BaseFragment.mHomeFloatButtonHide.sendEmptyMessage(0);
			}
		}
		// The latest ad is always requested (task 1205), so a changed ad can replace the cache and
		// be shown on a later launch.
		requestFloatingAdver();
	}

	/**
	 * Shows the floating ad only if its image is already decodable from the cache; otherwise it
	 * starts a download and shows nothing this time, so a later call can find the file.
	 */
	public void loadFloating() {
		if (locationAdver != null) {
			Bitmap bitmap = Utils.getBitmapByUri(locationAdver
					.getHeadline_image_url());
			if (bitmap != null) {
				// The box is the screen width minus 10 dp on each side, with height width*45/34.
				// For example, a 1080 px screen with 10 dp = 30 px gives width 1020 and height
				// 1020*45/34 = 1350. Multiplying before dividing keeps the integer result exact
				// here.
				Bitmap tBitmap = Utils.zoomImageByOptions(FileUtil
						.getCacheFile(locationAdver.getHeadline_image_url())
						.getAbsolutePath(), JiaoYiJieApplication.screenWidth
						- Utils.dip2px(MainActivity.this, 10) * 2,
						(JiaoYiJieApplication.screenWidth - Utils.dip2px(
								MainActivity.this, 10) * 2) * 45 / 34);

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						JiaoYiJieApplication.screenWidth
								- Utils.dip2px(MainActivity.this, 10) * 2,
						(JiaoYiJieApplication.screenWidth - Utils.dip2px(
								MainActivity.this, 10) * 2) * 45 / 34);

				setFloatingVisible(true);
				riv_floating.setLayoutParams(params);
				riv_floating.setImageBitmap(tBitmap);

				floatingShowed = true;

			} else {
				Utils.downLoadImg(locationAdver.getHeadline_image_url());
			}
		}
	}

	/**
	 * GONE is used rather than INVISIBLE so the hidden overlay takes no layout space and does not
	 * block touches.
	 */
	public void setFloatingVisible(boolean visible) {
		if (visible) {
			rl_floating.setVisibility(View.VISIBLE);
		} else {
			rl_floating.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Routes every HTTP and socket result by task id. Null data is ignored for all tasks, and ids
	 * not listed fall through with no effect.
	 */
	@Override
	public void onUpdateUI(final int taskId, final Object data) {
		if (data!=null) {
			if (taskId == 2001) {
				// 通讯获取消息
				BaseJsonParser jsonParser=new ChatBeanParser();
				ChatBean chatBean=(ChatBean) jsonParser.parseJson((String) data);
				// A type "0" message whose request is relation_update tells the app that the
				// customer relation changed. It drops the cached user list before deciding how to
				// refresh.
				if (chatBean.getType().equals("0")&&chatBean.getChatMsgEntity().getRequest().equals("relation_update")) {//变更客户
					JiaoYiJieApplication.userListBean=null;
					// For invited_user_type "0" the relation cache is wiped and fetched again
					// (task 2008); the chat room screen, if it is on top, is told through
					// RELATION_CHANGED.
					if (BaseFragment.mUserInfoBean.getInvited_user_type().equals("0")) {
						cleanUserRelationCustomCache();
						BaseFragment.mRelationCustomBean=null;
						requestRelationCuston();
						if (ScreenManager.getCurrentFragment()!=null&&ScreenManager.getCurrentFragment() instanceof ChatRoomFragment) {
							sendBroadcast(new Intent("RELATION_CHANGED"));
						}
					}else {
						// For other user types an open chat room or user list screen resets the
						// unread count and reloads itself on RELATION_CHANGED; otherwise the list
						// is dropped and requested again (task 2004).
						if (ScreenManager.getCurrentFragment()!=null&&(ScreenManager.getCurrentFragment() instanceof ChatRoomFragment
								|| ScreenManager.getCurrentFragment() instanceof MyUsersFragment)) {
							total_unread=0;
							sendBroadcast(new Intent("RELATION_CHANGED"));
						}else {
							roomListBean=null;
							requestChatRoomList();
						}
					}
				}else {
					// 判断当前账号的消息 还是其他账号的消息
					if (Utils.notEmpty(currentChatingUserId)) {
						if (chatBean.getChatMsgEntity().getFrom_userid().equals(currentChatingUserId)||chatBean.getChatMsgEntity().getTo_userid().equals(currentChatingUserId)) {//聊天界面发送过来的消息
							Intent chatIntent=new Intent("PRIVATE_CHAT_MSG");
							Bundle bundle=new Bundle();
							bundle.putSerializable("chatContent", chatBean);
							chatIntent.putExtras(bundle);
							sendBroadcast(chatIntent);
						}else {//非本聊天消息
							Intent chatIntent=new Intent("PRIVATE_CHAT_MSG_ROOM");
							Bundle bundle=new Bundle();
							bundle.putSerializable("chatContent", chatBean);
							chatIntent.putExtras(bundle);
							sendBroadcast(chatIntent);
						}
					}else {
						// With no chat open and the user list on top, that screen handles the
						// message itself through the room broadcast.
						if (ScreenManager.getCurrentFragment()!=null&&ScreenManager.getCurrentFragment() instanceof MyUsersFragment) {
							Intent chatIntent=new Intent("PRIVATE_CHAT_MSG_ROOM");
							Bundle bundle=new Bundle();
							bundle.putSerializable("chatContent", chatBean);
							chatIntent.putExtras(bundle);
							sendBroadcast(chatIntent);
						}else {
							// Otherwise the in-memory list is updated here. If it has not loaded
							// yet (null) the update is skipped, but the unread count below still
							// grows.
							if (roomListBean!=null) {
								if (roomListBean.getData().size()>0) {
									boolean has=false;
									// Linear scan that stops at the first entry whose user_id
									// equals the message's from or to id. It updates the preview,
									// time and unread count (+1); a content type of "3" stores a
									// fixed preview label instead of the text.
									for (int i = 0; i < roomListBean.getData().size(); i++) {
										if (chatBean.getChatMsgEntity().getFrom_userid().equals(String.valueOf(roomListBean.getData().get(i).getUser_id()))||chatBean.getChatMsgEntity().getTo_userid().equals(String.valueOf(roomListBean.getData().get(i).getUser_id()))) {//已有此聊天对象
											has=true;
											if (chatBean.getChatMsgEntity().getContent().getType().equals("3")) {//图片
												roomListBean.getData().get(i).setLastchatcontent("图片");
											}else {//文字
												roomListBean.getData().get(i).setLastchatcontent(chatBean.getChatMsgEntity().getContent().getData());
											}
											roomListBean.getData().get(i).setTime(chatBean.getChatMsgEntity().getTime());
											roomListBean.getData().get(i).setUnsend_count(roomListBean.getData().get(i).getUnsend_count()+1);
											
											break;
										}else {
											continue;
										}
									}
									// Unknown partner: a new entry is built and put first by
									// copying the list, clearing it and adding the new entry
									// before the copy. For example, [A, B] plus a message from C
									// becomes [C, A, B].
									if (!has) {//新人聊天
										List<ChatListItemModel> temps=new ArrayList<>(roomListBean.getData());
										ChatListItemModel temp=new ChatListItemModel();
										
										// If the sender is the current user, the conversation
										// partner is the receiver, so the to_* fields fill the
										// entry; otherwise the from_* fields do.
										if (chatBean.getChatMsgEntity().getFrom_userid().equals(BaseFragment.mUserInfoBean.getUserid()+"")) {//消息来自自己时，会话对象为接收方
											temp.setAvatar_url(chatBean.getChatMsgEntity().getTo_avatar_url());
											temp.setMark(chatBean.getChatMsgEntity().getTo_mark());
											temp.setNick_name(chatBean.getChatMsgEntity().getTo_nick_name());
											temp.setUser_id(Integer.valueOf(chatBean.getChatMsgEntity().getTo_userid()));
											temp.setUsername(chatBean.getChatMsgEntity().getTo_user_name());
										}else {
											temp.setAvatar_url(chatBean.getChatMsgEntity().getFrom_avatar_url());
											temp.setMark(chatBean.getChatMsgEntity().getFrom_mark());
											temp.setNick_name(chatBean.getChatMsgEntity().getFrom_nick_name());
											temp.setUser_id(Integer.valueOf(chatBean.getChatMsgEntity().getFrom_userid()));
											temp.setUsername(chatBean.getChatMsgEntity().getFrom_user_name());
										}
										temp.setIsdeleted(0);
										if (chatBean.getChatMsgEntity().getContent().getType().equals("3")) {//图片
											temp.setLastchatcontent("图片");
										}else {//文字
											temp.setLastchatcontent(chatBean.getChatMsgEntity().getContent().getData());
										}
										temp.setTime(chatBean.getChatMsgEntity().getTime());
										temp.setUnsend_count(1);
										
										roomListBean.getData().clear();
										roomListBean.getData().add(temp);
										roomListBean.getData().addAll(temps);
									}
								}else {//会话列表为空时，以发送方创建会话
									ChatListItemModel temp=new ChatListItemModel();
									temp.setAvatar_url(chatBean.getChatMsgEntity().getFrom_avatar_url());
									temp.setIsdeleted(0);
									if (chatBean.getChatMsgEntity().getContent().getType().equals("3")) {//图片
										temp.setLastchatcontent("图片");
									}else {//文字
										temp.setLastchatcontent(chatBean.getChatMsgEntity().getContent().getData());
									}
									temp.setMark("");
									temp.setNick_name(chatBean.getChatMsgEntity().getFrom_nick_name());
									temp.setTime(chatBean.getChatMsgEntity().getTime());
									temp.setUnsend_count(1);
									temp.setUser_id(Integer.valueOf(chatBean.getChatMsgEntity().getFrom_userid()));
									temp.setUsername("");
									
									roomListBean.getData().add(temp);
								}
							}
							// Counts one more unread message and tells the chat screens to refresh
							// from roomListBean.
							total_unread++;
							Intent pIntent=new Intent("CHAT_MSG_TASK_PERSON");
							sendBroadcast(pIntent);//刷新聊天室会话列表
						}
					}
				}
			}else if (taskId==2004) {
				// 聊天室会话列表
				BaseJsonParser jsonParser=new ChatRoomListBeanParser();
				// Replaces the whole list, then rebuilds total_unread as the sum of the positive
				// unsend_count values. For example, counts 2, 0, 3 give 5.
				roomListBean = (ChatRoomListBean) jsonParser.parseJson((String) data);
				total_unread=0;
				for (int i = 0; i < roomListBean.getData().size(); i++) {
					if (roomListBean.getData().get(i).getUnsend_count()>0) {
						total_unread=total_unread+roomListBean.getData().get(i).getUnsend_count();
					}
				}
			}else if (taskId==2008) {
				BaseJsonParser jsonParser=new RelationCustomParse();
				RelationCustomBean bean=(RelationCustomBean) jsonParser.parseJson((String) data);
				// Stores the relation in memory and on disk, and takes the inviter id it belongs
				// to as the current chat partner.
				BaseFragment.mRelationCustomBean=bean;
				cacheUserRelationCustomToLocal(bean);
				currentChatingUserId = String.valueOf(bean.getBelong_invited_userid());
			}else if (taskId==1101) {
				// The version parser turns the JSON into a version string. On first run there is
				// no local version.json, so it is written and the code list is fetched. Later runs
				// fetch the code list only when the downloaded version string differs from the
				// stored one.
				BaseJsonParser jsonParser=new VersonParser();
				if (!new File(Constants.CODE_VERSON_PATH).exists()) {
					SystemService.writeObject(data, Constants.CODE_VERSON_PATH,
							"version.json");
					downloadCodeListFile();
				}else {
					String downloadVersonCode=(String) jsonParser.parseJson((String) data);
					String versondata=(String) SystemService.readObject(Constants.CODE_VERSON_PATH+"/version.json");
					String locationVersonCode=(String) jsonParser.parseJson(versondata);
					if (!downloadVersonCode.equals(locationVersonCode)) {
						SystemService.writeObject(data, Constants.CODE_VERSON_PATH,
								"version.json");
						downloadCodeListFile();
					}
				}
			}else if (taskId==1102) {
				// The in-memory code list is emptied, the new XML is written to disk and
				// BaseFragment.getCodeList reloads it from there.
				if (BaseFragment.mAllCodeListModel!=null&&!BaseFragment.mAllCodeListModel.isEmpty()) {
					BaseFragment.mAllCodeListModel.clear();
				}
				/**
				 * 更新外汇行情币种缓存
				 */
				SystemService.writeObject(data, Constants.CODE_VERSON_PATH,
						"CodeList_Mobile_Android.xml");
				BaseFragment.getCodeList(this);
				
				// Reconciles stored channel choices with the default channels, only when the table
				// already has rows. A default found in the table with selected 1 stays a user
				// channel; one found with another value, or not found at all, becomes an
				// unselected other channel. For example, defaults [X, Y, Z] with X=1 and Y=0
				// stored give user [X] and other [Y, Z].
				SQLHelper helper = new SQLHelper(this, "forePage");
				List<ChannelItem> allChannelSql = ChannelManage.getManage(helper).getAllChannelFromSql();

				List<ChannelItem> userchannels = new ArrayList<>();
				List<ChannelItem> otherchannels = new ArrayList<>();

				if (allChannelSql.size()>0) {
					boolean isNewsChannel = false;
					for (int i = 0; i < ChannelManage.defaultUserForeChannels.size(); i++) {
						ChannelItem item = ChannelManage.defaultUserForeChannels.get(i);
						isNewsChannel = true;
						for (int j = 0; j < allChannelSql.size(); j++) {
							ChannelItem item1 = allChannelSql.get(j);

							if (item.getType().equals(item1.getType())) {
								isNewsChannel = false;
								if (item1.getSelected() == 1) {
									userchannels.add(item);
								} else {
									item.setSelected(0);
									otherchannels.add(item);
								}
							}
						}

						if (isNewsChannel) {
							item.setSelected(0);
							otherchannels.add(item);
						}
					}

					// The table is cleared and rewritten, so stored channels that are not among
					// the defaults are dropped.
					ChannelManage.getManage(helper).deleteAllChannel();
					ChannelManage.getManage(helper).saveUserChannel(userchannels);
					ChannelManage.getManage(helper).saveOtherChannel(otherchannels);
				}
				
				/**
				 * 选币更新功能（默认品种变更时）
				 */
				if (getUserHasFreeEdit()==null||!getUserHasFreeEdit().equals("yes")) {//无订制（更新）
					if (JiaoYiJieApplication.DefaultFreeLoadedFromLaunch) {
						List<ForeSqlModel> oldFreeCodes = JiaoYiJieApplication.fSqlHelper.selectFreeCode();
						if (oldFreeCodes!=null&&!oldFreeCodes.isEmpty()) {
							for (int i = 0; i < oldFreeCodes.size(); i++) {
								JiaoYiJieApplication.fSqlHelper.deleteData("stackCode=?", new String[]{oldFreeCodes.get(i).getStackCode()});
							}
						}
					}
					List<ForeExchgeModel> freeOrders = ForeExchgeListFilter.getDefaultFreeorderCodes(BaseFragment.mAllCodeListModel);
					if (freeOrders!=null&&freeOrders.size()>0) {
						// Each default code is marked isFree YES if its row exists, or inserted
						// with the fixed string "1000" in every price and time field. The free tab
						// is then told to reload if it is loaded and its handler exists.
						for (ForeExchgeModel foreExchgeModel : freeOrders) {
							ForeSqlModel fSqlModel = new ForeSqlModel();
							fSqlModel.setStackCode(foreExchgeModel.getCode());
							fSqlModel.setChsName(foreExchgeModel.getChtName());
							fSqlModel.setIsFree("YES");
							fSqlModel.setInsertTime(DataUtil.getSystemTime());
							fSqlModel.setOpenPrice("1000");
							fSqlModel.setOpenTime("1000");
							fSqlModel.setLastPrice("1000");
							fSqlModel.setLastTime("1000");
							fSqlModel.setHighestPrice("1000");
							fSqlModel.setHeighestTime("1000");
							fSqlModel.setLowestPrice("1000");
							fSqlModel.setLowestTime("1000");
							fSqlModel.setPclosePrice("1000");
							fSqlModel.setPcloseTime("1000");
							
							if (JiaoYiJieApplication.fSqlHelper.selectOneData(fSqlModel.getStackCode())!=null) {
								ContentValues values=new ContentValues();
								values.put("isFree", "YES");
								JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?", new String[]{fSqlModel.getStackCode()});
							}else {
								JiaoYiJieApplication.fSqlHelper.insertData(fSqlModel);
							}
						}
						if (HomeFreeFrag.isPageLoaded&&BaseFragment.mFreeTabHandler!=null) {
							BaseFragment.mFreeTabHandler.sendEmptyMessage(0);
						}
					}
				}
				
				tips("币种已更新");
				
			}else if (taskId == 9010) {// 获取交易所列表
				// Exchange list: retcode 1 means success. The three shared lists are rebuilt from
				// it, with a trading_status other than 0 counting as an opened account.
				BaseJsonParser json = new TransactionExchangeResquestParse();
				BaseFragment.exchangeResquestBean = (TransactionExchangeResquestData) json
						.parseJson((String) data);
				if (BaseFragment.exchangeResquestBean != null) {
					if (BaseFragment.exchangeResquestBean.getRetcode() == 1) {// 交易所列表正确返回
						BaseFragment.exchangeListData = BaseFragment.exchangeResquestBean.getData();
						if (BaseFragment.exchangeListData!=null) {
							BaseFragment.allExchange.clear();
							BaseFragment.alreadyOpen.clear();
							BaseFragment.noOpen.clear();
							List<TransactionExchangeListModel> tempExchangeList=BaseFragment.exchangeListData.getExchange_list();
							for (int i = 0; i < tempExchangeList.size(); i++) {
								BaseFragment.allExchange.add(tempExchangeList.get(i));
								if (tempExchangeList.get(i).getTrading_status()!=0) {//已开户
									BaseFragment.alreadyOpen.add(tempExchangeList.get(i));
								}else {//未开户
									BaseFragment.noOpen.add(tempExchangeList.get(i));
								}
							}
							
							// With at least one opened exchange, the trading login screen is
							// pushed. It opens on page 3 when a jump to the capital page was
							// requested (that flag is then cleared), otherwise on page 0. With
							// none opened, the quick open-account screen is pushed instead.
							if (BaseFragment.alreadyOpen.size()>0) {
								FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
								TransactionLoginFragment frag=new TransactionLoginFragment();
								Bundle bundle=new Bundle();
								int targetPage=0;
								if (BaseFragment.isAutoGoCapital) {
									targetPage=3;
									BaseFragment.isAutoGoCapital=false;
								}else {
									targetPage=0;
								}
								bundle.putString("param_exchange", "");
								bundle.putBoolean("param_is_need_to_capital", true);
								bundle.putInt("param_need_to_capital", targetPage);
								bundle.putBoolean("param_tabhost_visible", true);
								frag.setArguments(bundle);
								transaction.add(R.id.realtabcontent, frag);
								transaction.show(frag);
								transaction.addToBackStack(null);
								// commitAllowingStateLoss lets this commit go through even if the
								// response arrives after the activity state was saved.
								transaction.commitAllowingStateLoss();
							}else {
								FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
								TransactionRapidlyOpenAccountFragment frag=new TransactionRapidlyOpenAccountFragment();
								transaction.add(R.id.realtabcontent, frag);
								transaction.show(frag);
								transaction.addToBackStack(null);
								transaction.commitAllowingStateLoss();
							}
						}else {
							tips("交易所详情返回失败,交易所列表为空");
						}
					} else {// 返回错误
						Log.e("交易所详情返回",
								BaseFragment.exchangeResquestBean.toString());
						tips("交易所详情返回失败"
								+ BaseFragment.exchangeResquestBean.getRetmsg());
					}
				}

			}else if (taskId==1205) {
				// Only the first ad in result_list is compared with the cache, by article id,
				// article URL and image URL. A new ad, or any difference, is saved with firstShow
				// true and today's limit date, and its image is downloaded in advance, so onCreate
				// can show it on a later launch.
				BaseJsonParser jsonParser=new AdvertiseParse();
				AdvertiseBean advertiseBean=(AdvertiseBean) jsonParser.parseJson((String) data);
				if (advertiseBean!=null) {
					if (advertiseBean.getResult_list()!=null) {
						if (locationAdver==null||!(locationAdver.getArticle_id()==advertiseBean.getResult_list().get(0).getArticle_id()&&locationAdver.getArticle_url().equals(advertiseBean.getResult_list().get(0).getArticle_url())&&locationAdver.getHeadline_image_url().equals(advertiseBean.getResult_list().get(0).getHeadline_image_url()))) {//广告有变化时更新本地缓存
							FloatingAdvertiseModel currentAdver=new FloatingAdvertiseModel();
							currentAdver.setArticle_id(advertiseBean.getResult_list().get(0).getArticle_id());
							currentAdver.setArticle_url(advertiseBean.getResult_list().get(0).getArticle_url());
							currentAdver.setCreated_time(advertiseBean.getResult_list().get(0).getCreated_time());
							currentAdver.setFirstShow(true);
							currentAdver.setHeadline_image_url(advertiseBean.getResult_list().get(0).getHeadline_image_url());
							currentAdver.setLimitTime(Utils.getNowDate());
							currentAdver.setTitle(advertiseBean.getResult_list().get(0).getTitle());
							
							locationAdver=currentAdver;
							floatingShowed=false;
							if (loginStateChanged) {
								loginStateChanged=false;
							}
							// Message 1 is sent to the home float button handler only when the
							// home right-side view is not showing.
							if (!HomePageFragment.isHomeRightShow) {
								BaseFragment.mHomeFloatButtonHide.sendEmptyMessage(1);
							}
							SystemService.writeObject(currentAdver, Constants.PAGE_CACHE_PATH,"floatingadver");
							Utils.downLoadImg(currentAdver.getHeadline_image_url());
						}
						if (loginStateChanged) {
							loginStateChanged=false;
						}
					}else {
						if (loginStateChanged) {
							loginStateChanged=false;
						}
						locationAdver=null;
						SystemService.deleteObject(Constants.PAGE_CACHE_PATH, "floatingadver");
						if (BaseFragment.mHomeFloatButtonHide!=null) {
							BaseFragment.mHomeFloatButtonHide.sendEmptyMessage(0);
						}
					}
				}
			}
			
		}
	}

	/**
	 * 注册个推广播
	 */
	private void registerPayloadReceiver() {
		// Push payload actions; payloadReceiver is unregistered in onDestroy.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("BROADCAST_PAYLOAD");
		mFilter.addAction("BROADCAST_PAYLOAD_SRTATEGY");
		mFilter.addAction("BROADCAST_PAYLOAD_EXPRESS");
		registerReceiver(payloadReceiver, mFilter);
	}
	
	private String data;
	private String category_id;
	private String channel_id;
	private String article_id;
	BroadcastReceiver payloadReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, final Intent intent) {
			// A plain payload shows its text in a dialog. The article ids are read from the intent
			// only when Details is pressed, then clickToInfoDetail opens the article.
			if (intent.getAction().equals("BROADCAST_PAYLOAD")) {
				data = (String) intent.getSerializableExtra("payLoad");
				url = (String) intent.getSerializableExtra("url");
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("示例平台发送过来的消息");
				builder.setMessage(data);
				builder.setPositiveButton("详情", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						channel_id = intent.getStringExtra("channel_id");
						category_id = intent.getStringExtra("category_id");
						article_id = intent.getStringExtra("article_id");
						clickToInfoDetail();
						dialog.dismiss();
					}
				});
				builder.create().show();
			}else if (intent.getAction().equals("BROADCAST_PAYLOAD_SRTATEGY")) {
				// The other two payload actions raise the static count and rebuild every tab, so
				// getTabItemView can show the badge dot on the tab at index type.
				count = count+1;
				mTabHost.clearAllTabs();
				initView();
			}else if (intent.getAction().equals("BROADCAST_PAYLOAD_EXPRESS")) {
				count = count + 1;
				mTabHost.clearAllTabs();
				initView();
			}
		}
	};
	
	/**
	 * Icon resources for the tabs, set to the day set in onCreate.
	 */
	private int[] mImageViewArray;
	private static FragmentTabHost mTabHost;
	/**
	 * fragmentArray, mImageViewArray_day and mTextViewArray are parallel by index: fragment class,
	 * icon, and the label that also serves as the tab tag. Index 2 is the transaction tab.
	 */
	public Class[] fragmentArray = { HomePageFragment.class,
			NewsFragment.class, TransactionFragment.class,
			LiveFragment.class, PersonalFragment.class };// 每个tab对应fragment的数组
	private int[] mImageViewArray_day = { R.drawable.nav_bottom_home_day,
			R.drawable.nav_bottom_zixun_day,
			R.drawable.nav_bottom_transaction_day,
			R.drawable.nav_bottom_zhibo_day, R.drawable.nav_bottom_wode_day };
	private String[] mTextViewArray = { "首页", "资讯", "交易", "直播", "我的" };
	

	/**
	 * Runs in onCreate and again after clearAllTabs from the payload receiver. Each run looks up
	 * the views again, recreates blurDlg and sets up the tab host anew.
	 */
	protected void initView() {
		//初始化确认框
		blurDlg = CustomerDialog.newInstance(MainActivity.this,
				R.style.blurdialog);
		
		//浮窗
		rl_floating=(RelativeLayout) findViewById(R.id.main_floating);
		iv_floating_close=(ImageView) findViewById(R.id.main_floating_close);
		iv_floating_close.setOnClickListener(this);
		riv_floating=(RoundImageView) findViewById(R.id.main_floating_advertise);
		riv_floating.setOnClickListener(this);
		
		rl_main_nonet = (RelativeLayout) findViewById(R.id.main_no_net);
		iv_main_nonet = (ImageView) findViewById(R.id.iv_main_nonet_close);
		rl_main_nonet.setOnClickListener(this);
		
		Intent intent = getIntent();
		// A launch intent with a channel_id opens that article's detail over the tabs.
		channel_id = intent.getStringExtra("channel_id");
		if (!TextUtils.isEmpty(channel_id)) {
			category_id = intent.getStringExtra("category_id");
			article_id = intent.getStringExtra("article_id");
			// 等首页标签页加入后再打开详情，盖在首页之上
			findViewById(R.id.realtabcontent).post(new Runnable() {
				@Override
				public void run() {
					clickToInfoDetail();
				}
			});
		}
		layoutInflater = getLayoutInflater();
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup binds the tab host to the support fragment manager and to realtabcontent, the
		// container that other screens in this class are also added to.
		mTabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);

		for (int i = 0; i < fragmentArray.length; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray[i])
					.setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Choosing the transaction tab without a logged-in trading account switches back
				// to the last allowed tab at once. If a jump to the capital page is pending, the
				// exchange list is fetched (task 9010); otherwise the open-account report screen
				// is shown over the root fragment.
				if (tabId.equals(mTextViewArray[2]) && !TransactionAccountManager.getInstance().checkAccountLogin()) {
					// This nested tab change re-enters the listener with a different tag, which
					// only assigns previousTabSelected the same index again.
					mTabHost.setCurrentTabByTag(mTextViewArray[previousTabSelected]);
					if (BaseFragment.isAutoGoCapital) {// 去资金页面：先取交易所列表，9010返回后进入交易登录
						httpRequestExchangeDetail();
						return;
					}
					
					Bundle bundle=new Bundle();
					if (BaseFragment.mUserInfoBean!=null) {
						bundle.putString("userid", BaseFragment.mUserInfoBean.getUserid()+"");
					}else {
						bundle.putString("userid", "0");
					}
					ReportOpenAccountFrag openAccountFrag=new ReportOpenAccountFrag();
					openAccountFrag.setArguments(bundle);
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.add(R.id.realtabcontent, openAccountFrag);
					transaction.hide(BaseFragment.mRootFrag);
					transaction.show(openAccountFrag);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
					return;
				}else if (tabId.equals(mTextViewArray[1])) {
					// Only tabs 0, 1, 3 and 4 are recorded, so a refused switch to tab 2 always
					// has a tab to return to.
					previousTabSelected = 1;
				} else if (tabId.equals(mTextViewArray[0])) {
					previousTabSelected = 0;
				} else if (tabId.equals(mTextViewArray[3])) {
					previousTabSelected = 3;
				} else if (tabId.equals(mTextViewArray[4])) {
					previousTabSelected = 4;
				}
			}
		});
	}

	/*
	 * 请求交易账户详情
	 */
	private void httpRequestExchangeDetail() {
		// A guest sends userid "0" with an empty token; the answer arrives as task 9010.
		RequestParams params = DateUtils.getCommonParams();
		if (BaseFragment.mUserInfoBean!=null) {
			params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
			params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		}else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpClientRequest("http://api.app-host.example:83/api/v1/trade/my_trading_account", this,
				9010, params);
	}
	/**
	 * Uses the shared blurDlg from initView. Confirm pushes the login screen onto the back stack;
	 * both buttons close the dialog.
	 */
	public void tipsLogin1() {
		SimpleDilaogView simpleDilaogView = new SimpleDilaogView(
				MainActivity.this);
		simpleDilaogView.setTitle("温馨提示：");
		simpleDilaogView.setMsg("您还没有登录，请先登录。");

		simpleDilaogView.setPositiveButton("确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						LoginFragment frag=new LoginFragment();
						transaction.add(R.id.realtabcontent, frag);
						transaction.show(frag);
						transaction.addToBackStack(null);
						transaction.commitAllowingStateLoss();
						
						blurDlg.dismiss();
					}
				});
		simpleDilaogView.setNegativeButton("取消",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						blurDlg.dismiss();
					}
				});
		blurDlg.setContentView(simpleDilaogView.getmView());
		blurDlg.show();
	}

	public void tipsTransactionOpenAccount() {
		// A local dialog shadows the field, so each call owns its own dialog and does not disturb
		// blurDlg.
		final CustomerDialog blurDlg = CustomerDialog.newInstance(
				MainActivity.this, R.style.blurdialog);
		SimpleDilaogView simpleDilaogView = new SimpleDilaogView(
				MainActivity.this);
		simpleDilaogView.setTitle("温馨提示：");
		simpleDilaogView.setMsg("该操作需要先开户，请先开户!");

		simpleDilaogView.setPositiveButton("确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
						TransactionRapidlyOpenAccountFragment frag=new TransactionRapidlyOpenAccountFragment();
						transaction.add(R.id.realtabcontent, frag);
						transaction.show(frag);
						transaction.addToBackStack(null);
						transaction.commitAllowingStateLoss();
						
						blurDlg.dismiss();
					}
				});
		simpleDilaogView.setNegativeButton("取消",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						blurDlg.dismiss();
					}
				});
		blurDlg.setContentView(simpleDilaogView.getmView());
		blurDlg.show();
	}

	/**
	 * Returns whatever the fragment manager finds for the realtabcontent container, or null if it
	 * holds none.
	 */
	public Fragment getCurentFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.realtabcontent);
		return fragment;
	}

	// 设置每个tab的view
	private View getTabItemView(int index) {
		// Builds one tab indicator from the icon and label at the same index.
		View view = layoutInflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) ((RelativeLayout) view
				.findViewById(R.id.rl_tab_item_img))
				.findViewById(R.id.iv_item);
		imageView.setImageResource(mImageViewArray[index]);

		// The iv_push_oval field is overwritten for each tab, so after the loop it points at the
		// last tab's dot. The dot shows only on the tab whose index equals type (default 0) and
		// only after at least one strategy or express push.
		iv_push_oval = (ImageView) view.findViewById(R.id.iv_push_oval);
		if (index == type && count>0) {
			iv_push_oval.setVisibility(View.VISIBLE);
		}

		TextView textView = (TextView) view.findViewById(R.id.tv_item);
		textView.setText(mTextViewArray[index]);

		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean canDo = false;
		// Only the first back event is handled, not key repeats. Back presses are always consumed;
		// any other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			canDo = goBack();
			// When goBack returns true, an open floating ad is closed first. Otherwise two presses
			// within 800 ms exit: presses at 0 and 500 ms exit, presses at 0 and 900 ms show the
			// tip again. Because firstTime starts at 0, the first press always shows the tip.
			if (canDo) {
				if (rl_floating.getVisibility()==View.VISIBLE) {
					setFloatingVisible(false);
				}else {
					long secondTime = System.currentTimeMillis();
					if (secondTime - firstTime > 800) {
						tips("再按一次退出");
						firstTime = secondTime;
					} else {
						exitSystem();
					}
				}
			}
			return true;// 不向上传递事件
		}
		return canDo;
	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public boolean goBack() {
		return ScreenManager.backFragment();
	}

	// 触屏监听事件
	public interface MyOnTouchListener {
		public boolean onTouch(MotionEvent ev);
	}

	// 提供给Activity分发触屏事件
	private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(
			10);

	/**
	 * Every listener sees the event first and its return value is ignored, so a listener cannot
	 * stop the normal dispatch to the window.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {// Activity 在收到触屏事件之后将事件传递给Window
		for (MyOnTouchListener listener : onTouchListeners) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void registerMyOnTouchListener(
			MyOnTouchListener myOnTouchListener) {
		onTouchListeners.add(myOnTouchListener);
	}

	public void unregisterMyOnTouchListener(
			MyOnTouchListener myOnTouchListener) {
		onTouchListeners.remove(myOnTouchListener);
	}
	
	/**
	 * Shows or hides the bottom tab bar; GONE lets the content use the freed space.
	 */
	public void setTabHostVisible(boolean isVisible){
		if (isVisible) {
			mTabHost.setVisibility(View.VISIBLE);
		}else {
			mTabHost.setVisibility(View.GONE);
		}
	}
	
	public boolean tabHostIsVisible(){
		return mTabHost.getVisibility()==View.VISIBLE;
	}
	

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Login: the old socket is closed without reconnecting, and a new one is opened for
			// the new user. The chat list is requested again, a pending capital jump returns to
			// the main screen and selects tab 2, and the ad is requested again for the new login
			// state.
			if (intent.getAction().equals("PERSON_LOFIN_CALLBACK")) {
				closeChatClient();
				if (BaseFragment.mUserInfoBean != null) {
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								mChatClient = new ChatClient(new URI(
										"ws://www.app-host.example:80/AppPrivateChat/"
												+ BaseFragment.mUserInfoBean.getUserid() + "/"
												+ BaseFragment.mUserInfoBean.getAccess_token()),
										new Draft_17());
								mChatClient.setArgs(MainActivity.this, 2001);
								mChatClient.connectBlocking();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}).start();

				}
				
				requestChatRoomList();
				
				// switchToTab(2) runs the tab listener, which may redirect to trading login or to
				// opening an account.
				if (BaseFragment.isAutoGoCapital) {
					ScreenManager.backToMain();
					switchToTab(2);
				}

				loginStateChanged=true;
				requestFloatingAdver();
			}else if (intent.getAction().equals("USER_LOGOUT_BY_FORCED")|| intent.getAction().equals("USER_LOGOUT")) {
				if (mChatClient != null && !mChatClient.isClosed()) {
					mChatClient.close();
					mChatClient = null;
					roomListBean = null;
				}
				
				TransactionFragment.IS_LOGIN_STATUS=-1;
				TransactionAccountManager.getInstance().clearAccounts();
				EventBus.getDefault().post(new Events.LoginEvent(5));
				
				loginStateChanged=true;
				requestFloatingAdver();
			}else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Connectivity changes are passed on as an event with the current connected state.
				handleNetConnectStatus(context, intent);
			}
		}
	};


	private void registerMyReceiver() {
		// These actions are handled by mBroadcastReceiver, which onDestroy unregisters.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("PERSON_LOFIN_CALLBACK");
		mFilter.addAction("USER_LOGOUT_BY_FORCED");
		mFilter.addAction("USER_LOGOUT");
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mBroadcastReceiver, mFilter);
	}

	private void handleNetConnectStatus(Context context, Intent intent) {
		// Asks NetUtil for the current state rather than reading it from the broadcast.
		boolean isConnected = NetUtil.isNetConnected(this);
		EventBus.getDefault().post(new Events.NetConnetionEvent(isConnected));
	}

	/**
	 * Expects BaseFragment.mUserInfoBean to be set, because its id and token are read without a
	 * check; the result arrives as task 2004.
	 */
	private void requestChatRoomList() {
		RequestParams params = DateUtils.getCommonParams();
		params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
		params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		httpClientRequest("http://api.app-host.example/app_api_v20/chat/recently_userlist", this,
				2004, params);
	}
	/**
	 * Same precondition as requestChatRoomList; the result arrives as task 2008.
	 */
	private void requestRelationCuston() {
		RequestParams params = DateUtils.getCommonParams();
		params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
		params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		httpClientRequest("http://api.app-host.example/app_api_v20/AdminUser/Relation_custom", this,
				2008, params);
	}
	
	/**
	 * Guests send userid "0" and an empty token; ad position "1" is requested, and the answer is
	 * handled as task 1205.
	 */
	private void requestFloatingAdver() {
		RequestParams params = DateUtils.getCommonParams();
		if (BaseFragment.mUserInfoBean!=null) {
			params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
			params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		}else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("ad_position", "1");
		httpClientRequest("http://api.app-host.example/app_api_v20/NewsCollection/index_adapp", this,
				1205, params);
	}
	
	/**
	 * No parameters; the response goes to task 1101.
	 */
	private void downloadVersonFile(){
		httpClientRequest("http://cfg1.app-host.example:37001/download/config/app/android/chs/version.json", this,
				1101, null);
	}
	
	/**
	 * Fetched only when task 1101 finds a new or changed version; the response goes to task 1102.
	 */
	private void downloadCodeListFile(){
		httpClientRequest("http://cfg1.app-host.example:37001/download/config/app/android/chs/CodeList_Mobile_Android.xml", this,
				1102, null);
	}

	/**
	 * Uses whatever category, channel and article ids the caller last stored in the fields. The
	 * root fragment is hidden and the detail screen is added to the back stack, so Back returns to
	 * it.
	 */
	public void clickToInfoDetail(){
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		InfoDetailFragment frag = new InfoDetailFragment();
		Bundle bundle=new Bundle();
		bundle.putString("category_id", category_id);
		bundle.putString("channel_id", channel_id);
		bundle.putString("article_id", article_id);
		frag.setArguments(bundle);
		transaction.add(R.id.realtabcontent, frag);
		transaction.hide(BaseFragment.mRootFrag);
		transaction.show(frag);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers registered in onCreate are released here.
		unregisterReceiver(mBroadcastReceiver);
		unregisterReceiver(payloadReceiver);
		// The socket is closed only if this activity is still its callback, so an instance being
		// destroyed does not close a socket that another instance now owns.
		if (mChatClient != null && mChatClient.callback == this) {
			closeChatClient();
		}
	}

	/** Closes the private-chat socket without the callback that makes ChatClient.onClose reconnect it. */
	private static void closeChatClient() {
		// The static field is cleared before closing, so nothing else picks up the closing client,
		// and the no-op callback also drops any message that arrives late.
		ChatClient old = mChatClient;
		mChatClient = null;
		if (old != null) {
			old.setArgs(new ActivityCallback() {
				@Override
				public void onUpdateUI(int what, Object obj) {
				}
			}, 2001);
			old.close();
		}
	}


	/**
	 * Static, so the badge trigger survives activity recreation; strategy and express pushes
	 * increment it.
	 */
	private static int count = 0;
	private int type;
	private ImageView iv_push_oval;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes results on to the share SDK, which needs them to finish its share and auth flows.
	    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Plain dialog showing the given message, with one button that closes it.
	 */
	public void tipsDialog(String message){
		AlertDialog.Builder builder =new
				AlertDialog.Builder(MainActivity.this);
		builder.setTitle("提示:");
		builder.setMessage(message);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick( DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void switchToTab(int position){
		// Runs the tab change listener, so asking for tab 2 without a trading login is redirected.
		mTabHost.setCurrentTab(position);
	}

	/**
	 * Index of the last tab shown apart from the transaction tab; the tab listener uses it to
	 * switch back.
	 */
	private int previousTabSelected = 0;

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
			case R.id.main_no_net:
				// Hides the no-network banner until the next onResume or timer check finds the
				// device offline.
				rl_main_nonet.setVisibility(View.GONE);
				break;

			case R.id.main_floating_close:
				setFloatingVisible(false);
				break;

			case R.id.main_floating_advertise:
				// The ad is hidden before its article opens, using the cached locationAdver URL.
				setFloatingVisible(false);
				BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, locationAdver.getArticle_url());
				break;

			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the banner at once when offline, then rechecks every 10 seconds through the timer.
		if (!NetUtil.isNetConnected(this)) {
			rl_main_nonet.setVisibility(View.VISIBLE);
		}
		timer = new MainAutoTimer(10000, 1000);
		timer.start();
	}

	@Override
	protected void onPause() {
		// Cancelling stops the 10-second recheck loop while the activity is not in the foreground.
		super.onPause();
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Ticks are ignored; only onFinish matters. It sets the banner to match connectivity and
	 * restarts the timer held in the field, repeating every 10 seconds until onPause cancels it.
	 */
	class MainAutoTimer extends CountDownTimer{

		public MainAutoTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			if(!NetUtil.isNetConnected(MainActivity.this)){
				if(rl_main_nonet.getVisibility()!=View.VISIBLE){
					rl_main_nonet.setVisibility(View.VISIBLE);
				}
			}else{
				if(rl_main_nonet.getVisibility()==View.VISIBLE){
					rl_main_nonet.setVisibility(View.GONE);
				}
			}
			timer.start();
		}
	}

	public void toTransaction(int needToCapital){
		// Switching to tab 2 runs the tab listener before isNeedToCapital is set, so that listener
		// sees the earlier value.
		mTabHost.setCurrentTab(2);
		BaseFragment.isNeedToCapital = needToCapital;
	}

}
