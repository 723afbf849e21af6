/*
 * Runs the app's entry screen, which takes one of two paths depending on mLayout. On first use it
 * shows a swipeable guide, seeds the default free codes into the local table, and reports the
 * install. Otherwise it shows a splash screen with an ad image cached on an earlier launch. It
 * also restores the cached login, requests a fresh ad, reports activity and uploads stored trade
 * logs. Network replies reach onUpdateUI, which posts non-null data to mHandler; the handler
 * switches on the task id passed with each request. A CountTimerDown started by initTimer, or a
 * tap on the splash screen, opens MainActivity; user, ad and relation state is shared through
 * static BaseFragment fields.
 */
package com.bellalor.jiaoyijie.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.Setting;
import com.bellalor.jiaoyijie.bean.AdvertiseBean;
import com.bellalor.jiaoyijie.bean.AdvertiseModel;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.LauncherAdvertiseModel;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.bellalor.jiaoyijie.bean.TransactionMonitorLogRequestBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.AdvertiseParse;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.RelationCustomParse;
import com.bellalor.jiaoyijie.common.parse.TransactionMonitorLogReturnValueParse;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.CountTimerDown;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.DateUtils;
import com.bellalor.jiaoyijie.util.Installtion;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;
import com.bellalor.jiaoyijie.util.sync.FileUtil;
import com.bellalor.jiaoyijie.util.sync.PicUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends BaseActivity {

	private ViewPager mViewPager;
	/**
	 * Filled once by initViewPager with one inflated page per entry in drawables; the adapter
	 * reads and re-adds these same view instances by position.
	 */
	private List<View> mPageViews = new ArrayList<View>();
	/**
	 * Set by the first scroll callback that lands on the last guide page, so leaving the guide
	 * takes a second callback on that page; scrolling to any earlier page clears it.
	 */
	private boolean mbGoToFlag = false;
	private FrameLayout fl_launcher;
	private ImageView iv_launcher_image;
	private TextView tv_launcher_time;
	/**
	 * The countdown started by the latest initTimer call; onDestroy and both tap handlers cancel
	 * it so its finish callback cannot open MainActivity a second time.
	 */
	private CountTimerDown ct;

	/**
	 * Array order is page order, and its length sets the number of guide pages (three here).
	 */
	private int[] drawables = { R.drawable.pic_guide_one, R.drawable.pic_guide_two,
			R.drawable.pic_guide_three
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(mLayout);
		this.getShouldSynchonizedFromSharepref();

		if (mLayout == R.layout.jyj_guide) /*first_use*/{

			initForeSqlModelsData();
			try {
				mViewPager = (ViewPager) findViewById(R.id.guide_pages);
				initViewPager();
				mViewPager.setAdapter(new GuidePageAdapter());
				mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
			} catch (Exception e) {
				e.printStackTrace();
				Setting.setMbFirstUse(false);
				View view = LayoutInflater.from(LauncherActivity.this).inflate(R.layout.jyj_launcher,
						null);
				setContentView(view);
				initTimer(1000, 1000);
			}
			// Runs whether or not the pager set up, so the install report is sent once per
			// first-use launch.
			requestCountDownloads();
		} else if (mLayout == R.layout.jyj_launcher) {

			fl_launcher = (FrameLayout) findViewById(R.id.fl_launcher);
			iv_launcher_image = (ImageView) findViewById(R.id.iv_launcher_image);
			iv_launcher_image.setOnClickListener(this);
			tv_launcher_time = (TextView) findViewById(R.id.tv_launcher_time);
			tv_launcher_time.setOnClickListener(this);

			// The ad shown now is the one cached on an earlier launch; this launch's 1206 reply
			// only updates the cache for the next start. After showing it, firstShow is set false
			// and the object is written back.
			if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/launcheradver")) {
				BaseFragment.launcherAdver = (LauncherAdvertiseModel) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/launcheradver");
				if(BaseFragment.launcherAdver != null){//有数据
					loadFloating();
					BaseFragment.launcherAdver.setFirstShow(false);
					SystemService.writeObject(BaseFragment.launcherAdver, Constants.PAGE_CACHE_PATH, "launcheradver");
				}else{//没有数据
					tv_launcher_time.setVisibility(View.GONE);
				}
			} else {
				tv_launcher_time.setVisibility(View.GONE);
			}

			// autoLogin runs first because it sets BaseFragment.mUserInfoBean, which the ad and
			// activity requests read for userid and access_token.
			autoLogin();
			requestLauncherAdver();
			requestUserActive();
			if (BaseFragment.numberOfLogDetailInLocal() > 0) {// 有待上传的交易日志，9009返回后逐批上传并删除
				httpPostRequestTransactionMonitorLog(BaseFragment.readLogDetailFromLocal());
			}
		}
	}
	
	/**
	 * The bitmap from getBitmapByUri only tests that the image is available; the drawable shown is
	 * decoded again from the cache file, scaled to the screen size. The countdown label becomes
	 * visible only when that image exists.
	 */
	public void loadFloating(){
		if(BaseFragment.launcherAdver != null){
			Bitmap bitmap = Utils.getBitmapByUri(BaseFragment.launcherAdver.getHeadline_image_url());
			if(bitmap != null){
				Bitmap tBitmap = Utils.zoomImageByOptions(FileUtil.
						getCacheFile(BaseFragment.launcherAdver.getHeadline_image_url()).getAbsolutePath(),
						JiaoYiJieApplication.screenWidth, JiaoYiJieApplication.screenHeight);

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						JiaoYiJieApplication.screenWidth,
						JiaoYiJieApplication.screenHeight);

				tv_launcher_time.setVisibility(View.VISIBLE);
				iv_launcher_image.setLayoutParams(params);
				iv_launcher_image.setBackground(PicUtil.bitmap2Drawable(tBitmap));
			}
		}
	}

	/**
	 * 请求启动页广告(用图片作底,或用顶部悬浮)
	 */
	private void requestLauncherAdver() {
		// Offline, no request is made and the cached ad is left unchanged.
		boolean isConnected = NetUtil.isNetConnected(this);
		if (isConnected) {

			RequestParams params = DateUtils.getCommonParams();
			// Without a logged-in user, userid "0" and an empty token are sent.
			if (BaseFragment.mUserInfoBean != null) {
				params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
				params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
			} else {
				params.add("userid", "0");
				params.add("access_token", "");
			}
			params.add("ad_position", "3");// 广告类型ID,app启动页广告传3
			String url = "http://api.service.example/app_api_v20/JyjNewsCollection/index_adapp";
			// The reply is handled under case 1206 in mHandler.
			httpClientRequest(url, this, 1206, params);
		}
	}

	/*****************************************************************************
	 * 上传交易日志
	 ****************************************************************************/
	private void httpPostRequestTransactionMonitorLog(String logDetail) {

		RequestParams params = DateUtils.getCommonParams();
		if (BaseFragment.mUserInfoBean != null) {
			params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
			params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}

		// logDetail is one batch read from local storage; the 9009 handler deletes it only after
		// the server answers "OK!".
		params.add("data", logDetail);

		Log.e("交易日志上传请求已发送", logDetail);
		httpClientPostRequest("http://api.service.example:83/api/v1/monitor/upload_data", this,
				9009, params);
	}

	/****** 初始化预置的免费品种 */
	private void initForeSqlModelsData() {

		BaseFragment.getCodeList(this);
		List<ForeExchgeModel> freeOrders = ForeExchgeListFilter
				.getDefaultFreeorderCodes(BaseFragment.mAllCodeListModel);

		if (freeOrders != null && freeOrders.size() > 0) {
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

				// A code already in the table only has isFree set to "YES", so its stored prices
				// stay as they are. A new code is inserted with the fixed values set above.
				if (JiaoYiJieApplication.fSqlHelper.selectOneData(fSqlModel.getStackCode()) != null) {
					ContentValues values = new ContentValues();
					values.put("isFree", "YES");
					JiaoYiJieApplication.fSqlHelper.updateCache(values, "stackCode=?",
							new String[] { fSqlModel.getStackCode() });
				} else {
					JiaoYiJieApplication.fSqlHelper.insertData(fSqlModel);
				}
			}

			// The flag is raised only when at least one default free code was found.
			if (!JiaoYiJieApplication.DefaultFreeLoadedFromLaunch) {
				JiaoYiJieApplication.DefaultFreeLoadedFromLaunch = true;
			}
		}
	}

	private void initViewPager() {
		LayoutInflater inflater = getLayoutInflater();
		for (int drawable : drawables) {
			View view = inflater.inflate(R.layout.jyj_guide_item, null);
			ImageView img_guide = (ImageView) view.findViewById(R.id.img_guide);
			Utils.setGuidImageDrawable(img_guide, drawable, JiaoYiJieApplication.getContext());
			mPageViews.add(view);
		}
	}

	class GuidePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Matches the number of drawables, because initViewPager adds one view per drawable.
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key object.
			return view == (object);
		}

		@Override
		public int getItemPosition(Object object) {
			int position = super.getItemPosition(object);
			return position;
		}

		/**
		 * The view is only detached, not discarded; instantiateItem re-adds the same instance when
		 * the page comes back.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LauncherActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LauncherActivity");
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops a pending timeFinish from starting MainActivity after this screen
		// is destroyed.
		if (ct != null) {
			ct.cancel();
		}
		super.onDestroy();
	}

	// 欢迎页面初始化方法
	private void autoLogin() {

		/**
		 * 有缓存的用户信息时自动登录
		 */
		if (getUserInfoFromCache() != null) {

			UserInfoBean userInfoBean = getUserInfoFromCache();
			BaseFragment.mUserInfoBean = userInfoBean;

			// The stored login JSON replaces BaseFragment.userInfo only when it is non-empty.
			String loginJson = getSharedPreferences("prefs_loginJson", 0).getString("loginJson", "");
			if (!TextUtils.isEmpty(loginJson)) {
				BaseFragment.userInfo = loginJson;
			}

			// Only invited-user type "0" needs relation data. If none is cached, the timer starts
			// only once the 2008 reply arrives, either in the handler or in onUpdateUI's null-data
			// branch. Every other path starts the 2500/700 timer at once.
			if (userInfoBean.getInvited_user_type().equals("0")) {

				BaseFragment.mRelationCustomBean = getUserRelationCustomFromCache();

				if (BaseFragment.mRelationCustomBean == null) {
					requestRelationCuston();
				} else
					initTimer(2500 , 700);
			} else {
				initTimer(2500 , 700);
			}
		} else {
			initTimer(2500 , 700);
		}
	}

	/**
	 * 获取帐户关系信息
	 */
	private void requestRelationCuston() {
		RequestParams params = DateUtils.getCommonParams();
		// Relies on mUserInfoBean being non-null; autoLogin calls this only after setting it from
		// the cache.
		params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
		params.add("access_token", BaseFragment.mUserInfoBean.getAccess_token());
		String url = "http://api.service.example/app_api_v20/JyjAdminUser/Relation_custom";
		httpClientRequest(url, this, 2008, params);
	}


	@Override
	public void onUpdateUI(int taskId, Object data) {

		// Non-null replies are posted to mHandler by task id. A null reply for 2008 still starts
		// the timer so the splash screen is not left waiting, while null replies for other ids are
		// dropped.
		if (data != null) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		} else if (taskId == 2008) {
			initTimer(2500 , 700);
		}

	};

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

				// On "OK!" the uploaded batch is deleted and the next stored batch is sent, so the
				// 9009 replies chain until none remain. Any other retmsg stops the chain and
				// leaves the remaining logs stored.
				case 9009: {

					if (!BaseFragment.requestHasError((String) msg.obj)) {
						BaseJsonParser json = new TransactionMonitorLogReturnValueParse();
						TransactionMonitorLogRequestBean valueBean = (TransactionMonitorLogRequestBean) json
								.parseJson((String) msg.obj);

						if (valueBean.getRetmsg().equals("OK!")) {
							BaseFragment.deletLogFromLocal();
							Log.e("交易日志上传成功=========================>", valueBean.toString());

							int number = BaseFragment.numberOfLogDetailInLocal();
							if (number > 0) {

								String str = BaseFragment.readLogDetailFromLocal();
								httpPostRequestTransactionMonitorLog(str);
							}
						} else {
							Log.e("交易日志上传失败==========================>", valueBean.toString());
						}
					}
					break;
				}

				case 2008: {

					// A reply that fails to parse leaves the relation null but still starts the
					// timer, so the launch continues either way.
					BaseJsonParser parser = new RelationCustomParse();
					RelationCustomBean bean = (RelationCustomBean) parser.parseJson((String) msg.obj);
					if (bean != null) {
						BaseFragment.mRelationCustomBean = bean;
						cacheUserRelationCustomToLocal(bean);
					} else {
						BaseFragment.mRelationCustomBean = null;
					}

					initTimer(2500 , 700);
					break;
				}

				// Only the first result entry is used. If its article id, article URL and image
				// URL all match the cached ad, nothing changes. Otherwise a new model with
				// firstShow true is cached and its image downloaded for the next launch. An empty
				// list or a failed parse deletes the cache, so the next launch shows no ad.
				case 1206: {
					BaseJsonParser json = new AdvertiseParse();
					AdvertiseBean advertiseBean = (AdvertiseBean) json.parseJson((String) msg.obj);
					if(advertiseBean != null){
						if(advertiseBean.getResult_list() != null && !advertiseBean.getResult_list().isEmpty()){//当有广告时,如果和已存的不一样,存新,下载新图

							if(BaseFragment.launcherAdver != null && BaseFragment.launcherAdver.getArticle_id() 
									== ((AdvertiseModel) advertiseBean.getResult_list().get(0)).getArticle_id() && 
									BaseFragment.launcherAdver.getArticle_url() 
									.equals(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getArticle_url()) &&
									BaseFragment.launcherAdver.getHeadline_image_url() 
									.equals(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getHeadline_image_url())){

								//文章id 和 文章地址 和 图片地址Url都相同,无需更新,直接使用缓存
								
							}else{
								LauncherAdvertiseModel currentAdver = new LauncherAdvertiseModel();
								currentAdver.setArticle_id(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getArticle_id());
								currentAdver.setArticle_url(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getArticle_url());
								currentAdver.setCreated_time(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getCreated_time());
								currentAdver.setFirstShow(true);
								currentAdver.setHeadline_image_url(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getHeadline_image_url());
								currentAdver.setTitle(((AdvertiseModel) advertiseBean.getResult_list().get(0)).getTitle());
								
								SystemService.writeObject(currentAdver, Constants.PAGE_CACHE_PATH, "launcheradver");
								Utils.downLoadImg(currentAdver.getHeadline_image_url());
							}
						}else{
							SystemService.deleteObject(Constants.PAGE_CACHE_PATH, "launcheradver");
						}
					}else{
						SystemService.deleteObject(Constants.PAGE_CACHE_PATH, "launcheradver");
					}
					
					break;
				}
					
				default:
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Same as tapping the skip label, but also sets BaseFragment.isNeedTranslateLauncherAD
			// before leaving.
			case R.id.iv_launcher_image:
				if (ct != null) {
					ct.cancel();
				}
				startActivity(new Intent(LauncherActivity.this, MainActivity.class));
				finishScreen();
				BaseFragment.isNeedTranslateLauncherAD = true;
				break;
				
			case R.id.tv_launcher_time:
				if (ct != null) {
					ct.cancel();
				}
				startActivity(new Intent(LauncherActivity.this, MainActivity.class));
				finishScreen();
				break;
				
			default:
				break;
		}
	}

	/*************************************************************************************************/
	/**
	 * 引导页面的页码监听器
	 * 
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			/**
			 * 在最后一页上继续滑动时进入启动页
			 */
			if (position == mPageViews.size() - 1) {

				// When mbFunctionHelp is set, reaching the last page just closes this screen
				// without switching to the launcher layout.
				if (mbFunctionHelp) { /** 如果是从 functionHelp进入,直接跳过首页 */
					mbFunctionHelp = false;
					finishScreen();
					return;
				}
				if (!mbGoToFlag) {
					mbGoToFlag = true;
					return;
				}
			} else
				mbGoToFlag = false;

			if (mbGoToFlag) {
				mbGoToFlag = false;

				/**
				 * 进行是否第一次使用到否的过渡~
				 */
				Setting.setMbFirstUse(false);
				View view = LayoutInflater.from(LauncherActivity.this).inflate(R.layout.jyj_launcher,
						null);
				setContentView(view);

				initTimer(1000 , 1000);
			}
		}

		@Override
		public void onPageSelected(int arg0) {

		}
	}

	/**
	 * 初始化定时器 参数 :定时器 毫秒数 ,间隔 毫秒数 重写指向方法
	 */
	private void initTimer(long L , long interval) {
		// Each call replaces ct, which onDestroy and onClick later cancel.
		ct = new CountTimerDown(L, interval);  //创建定时器
		ct.setCallback(new CountTimerDown.TimeCallBack() {

			@Override
			public void timeTick(long l) {

				if (tv_launcher_time != null) {
					// The label shows the remaining value passed to timeTick, integer-divided by
					// 700, followed by the skip text.
					tv_launcher_time.setText(l / 700 + "秒跳过");
				}
			}

			@Override
			public void timeFinish() {
				/**
				 * 以下代码在倒计时结束后,执行
				 */
				startActivity(new Intent(LauncherActivity.this, MainActivity.class));
				finishScreen();
			}
		});
		ct.start();
	}

	/**
	 * 启动页,获取渠道和激活数据上传
	 */
	private void requestCountDownloads() {

		// Sent only on the first-use path. Its reply id 1208 has no case in mHandler, so any data
		// it returns falls to default and is ignored.
		RequestParams params = DateUtils.getCommonParams();
		params.add("onlyKey", Installtion.id());
		params.add("channelCode", JiaoYiJieApplication.mAppChannel);
		params.add("deviceType", "4");
		String url = "http://api.service.example/app_api_v20/statistics/user/installed";
		httpClientPostRequest(url, LauncherActivity.this,
				1208, params);
	}

	/**
	 * 启动页上传入口参数,已登陆的将 用户ID 也参上
	 */
	private void requestUserActive() {

		// userid is added only for a logged-in user; because autoLogin has already run, a cached
		// user is included. Reply id 1209 is likewise ignored by the handler.
		RequestParams params = DateUtils.getCommonParams();
		params.add("onlyKey", Installtion.id());
		params.add("channelCode", JiaoYiJieApplication.mAppChannel);
		params.add("deviceType", "4");
		if (BaseFragment.mUserInfoBean != null)
			params.add("userid", String.valueOf(BaseFragment.mUserInfoBean.getUserid()));
		String url = "http://api.service.example/app_api_v20/statistics/user/active";

		httpClientPostRequest(url, LauncherActivity.this, 1209,
				params);
	}
}
