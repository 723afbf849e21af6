/*
 * Shows a pull-to-refresh list of flash news items, filled first from a copy cached on disk and
 * then from the server. initView reads the cache and sends the first "latest" request, and every
 * response comes back through onUpdateUI. onUpdateUI sends full lists to parseDate and background
 * polls to parseAutoDate. loadList builds the adapter, replaces its rows after a refresh, or
 * appends rows after load-more, then records the newest and oldest ids that later requests use as
 * anchors. A countdown timer running between onResume and onPause polls every five seconds but
 * only reveals a tappable banner with a count; the rows change only when that banner is tapped or
 * the user pulls to refresh.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ExpressNewBean;
import com.bellalor.jiaoyijie.bean.ExpressNewModel;
import com.bellalor.jiaoyijie.bean.ExpressNewReturnValueBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ExpressNewParse;
import com.bellalor.jiaoyijie.common.parse.ExpressNewReturnValueParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 快讯
 *
 */
public class ExpressFragment extends BaseFragment implements
		DropRefreshListView.RefrshListViewListener {

	/**
	 * Spinner shown when no cached list exists and when the reload panel is tapped; every
	 * onUpdateUI call hides it, whatever the result.
	 */
	private View progress;

	private DropRefreshListView dlv_express;
	private RelativeLayout rl_list;
	private RelativeLayout rl_reLoad;
	private TextView tv_reLoad;
	private TextView tv_title_date;
	private ExpressAdapter mAdapter;
	/**
	 * Set only by loadList on its first call; its result list is the same List object the adapter
	 * is built with, so later replaceAll and addList calls change it too.
	 */
	private ExpressNewBean mExpressNewBean;
	private ExpressNewBean express;
	private int mDownId = 0; // 列表最后一条快讯的ID，用于加载更多
	private int mStartId = 0;
	private List<String> mListName; // 快讯新的日期的name
	private List<Integer> mListPosition; // 快讯标题position
	/**
	 * Highest row position at which getView has recorded a day change; reset to -1 on refresh so
	 * header positions are rebuilt from the top.
	 */
	private int mPositionTemp = -1; // 记录快讯标题临时数据
	private int mTempSize = -1; // 记录快讯标题临时数据
	/**
	 * True while responses should be appended instead of replacing the rows; set by onLoadMore,
	 * cleared by pull-to-refresh and the banner tap, and also used to pick the failure handling
	 * and to skip writing the cache.
	 */
	private boolean isDownRefresh = false;
	/**
	 * Lets the reload panel retry only when it shows a network failure; the empty-result state
	 * sets it false so a tap does nothing.
	 */
	private boolean isClickable = false;
	private Thread thread;
	/**
	 * Day of the last header recorded by getView, compared with each rendered row's day to detect
	 * a change.
	 */
	private String mListTitle = "";
	/**
	 * Day currently shown in the floating date, so the scroll listener only rewrites the text when
	 * the day changes.
	 */
	private String tempTitle = "";
	private int mUpId = 0; // 此时活动最大ID(当前界面最大的ID)
	
	/**
	 * Banner announcing items found by the background poll; tapping it reloads the list and jumps
	 * to the top.
	 */
	private LinearLayout mTitle_ll;
	private TextView mTitle;
	/**
	 * Notice shown for one second when a refresh returns nothing newer than mUpId.
	 */
	private TextView mNoData;
	
	private int mHaveNumMSG=20;// 每次请求条数
	
	/**异步请求快讯*/
	private static final int GET_EXPRESS = 1015;
	private static final int GET_EXPRESS_AUTO = 3001; // 快讯自动刷新
	
	/**快讯倒计时刷新*/
	private LiveAutoCount mLiveAutoCount;
	
	/**
	 * Runs on the main thread once the one-second thread started in parseDate fires, hiding the
	 * notice; view changes have to happen here and not in that sleeping thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {		
			mNoData.setVisibility(View.GONE);	
			thread=null;
			
		}
	};
	
	
	@Override
	protected int getViewId() {
		return R.layout.express;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return  super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Drops any bean left from an earlier view so that loadList takes its first-load branch and
	 * binds a new adapter to the newly inflated list view.
	 */
	@Override
	protected void initView(int id,View myView) {
		if (mExpressNewBean != null) {
			mExpressNewBean = null;
		}

		progress = myView.findViewById(R.id.progress_express);
		
		mNoData = (TextView) myView.findViewById(R.id.rl_express_title_no_data);
		mTitle_ll =(LinearLayout)myView.findViewById(R.id.rl_express_title_ll);
		mTitle =(TextView)myView.findViewById(R.id.rl_express_title);
		
		rl_list = (RelativeLayout) myView.findViewById(R.id.rl_express);
		rl_reLoad = (RelativeLayout) myView.findViewById(R.id.rl_express_reLoad);
		tv_reLoad = (TextView) myView.findViewById(R.id.tv_express_reLoad);
		// The list starts visible and the reload panel hidden; onUpdateUI and parseDate swap them
		// only when there are no rows to show.
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		rl_reLoad.setOnClickListener(this);
		
		dlv_express = (DropRefreshListView) myView.findViewById(R.id.lv_express);
		dlv_express.setPullLoadEnable(true);
		dlv_express.setRefreshListViewListener(this);
		
		tv_title_date = (TextView)myView.findViewById(R.id.rl_live_express_title_date);
		//快讯查看最新点击事件
		mTitle_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The banner tap counts as a refresh, so its response replaces the rows instead of
				// being appended.
				isDownRefresh=false;
				requestExpressList();
				mTitle_ll.setVisibility(View.GONE);
				dlv_express.setSelection(0);
				
			}
		});

		// 判断是否存在快讯缓存数据
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/express")) {
			// A cached list is shown at once without the spinner; with no cache the spinner stays
			// until the first response arrives.
			ExpressNewBean expressNewBean = (ExpressNewBean) SystemService
					.readObject(Constants.PAGE_CACHE_PATH + "/express");
			loadList(expressNewBean);
		} else {
			setProgressShow(progress, true);
		}
		
		// The network request is sent whether or not cached rows were shown.
		requestExpressList();
	}


	/**
	 * A null data value means the request failed. A failed load-more only shows a toast and closes
	 * the footer. A failed refresh switches to the tappable reload panel only when there are no
	 * rows, so rows already shown stay on screen. Failed background polls are ignored.
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {

		setProgressShow(progress, false);
		if (data != null) {
			if (taskId == GET_EXPRESS) {
				parseDate((String) data);
			} else if (taskId == GET_EXPRESS_AUTO) {
				parseAutoDate((String) data);
			}
		} else {
			//加载失败
			if(isDownRefresh && taskId == GET_EXPRESS){
				tips("网络问题，请求数据失败");
				onLoad();
			}else{
				if (taskId == GET_EXPRESS
						&& (mAdapter == null || mAdapter.getCount() == 0)) {
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("点击重新加载");
					isClickable = true;
				}
			}
				
		}
	}
	
	/**
	 * 自动刷新快讯
	 * 
	 * @param data
	 */
	private void parseAutoDate(String data) {
		// Empty bodies leave the banner as it is.
		if (data == null || data.equals("") || data.equals("{}")) {
			return;
		}
		try {
			JSONObject jb = new JSONObject(data);
			String mRetcode = jb.optString("retcode");
			JSONObject mData = jb.getJSONObject("data");
			if (mRetcode.equals("1")) {
				if (mData == null || mData.equals("") || mData.equals("{}")) {
					return;
				}

				// The banner text is the number of entries returned for a "latest" request
				// anchored at mUpId; for example three entries show "3". An empty array hides the
				// banner.
				if (mData.getJSONArray("result_list").length() > 0) {
					mTitle.setText(mData.getJSONArray("result_list").length()+"");
					mTitle_ll.setVisibility(View.VISIBLE);
				}else {
					mTitle_ll.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取日历快讯列表数据
	 * 
	 * @param data
	 */
	private void parseDate(String data) {
		// The body is parsed twice: first for retcode and message, then, when retcode is "1", into
		// the full bean.
		BaseJsonParser jsonParser = new ExpressNewReturnValueParse();
		ExpressNewReturnValueBean valueBean = (ExpressNewReturnValueBean) jsonParser
				.parseJson(data);
		if (!valueBean.getRetcode().equals("1")) {
			tips(valueBean.getRetmsg().toString());
		} else {
			BaseJsonParser jsonParser1 = new ExpressNewParse();
			express = (ExpressNewBean) jsonParser1.parseJson(data);

			if (express != null) {
				String direction = express.getDirection();
				// A history page whose last id equals the current oldest id adds nothing new, so
				// it is dropped.
				if (express.getResult_list()
						.get(express.getResult_list().size() - 1).getId() == mDownId
						&& direction.equals("history")) {
					return;
				}

				dlv_express.setPullLoadEnable(true);
				int id = express.getResult_list().get(0).getId();
				// If the newest id returned is not above the newest id shown, there is nothing
				// new. The notice is shown, a thread asks mHandler to hide it after 1000 ms, and
				// the refresh animation stops. Example: with mUpId 500, a first id of 500 takes
				// this branch and 501 goes on to loadList.
				if (id <= mUpId && direction.equals("latest")) {
					mNoData.setVisibility(View.VISIBLE);
					thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
								mHandler.sendEmptyMessage(0);
							} catch (InterruptedException e) {
								throw new RuntimeException(e);
							}
						}
					});
					thread.start();
					onLoad();
					return;
				} else {
					// Only refresh responses are written to the cache; appended history pages are
					// not.
					if (!isDownRefresh) {
						SystemService.writeObject(express,
								Constants.PAGE_CACHE_PATH, "express");
					}

					loadList(express);
					onLoad();
				}
			} else {
				// A null bean with no rows shows the non-clickable empty-data text in the reload
				// panel.
				if (mAdapter == null || mAdapter.getCount() == 0) {
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("暂无数据");
					isClickable = false;
				}
			}
		}
	}
	
	/**
	 * 组装list数据
	 * 
	 * @param express
	 */
	private void loadList(ExpressNewBean express) {
		// loadList always makes the list visible, because it is reached both from the cache and
		// from responses.
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		// First load: the bean's own list becomes the adapter's backing list, and the header
		// bookkeeping lists are created.
		if (mExpressNewBean == null || mAdapter == null) {
			mExpressNewBean = express;
			mListPosition = new ArrayList<Integer>();
			mListName = new ArrayList<String>();
			mAdapter = new ExpressAdapter(mOwnActivity, mExpressNewBean.getResult_list());
			dlv_express.setAdapter(mAdapter);
		} else {
			// On refresh, the header bookkeeping is reset because row positions shift. replaceAll
			// refills the existing list object, and only when that list already holds rows.
			if (!isDownRefresh) {
				mListPosition.clear();
				mListName.clear();
				mPositionTemp = -1;
				tempTitle="";
				mListTitle = "";
				List<ExpressNewModel> models=express.getResult_list();
				mAdapter.replaceAll(models);
		
	
			} else {
				List<ExpressNewModel> models=express.getResult_list();
				mAdapter.addList(models);
	
			}
		}

		// Anchors are read from the adapter's rows after the merge. The last row's id is the
		// startId for the next history page; the first row's id is the startId for polling and the
		// threshold in parseDate.
		mDownId = mAdapter.getList().get(mAdapter.getList().size() - 1).getId();
		mUpId = mAdapter.getList().get(0).getId();
		mAdapter.notifyDataSetChanged();
		
		// The listener is replaced on each load. The floating date uses createdTime from index 5
		// to 11 of the row above the first visible one (of row 0 at the top), and it is shown only
		// once the list has scrolled.
		dlv_express.setOnScrollListener(new AbsListView.OnScrollListener() {
   				
   	          @Override
   	          public void onScrollStateChanged(AbsListView view, int scrollState) {
   	          }
   			
   	         @Override
   			public void onScroll(AbsListView view, int firstVisibleItem,
   					int visibleItemCount, int totalItemCount) {
   	        	
   	        	 String date;
   	        	 if(firstVisibleItem==0){
   	        		 date=mAdapter.getList().get(firstVisibleItem).getCreatedTime().substring(5, 11);
   	        	 }else{
   	        		 date=mAdapter.getList().get(firstVisibleItem-1).getCreatedTime().substring(5, 11);
   	        	 }
   			
   	        	if(!date.equals(tempTitle)){
   	        		tempTitle=date;
   	        		tv_title_date.setText(tempTitle);
   	        	}
   	        	if (getScrollY() > 0) {
   	        		tv_title_date.setVisibility(View.VISIBLE);
   				} else {
   					tv_title_date.setVisibility(View.INVISIBLE);
   				}
   				
   			}
   		});
	}
	
	/**
	 * 获取title滚动y轴距离
	 * 
	 * @return
	 */
	public int getScrollY() {
		// Estimates the scrolled distance as if every row were as tall as the first visible child:
		// position times height, minus that child's top. Example: position 3, height 100 and top
		// -40 give 40 + 300 = 340. With no children the result is 0, which keeps the floating date
		// hidden.
		int y = 0;
		View c = dlv_express.getChildAt(0);
		if (c != null) {
			int firstVisiblePosition = dlv_express.getFirstVisiblePosition();
			int top = c.getTop();
			y = -top + firstVisiblePosition * c.getHeight();
		}
		return y;
	}

	/**
	 * Ends both the pull-to-refresh and the load-more animation, whichever is running, and stamps
	 * the refresh time.
	 */
	private void onLoad() {
		dlv_express.stopRefresh();
		dlv_express.stopLoadMore();
		dlv_express.setRefreshTime(Utils.getNowTime());
	}
	
	/**
	 * 快讯数据请求
	 */
	private void requestExpressList() {
		// Always asks for the newest page from startId 0 with page size mHaveNumMSG; a guest sends
		// userid "0" and an empty token. Callers that refresh clear isDownRefresh first, because
		// the response path uses it to choose between replacing and appending.
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("startId", "0");
		params.add("direction", "latest");
		params.add("pagesize", String.valueOf(mHaveNumMSG));
		httpRequest("https://api.flash-news.example/api_v20/NewsCollection/app_flash",
				GET_EXPRESS, params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Retries only in the failure state; the spinner stays until onUpdateUI.
		case R.id.rl_express_reLoad:
			if (isClickable) {
				setProgressShow(progress, true);
				requestExpressList();
			}

			break;
		}
	}
	
	@Override
	public String getFragmentName() {
		return null;
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		// 隐藏新快讯提示
		mTitle_ll.setVisibility(View.GONE);
		// Clearing the flag makes loadList replace the rows and lets parseDate write the cache.
		isDownRefresh=false;
		requestExpressList();
	}
	
	/**
	 * 加载下一页数据
	 */
	@Override
	public void onLoadMore() {	
		// With mDownId at 1 or below, which includes 0 before any load, no older page is
		// requested: the animations stop and the footer is given state 3.
		if (mDownId > 1) {

		} else {
			onLoad();
			dlv_express.mFooterView.setState(3);
			return;
		}

		// Marks the coming response as an append, so loadList adds rows and parseDate skips the
		// cache. The page starts at the oldest shown id in the history direction, with page size
		// fixed at 20.
		isDownRefresh = true;
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("startId", String.valueOf(mDownId));
		params.add("pagesize", "20");
		params.add("direction", "history");
		httpRequest("https://api.flash-news.example/api_v20/NewsCollection/app_flash",
				GET_EXPRESS, params);
		
	}


	/**
	 * Renders each row either as a calendar entry (type 2) with previous, expected and published
	 * values and importance stars, or as plain text coloured red or black. Date headers are worked
	 * out while rows are rendered. It keeps the list it is given by reference and does not copy
	 * it.
	 */
	class ExpressAdapter extends BaseAdapter {

		class ViewHolder {
			private LinearLayout ll_two;
			private TextView ll_title;
			private TextView ll_qianzhi;
			private TextView ll_yuqi;
			private TextView ll_gongbu;
			private ImageView ll_ivone;
			private ImageView ll_ivtwo;
			private ImageView ll_ivthree;
			private ImageView ll_iv;
			
			
			private TextView tv_date;
			private TextView tv_time;
			private TextView ll_line;
			private TextView ll_null;
			private TextView tv_summary;
		}
		private LayoutInflater inflater;
		private Context context;
		private List<ExpressNewModel> list;

		
		public ExpressAdapter(Context context, List<ExpressNewModel> list) {
			super();
			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
		}

		public void setNewsModelList(List<ExpressNewModel> list) {
			this.list = list;
		}

		public List<ExpressNewModel> getList() {
			return this.list;
		}

		/**
		 * Appends in place to the shared list; null or empty input is ignored.
		 */
		public void addList(List<ExpressNewModel> news) {
			if (news != null && !news.isEmpty()) {
				list.addAll(news);
			}
		}
		
		
		/**
		 * Clears and refills the existing list object, so every holder of that reference sees the
		 * new rows; when the current list is empty, nothing changes.
		 */
		public void replaceAll(List<ExpressNewModel> news) {
			if (list != null && !list.isEmpty()) {
				list.clear();
				list.addAll(news);
			}
		}
		
		@Override
		public int getCount() {
			return (list == null) ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return (list == null) ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Child views are looked up once per inflated row and reused through the tag on
			// recycled rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.live_express_item, null);
				
				holder.ll_two=(LinearLayout)convertView.findViewById(R.id.ll_express_two_content);
				holder.ll_title=(TextView)convertView.findViewById(R.id.ll_express_two_content_title);
				holder.ll_qianzhi=(TextView)convertView.findViewById(R.id.ll_express_two_content_qianzhi);
				holder.ll_yuqi=(TextView)convertView.findViewById(R.id.ll_express_two_content_yuqi);
				holder.ll_gongbu=(TextView)convertView.findViewById(R.id.ll_express_two_content_gongbu);
				holder.ll_ivone=(ImageView)convertView.findViewById(R.id.ll_express_two_content_ivone);
				holder.ll_ivtwo=(ImageView)convertView.findViewById(R.id.ll_express_two_content_ivtwo);
				holder.ll_ivthree=(ImageView)convertView.findViewById(R.id.ll_express_two_content_ivthree);
				holder.ll_iv=(ImageView)convertView.findViewById(R.id.ll_express_two_content_iv);
			
				
				holder.tv_summary = (TextView) convertView
						.findViewById(R.id.tv_express_content);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_express_time);
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_express_date);
				holder.ll_line = (TextView) convertView
						.findViewById(R.id.rl_live_express_item_line);
				holder.ll_null = (TextView) convertView
						.findViewById(R.id.rl_live_express_item_null);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			//判断日历说明的展示类型
			if (list.get(position).getType()==2){
				// Calendar rows use the detail layout and hide the plain summary.
				holder.ll_two.setVisibility(View.VISIBLE);
				holder.tv_summary.setVisibility(View.GONE);
				
				holder.ll_title.setText(list.get(position).getContent());
				holder.ll_qianzhi.setText("前值:"+list.get(position).getPreviousValue());
				holder.ll_yuqi.setText("预期:"+list.get(position).getPredictedValue());
				holder.ll_gongbu.setText("公布:"+list.get(position).getPublishedValue());
				//展示一张图片
				if(Utils.notEmpty(list.get(position).getCountry_image_url())){
					Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.ll_iv,
							list.get(position).getCountry_image_url(),
							R.drawable.circle_icon_default_day, context,
								Utils.dip2px(ExpressFragment.mOwnActivity,60),
								   Utils.dip2px(ExpressFragment.mOwnActivity,60));
				holder.ll_iv.setVisibility(View.VISIBLE);
				}else{
					holder.ll_iv.setVisibility(View.GONE);
				}
				//根据重要性0、1、2、3对应的星星背景
				int importance=list.get(position).getImportance();//重要性
				// Importance 0 to 3 lights that many stars from the left; any other value leaves
				// the backgrounds the recycled view already had.
				switch (importance) {
				case 0:
					holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
					holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
					holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
					break;
				case 1:
					holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
					holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
					holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
					break;
				case 2:
					holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
					holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
					holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_normal));
					break;
				case 3:
					holder.ll_ivone.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
					holder.ll_ivtwo.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
					holder.ll_ivthree.setBackground(mOwnActivity.getResources().getDrawable(R.drawable.day_icon_star_selected));
					break;
				}
				
				holder.ll_title.setTextColor(mOwnActivity.getResources().getColor(R.color.express_black));
				holder.tv_time.setTextColor(mOwnActivity.getResources().getColor(R.color.express_black));
			}else{
				holder.ll_two.setVisibility(View.GONE);
				holder.tv_summary.setVisibility(View.VISIBLE);		
				holder.tv_summary.setText(list.get(position).getContent());
				
				//判断红黑的展示
				if (list.get(position).getIsRed() == 0) {
					// isRed 0 gives black summary and time text; any other value gives red.
					holder.tv_summary.setTextColor(mOwnActivity.getResources()
							.getColor(R.color.express_black));
					holder.tv_time.setTextColor(mOwnActivity.getResources()
							.getColor(R.color.express_black));
				} else {
					holder.tv_summary.setTextColor(mOwnActivity.getResources()
							.getColor(R.color.express_red));
					holder.tv_time.setTextColor(mOwnActivity.getResources()
							.getColor(R.color.express_red));
				}
			}
			
			// createdTime indexes 11 to 16 give the time of day, and 5 to 10 give the day key used
			// for headers.
			holder.tv_time.setText(list.get(position).getCreatedTime()
					.substring(11, 16));
			String mDate = list.get(position).getCreatedTime().substring(5, 10);

			// A header is recorded when a row's day differs from the last recorded day and the row
			// is not above the last recorded position, so scrolling back up adds no headers.
			// Example: days A, A, B for rows 0 to 2 record headers at rows 0 and 2.
			if (!mDate.equals(mListTitle) && mPositionTemp <= position) {
				mListTitle = mDate;
				mPositionTemp = position;
				if (!mListPosition.contains(position)) {
					mListPosition.add(position);
					mListName.add(mDate);
				}
			}
			// A row found in mListPosition shows its date and hides the divider; every other row
			// shows the divider and hides the date.
			for (int i = 0; i < mListPosition.size(); i++) {

				if (mListPosition.get(i) == position) {
					holder.tv_date.setText(mListName.get(i));
					holder.tv_date.setVisibility(View.VISIBLE);
					holder.ll_null.setVisibility(View.INVISIBLE);
					holder.ll_line.setVisibility(View.INVISIBLE);
					return convertView;
				} else {
					holder.ll_line.setVisibility(View.VISIBLE);
					holder.tv_date.setVisibility(View.GONE);
					holder.ll_null.setVisibility(View.GONE);
				}
			}

			return convertView;
		}
	}
	
	/**
	 * 快讯5S自动刷新
	 */
	@Override
	public void onResume() {
		// The five-second timer is created once and restarted on each resume; onPause cancels it.
		if (mLiveAutoCount == null) {
			mLiveAutoCount = new LiveAutoCount(1000 * 5, 1000);
		}
		mLiveAutoCount.start();
		super.onResume();
	}

	@Override
	public void onPause() {
		// No checks while the page is away; onResume starts the countdown again.
		mLiveAutoCount.cancel();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		mLiveAutoCount.cancel();
		super.onDestroy();
	}

	/**
	 * Ticks are ignored. Each finish sends a "latest" poll anchored at mUpId when the network is
	 * available, then restarts the timer, giving one poll about every five seconds until it is
	 * cancelled.
	 */
	class LiveAutoCount extends CountDownTimer {
		public LiveAutoCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (SystemService
					.isNetworkAvailable(ExpressFragment.this.getActivity())) {
				RequestParams params = getCommonParams();
				if (mUserInfoBean != null) {
					params.add("userid",
							String.valueOf(mUserInfoBean.getUserid()));
					params.add("access_token", mUserInfoBean.getAccess_token());
				} else {
					params.add("userid", "0");
					params.add("access_token", "");
				}
				params.add("startId", String.valueOf(mUpId));
				params.add("direction", "latest");
				params.add("pagesize", String.valueOf(mHaveNumMSG));
				httpRequest("https://api.flash-news.example/api_v20/NewsCollection/app_flash",
						GET_EXPRESS_AUTO, params);
			}
			mLiveAutoCount.start();
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	
}
