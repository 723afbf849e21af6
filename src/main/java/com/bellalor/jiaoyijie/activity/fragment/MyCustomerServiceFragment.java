/*
 * Shows the signed-in user's customer-service call history in a pull-to-refresh list and lets the
 * user ask for a call back. Every network request goes through httpRequest with a task number:
 * 1009 is the call request and 1016 is a history page. The responses come back in onUpdateUI,
 * which parses them and then updates the list through loadList and stops the spinners through
 * onLoad. The isDownRefresh field decides whether a history page replaces the rows or is appended
 * to them. The isBtnClickable field decides whether a new call request may be sent.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.CustomServiseBean;
import com.bellalor.jiaoyijie.bean.CustomServiseModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.CustomServiceParse;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的客服
 */
public class MyCustomerServiceFragment extends BaseFragment implements
		DropRefreshListView.RefrshListViewListener,View.OnTouchListener {
	private Button btn_call_me;
	private TextView tv_custom_tips;
	private DropRefreshListView dlv_custom_his;
	
	/**
	 * Holds the bean from the first history response that loadList receives; loadList treats a
	 * null value here as "no adapter built yet".
	 */
	private CustomServiseBean customServiseBean;
	/**
	 * Paging info from the latest non-empty history response; stays null until one arrives, and
	 * onLoadMore derives the next page index from it.
	 */
	private PageInfoBean pageInfoBean;
	/**
	 * True while an appended (load-more) page is expected; refresh, the call button and becoming
	 * visible again reset it so the next response replaces the rows.
	 */
	private boolean isDownRefresh = false;
	private CustomAdapter mAdapter;
	/**
	 * Cleared after a successful call request or when a history response contains a pending or
	 * in-progress entry; set again only by a first-page response without such entries.
	 */
	private boolean isBtnClickable=true;//按钮是否能点击
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the activity's bottom tabs while this screen is up; onDestroyView shows them
		// again.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected void initView(int view_id, View view) {
		super.initView(view_id, view);
		// Lets the root view swallow every touch, as onTouch always returns true.
		view.setOnTouchListener(this);
		
		View custom_top = view.findViewById(R.id.custom_service_top);
		custom_top.setVisibility(View.VISIBLE);
		// The left header area is made visible; onClick maps its id to goBack.
		left = custom_top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		
		btn_call_me = (Button) view.findViewById(R.id.button_custom_callme);
		btn_call_me.setOnClickListener(this);
		tv_custom_tips = (TextView) view.findViewById(R.id.tv_custom_tips);
		// The tip stays hidden until a response shows the user has an open request.
		tv_custom_tips.setVisibility(View.GONE);
		dlv_custom_his = (DropRefreshListView) view
				.findViewById(R.id.lv_custom_service_his);
		// Enables the footer loader; the list then calls onRefresh and onLoadMore on this
		// fragment.
		dlv_custom_his.setPullLoadEnable(true);
		dlv_custom_his.setRefreshListViewListener(this);
		
        requestMyCustomList();		
	}
	
	@Override
	public void onUpdateUI(int task, Object obj) {
		// Null results are ignored; the task number tells which request answered.
		if(obj!=null){
		BaseJsonParser parseJson = new ReturnValueParse();
		
		if(task==1009){
			parseJson=new ReturnValueParse();
			ReturnValueBean retValue=(ReturnValueBean) parseJson.parseJson(((String) obj));
			// A return code of 1 is treated as success; any other code shows the server's message.
			if(retValue.getRetcode()==1){
				tips("请求成功");
				isBtnClickable=false;
				tv_custom_tips.setVisibility(View.VISIBLE);
				// Reloads the first history page so the new request appears in the list.
				MyCustomerServiceFragment.this.requestMyCustomList();
			}else{
				tips(retValue.getRetmsg());
				tv_custom_tips.setVisibility(View.GONE);
			}
			
		}else if(task==1016){
			parseJson=new ReturnValueParse();
			ReturnValueBean retValue=(ReturnValueBean) parseJson.parseJson(((String) obj));
			// The same JSON string is parsed twice: once for the return code and then with
			// CustomServiceParse for the records and paging.
			if(retValue.getRetcode()==1){
				parseJson=new CustomServiceParse();
				// This local is not the customServiseBean field; only loadList assigns the field.
				CustomServiseBean customServiseBean=(CustomServiseBean) parseJson.parseJson(((String) obj));
			if (customServiseBean != null) {
				// An empty result leaves the rows as they are and only stops the spinners.
				if (customServiseBean.getResult_list() == null ||customServiseBean.getResult_list().isEmpty()) {
					tips("暂无客服记录");
					MyCustomerServiceFragment.this.onLoad();
				} else {
					// Joins every row's status into one string; for example, statuses 2,2 give
					// "22", which has no 0 or 1, so the button is enabled, while 2,0 give "20", so
					// the button is disabled and the tip is shown.
					StringBuffer sb=new StringBuffer("");
					for(int i=0;i<customServiseBean.getResult_list().size();i++){
						sb.append(customServiseBean.getResult_list().get(i).getStatus());
					}
					if(!sb.toString().contains("0")&&!sb.toString().contains("1")){
						// A load-more page with no open entries leaves the button state unchanged;
						// only a replacing response re-enables it.
						if(!isDownRefresh){
							isBtnClickable=true;
							tv_custom_tips.setVisibility(View.GONE);
						}
					}else{
						isBtnClickable=false;
						tv_custom_tips.setVisibility(View.VISIBLE);
					}
					// Stored before loadList so the next onLoadMore counts from this page.
					pageInfoBean = customServiseBean.getPage_info();
					loadList(customServiseBean);
					MyCustomerServiceFragment.this.onLoad();
				}
			
			} else {
				// A response that parses to null gets a different message depending on whether it
				// answered a load-more.
				if (isDownRefresh) {
					tips("无更多数据");
					MyCustomerServiceFragment.this.onLoad();
				} else {
					tips("暂无数据");
					MyCustomerServiceFragment.this.onLoad();
				}
			}
			}else{
				tips(retValue.getRetmsg().toString());
				MyCustomerServiceFragment.this.onLoad();
				
			}
		
		}
		
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.custom_service;
	}
	@Override
	public String getFragmentName() {
		return "我的客服";
	}
	
	
	
	
	/**
	 * Adapter for the history rows; it keeps the list object it was given, not a copy, and changes
	 * that object in place.
	 */
	class CustomAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private List<CustomServiseModel> mList;
		
		public CustomAdapter(Context context, List<CustomServiseModel> list) {
			mContext = context;
			mList = list;
			mInflater = LayoutInflater.from(mContext);
		}
		
		public List<CustomServiseModel> getList(){
				return mList;
			}
		
		
		/**
		 * Clears and refills the held list in place; it does nothing when no list is held.
		 */
		public void replaceAll(List<CustomServiseModel> list){
			if (mList != null) {
				mList.clear();
				mList.addAll(list);
			}
		}
		/**
		 * Appends one more page; it needs a non-null held list.
		 */
		public void addList(List<CustomServiseModel> list) {
			mList.addAll(list);
		}
		
		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}
		
		@Override
		public Object getItem(int position) {
			return mList == null ? null : mList.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row layout is inflated only for a new row; recycled rows reuse the looked-up
			// views stored in the tag.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.custom_service_history_item, null);
				viewHolder.rl_custom_his_item=(RelativeLayout) convertView.findViewById(R.id.rl_custom_service_his_item);
				viewHolder.tv_custom_service_his_item_resq_time=(TextView) convertView.findViewById(R.id.tv_custom_service_his_item_resq_time);
				viewHolder.tv_custom_service_his_item_resq_state=(TextView) convertView.findViewById(R.id.tv_custom_service_his_item_resq_state);
				viewHolder.ll_custom_service_his_item_rating_taidu=(LinearLayout) convertView.findViewById(R.id.ll_custom_service_his_item_rating_taidu);
				viewHolder.ll_custom_service_his_item_rating_zhuanye=(LinearLayout) convertView.findViewById(R.id.ll_custom_service_his_item_rating_zhuanye);
				viewHolder.rt_custom_service_his_item_taidu=(RatingBar) convertView.findViewById(R.id.rt_custom_service_his_item_taidu);
				viewHolder.rt_custom_service_his_item_zhuanye=(RatingBar) convertView.findViewById(R.id.rt_custom_service_his_item_zhuanye);
				viewHolder.tv_custom_service_his_item_comment_hit=(TextView) convertView.findViewById(R.id.tv_custom_service_his_item_comment_hit);
				viewHolder.tv_custom_service_his_item_comment=(TextView) convertView.findViewById(R.id.tv_custom_service_his_item_comment);
				viewHolder.tv_custom_service_his_item_comment_state=(TextView) convertView.findViewById(R.id.tv_custom_service_his_item_comment_state);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final CustomServiseModel customServiseModel=mList.get(position);
			fillData(viewHolder, customServiseModel);
			
			return convertView;
		}
		
		/**
		 * Sets every visibility and click handler in the status 0, 1 and 2 branches because
		 * recycled rows keep the state of the row they showed before.
		 */
		public void fillData(ViewHolder viewHolder, final CustomServiseModel customServiseModel) {
		viewHolder.tv_custom_service_his_item_resq_time.setText(customServiseModel.getReq_time());
		if(customServiseModel.getStatus()==0){
			viewHolder.tv_custom_service_his_item_resq_state.setText("待回复");
			viewHolder.tv_custom_service_his_item_resq_state.setTextColor(mContext.getResources().getColor(R.color.red_commit_btn));
			viewHolder.ll_custom_service_his_item_rating_taidu.setVisibility(View.GONE);
			viewHolder.ll_custom_service_his_item_rating_zhuanye.setVisibility(View.GONE);
			viewHolder.tv_custom_service_his_item_comment_hit.setVisibility(View.GONE);
			viewHolder.tv_custom_service_his_item_comment.setVisibility(View.GONE);
			viewHolder.tv_custom_service_his_item_comment_state.setVisibility(View.GONE);
			viewHolder.rl_custom_his_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tips("您的请求正在等待回复，不能评价");
			}
				});
		}else if(customServiseModel.getStatus()==1){
			viewHolder.tv_custom_service_his_item_resq_state.setText("跟进中");
			viewHolder.tv_custom_service_his_item_resq_state.setTextColor(mContext.getResources().getColor(R.color.white));
			viewHolder.ll_custom_service_his_item_rating_taidu.setVisibility(View.GONE);
			viewHolder.ll_custom_service_his_item_rating_zhuanye.setVisibility(View.GONE);
			viewHolder.tv_custom_service_his_item_comment_hit.setVisibility(View.GONE);
			viewHolder.tv_custom_service_his_item_comment.setVisibility(View.GONE);
			viewHolder.tv_custom_service_his_item_comment_state.setVisibility(View.GONE);
			viewHolder.rl_custom_his_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tips("您的请求正在跟进中，不能评价");
				}
			});
		}else if(customServiseModel.getStatus()==2){
			viewHolder.tv_custom_service_his_item_resq_state.setText("已关闭");
			viewHolder.tv_custom_service_his_item_resq_state.setTextColor(mContext.getResources().getColor(R.color.word_time));
			// The star counts arrive as strings; Integer.valueOf throws NumberFormatException for
			// text that is not an integer.
			int taidu=Integer.valueOf(customServiseModel.getAttitude_star());
			int zhuanye=Integer.valueOf(customServiseModel.getProfessional_star());
			// A closed request counts as unrated if either star count is zero or less; for
			// example, 4 and 0 show "未评价" and open the comment form when tapped.
			if(taidu<=0||zhuanye<=0){
				viewHolder.ll_custom_service_his_item_rating_taidu.setVisibility(View.GONE);
				viewHolder.ll_custom_service_his_item_rating_zhuanye.setVisibility(View.GONE);
				viewHolder.tv_custom_service_his_item_comment_hit.setVisibility(View.GONE);
				viewHolder.tv_custom_service_his_item_comment.setVisibility(View.GONE);
				viewHolder.tv_custom_service_his_item_comment_state.setVisibility(View.VISIBLE);
				viewHolder.tv_custom_service_his_item_comment_state.setText("未评价");
				viewHolder.tv_custom_service_his_item_comment_state.setTextColor(mContext.getResources().getColor(R.color.white));
				viewHolder.rl_custom_his_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					 	// Adds the comment form over this fragment and hides this one, with a
					 	// back-stack entry so Back returns here; when this fragment is shown
					 	// again, onHiddenChanged reloads the list.
					 	FragmentTransaction  transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
					 	final CustomServiceCommentFragment frag = new CustomServiceCommentFragment();
					 	Bundle bundle=new Bundle();
					 	// The comment fragment receives the call id as a string under "call_id".
					 	bundle.putString("call_id", String.valueOf(customServiseModel.getCall_id()));
					 	frag.setArguments(bundle);
				        
				        transaction.add(R.id.realtabcontent,frag);
				        
				        transaction.hide(MyCustomerServiceFragment.this);
				        
				        transaction.show(frag);
				        transaction.addToBackStack(null);
				        // Unlike commit, this does not throw if the activity's state has already
				        // been saved.
				        transaction.commitAllowingStateLoss();
					}
				});
			}else{
				viewHolder.ll_custom_service_his_item_rating_taidu.setVisibility(View.VISIBLE);
				viewHolder.rt_custom_service_his_item_taidu.setRating(taidu);
				viewHolder.ll_custom_service_his_item_rating_zhuanye.setVisibility(View.VISIBLE);
				viewHolder.rt_custom_service_his_item_zhuanye.setRating(zhuanye);
				viewHolder.tv_custom_service_his_item_comment_hit.setVisibility(View.VISIBLE);
				viewHolder.tv_custom_service_his_item_comment.setVisibility(View.VISIBLE);
				viewHolder.tv_custom_service_his_item_comment.setText(customServiseModel.getComment());
				viewHolder.tv_custom_service_his_item_comment_state.setVisibility(View.VISIBLE);
				viewHolder.tv_custom_service_his_item_comment_state.setText("已评价");
				viewHolder.tv_custom_service_his_item_comment_state.setTextColor(mContext.getResources().getColor(R.color.word_time));
				viewHolder.rl_custom_his_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						tips("您已评价过了，不能重复评价");
					}
				});
			}
			
		}

		}
		
		/**
		 * Caches the row's child views so getView looks them up only once per inflated row.
		 */
		class ViewHolder {
			private RelativeLayout rl_custom_his_item;
			private TextView tv_custom_service_his_item_resq_time;
			private TextView  tv_custom_service_his_item_resq_state;
			private LinearLayout ll_custom_service_his_item_rating_taidu;
			private RatingBar rt_custom_service_his_item_taidu;
			private LinearLayout ll_custom_service_his_item_rating_zhuanye;
			private RatingBar rt_custom_service_his_item_zhuanye;
			private TextView tv_custom_service_his_item_comment_hit;
			private TextView tv_custom_service_his_item_comment;
			private TextView tv_custom_service_his_item_comment_state;
		}
	}
	
	
	/**
	 * 产生界面
	 */
	private void loadList(CustomServiseBean  customSerBean) {
		// The first call finds the field null and builds the adapter around that page's list;
		// later calls replace or append rows according to isDownRefresh.
		if (customServiseBean != null && mAdapter != null) {
			if (!isDownRefresh) {
				List<CustomServiseModel> customList = customSerBean.getResult_list();
				mAdapter.replaceAll(customList);
			} else {
				List<CustomServiseModel> customList = customSerBean.getResult_list();
				mAdapter.addList(customList);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			this.customServiseBean=customSerBean;
			mAdapter = new CustomAdapter(mOwnActivity, customServiseBean.getResult_list());
			dlv_custom_his.setAdapter(mAdapter);			
		}
	}
	/**
	 *停止刷新
	 */
	private void onLoad() {
		// Ends both the refresh and load-more indicators and stamps the current time on the
		// header.
		dlv_custom_his.stopLoadMore();
		dlv_custom_his.stopRefresh();
		dlv_custom_his.setRefreshTime(Utils.getNowTime());
	}
	/**
	 * 下拉刷新
	 */

	public void onRefresh() {
		// A pull-down always fetches page 0 again and replaces the rows.
		isDownRefresh= false ;
		this.requestMyCustomList();
	}
	/**
	 * 加载更多
	 */

	public void onLoadMore() {
		// Asks for another page only when page_total is greater than page_index + 1; for example,
		// 3 pages with index 1 fetches page 2, while index 2 reports that everything is loaded.
		if (pageInfoBean == null || !(pageInfoBean.getPage_total() > pageInfoBean.getPage_index() + 1)) {
			tips("已全部加载完毕");
			MyCustomerServiceFragment.this.onLoad();
			return;
		}
		isDownRefresh = true;
		int pageindex = pageInfoBean.getPage_index() + 1;
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", mUserInfoBean.getUserid()+"");
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("page_index", String.valueOf(pageindex));
		// Uses the same page size as the first-page request, so page indexes line up.
		params.add("page_size", "10");
		httpRequest("http://api.service.example/api_v20/AdminUser/call_center_history", 1016, params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.button_custom_callme://我要来电
				// Taps are counted for analytics in both cases, tagged as a sent request or a
				// repeat.
				if(isBtnClickable){
					MobclickAgent.onEvent(mOwnActivity, "callMeBtnClick", "请求成功");
					requestCall();
					// Makes the history reload that follows a successful request replace the rows
					// instead of appending.
					isDownRefresh=false;
				}else{
					MobclickAgent.onEvent(mOwnActivity, "callMeBtnClick", "重复请求");
					tips("您还有未关闭的历史来电请求，暂不能发送来电请求，请耐心等待。");
				}
				break;
			
		case R.id.layout_left://返回
			mOwnActivity.goBack();
			break;
		}
		
	}
	
	



	/**
	 * 请求来电
	 */
	private void requestCall() {
		RequestParams params = getCommonParams();
		// Without a signed-in user, the request sends userid "0" and an empty token.
		if (mUserInfoBean != null) {
			params.add("userid", mUserInfoBean.getUserid()+"");
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		httpRequest("http://api.service.example/api_v20/AdminUser/call_me", 1009, params);
		
	}
	/**
	 * 请求历史来电
	 */
	private void requestMyCustomList() {
		RequestParams params = getCommonParams();
		if (mUserInfoBean != null) {
			params.add("userid", mUserInfoBean.getUserid()+"");
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		// Always fetches the first page; the caller sets isDownRefresh when the rows must be
		// replaced.
		params.add("page_index", "0");
		params.add("page_size", "10");
		httpRequest("http://api.service.example/api_v20/AdminUser/call_center_history", 1016, params);	
	}
	
 
	
	/**
	 * 界面隐藏后再次进入该界面刷新数据
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Runs when the fragment becomes visible again, for example after the comment form is
		// popped, so that a new rating shows up.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
			isDownRefresh = false;
			requestMyCustomList();
			}
		
	}
	
	/**
	 * 界面销毁，底部tabhost显示
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		//阻断触摸事件传递  
         return true;  
	}

	
}
