/*
 * Builds the home page: an ad carousel, a scrolling notice bar, one special-topic item, a
 * street-comment list and four default foreign-exchange quote tiles. initView first draws whatever
 * objects were serialized under the page cache path. It then sends four HTTP requests, and their
 * responses come back to onUpdateUI keyed by task id; each branch updates its section and rewrites
 * that section's cache. The quote tiles are seeded on a worker thread from the local SQLite table
 * and handed to mHandler, then kept current by a socket subscription whose pushes also return
 * through onUpdateUI with task id 116. Load flags record which sections are already visible, so
 * containers and dividers are switched on only once.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.AdvertiseBean;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.NoticeDataBean;
import com.bellalor.jiaoyijie.bean.SpecialSubject;
import com.bellalor.jiaoyijie.bean.StreetsCommentBean;
import com.bellalor.jiaoyijie.bean.StreetsCommentModel;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.AdvertiseParse;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.NoticeDataParse;
import com.bellalor.jiaoyijie.common.parse.SpecialSubjectParse;
import com.bellalor.jiaoyijie.common.parse.StreetsCommentParse;
import com.bellalor.jiaoyijie.common.view.AlwaysMarqueeTextView;
import com.bellalor.jiaoyijie.common.view.HeaderView;
import com.bellalor.jiaoyijie.common.view.NoScrollListView;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgService;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.jiaoyijie.net.socketkeepalive.ISocketException;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.session.IoSession;

public class HomePageFragment extends BaseFragment {
	/**
	 * Static, so every instance shares one socket; subScribeFree closes it and then reuses the
	 * same object for each new subscription.
	 */
	public  static ForeExchgSocket mSocketRequest = new ForeExchgService();
	/**
	 * Static flag set true in initView; nothing in this class sets it back to false.
	 */
	public static boolean isPageCreated = false;
	/**
	 * Written only by the mHomeFloatButtonHide handler built in onResume: message 0 sets it false
	 * and hides the button, message 1 sets it true and shows it.
	 */
	public static boolean isHomeRightShow = true;//悬浮按钮显示状态
	private ImageView mRightImg;//悬浮按钮

	private LinearLayout ll_head;
	private HeaderView headView;
	
	private LinearLayout ll_special;//特别策划
	private RelativeLayout rl_special_content;//内容
	private ImageView iv_special_content;
	private TextView tv_special_content_title;
	private TextView tv_special_content_time;
	private TextView tv_special_content_count;
	
	private TextView divider_under_fore;//图表下面
	private TextView divider_under_fore_two;//公告上面下面
	private TextView divider_under_subject;//特别策划上面
	private TextView divider_under_subject_content;//特别策划内容下面
	private TextView divider_under_streets;//交易街下面
	
	private LinearLayout ll_streets;
	private NoScrollListView lv_streets;
	private StreetsAdapter msAdapter;
	
	private LinearLayout ll_check_more;
	
	private LinearLayout ll_notice;
	private AlwaysMarqueeTextView amTextView;
	
	private AdvertiseBean locationAd;
	private NoticeDataBean locationNotice;
	
	/**
	 * Kept in fields rather than captured, so the special-topic click listener reads whatever ids
	 * the most recent cache load or response stored.
	 */
	private int  sub_categary_id;// 特别策划栏目ID
	private int  sub_channel_id;// 特别策划频道ID
	
	/**
	 * Set by each successful street-comment response and read by every row's click listener when
	 * the click happens.
	 */
	private int streets_categary_id;
	private int streets_channel_id;
	
	public boolean bIsFragHidden = false;
	/**
	 * Starts false, so the first onCreateView only flips it and leaves the requests to initView;
	 * any later onCreateView on the same instance sends the four requests immediately.
	 */
	private boolean refreshData = false;// 是否需要刷新数据
	/**
	 * Each load flag is turned on the first time its section becomes visible, and from then on the
	 * onUpdateUI branches skip re-showing that container and its dividers.
	 */
	private boolean adversLoad = false;// 广告是否加载
	private boolean noticeLoad = false;// 公告是否加载
	private boolean subjectLoad = false;// 专题是否加载
	private boolean streetsLoad = false;// 街评是否加载
	
	private Animation mAnimation;
	
	private RelativeLayout rl_reference_bg1;// 外汇图表1
	private RelativeLayout rl_reference_bg2;
	private RelativeLayout rl_reference_bg3;
	private RelativeLayout rl_reference_bg4;
	private TextView tv_reference_price1;
	private TextView tv_reference_price2;
	private TextView tv_reference_price3;
	private TextView tv_reference_price4;
	private TextView tv_reference_percent1;
	private TextView tv_reference_percent2;
	private TextView tv_reference_percent3;
	private TextView tv_reference_percent4;
	
	/**
	 * Holds exactly four quotes in tile order; initData fills it from SQLite and each quote push
	 * replaces the whole list.
	 */
	private List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> referencesData; // 默认外汇实时报价数据
	/**
	 * Filtered default code list; entry i supplies the decimal count and the divisor that fillView
	 * uses for tile i.
	 */
	private List<ForeExchgeModel> referencesList; // 默认外汇编码列表
	private View referencesView; // 默认外汇实时报价视图
	/**
	 * Null until initData succeeds; while it is null, subScribeFree sends nothing.
	 */
	private String[] referencesArr; // 默认外汇实时报价编码数组
	private String[] noticeArr;
	
	/**
	 * The two message kinds mHandler handles: seeding the tiles from local data, and applying a
	 * socket push.
	 */
	private final int MSG_INIT_VIEW = 0x00;// 初始化默认外汇界面
	private final int MSG_UPDATA_VIEW = 0x01;// 更新默认外汇界面
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Loads the code list only when none is held yet; initData checks the same list again,
		// including for null, on its worker thread.
		if(mAllCodeListModel.isEmpty()){
			getCodeList(mOwnActivity);
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mRootFrag is the fragment hidden by every detail transaction this class builds, so it
		// has to be set before any click can happen.
		mRootFrag = this;
		// Task ids 1201 to 1204 select the ad, notice, special-topic and street-comment branches
		// of onUpdateUI respectively.
		if (refreshData) {
			// 执行接口请求
			requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_adapp",1201);
			requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_gonggao",1202);
			requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_subject",1203);
			requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_comment",1204);
		} else {
			refreshData = true;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// Swaps HomeFreeFrag into the fore_container slot before the rest of the page is wired.
		loadForePage();
		// The header's right area holds the floating-button icon and is made visible only when
		// MainActivity.showHomeFloatButton is set; its clicks reach the layout_right case of
		// onClick.
		right = view.findViewById(R.id.home_top).findViewById(
				R.id.layout_right);
		isPageCreated = true;
		mRightImg = (ImageView) right.findViewById(R.id.image_right);
		mRightImg.setImageResource(R.drawable.home_floating_open_day);
		if (MainActivity.showHomeFloatButton) {// 初始化悬浮按钮显示状态
			right.setVisibility(View.VISIBLE);
			mRightImg.setVisibility(View.VISIBLE);
		}
		right.setOnClickListener(this);
		left = view.findViewById(R.id.home_top)
				.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		// The left header text loses its compound drawables and shows a fixed label; its case in
		// onClick opens the account-opening page.
		mLeftText = (TextView) view.findViewById(R.id.text_left);	
		mLeftText.setCompoundDrawables(null, null, null, null);
		mLeftText.setText("极速开户");
		
		// Every section starts GONE and becomes visible only after cached or fresh data for it
		// exists, so an empty section leaves no gap or stray divider.
		ll_head = (LinearLayout) view.findViewById(R.id.ll_home_adver);
		ll_head.setVisibility(View.GONE);
		
		ll_notice = (LinearLayout) view.findViewById(R.id.ll_home_notice);
		ll_notice.setVisibility(View.GONE);
		amTextView = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_home_notice);
		
		
		ll_special = (LinearLayout) view.findViewById(R.id.ll_home_special_subject);
		ll_special.setVisibility(View.GONE);
		rl_special_content = (RelativeLayout) view.findViewById(R.id.rl_home_special_subject_content);
		rl_special_content.setVisibility(View.GONE);
		iv_special_content = (ImageView) view.findViewById(R.id.iv_special_subject);
		tv_special_content_title = (TextView) view.findViewById(R.id.tv_special_subject_title);
		tv_special_content_time = (TextView) view.findViewById(R.id.tv_special_subject_time);
		tv_special_content_count = (TextView) view.findViewById(R.id.tv_special_subject_read_count);
		
		divider_under_fore = (TextView) view.findViewById(R.id.divider_under_fore);
		divider_under_fore_two = (TextView) view.findViewById(R.id.divider_under_fore_two);
		
		divider_under_subject = (TextView) view.findViewById(R.id.divider_under_special_subject);
		divider_under_subject_content = (TextView) view.findViewById(R.id.divider_under_special_subject_content);
		divider_under_streets = (TextView) view.findViewById(R.id.divider_under_streets);
		divider_under_fore.setVisibility(View.GONE);
		divider_under_fore_two.setVisibility(View.GONE);
		
		divider_under_subject.setVisibility(View.GONE);
		divider_under_subject_content.setVisibility(View.GONE);
		divider_under_streets.setVisibility(View.GONE);
		
		ll_streets = (LinearLayout) view.findViewById(R.id.ll_home_streets);
		ll_streets.setVisibility(View.GONE);
		lv_streets = (NoScrollListView) view.findViewById(R.id.lv_home_streets);
		
		ll_check_more = (LinearLayout) view.findViewById(R.id.ll_check_more);
		ll_check_more.setOnClickListener(this);
		
		// 缓存的广告图片数据
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/adver")){
			// A cached ad object marks the carousel as loaded. The first network response then
			// rebuilds it only if isAdverChanged finds a difference from this cached copy.
			locationAd = (AdvertiseBean) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/adver");
			adversLoad = true;
			headView = new HeaderView(mOwnActivity,locationAd,this);
			headView.loadHotImage();
			ll_head.addView(headView);
			ll_head.setVisibility(View.VISIBLE);
		}
		
		// 缓存的公告数据
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/notice")){
			// The notice bar is shown from cache only when the cached list has entries.
			// currentTextPosition is a static shared with onClick, so it is reset to 0 before new
			// data is attached; this keeps the click lookup at the start of the new list.
			locationNotice = (NoticeDataBean) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/notice");
			if(locationNotice.getResult_list() !=null &&!locationNotice.getResult_list().isEmpty()){
				noticeLoad = true;
				ll_notice.setVisibility(View.VISIBLE);
				AlwaysMarqueeTextView.currentTextPosition  = 0;
				amTextView.setNoticeDataBean(locationNotice);
				amTextView.init(mOwnActivity.getWindowManager());
				amTextView.startScroll();
				amTextView.setEnabled(false);
			}
		}
		
		// 缓存的专题数据
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/subject")) {
			// Only the first entry of the cached result list is displayed, so this branch expects
			// at least one entry.
			final SpecialSubject subject = (SpecialSubject) SystemService.readObject(Constants.PAGE_CACHE_PATH
					+ "/subject");
			subjectLoad = true;
			ll_special.setVisibility(View.VISIBLE);
			rl_special_content.setVisibility(View.VISIBLE);
			// 内容不为空
			if(divider_under_fore.getVisibility() != View.VISIBLE){
				divider_under_fore.setVisibility(View.VISIBLE);
			}
			if(divider_under_fore_two.getVisibility() != View.VISIBLE){
				divider_under_fore_two.setVisibility(View.VISIBLE);
			}
			if(divider_under_fore_two.getVisibility() != View.VISIBLE){
				divider_under_fore_two.setVisibility(View.VISIBLE);
			}
			
			
			divider_under_subject.setVisibility(View.VISIBLE);
			if(divider_under_subject_content.getVisibility() != View.VISIBLE){
				divider_under_subject_content.setVisibility(View.VISIBLE);
			}
			
			// The ids are copied into fields because the click listener reads the fields, not the
			// cached object, when it builds the detail arguments.
			sub_categary_id = subject.getCategory_id();
			sub_channel_id = subject.getChannel_id();
			// The image is requested at 80 by 60 dp converted to pixels, with the default list
			// icon used until it arrives.
			if (Utils.notEmpty(subject.getResult_list().get(0).getImage_url()))
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_special_content,
						subject.getResult_list().get(0).getImage_url(),
						R.drawable.list_item_default_icon_day, mOwnActivity,
						Utils.dip2px(mOwnActivity, 80), Utils.dip2px(mOwnActivity, 60));
			if (Utils.notEmpty(subject.getResult_list().get(0).getTitle()))
				tv_special_content_title.setText(
						subject.getResult_list().get(0).getTitle());
			if (Utils.notEmpty(subject.getResult_list().get(0).getCreated_time()))
				tv_special_content_time.setText(Utils.getChinaData(
						subject.getResult_list().get(0).getCreated_time()));
			// The read count is written only when positive; a zero count leaves the layout's own
			// text in place.
			if (subject.getResult_list().get(0).getHit_count() > 0)
				tv_special_content_count.setText(
						"阅" + subject.getResult_list().get(0).getHit_count());
			
			// The click adds the detail page over realtabcontent, hides this fragment and pushes
			// the transaction onto the back stack, so Back returns here; commitAllowingStateLoss
			// does not throw if the activity has already saved its state.
			rl_special_content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity
							.getSupportFragmentManager().beginTransaction();
					InfoDetailFragmentUpper detail = new InfoDetailFragmentUpper();
					Bundle bundle = new Bundle();
					bundle.putString("url", subject.getResult_list().get(0).getLink());
					bundle.putString("share_url", subject.getResult_list().get(0).getShare_link());
					bundle.putString("category_id", sub_categary_id + "");
					bundle.putString("channel_id", sub_channel_id + "");
					bundle.putString("article_id", subject.getResult_list().get(0)
							.getId());
					detail.setArguments(bundle);
					transaction.add(R.id.realtabcontent, detail);
					transaction.hide(mRootFrag);
					transaction.show(detail);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
		}
		
		// 街评活动缓存数据
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/comment")){
			// Cached street comments build the adapter here; later responses reuse this same
			// adapter through replaceAll instead of creating a new one.
			StreetsCommentBean scBean = (StreetsCommentBean) SystemService.readObject(Constants.PAGE_CACHE_PATH + "/comment");
			streetsLoad = true;
			ll_streets.setVisibility(View.VISIBLE);
			// 内容不为空
			if(divider_under_fore.getVisibility() != View.VISIBLE){
				divider_under_fore.setVisibility(View.VISIBLE);
			}
			if(divider_under_fore_two.getVisibility() != View.VISIBLE){
				divider_under_fore_two.setVisibility(View.VISIBLE);
			}
			if(divider_under_fore_two.getVisibility() != View.VISIBLE){
				divider_under_fore_two.setVisibility(View.VISIBLE);
			}
			
			
			if(divider_under_subject_content.getVisibility() != View.VISIBLE){
				divider_under_subject_content.setVisibility(View.VISIBLE);
			}
			
			divider_under_streets.setVisibility(View.VISIBLE);
			// The adapter keeps the cached list object itself, and replaceAll later clears and
			// refills that object in place.
			msAdapter = new StreetsAdapter(mOwnActivity, scBean.getResult_list());
			lv_streets.setAdapter(msAdapter);
			
		}
		
		// 首次加载执行接口请求
		requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_adapp",1201);
		// The requests go out only after the caches have been applied, so each response can be
		// compared with cached data and redrawn only if it differs.
		requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_gonggao",1202);
		requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_subject",1203);
		requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_comment",1204);
		
		 // Notice clicks are resolved in onClick using the marquee's current position.
		 ll_notice.setOnClickListener(this);
		
		// The quote tiles are looked up first, then loadCacheData starts the worker thread that
		// seeds them.
		initReferencesView(view);
		loadCacheData();
	}
	
	/**
	 * replace removes whatever fragment already sits in fore_container, so building the view again
	 * does not stack several HomeFreeFrag copies.
	 */
	private void loadForePage(){
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		HomeFreeFrag frag = new HomeFreeFrag();
		transaction.replace(R.id.fore_container, frag);
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Every request carries the common parameters plus the user id and token; a logged-out user
	 * sends id "0" and an empty token. onUpdateUI branches on the same taskID.
	 */
	private void requestHomePageData(String url,int taskID) {// 设置接口请求数据
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid",String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		if(taskID == 1201)// 广告数据额外参数
			params.add("ad_position","0");
		// The ad request alone adds ad_position "0".
		httpRequest(url,taskID, params);
	}
	
	@SuppressWarnings("unused")
	@Override
	public void onUpdateUI(int taskId, Object object) {
		if (object != null) {
			// The carousel is rebuilt and the cache rewritten only when nothing was cached or the
			// lists differ. For example, 3 cached ads against a response of 4 fails the size check
			// and triggers a rebuild; identical lists leave both the view and the cache file
			// untouched.
			if (taskId == 1201) {// 更新首页轮播广告数据
				BaseJsonParser jsonParser = new AdvertiseParse();
				AdvertiseBean adBean = (AdvertiseBean) jsonParser.parseJson((String) object);
				if(adBean != null){
					if(adBean.getRetcode() == 1){
						if(adBean.getResult_list() != null){
							if(!adversLoad){
								adversLoad = true;
								ll_head.setVisibility(View.VISIBLE);
							}
							if(locationAd == null || isAdverChanged(locationAd,adBean)){
								if(headView != null){
									// Existing children are removed first so ll_head never holds
									// more than one HeaderView.
									ll_head.removeAllViews();
									headView = null;
								}
								headView = new HeaderView(mOwnActivity,adBean,this);
								headView.loadHotImage();
								ll_head.addView(headView);
								SystemService.writeObject(adBean, Constants.PAGE_CACHE_PATH,"adver");
								locationAd = adBean;
							}
						}
					}
				}
			}else if (taskId == 1202) {//首页公告数据
				// A parse failure hides the bar. Retcode 1 with a null list also hides it and
				// clears noticeLoad. Any other retcode leaves the bar as it is.
				BaseJsonParser jsonParser = new NoticeDataParse();
				NoticeDataBean ndBean = (NoticeDataBean) jsonParser.parseJson((String) object);
				if(ndBean != null){
					if(ndBean.getRetcode() == 1){
						if(ndBean.getResult_list() != null){
							if(!noticeLoad){
								noticeLoad = true;
								ll_notice.setVisibility(View.VISIBLE);
							}
							if(locationNotice == null || isNoticeChanged(locationNotice,ndBean)){
								// noticeArr collects each entry's content in list order, sized to
								// the new list.
								noticeArr = new String[ndBean.getResult_list().size()];
								for(int i = 0;i<noticeArr.length;i++){
									noticeArr[i] = ndBean.getResult_list().get(i).getContent();
								}
								if(ll_notice.getVisibility() == View.GONE)
									ll_notice.setVisibility(View.VISIBLE);
								
								// The marquee is restarted from the first entry with the new bean,
								// mirroring the cache path in initView.
								AlwaysMarqueeTextView.currentTextPosition  = 0;
								amTextView.setNoticeDataBean(ndBean);
								amTextView.init(mOwnActivity.getWindowManager());
								amTextView.startScroll();
								amTextView.setEnabled(false);
								locationNotice = ndBean;
							}
						}else{// 公告隐藏
							noticeLoad = false;
							ll_notice.setVisibility(View.GONE);
						}
						// Unlike the ad branch, the notice cache is written on every retcode-1
						// response, including one whose list is null.
						SystemService.writeObject(ndBean, Constants.PAGE_CACHE_PATH,"notice");
					}
				}else{
					noticeLoad = false;
					ll_notice.setVisibility(View.GONE);
				}
			}else if (taskId == 1203) {// 更新专题策划数据
				// Declared final because the click listener below captures this response's
				// subject, so each response re-registers the listener and clicks open the newest
				// item.
				BaseJsonParser jsonParser = new SpecialSubjectParse();
				final SpecialSubject subject = (SpecialSubject) jsonParser
						.parseJson((String) object);
				if(subject != null){
					if(subject.getRetcode() == 1){
						if(subject.getResult_list() != null){
							// The container and dividers are switched on only the first time;
							// later responses just refresh the item's contents.
							if(!subjectLoad){
								subjectLoad = true;
								ll_special.setVisibility(View.VISIBLE);
								rl_special_content.setVisibility(View.VISIBLE);
								
								if(divider_under_fore.getVisibility() != View.VISIBLE){
									divider_under_fore.setVisibility(View.VISIBLE);
								}
								if(divider_under_fore_two.getVisibility() != View.VISIBLE){
									divider_under_fore_two.setVisibility(View.VISIBLE);
								}
								if(divider_under_fore_two.getVisibility() != View.VISIBLE){
									divider_under_fore_two.setVisibility(View.VISIBLE);
								}
								
								
								divider_under_subject.setVisibility(View.VISIBLE);
								if(divider_under_subject_content.getVisibility() != View.VISIBLE){
									divider_under_subject_content.setVisibility(View.VISIBLE);
								}
							}
							sub_categary_id = subject.getCategory_id();
							sub_channel_id = subject.getChannel_id();
							// As on the cache path, only entry 0 is read, so a non-null but empty
							// list cannot be displayed.
							if (Utils.notEmpty(subject.getResult_list().get(0).getImage_url()))
								Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, iv_special_content,
										subject.getResult_list().get(0).getImage_url(),
										R.drawable.list_item_default_icon_day, mOwnActivity,
										Utils.dip2px(mOwnActivity, 80), Utils.dip2px(mOwnActivity, 60));
							if (Utils.notEmpty(subject.getResult_list().get(0).getTitle()))
								tv_special_content_title.setText(
										subject.getResult_list().get(0).getTitle());
							if (Utils.notEmpty(subject.getResult_list().get(0).getCreated_time()))
								tv_special_content_time.setText(Utils.getChinaData(
										subject.getResult_list().get(0).getCreated_time()));
							if (subject.getResult_list().get(0).getHit_count() > 0)
								tv_special_content_count.setText(
										"阅" + subject.getResult_list().get(0).getHit_count());
							
							rl_special_content.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									FragmentTransaction transaction = mOwnActivity
											.getSupportFragmentManager().beginTransaction();
									InfoDetailFragmentUpper detail = new InfoDetailFragmentUpper();
									Bundle bundle = new Bundle();
									bundle.putString("url", subject.getResult_list().get(0).getLink());
									bundle.putString("share_url", subject.getResult_list().get(0).getShare_link());
									bundle.putString("category_id", sub_categary_id + "");
									bundle.putString("channel_id", sub_channel_id + "");
									bundle.putString("article_id", subject.getResult_list().get(0)
											.getId());
									detail.setArguments(bundle);
									transaction.add(R.id.realtabcontent, detail);
									transaction.hide(mRootFrag);
									transaction.show(detail);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
								}
							});
							// The subject cache is rewritten only when a result list was present.
							SystemService.writeObject(subject, Constants.PAGE_CACHE_PATH,"subject");
						}
						
					}
				}
			}else if(taskId == 1204){// 更新街评数据
				BaseJsonParser jsonParser = new StreetsCommentParse();
				StreetsCommentBean scBean = (StreetsCommentBean) jsonParser
						.parseJson((String) object);
				// The category and channel ids are stored before the list is checked, so they
				// update even when the list is null.
				if(scBean != null && scBean.getRetcode() == 1){
					streets_categary_id = scBean.getCategory_id();
					streets_channel_id = scBean.getChannel_id();
					if(scBean.getResult_list() != null){
						if(!streetsLoad){
							streetsLoad = true;
							ll_streets.setVisibility(View.VISIBLE);
							// 内容不为空
							if(divider_under_fore.getVisibility() != View.VISIBLE){
								divider_under_fore.setVisibility(View.VISIBLE);
							}
							if(divider_under_fore_two.getVisibility() != View.VISIBLE){
								divider_under_fore_two.setVisibility(View.VISIBLE);
							}
							if(divider_under_fore_two.getVisibility() != View.VISIBLE){
								divider_under_fore_two.setVisibility(View.VISIBLE);
							}
							if(divider_under_subject_content.getVisibility() != View.VISIBLE){
								divider_under_subject_content.setVisibility(View.VISIBLE);
							}
							divider_under_streets.setVisibility(View.VISIBLE);
						}
						// The first response creates the adapter if none came from cache; later
						// ones refill the existing list and call notifyDataSetChanged to redraw
						// the rows.
						if(msAdapter == null){
							msAdapter = new StreetsAdapter(mOwnActivity,scBean.getResult_list());
							lv_streets.setAdapter(msAdapter);
						}else{
							msAdapter.replaceAll(scBean.getResult_list());
							msAdapter.notifyDataSetChanged();
						}
						SystemService.writeObject(scBean, Constants.PAGE_CACHE_PATH,"comment");
					}
				}
			}else if(taskId == 116){// 默认外汇要问数据更新
				Message msg = Message.obtain();
				msg.what = MSG_UPDATA_VIEW;
				msg.obj = object;
				mHandler.sendMessage(msg);
			}
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.home_page;
	}

	@Override
	public String getFragmentName() {
		return "交易街";
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home_notice:
			// currentTextPosition indexes the entry the marquee is showing at that moment, and a
			// page opens only when that entry has a non-empty link. The bar is GONE until a bean
			// is attached, so this lookup has data behind it.
			if(Utils.notEmpty(amTextView.getNoticeDataBean().getResult_list().get(AlwaysMarqueeTextView.currentTextPosition).getLink()))
				clickAdverToPage(HomePageFragment.this,amTextView.getNoticeDataBean().getResult_list().get(AlwaysMarqueeTextView.currentTextPosition).getLink());
			break;
		case R.id.ll_check_more:
			toForePage();
			break;
		
		case R.id.layout_left:
			// The account-opening page receives the user id, or "0" when nobody is logged in.
			Bundle bundle = new Bundle();
			if (mUserInfoBean != null) {
				bundle.putString("userid",String.valueOf(mUserInfoBean.getUserid()));
			} else {
				bundle.putString("userid", "0");
			}
			ReportOpenAccountFrag openAccountFrag = new ReportOpenAccountFrag();
			openAccountFrag.setArguments(bundle);
			FragmentTransaction transaction = mOwnActivity
					.getSupportFragmentManager().beginTransaction();
			transaction.add(R.id.realtabcontent, openAccountFrag);
			transaction.hide(mRootFrag);
			transaction.show(openAccountFrag);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		case R.id.layout_right:
			// Does nothing while MainActivity.loginStateChanged is set; otherwise it loads the
			// floating view the first time and afterwards only makes it visible again.
			if (!MainActivity.loginStateChanged) {
				if (!MainActivity.floatingShowed) {
					mOwnActivity.loadFloating();
				} else {
					mOwnActivity.setFloatingVisible(true);
				}
			}
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * The quote tab is added on top instead of replacing this fragment, so this page keeps its
	 * views and state and Back returns to it.
	 */
	private void toForePage(){
		FragmentTransaction transaction = mOwnActivity
				.getSupportFragmentManager().beginTransaction();
		ForeExchgeTabFragment tab = new ForeExchgeTabFragment();
		transaction.add(R.id.realtabcontent, tab);
		transaction.hide(mRootFrag);
		transaction.show(tab);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Becoming visible again refreshes only the special topic and the street comments; ads and
		// notices keep their current data.
		if (!hidden) {
			requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_subject",1203);
			requestHomePageData("http://api.newsportal.example/portal_api_v20/NewsCollection/index_comment",1204);
		}
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The float-button handler is created once per fragment instance; message what 0 hides the
		// right button and 1 shows it, updating isHomeRightShow to match.
		if (mHomeFloatButtonHide == null) {
			mHomeFloatButtonHide = new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						isHomeRightShow = false;
						right.setVisibility(View.GONE);
						mRightImg.setVisibility(View.GONE);
						break;
					case 1:
						isHomeRightShow = true;
						right.setVisibility(View.VISIBLE);
						mRightImg.setVisibility(View.VISIBLE);
						break;
					}
				}
			};
		}
		
		// The flag is cleared before navigating, so a later resume does not open the launcher ad's
		// article a second time.
		if (isNeedTranslateLauncherAD) {// 启动广告传递过来的文章
			isNeedTranslateLauncherAD = false;
			clickAdverToPage(mRootFrag,launcherAdver.getArticle_url());
		}
		
	}
	
	/**
	 * Compares the two lists position by position on article URL and headline image URL. Order
	 * counts: the same ads in a different order count as changed. A size mismatch returns true at
	 * once, for example 3 old against 4 new.
	 */
	private boolean isAdverChanged(AdvertiseBean oldAd,AdvertiseBean newAd){
		if(newAd.getResult_list().size() == oldAd.getResult_list().size()){
			for (int i = 0;i<oldAd.getResult_list().size();i++) {
				if(!newAd.getResult_list().get(i).getArticle_url().equals(oldAd.getResult_list().get(i).getArticle_url()) ||
						!newAd.getResult_list().get(i).getHeadline_image_url().equals(oldAd.getResult_list().get(i).getHeadline_image_url())){
					return true;
				}
			}
		}else{
			return true;
		}
		return false;
	}
	
	/**
	 * A null old list counts as changed. Otherwise entries are compared by index on content, link
	 * and importance, so for example a list of 2 whose second link differs returns true. The
	 * caller has already ensured the new list is non-null.
	 */
	private boolean isNoticeChanged(NoticeDataBean oldBean,NoticeDataBean newBean){
		if(oldBean.getResult_list() != null && newBean.getResult_list().size() == oldBean.getResult_list().size()){
			for (int i = 0;i<oldBean.getResult_list().size();i++) {
				if(!newBean.getResult_list().get(i).getContent().equals(oldBean.getResult_list().get(i).getContent()) ||
						!newBean.getResult_list().get(i).getLink().equals(oldBean.getResult_list().get(i).getLink()) || 
						newBean.getResult_list().get(i).getImportance() != oldBean.getResult_list().get(i).getImportance()){
					return true;
				}
			}
		}else{
			return true;
		}
		return false;
	}
	
	/**
	 * Rows are backed by the list passed to the constructor; replaceAll mutates that list rather
	 * than swapping the reference.
	 */
	public class StreetsAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private List<StreetsCommentModel> mList;
		
		 public StreetsAdapter(Context mContext,List<StreetsCommentModel> mList) {  
			 this.mList = mList;
			 mInflater = LayoutInflater.from(mContext);
		 }
		 
		 /**
		  * Clears and refills the existing list; when the adapter was built with a null list the
		  * new items are not kept.
		  */
		 public void replaceAll(List<StreetsCommentModel> list) {
				if (mList != null) {
					mList.clear();
					mList.addAll(list);
				}
			    }
		@Override
		public int getCount() {
			// An empty list and size zero both give a count of 0.
			return mList.isEmpty()?0:mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.isEmpty()?null:mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.home_streets_comment_item, null);
				viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_streets_item);
				viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_streets_item_title);
				viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_streets_item_time);
				viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_streets_item_read_count);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			fillData(viewHolder,mList.get(position));
			return convertView;
		}
		
		/**
		 * Fields are set only when the model has a value; an empty title or time, or a zero read
		 * count, writes nothing to that row.
		 */
		private void fillData(ViewHolder viewHolder,final StreetsCommentModel model){
			if (Utils.notEmpty(model.getTitle()))
				viewHolder.tv_title.setText(model.getTitle());
			if (Utils.notEmpty( model.getCreated_time()))
				viewHolder.tv_time.setText(Utils.getChinaData(
						model.getCreated_time()));
			if (model.getHit_count() > 0)
				viewHolder.tv_count.setText(
						"阅" + model.getHit_count());
			
			// The listener is set on every bind so it captures the model currently shown in this
			// recycled row; the ids come from the fragment fields at click time.
			viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity
							.getSupportFragmentManager().beginTransaction();
					InfoDetailFragmentUpper detail = new InfoDetailFragmentUpper();
					Bundle bundle = new Bundle();
					bundle.putString("url",model.getLink());
					bundle.putString("share_url", model.getShare_link());
					bundle.putString("category_id", streets_categary_id + "");
					bundle.putString("channel_id", streets_channel_id + "");
					bundle.putString("article_id", model.getId());
					detail.setArguments(bundle);
					transaction.add(R.id.realtabcontent, detail);
					transaction.hide(mRootFrag);
					transaction.show(detail);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
			
		}
		
		/**
		 * Caches the row's child views so findViewById runs only on inflation.
		 */
		class ViewHolder{
			private RelativeLayout rl_item;
			private TextView tv_title;
			private TextView tv_time;
			private TextView tv_count;
		}
	}
	
	// 初始化默认外汇实时报价组件
		private void initReferencesView(View view) {
			// Four tiles are looked up under layout_references; tile n pairs a background layout
			// with a price view and a percent view, and fillView addresses them by position 0 to
			// 3.
			referencesView = view.findViewById(R.id.layout_references);
			rl_reference_bg1 = (RelativeLayout) referencesView.findViewById(R.id.references_code_bg_one);
			rl_reference_bg2 = (RelativeLayout) referencesView.findViewById(R.id.references_code_bg_two);
			rl_reference_bg3 = (RelativeLayout) referencesView.findViewById(R.id.references_code_bg_three);
			rl_reference_bg4 = (RelativeLayout) referencesView.findViewById(R.id.references_code_bg_four);
			tv_reference_price1 = (TextView) referencesView.findViewById(R.id.tv_references_code_price_one);
			tv_reference_price2 = (TextView) referencesView.findViewById(R.id.tv_references_code_price_two);
			tv_reference_price3 = (TextView) referencesView.findViewById(R.id.tv_references_code_price_three);
			tv_reference_price4 = (TextView) referencesView.findViewById(R.id.tv_references_code_price_four);
			tv_reference_percent1 = (TextView) referencesView.findViewById(R.id.tv_references_code_rose_one);
			tv_reference_percent2 = (TextView) referencesView.findViewById(R.id.tv_references_code_rose_two);
			tv_reference_percent3 = (TextView) referencesView.findViewById(R.id.tv_references_code_rose_three);
			tv_reference_percent4 = (TextView) referencesView.findViewById(R.id.tv_references_code_rose_four);
			loadAnimation();
		}
		
		private void loadAnimation(){
			// One animation object is loaded here and started on whichever tile changes.
			mAnimation = AnimationUtils.loadAnimation(mOwnActivity, R.anim.fore_background_up_anim);
		}

		// 载入缓存数据
		private void loadCacheData() {
			// Runs initData on a worker thread because it may fetch the code list and query
			// SQLite; its result reaches the views only through mHandler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					initData();
				}
			}).start();
		}

		// 初始化sqlite数据
		private void initData() {
			// Expects the filter to return at least four codes, since the loop below reads indexes
			// 0 to 3; an empty or null result stops here and no subscription is made.
			if (mAllCodeListModel == null || mAllCodeListModel.isEmpty()) {
				getCodeList(mOwnActivity);
			}
			referencesList = ForeExchgeListFilter.getDefaultReferencesCodes(mAllCodeListModel);
			if (referencesList == null || referencesList.isEmpty())
				return;

			referencesArr = new String[4];
			referencesData = new ArrayList<>();
			for (int i = 0; i < 4; i++) {
				referencesArr[i] = referencesList.get(i).getCode();
				// A stored row becomes a quote with each string field parsed as a long. A missing
				// code becomes an all-zero quote, and a zero row is inserted, marked "NO" for free
				// and stamped with the current time, so the lookup finds it on the next start.
				ForeSqlModel model = JiaoYiJieApplication.fSqlHelper.selectOneData(referencesArr[i]);
				if (model != null) {
					RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.Builder builder = RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder();
					builder.setStockCode(model.getStackCode());
					builder.setChsName(model.getChsName());
					builder.setOpenPrice(Long.valueOf(model.getOpenPrice()));
					builder.setOpenTime(Long.valueOf(model.getOpenTime()));
					builder.setLastPrice(Long.valueOf(model.getLastPrice()));
					builder.setLastTime(Long.valueOf(model.getLastTime()));
					builder.setHighestPrice(Long.valueOf(model.getHighestPrice()));
					builder.setHeighestTime(Long.valueOf(model.getHeighestTime()));
					builder.setLowestPrice(Long.valueOf(model.getLowestPrice()));
					builder.setLowestTime(Long.valueOf(model.getLowestTime()));
					builder.setPclosePrice(Long.valueOf(model.getPclosePrice()));
					builder.setPcloseTime(Long.valueOf(model.getPcloseTime()));
					referencesData.add(builder.build());
				} else {
					RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.Builder builder = RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder();
					builder.setStockCode(referencesList.get(i).getCode());
					builder.setChsName(referencesList.get(i).getChtName());
					builder.setOpenPrice(0);
					builder.setOpenTime(0);
					builder.setLastPrice(0);
					builder.setLastTime(0);
					builder.setHighestPrice(0);
					builder.setHeighestTime(0);
					builder.setLowestPrice(0);
					builder.setLowestTime(0);
					builder.setPclosePrice(0);
					builder.setPcloseTime(0);
					referencesData.add(builder.build());

					ForeSqlModel newModel = new ForeSqlModel();
					newModel.setChsName(referencesList.get(i).getChtName());
					newModel.setIsFree("NO");
					newModel.setInsertTime(DataUtil.getSystemTime());
					newModel.setStackCode(referencesList.get(i).getCode());
					newModel.setOpenPrice("0");
					newModel.setOpenTime("0");
					newModel.setLastPrice("0");
					newModel.setLastTime("0");
					newModel.setHighestPrice("0");
					newModel.setHeighestTime("0");
					newModel.setLowestPrice("0");
					newModel.setLowestTime("0");
					newModel.setPclosePrice("0");
					newModel.setPcloseTime("0");
					JiaoYiJieApplication.fSqlHelper.insertData(newModel);
				}
			}
			
			// MSG_INIT_VIEW triggers updateView, which paints from the referencesData field and
			// then subscribes.
			Message msg = Message.obtain();
			msg.what = MSG_INIT_VIEW;
			msg.obj = referencesData;
			mHandler.sendMessage(msg);
		}
		
		/**
		 * 更新界面数据（订阅回包）
		 */
		@SuppressWarnings("unused")
		public void recvBackInfo(MessageData msgData) {
			// When the parsed reply reports status -1, subScribeFree runs again, which closes and
			// reopens the socket with the same four codes.
			if (mSocketRequest.parseSubscribeMsg(msgData).getStatusCode() == -1) {// 默认外汇收包完毕
				subScribeFree();
			}

		}
		
		/**
		 * 默认外汇订阅
		 * 
		 */
		@SuppressWarnings("unused")
		public void subScribeFree() {
			// Closes any open socket before registering this fragment with task 116, the id
			// onUpdateUI forwards to mHandler. The reconnect listener resends the same
			// subscription on the new session, so pushes resume after a drop.
			if (referencesArr != null && referencesArr.length > 0) {
				mSocketRequest.closeSocket();
				mSocketRequest.setArgs(this, 116);
				mSocketRequest.send(mSocketRequest.subScribeRealTimeQuoteData(referencesArr, 116));

				mSocketRequest.setOnSocketListener(new ISocketException() {
					@Override
					public void reConnect(IoSession session) {
						mSocketRequest.send(session, mSocketRequest.subScribeRealTimeQuoteData(referencesArr, 116));
					}
				});
			}
		}
		
		/**
		 * Created when the fragment is constructed, so it dispatches on that thread's looper.
		 * MSG_UPDATA_VIEW messages that are not MessageData are ignored.
		 */
		private Handler mHandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_INIT_VIEW:
					updateView(msg);
					break;
				case MSG_UPDATA_VIEW:
					if (msg.obj instanceof MessageData) {
						MessageData msgData = (MessageData) msg.obj;
						if (msgData != null) {
							int nMsgId = msgData.getHeader().getMsgId();
							switch (nMsgId) {
							case 2001:// 2001协议
								// A quote push replaces the whole referencesData list and repaints
								// all four tiles.
								referencesData = mSocketRequest.parseRealTimeQuoteData(msgData);
								fillData(referencesData);
								break;
							case 7013:// 7013协议
								recvBackInfo(msgData);
								break;
							}
						}
					}
					break;

				}

			}
		};
		
		/**
		 * 更新本地默认外汇数据
		 */
		private void updateView(Message msg) {
			// Paints the SQLite-derived quotes when there are any, then subscribes; subscribing
			// from here ensures referencesArr was filled by initData first.
			if (referencesData != null && referencesData.size() > 0) {
				fillData(referencesData);
			}
			
			subScribeFree();

		}
		
		/**
		 * 刷新默认外汇数据
		 */
		private void fillData(List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> datas) {
			// Paints exactly four tiles, so the list must hold at least four quotes in the same
			// order as referencesList.
			for (int i = 0; i < 4; i++) {
				fillView(i, datas.get(i));
			}
		}

		/**
		 * 刷新默认外汇单个铺位数据
		 */
		private void fillView(int position, RealTimeQuoteData.RealTimeQuoteDataResponse.RealData model) {
			// The code's decimal count picks the display pattern, from "0" for 0 places to
			// "0.00000" for 5; any other count keeps "0.00". For example, dec 3 gives "0.000". The
			// multiplier is passed to DataUtil.formatLong with each raw long price.
			int dec = Integer.valueOf(referencesList.get(position).getDec());
			int devideNumber = Integer.valueOf(referencesList.get(position).getMul());
			String format = "0.00";
			switch (dec) {
			case 0:
				format = "0";
				break;
			case 1:
				format = "0.0";
				break;
			case 2:
				format = "0.00";
				break;
			case 3:
				format = "0.000";
				break;
			case 4:
				format = "0.0000";
				break;
			case 5:
				format = "0.00000";
				break;
			}
			double close = Double.valueOf(DataUtil.formatLong(model.getLastPrice(),format, devideNumber)); // 当前收盘价
			double pClose = Double.valueOf(DataUtil.formatLong(model.getPclosePrice(),format, devideNumber));// 昨收盘价
			
			// The change is kept as an absolute value and the sign is added by the branch below.
			// For example, close 1.10 against previous close 1.12 is negative, so the percent gets
			// "-", offClose is 0.02, and the falling color is used. Equal prices take the "+"
			// branch.
			double offClose = Math.abs(close - pClose);
			switch (position) {
			case 0:
				tv_reference_price1.setText(DataUtil.formatLong(model.getLastPrice(),format, devideNumber));
				if (close - pClose < 0) {
					tv_reference_percent1.setText("-"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price1.setTextColor(0xff57d543);
					tv_reference_percent1.setTextColor(0xff57d543);
				} else {
					tv_reference_percent1.setText("+"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price1.setTextColor(0xfff65959);
					tv_reference_percent1.setTextColor(0xfff65959);
				}
				
				// The tag holds the close from the previous paint and is read before being
				// overwritten. On the first paint it is seeded with the current close, so the
				// comparison is equal and the tile stays white; later paints compare the new close
				// with the old one.
				Double closeTag1 = (Double)tv_reference_price1.getTag();
				if(closeTag1 == null){
					closeTag1 = Double.valueOf(close);
					tv_reference_price1.setTag(closeTag1);
				}else{
					tv_reference_price1.setTag(Double.valueOf(close));
				}
				getUpsDownsDrawable(close,closeTag1,rl_reference_bg1);
				
				// The listener is replaced on every paint so the detail page opens with the most
				// recent quote for this tile.
				setOnReferencesItemClickListener(rl_reference_bg1,model);
				break;
			case 1:
				tv_reference_price2.setText(DataUtil.formatLong(model.getLastPrice(),format, devideNumber));
				if (close - pClose < 0) {
					tv_reference_percent2.setText("-"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price2.setTextColor(0xff57d543);
					tv_reference_percent2.setTextColor(0xff57d543);
				} else {
					tv_reference_percent2.setText("+"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price2.setTextColor(0xfff65959);
					tv_reference_percent2.setTextColor(0xfff65959);
				}
				
				Double closeTag2 = (Double)tv_reference_price2.getTag();
				if(closeTag2 == null){
					closeTag2 = Double.valueOf(close);
					tv_reference_price2.setTag(closeTag2);
				}else{
					tv_reference_price2.setTag(Double.valueOf(close));
				}
				getUpsDownsDrawable(close,closeTag2,rl_reference_bg2);
				setOnReferencesItemClickListener(rl_reference_bg2,model);
				break;
			case 2:
				tv_reference_price3.setText(DataUtil.formatLong(model.getLastPrice(),format, devideNumber));
				if (close - pClose < 0) {
					tv_reference_percent3.setText("-"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price3.setTextColor(0xff57d543);
					tv_reference_percent3.setTextColor(0xff57d543);
				} else {
					tv_reference_percent3.setText("+"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price3.setTextColor(0xfff65959);
					tv_reference_percent3.setTextColor(0xfff65959);
				}
				
				Double closeTag3 = (Double)tv_reference_price3.getTag();
				if(closeTag3 == null){
					closeTag3 = Double.valueOf(close);
					tv_reference_price3.setTag(closeTag3);
				}else{
					tv_reference_price3.setTag(Double.valueOf(close));
				}
				getUpsDownsDrawable(close,closeTag3,rl_reference_bg3);
				setOnReferencesItemClickListener(rl_reference_bg3,model);
				break;
			case 3:
				tv_reference_price4.setText(DataUtil.formatLong(model.getLastPrice(),format, devideNumber));
				if (close - pClose < 0) {
					tv_reference_percent4.setText("-"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price4.setTextColor(0xff57d543);
					tv_reference_percent4.setTextColor(0xff57d543);
				} else {
					tv_reference_percent4.setText("+"+ DataUtil.getPercentData(String.valueOf(offClose), String.valueOf(pClose)));
					tv_reference_price4.setTextColor(0xfff65959);
					tv_reference_percent4.setTextColor(0xfff65959);
				}
				
				Double closeTag4 = (Double)tv_reference_price4.getTag();
				if(closeTag4 == null){
					closeTag4 = Double.valueOf(close);
					tv_reference_price4.setTag(closeTag4);
				}else{
					tv_reference_price4.setTag(Double.valueOf(close));
				}
				getUpsDownsDrawable(close,closeTag4,rl_reference_bg4);
				
				setOnReferencesItemClickListener(rl_reference_bg4,model);
				break;
			}
		}
		
		/**
		 * 默认外汇点击某个条目跳转到当前条目详情页面
		 */
		private void setOnReferencesItemClickListener(RelativeLayout relativeLayout,final RealTimeQuoteData.RealTimeQuoteDataResponse.RealData model){
			// The clicked tile's quote is handed to the detail fragment, which is added over
			// realtabcontent while this fragment is hidden and kept on the back stack.
			relativeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity
							.getSupportFragmentManager().beginTransaction();
					ForeExchgeDetailFragment detail = new ForeExchgeDetailFragment();
					detail.setModel(model);
					transaction.add(R.id.realtabcontent, detail);
					transaction.hide(mRootFrag);
					transaction.show(detail);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
		}
		
		/**
		 * 比较数据，判断涨跌
		 */
		@SuppressWarnings("deprecation")
		public void getUpsDownsDrawable(Double newPrice, Double oldPrice,
				final RelativeLayout rl_item) {
			// A rise tints the tile one color and a fall another, and either case plays the shared
			// animation. A handler on the calling thread resets the background to white after 1000
			// ms, while an unchanged price turns it white immediately.
			if (newPrice > oldPrice) {// 涨（上一次的价格小于当前价格）
				rl_item.setBackgroundColor(Color.rgb(255, 218, 218));
				rl_item.startAnimation(mAnimation);
				new android.os.Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}
				}, 1000);
			} else if (newPrice < oldPrice) {// 跌（上一次的价格大于当前价格）
				rl_item.setBackgroundColor(Color.rgb(210, 255, 203));
				rl_item.startAnimation(mAnimation);
				new android.os.Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
					}
				}, 1000);
			} else {
				rl_item.setBackgroundColor(Color.rgb(255, 255, 255));
			}
		}
}
