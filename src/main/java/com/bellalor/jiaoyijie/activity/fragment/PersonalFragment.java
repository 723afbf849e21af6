package com.bellalor.jiaoyijie.activity.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.ClipImageActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.LastNewsModel;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.ShareContentBean;
import com.bellalor.jiaoyijie.bean.TransactionExchangeListModel;
import com.bellalor.jiaoyijie.bean.TransactionExchangeResquestData;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.LastNewsModelParse;
import com.bellalor.jiaoyijie.common.parse.RelationCustomParse;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.parse.ShareContentParse;
import com.bellalor.jiaoyijie.common.parse.TransactionExchangeResquestParse;
import com.bellalor.jiaoyijie.common.view.CustomerDialog;
import com.bellalor.jiaoyijie.common.view.PersonalHeadView;
import com.bellalor.jiaoyijie.common.view.SelectPicPopupWindow;
import com.bellalor.jiaoyijie.common.view.SimpleDilaogView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.transaction.TransactionAccountManagement;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.UpLoadUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalFragment extends BaseFragment {
	private ListView lv_presonal;
	private Button btn_exit;
	private PersonalAdapter mAdapter;
	public PersonalHeadView headView;
	private RelativeLayout rl_person;
	private LinearLayout rl_person_foot;
	private View footView;

	private static final int PHOTO_GRAPH = 1;// 拍照
	private static final int PHOTO_CROP = 2;// 裁剪
	private static final int PHOTO_ALBUM = 3;// 从相册中选择

	public static final String TMP_PATH = "clip_temp.jpg";
	Uri imageUriAlbum = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/jiaoyijie/album/background.jpg"));
	Uri imageUriGraph = Uri.fromFile(new File(Environment
			.getExternalStorageDirectory().getPath()
			+ "/jiaoyijie/graph/background.jpg"));
	

	private List<Map<String, Object>> list =new ArrayList<Map<String,Object>>();
	private int ivid[] = null;
	private int ivid_day[] = { R.drawable.open_fast_day,
			R.drawable.custom_service_day, R.drawable.trading_circle_day,
			0,
			R.drawable.message_remander_day, R.drawable.collect_day,
			R.drawable.system_set_day,
			0,
			R.drawable.person_about_day, R.drawable.feedback_day, };

	

	private String name[] = { "极速开户", "我的客服", "交易圈", "", "消息公告", "我的收藏",
			"系统设置", "", "关于我们", "意见反馈" };

	private RelativeLayout middle;
	private LastNewsModel lastNews;
	private Map<String, Object> map = null;
	public static ImageView iv_personal_head;
	private int pFlag = 0;
	private View progress;
	protected String invitedCode;
	private String invitedCodeUrl="http://www.tradeapp.example/UserCenter/invite_register/";
	private String shareTitle="交易街";
	private String shareContent="交易发现价值";

	/** 分享面板点击后分享邀请链接 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			UMImage image = new UMImage(mOwnActivity, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
			new ShareAction(mOwnActivity).setPlatform(share_media)
			.setCallback(new InfoDetailFragmentUpper().umShareListener)
			.withText(shareContent)
			.withTitle(shareTitle)
			.withMedia(image)
			.withTargetUrl(invitedCodeUrl + invitedCode)
			.share();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ivid = ivid_day;
		for (int i = 0; i < ivid.length; i++) {
			map = new HashMap<String, Object>();
			map.put("image", ivid[i]);
			map.put("name", name[i]);
			list.add(map);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootFrag = this;
		footView = inflater.inflate(R.layout.personal_foot, null);
		return  super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected void initView(int id, View view) {
		progress = view.findViewById(R.id.progress_personal);
		rl_person =  (RelativeLayout) view.findViewById(R.id.rl_person);
		rl_person_foot =  (LinearLayout) footView.findViewById(R.id.rl_person_foot);
		headView = new PersonalHeadView(mOwnActivity,mUserInfoBean);
		headView.setuserInfoToView(mUserInfoBean);
		iv_personal_head = (ImageView) headView.findViewById(R.id.iv_person_head);
		iv_personal_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv_personal_head.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
				// 显示窗口
				menuWindow.showAtLocation((View) getActivity().findViewById(
						R.id.rl_person), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0); // 设置layout在PopupWindow中显示的位置	
				menuWindow.setExplainVisible(0, "更改封面背景");
			}
		});
		
		btn_exit = (Button) footView.findViewById(R.id.btn_exit_login);
		if (mUserInfoBean != null) {
			btn_exit.setVisibility(View.VISIBLE);
		} else {
			pFlag = 0;
			btn_exit.setVisibility(View.GONE);
		}
		btn_exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sureExit();
			}
		});
		lv_presonal = (ListView) view.findViewById(R.id.lv_personal);
		lv_presonal.addHeaderView(headView);
		lv_presonal.addFooterView(footView);
		mAdapter = new PersonalAdapter(list,lastNews,mOwnActivity);
		lv_presonal.setAdapter(mAdapter);
		
		registerBoradcastReceiver();//注册广播
		if (mUserInfoBean != null) {
			requestLastNews();
			TipsLastNews();
		}
		// 已有裁剪后的图片时直接显示出来
				if (new File(Environment.getExternalStorageDirectory().getPath() + "/" + PersonalFragment.TMP_PATH).exists()) {
					iv_personal_head.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/" + PersonalFragment.TMP_PATH));	  
				}
	}

	@Override
	public int getViewId() {
		return R.layout.jyj_personal;
	}
	@Override
	public String getFragmentName() {
		return null;
	}
	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (data != null) {
			if (taskId == 1013) {/*登录回调*/
				headView.setuserInfoToView(mUserInfoBean);
				btn_exit.setVisibility(View.VISIBLE);
				requestLastNews();
				if (mUserInfoBean.getInvited_user_type().equals("0")) {
					requestRelationCuston();
				}
				mOwnActivity.saveShouldSynchonizedBySharepref("YES");
			}
			else if(taskId == 1018){/*未读消息返回*/
				BaseJsonParser jsonParser = new LastNewsModelParse();
				lastNews = (LastNewsModel) jsonParser.parseJson((String) data);
				mAdapter.replaceAll(list,lastNews);
				mAdapter.notifyDataSetChanged();
			}
			else if(taskId == 1027){/*清除未读返回*/
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg());
				}
			}
			else if (taskId == 1021) {/*退出登录返回*/
				setProgressShow(progress, false);
				BaseJsonParser jsonParser = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) jsonParser.parseJson((String) data);
				if (valueBean.getRetcode() == 1) {/*退出成功*/
					MobclickAgent.onEvent(mOwnActivity, "logoutSuccess");
					tips("退出登录成功");
					if (mUserInfoBean.getInvited_user_type().equals("0")) {
						cleanUserRelationCustomCache();
					}
					mUserInfoBean = null;
					cleanUserInfoCache();
					btn_exit.setVisibility(View.GONE);
					pFlag = 0;
					headView.setuserInfoToView(null);
					SharedPreferences prefs_loginJson = mOwnActivity.getSharedPreferences("prefs_loginJson", Context.MODE_PRIVATE);
			        	SharedPreferences.Editor editor = prefs_loginJson.edit();
			        	editor.clear();
			        	editor.commit();
			        	MainActivity.total_unread = 0;
			        	mAdapter.replaceAll(list,null);
			        	mAdapter.notifyDataSetChanged();
			        	
			        	Intent intent = new Intent("USER_LOGOUT");
			        	mOwnActivity.sendBroadcast(intent);
			        	mOwnActivity.saveShouldSynchonizedBySharepref("NO");
				} else {
					tips(valueBean.getRetmsg());
				}
			} else if (taskId == 9010) {/*交易所详情获取返回*/
				BaseJsonParser json = new TransactionExchangeResquestParse();
				exchangeResquestBean = (TransactionExchangeResquestData) json
						.parseJson((String) data);
				if (exchangeResquestBean != null) {
					if (exchangeResquestBean.getRetcode() == 1) {
						exchangeListData = exchangeResquestBean.getData();
						if (exchangeListData != null) {
							List<TransactionExchangeListModel> tempExchangeList = exchangeListData.getExchange_list();
							allExchange.clear();
							alreadyOpen.clear();
							noOpen.clear();
							for (int i = 0; i < tempExchangeList.size(); i++) {
								allExchange.add(tempExchangeList.get(i));
								if(tempExchangeList.get(i).getTrading_status()==1&&tempExchangeList.get(i).getBank_status()!=0){
									alreadyOpen.add(tempExchangeList.get(i));
								}else if(tempExchangeList.get(i).getTrading_status()==0){
										noOpen.add(tempExchangeList.get(i));
								}
							}
							FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
							TransactionAccountManagement frag0 = new TransactionAccountManagement();
							transaction.add(R.id.realtabcontent, frag0);
							transaction.hide(mRootFrag);
							transaction.show(frag0);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
							return;
						} else {
							tips("交易所详情返回失败,交易所列表为空");
						}
					} else {
						Log.e("交易所详情返回", exchangeResquestBean.toString());
						tips("交易所详情返回失败" + exchangeResquestBean.getRetmsg());
					}
				}
			} else if (taskId == 1028) {/*提示强制退出*/
				btn_exit.setVisibility(View.GONE);
				pFlag = 0;
				headView.setuserInfoToView(null);
				headView.setClickable(true);
				mAdapter.replaceAll(list,null);
				mAdapter.notifyDataSetChanged();
				mOwnActivity.saveShouldSynchonizedBySharepref("NO");
			} else if(taskId == 1040){
				// 跟新UI
				headView.setuserInfoToView(mUserInfoBean);
			} else if(taskId == 2008){
				/* 解析客服信息 */
				RelationCustomParse parseCustos = new RelationCustomParse();
				RelationCustomBean bean = (RelationCustomBean) parseCustos
						.parseJson((String) data);
				if (bean != null) {
					mRelationCustomBean = bean;
					cacheUserRelationCustomToLocal(bean);
				} else {
					mRelationCustomBean = null;
				}
			}else if(taskId == 1052){//分享内容返回
				setProgressShow(progress, false);
				BaseJsonParser jsonParser = new ShareContentParse();
				ShareContentBean share = (ShareContentBean) jsonParser.parseJson((String) data);
				shareTitle = share.getTitle();
				shareContent = share.getContent();
				SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
						SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.SINA,
						SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE};
				new ShareAction(mOwnActivity).setDisplayList(displaylist)
				.setListenerList(new InfoDetailFragmentUpper().umShareListener, new InfoDetailFragmentUpper().umShareListener)
				.setShareboardclickCallback(shareBoardlistener)
				.open();
			}
		} else {
			if (taskId == 1021) {/*退出登录服务器连接失败*/
				setProgressShow(progress, false);
			} else if(taskId == 1052){//分享内容返回
				setProgressShow(progress, false);
				tips("分享拉取失败！");
			}
		}
	}

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:
				// 调用系统的拍照功能
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_PATH)));
				startActivityForResult(intent, PHOTO_GRAPH);
				break;
		case R.id.btn_pick_photo:
			try {
    				Intent intentPic = new Intent(Intent.ACTION_GET_CONTENT, null);
    				intentPic.setType("image/*");
    				startActivityForResult(intentPic, PHOTO_ALBUM);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				try {
    					Intent intentPic = new Intent(Intent.ACTION_PICK, null);
    					intentPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    					startActivityForResult(intentPic, PHOTO_ALBUM);
				} catch (Exception e1) {
    					e1.printStackTrace();
    					tips("无法打开相册");
				}
			}
				break;
			default:
				break;
			}
		}
	};

	/** 更改头像弹出框 */
	SelectPicPopupWindow menuWindow;
	/**登录 */
	public void toLoginFragment(){
		FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
		LoginFragment loginFragment = new LoginFragment();
		transaction.add(R.id.realtabcontent, loginFragment);
		transaction.hide(mRootFrag);
		transaction.show(loginFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	/** 注册 */
	public void toRegisterFragment(){
			mOwnActivity.getSupportFragmentManager().beginTransaction();
			FragmentTransaction transaction1 = mOwnActivity.getSupportFragmentManager().beginTransaction();
			RegisterFragment registerFragment = new RegisterFragment();
			transaction1.add(R.id.realtabcontent, registerFragment);
			transaction1.hide(mRootFrag);
			transaction1.show(registerFragment);
			transaction1.addToBackStack(null);
			transaction1.commitAllowingStateLoss();
	}
	
	/** 个人信息 */
	public void toPersonInfoFragment(){
		if (mUserInfoBean != null) {
				FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
				PersonalInfoFragment frag0 = new PersonalInfoFragment();
				frag0.setIsMe("yes");
				frag0.setLastPage("rootpage");
				frag0.setUser_id(String.valueOf(mUserInfoBean.getUserid()));
				transaction.add(R.id.realtabcontent, frag0);
				transaction.hide(mRootFrag);
				transaction.show(frag0);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
		} else {
			toLoginFragment();
		}
	}

	private void httpRequestExchangeDetail() {
		RequestParams params = DateUtils.getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpRequest("http://api.tradeapp.example:83/api/v1/trade/my_trading_account", 9010, params);
	}
    
	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("PERSON_LOFIN_CALLBACK");
        myIntentFilter.addAction("USER_LOGOUT_BY_FORCED");
        myIntentFilter.addAction("Day_Night_Mode_Changed");
        myIntentFilter.addAction("PERSON_HEAD_CALLBACK");
        myIntentFilter.addAction("CHAT_MSG_TASK_PERSON");
        //注册广播        
        mOwnActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {        
        	String action = intent.getAction();
            if (action.equals("PERSON_LOFIN_CALLBACK")) {
            	onUpdateUI(1013, "");
            }else if (action.equals("USER_LOGOUT_BY_FORCED")) {
            	onUpdateUI(1028, "");
            }else if (action.equals("Day_Night_Mode_Changed")) {
            	onUpdateUI(1038, "");
            }else if (action.equals("PERSON_HEAD_CALLBACK")) {
        		onUpdateUI(1040, "");
            }else if (action.equals("CHAT_MSG_TASK_PERSON")) {
            	if (lastNews!=null) {
            		mAdapter.replaceAll(list,lastNews);
				}else{
					mAdapter.replaceAll(list,null);
				}
    	        mAdapter.notifyDataSetChanged();
	        }
        }
    };

	@Override
	public void onDestroy() {
		super.onDestroy();
		mOwnActivity.unregisterReceiver(mBroadcastReceiver);
		mHandler.removeCallbacksAndMessages(null);
		iv_personal_head = null;
	}
	
	private void requestRelationCuston() {
		RequestParams params = new RequestParams();
		params.add("platform_id", "jiaoyiyie");
		params.add("client_type", "app");
		params.add("app_type", "android");
		params.add("os_version", Constants.CLIENT_INFO_ARGS);
		params.add("os_language", "chs");
		params.add("app_id", "jiaojyjie_app");
		params.add("app_version", "V1.0");
		params.add("app_language", "chs");
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		httpRequest("http://api.tradeapp.example/app_api_v20/JyjAdminUser/Relation_custom", 2008, params);
	}
	
	private void requestLastNews() {
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		
		httpRequest("http://api.tradeapp.example/app_api_v20/JyjAdminUser/unread_data", 1018, params);
	}
	
	/*清除信息条数*/
	private void requestResetUnreadData(String reset_item) {
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("reset_item", reset_item);
		httpPostRequest("http://api.tradeapp.example/app_api_v20/JyjAdminUser/reset_unread_data", 1027, params);
	}
	
	private void requestExitLogin() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		httpRequest("http://api.tradeapp.example/app_api_v20/JyjAdminUser/Logout", 1021, params);
	}
	
	private void requestShareContent() {
		setProgressShow(progress, true);
		RequestParams params = getCommonParams();
		httpRequest("http://api.tradeapp.example/app_api_v20/JyjAdminUser/invite_share_info", 1052, params);
	}

	class PersonalAdapter extends BaseAdapter {
		private List<Map<String, Object>> mList;
		private LayoutInflater mInflater;
		private Context mContext;
		private LastNewsModel mLastNews;

		public PersonalAdapter(List<Map<String, Object>> mList,LastNewsModel mLastNews,Context mContext) {
			this.mList = mList;
			this.mContext = mContext;
			this.mLastNews = mLastNews;
			mInflater = LayoutInflater.from(mContext);
		}

		public void replaceAll(List<Map<String, Object>> list,LastNewsModel model) {
			if (mList != null) {
				if(model!=null){
					mList = list;
					mLastNews = model;
				} else {
					mList = list;
					mLastNews = null;
				}
			}
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			if (position == 3||position==7) {
					view = mInflater.inflate(R.layout.personal_item1, null);
					RelativeLayout rl_personal_item1 = (RelativeLayout) view.findViewById(R.id.rl_personal_item1);
					rl_personal_item1.setBackgroundColor(mOwnActivity.getResources().getColor(R.color.background_main_day));
				} else {
					view = mInflater.inflate(R.layout.personal_item, null);
					RelativeLayout rl_personal_item = (RelativeLayout) view.findViewById(R.id.rl_personal_item);
					ImageView iv_person_item = (ImageView) view.findViewById(R.id.iv_personal_item);
					TextView tv_person_item = (TextView) view.findViewById(R.id.tv_personal_item);
					final Button btn_person_red_tip = (Button) view.findViewById(R.id.btn_personal_red_tip);
					ImageView divider = (ImageView) view.findViewById(R.id.iv_person_item_divider_line);
					if (position == 2 || position == 6 || position == 9) {
						divider.setVisibility(View.INVISIBLE);
					}else{
						divider.setVisibility(View.VISIBLE);
					}
					
					iv_person_item.setImageResource((Integer) mList.get(position).get("image"));
					if (position == 1) {
						if (mUserInfoBean != null) {
							if (mUserInfoBean.getInvited_user_type().equals("0")) {
								 tv_person_item.setText("我的客服");//设置界面
							} else {
								tv_person_item.setText("我的客户");//设置界面
							}
						} else {
							tv_person_item.setText("我的客服");//设置界面
						}
						
					} else{
						tv_person_item.setText((CharSequence) mList.get(position).get("name"));
					}
					
					/** 邀请码展示 */
					if (position == 2) {
						if (mUserInfoBean != null) {
							if (mUserInfoBean.getInvited_user_type().equals("1")||mUserInfoBean.getInvited_user_type().equals("2")) {
								invitedCode=mUserInfoBean.getSelf_invited_code();
								view = mInflater.inflate(R.layout.person_invited_code, null);
								TextView tv_personal_invited_code = (TextView) view.findViewById(R.id.tv_personal_invited_code);
								Button invitedButton = (Button) view.findViewById(R.id.btn_personal_invited_code);
								if (Utils.notEmpty(invitedCode)) {
									tv_personal_invited_code.setText("("+invitedCode+")");
									invitedButton.setVisibility(View.VISIBLE);
									invitedButton.setOnClickListener(new ShareOnclickListener());
								}else{
									invitedButton.setVisibility(View.GONE);
								}
							} else {
								view = mInflater.inflate(R.layout.personal_item2, null);
							}
						} else {
							view = mInflater.inflate(R.layout.personal_item2, null);
						}
					}
					
					rl_personal_item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
			      			switch (position) {
							case 0:// 极速开户
								Bundle bundle = new Bundle();
								if (mUserInfoBean != null) {
									bundle.putString("userid",String.valueOf(mUserInfoBean.getUserid()));
								} else {
									bundle.putString("userid", "0");
								}
								ReportOpenAccountFrag openAccountFrag = new ReportOpenAccountFrag();
								openAccountFrag.setArguments(bundle);
								transaction.add(R.id.realtabcontent, openAccountFrag);
								transaction.hide(mRootFrag);
								transaction.show(openAccountFrag);
								transaction.addToBackStack(null);
								transaction.commitAllowingStateLoss();
								break;
							case 1:// 我的客服,用户显示客服
								if (mUserInfoBean != null) {
			        						if (mUserInfoBean.getInvited_user_type().equals("0")) {
			        							/* 普通用户 */
			        							if (mRelationCustomBean != null) {
			        								MainActivity.currentChatingUserId = String.valueOf(mRelationCustomBean.getBelong_invited_userid());
			        								MainActivity.total_unread = 0;
			        								ChatRoomFragment frag0 = new ChatRoomFragment();
			        								frag0.setContext(mOwnActivity);
			        								frag0.setLastPage("person");
			        								transaction.add(R.id.realtabcontent, frag0);
			        								transaction.hide(mRootFrag);
			        								transaction.show(frag0);
			        								transaction.addToBackStack(null);
			        								transaction.commitAllowingStateLoss();
			        							} else {
			        								tips("尚未获取到客服信息，请稍后重试");
			        							}
			        						} else {
			        							MyUsersFragment frag0 = new MyUsersFragment();
			        							transaction.add(R.id.realtabcontent, frag0);
			        							transaction.hide(mRootFrag);
			        							transaction.show(frag0);
			        							transaction.addToBackStack(null);
			        							transaction.commitAllowingStateLoss();
			        						}
			        					} else {
			        						tipsLogin(mRootFrag);
			        					}
								break;
							case 2:// 我的邀请码,展示下说明
								tips("请联系客服获取内测资格!");
								break;
			        			case 4:// 消息公告
			        				if (mUserInfoBean != null) {
			        					if(mLastNews!=null){
									   		if (mLastNews.getNotifications_count()>=1) {
									   			btn_person_red_tip.setVisibility(View.GONE);
									   			mLastNews.setNotifications_count(0);
									   			requestResetUnreadData("notifications_count");
									   		}
			        					
			        					}
									    NewsTipsFragment frag4 = new NewsTipsFragment();
										transaction.add(R.id.realtabcontent, frag4);
										transaction.hide(mRootFrag);
										transaction.show(frag4);
										transaction.addToBackStack(null);
										transaction.commitAllowingStateLoss();
									} else {
										tipsLogin(mRootFrag);
									}
									break;
								case 5:// 我的收藏
									if (mUserInfoBean != null) {
										put("from", "isCollect");
										InfoListFragment frag5 = new InfoListFragment();
										frag5.setInfoClass("collect");
										transaction.add(R.id.realtabcontent, frag5);
										transaction.hide(mRootFrag);
										transaction.show(frag5);
										transaction.addToBackStack(null);
										transaction.commitAllowingStateLoss();
									} else {
										tipsLogin(mRootFrag);
									}
									break;
								case 6:// 系统设置
									SystemSetFragment frag6 = new SystemSetFragment();
									transaction.add(R.id.realtabcontent, frag6);
									transaction.hide(mRootFrag);
									transaction.show(frag6);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								case 8:// 关于我们
									AboutFragment frag9 = new AboutFragment();
									transaction.add(R.id.realtabcontent, frag9);
									transaction.hide(mRootFrag);
									transaction.show(frag9);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								case 9:// 意见反馈
									FeedBackFragment frag10 = new FeedBackFragment();
									transaction.add(R.id.realtabcontent, frag10);
									transaction.hide(mRootFrag);
									transaction.show(frag10);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
									break;
								default:
									break;
								}
						}
					});
			        // 未读新消息提醒红色框
			    	if (position == 2) {
			    		if (mLastNews!=null) {
			    			if (mLastNews.getTradingring_count()>=1) {
			    				btn_person_red_tip.setText(String.valueOf(mLastNews.getTradingring_count()));
			    				if (mUserInfoBean != null) {
				    					btn_person_red_tip.setVisibility(View.VISIBLE);
				    				} else {
				    					btn_person_red_tip.setVisibility(View.GONE);
				    				
				    			}
			    			}else{
			    				btn_person_red_tip.setVisibility(View.GONE);
			    			}
			    		}else{
			    			btn_person_red_tip.setVisibility(View.GONE);
			    		}
			    	} else if(position == 4) {
			    		if (mLastNews!=null) {
			    			if (mLastNews.getNotifications_count()>=1) {
			    				btn_person_red_tip.setText(String.valueOf(mLastNews.getNotifications_count()));
			    				if (mUserInfoBean != null) {
			    					btn_person_red_tip.setVisibility(View.VISIBLE);
			    				} else {
			    					btn_person_red_tip.setVisibility(View.GONE);
			    				}
			    			}else{
			    				btn_person_red_tip.setVisibility(View.GONE);
			    			}
			    		}else{
			    			btn_person_red_tip.setVisibility(View.GONE);
			    		}
			    	} else if (position == 1) {
			    		if (MainActivity.total_unread>0) {
			    			btn_person_red_tip.setVisibility(View.VISIBLE);
			    			btn_person_red_tip.setText(MainActivity.total_unread+"");
			    		}else{
			    			btn_person_red_tip.setVisibility(View.GONE);
			    		}
			    	}else{
			    		btn_person_red_tip.setVisibility(View.GONE);
			    	}
					
				}
			return view;
		}
	}
	
	/** 邀请码分享 */
	class ShareOnclickListener implements OnClickListener{
		@Override
		public void onClick(View v) {
			requestShareContent();
		}
	}
	
	private void sureExit() {
		final CustomerDialog blurDlg = CustomerDialog.newInstance(mOwnActivity, R.style.blurdialog);
        SimpleDilaogView simpleDilaogView = new SimpleDilaogView(mOwnActivity);
        simpleDilaogView.setTitle("提醒");
        simpleDilaogView.setMsg("确定要退出吗?");
        simpleDilaogView.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestExitLogin();
				blurDlg.dismiss();
			}
		});
		simpleDilaogView.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				blurDlg.dismiss();
			}
		});
		blurDlg.setContentView(simpleDilaogView.getmView());
		blurDlg.show();
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			requestLastNews();
		}
	};
	private Runnable mTipsRunnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessageDelayed(0, 1*60*1000);
			mHandler.postDelayed(this, 1*60*1000);
		}
	};
	private void TipsLastNews(){
		mHandler.removeCallbacksAndMessages(null);
		new Thread(mTipsRunnable).start();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case PHOTO_ALBUM:// 选择相册照片进行截取
					// 启动裁剪
					startCropImageActivity(getFilePath(data.getData()));
					break;
				case PHOTO_GRAPH:// 拍照
					// 启动裁剪
					startCropImageActivity(Environment.getExternalStorageDirectory() + "/" + TMP_PATH);
					break;
				case PHOTO_CROP:// 裁剪完成
					// 显示选中的图片在ImageView中
					String path = data.getStringExtra("crop_image");
					Bitmap photo = BitmapFactory.decodeFile(path);
					iv_personal_head.setImageBitmap(photo);
					break;
				default:
					break;
				}
			}
		}
		
		public static void setBackground() {
			if (iv_personal_head != null && new File(Environment.getExternalStorageDirectory().getPath() + "/" + PersonalFragment.TMP_PATH).exists()) {
				iv_personal_head.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/" + PersonalFragment.TMP_PATH));	  
			}
		}
		
		/**
		 * 启动图片裁剪
		 * 
		 * @param path 图片路径
		 */
		private void startCropImageActivity(String path) {
			ClipImageActivity.startActivity(this, path, PHOTO_CROP);
	}
	
	/**
	 从Uri获取图片路径的字符串
	 */
	public String getFilePath(Uri mUri) {
		String mFilePath = null;
		try {
			String mUriStr = mUri.getScheme();
			String mFileStr = ContentResolver.SCHEME_FILE;
			if (mUriStr.equals(mFileStr)) {
				mFilePath = mUri.getPath();
			} else {
				mFilePath = getFilePathByUri(mUri);
			}
		} catch (FileNotFoundException e) {
		}
		return mFilePath;
	}

	/**
	 * 返回图片文件的路径，根据文件路径框架的URI
	 */
	private String getFilePathByUri(Uri mUri) throws FileNotFoundException {
		String mFilePath = null;
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		ContentResolver mCResolver = mOwnActivity.getContentResolver();
		Cursor mCursor = mCResolver.query(mUri, filePathColumn, null, null,
				null);
		if (mCursor != null) {
			int mColumnIndex = mCursor.getColumnIndexOrThrow(filePathColumn[0]);
			mCursor.moveToFirst();

			if (mCursor.getString(mColumnIndex) != null) {
				mFilePath = mCursor.getString(mColumnIndex);
			} else {
				mFilePath = UpLoadUtil.getImageAbsolutePath(mOwnActivity, mUri);
			}
			mCursor.close();
		} else {
			mFilePath = UpLoadUtil.getImageAbsolutePath(mOwnActivity, mUri);
		}

		return mFilePath;
	}
}
