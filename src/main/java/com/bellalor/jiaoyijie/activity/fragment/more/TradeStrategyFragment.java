/*
 * Shows a pull-to-refresh list of strategy categories. A cached copy on disk appears first, then a
 * paged HTTP request refreshes it, and each response comes back through onUpdateUI under task id
 * 1006. Replace-mode responses swap out the list contents and are written back to the cache, while
 * load-more responses are appended. A broadcast receiver, registered in initView and unregistered
 * in onDestroy, stores a category title that the adapter turns into red-dot flags for the first
 * two rows. Tapping a row clears those flags and opens a detail fragment when the user's rank
 * allows it.
 */
package com.bellalor.jiaoyijie.activity.fragment.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.bean.StrategyBean;
import com.bellalor.jiaoyijie.bean.StrategyModel;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.StrategyParser;
import com.bellalor.jiaoyijie.common.view.CircleImageView;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TradeStrategyFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener{
	
	private DropRefreshListView lv_strategy;
	private StrategyBean strategyBean;
	private View progress;
	private StrategyAdapter mAdater;
	private PageInfoBean pageInfoBean;
	private RelativeLayout rl_list,rl_reLoad;
	private TextView tv_reLoad;
	/**
	 * True while the pending request is a later page from onLoadMore and false for a page-0
	 * request from onRefresh; onUpdateUI reads it to choose between appending and replacing, and
	 * to decide whether to cache.
	 */
	private boolean isDownRefresh = false;
	/**
	 * Gates the reload panel's click so that it only re-requests after a first load has failed
	 * with nothing on screen.
	 */
	private boolean isClickable = false;
	/**
	 * Set once the cached copy has been shown, so a later failed request keeps that list instead
	 * of switching to the reload panel.
	 */
	private boolean isCacheLoad = false;
	private String category_title; //横琴策略的小红点
	/**
	 * Index 0 and index 1 stand for list positions 0 and 1; getView sets them from category_title
	 * and a row tap clears them.
	 */
	private Boolean [] redTips = {false,false};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The progress indicator is hidden first, whatever the outcome.
		setProgressShow(progress, false);
		if(data != null){
			if(taskId == 1006 ){
				BaseJsonParser jsonParser = new StrategyParser();
				StrategyBean strategy = (StrategyBean) jsonParser.parseJson((String) data);
				// A null parse result is handled as "no data".
				if(strategy != null){
					pageInfoBean = strategy.getPage_info();
					loadList(strategy);
					onLoad();
					// Only replace-mode results overwrite the "strategy" cache file, so the file
					// holds the first page that initView reads back.
					if(!isDownRefresh){
						SystemService.writeObject(strategy, Constants.PAGE_CACHE_PATH, "strategy");
					}
				}else{
					// An empty load-more keeps the existing rows and only stops the refresh
					// animations.
					if(isDownRefresh){
						tips("没有更多数据");
						onLoad();
					}else{
						rl_list.setVisibility(View.GONE);
						rl_reLoad.setVisibility(View.VISIBLE);
						tv_reLoad.setText("暂无数据");
						isClickable = false;
					}
				}
			}
		}else {
			// With no response data, a load-more just stops the animations; a first-page failure
			// shows the reload panel only when neither cache nor an earlier list is on screen.
			if(isDownRefresh){
				onLoad();
			}else{
				if(!isCacheLoad && strategyBean == null){
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("点击重新加载");
					isClickable = true;
				}
			}
		}
	}
	
	/**
	 * Ends both the pull-down header and the load-more footer and stamps the refresh time; it is
	 * called on each outcome so neither stays spinning.
	 */
	private void onLoad(){
		lv_strategy.stopRefresh();
		lv_strategy.stopLoadMore();
		lv_strategy.setRefreshTime(Utils.getNowTime());
	}
	
	private void loadList(StrategyBean strategy){
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		// The first data, from cache or network, creates the adapter around the bean's own result
		// list, and later results are copied into that list; for example, cache shows 10 rows, a
		// page-0 response replaces those 10, and page 1 appends 10 more for 20.
		if(strategyBean == null || mAdater == null){
			strategyBean = strategy;
			mAdater = new StrategyAdapter(strategyBean.getResult_list(), mOwnActivity);
			lv_strategy.setAdapter(mAdater);
		}else{
			if(!isDownRefresh){
				List<StrategyModel> models = strategy.getResult_list();
				mAdater.replaceAll(models);
			}else{
				List<StrategyModel> models = strategy.getResult_list();
				mAdater.addList(models);
			}
			mAdater.notifyDataSetChanged();
		}
	}
	
	
	@Override
	protected void initView(int id, View view) {
		registerRedOvalReceiver();
		// Clearing the bean makes loadList build a fresh adapter for the newly inflated list view,
		// even if an adapter remains from an earlier view.
		if(strategyBean != null){
			strategyBean = null;
		}
		progress = view.findViewById(R.id.progress_trade_strategy);
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_trade_strategy_list);
		rl_reLoad = (RelativeLayout) view.findViewById(R.id.rl_trade_strategy_reLoad);
		tv_reLoad = (TextView) view.findViewById(R.id.tv_trade_strategy_reLoad);
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		rl_reLoad.setOnClickListener(this);
		
		lv_strategy = (DropRefreshListView) view.findViewById(R.id.lv_strategy);
		lv_strategy.setPullLoadEnable(true);
		lv_strategy.setRefreshListViewListener(this);
		
		//判断是否存在文件
		if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH+"/strategy")){
			isCacheLoad = true;
			StrategyBean cache = (StrategyBean) SystemService.readObject(Constants.PAGE_CACHE_PATH+"/strategy");
			loadList(cache);
		}else{
			setProgressShow(progress, true);
		}
		requestList();
	}
	
	
	private void registerRedOvalReceiver(){
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("BROADCAST_PAYLOAD_SRTATEGY");
		mOwnActivity.registerReceiver(redOvalBroadCast, mFilter);//注册广播
	}
	
	private void requestList(){
		// Always asks for page 0 with 10 rows per page; a guest sends userid "0" and an empty
		// token.
		RequestParams params = getCommonParams();
		if(mUserInfoBean != null){
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("page_index", "0");
		params.add("page_size", "10");
		httpRequest("http://api.example/api_v20/JyjAnalystStrategys/strategy_category_list",1006, params);
	}

	@Override
	protected int getViewId() {
		return R.layout.trade_strategy;
	}

	@Override
	public String getFragmentName() {
		return "独家策略";
	}

	@Override
	public void onRefresh() {
		// Switches to replace mode so the response replaces the rows and refreshes the cache.
		isDownRefresh = false;
		requestList();
	}

	@Override
	public void onLoadMore() {
		// 首页尚未加载成功时无法翻页
		if(pageInfoBean == null){
			onLoad();
			return;
		}
		//分页加载
		if(pageInfoBean != null && (pageInfoBean.getPage_total() <= pageInfoBean.getPage_index() +1 )){ //当前页已经是最后页
			tips("已全部加载完毕");
			onLoad();
		}else{
			isDownRefresh = true;
			int pageindex = pageInfoBean.getPage_index() + 1;
			RequestParams params = getCommonParams();
			if(mUserInfoBean != null){
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
			}else{
				params.add("userid", "0");
				params.add("access_token", "");
			}
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			httpRequest("http://api.example/api_v20/JyjAnalystStrategys/strategy_category_list",1006, params);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.rl_trade_strategy_reLoad:
			// The reload panel is clickable in every state but only retries after a failed first
			// load.
			if(isClickable){
				setProgressShow(progress, true);
				requestList();
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		// Balances the registration done in initView.
		mOwnActivity.unregisterReceiver(redOvalBroadCast);
		super.onDestroy();
	}
	
	/**
	 * Holds the same list object as strategyBean's result list, so edits here change that bean
	 * too.
	 */
	class StrategyAdapter extends BaseAdapter{
		
		private List<StrategyModel> strategys;
		private Context context;
		private LayoutInflater inflater;
		
		public StrategyAdapter(List<StrategyModel> strategys,Context context){
			this.strategys = strategys;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}
		
		public List<StrategyModel> getList(){
			return strategys;
		}
		
		/**
		 * Refills the list in place, keeping the shared list object; if the adapter was built with
		 * a null list, nothing changes.
		 */
		public void replaceAll(List<StrategyModel> models){
			if(strategys != null){
				strategys.clear();
				strategys.addAll(models);
			}
			
		}
		
		public void addList(List<StrategyModel> models){
			strategys.addAll(models);
		}
		
		@Override
		public int getCount() {
			return strategys == null ? 0 : strategys.size();
		}

		@Override
		public Object getItem(int position) {
			return strategys == null ? null : strategys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null){
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.trade_strategy_item, null);
				holder.rl_strategy_item = (RelativeLayout) convertView.findViewById(R.id.rl_strategy_item);
				holder.iv_head_strategy = (CircleImageView) convertView.findViewById(R.id.img_head_strategy);
				holder.tv_strategy_room_name = (TextView) convertView.findViewById(R.id.tv_strategy_room_name);
				holder.tv_strategy_desc = (TextView) convertView.findViewById(R.id.tv_strategy_desc);
				holder.iv_strategy_viewperm = (ImageView) convertView.findViewById(R.id.iv_strategy_viewperm);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// "横琴策略" sets flag 0 and "津贵策略" sets flag 1; the value stored on tap matches neither,
			// so cleared flags stay cleared until the next broadcast.
			if(!TextUtils.isEmpty(category_title)){
				if("横琴策略".equals(category_title)){
					redTips[0] = true;
				}else if("津贵策略".equals(category_title)){
					redTips[1] = true;
				}
			}
			((ImageView) convertView.findViewById(R.id.iv_red_strategy_item)).setVisibility(View.INVISIBLE);
			// Only positions 0 and 1 can show the dot; for example, title "津贵策略" makes redTips[1]
			// true, so only the second row shows it.
			for(int i=0;i<redTips.length;i++){
				if(redTips[i]){
					if(position == i){
						ImageView iv_red_strategy_item = (ImageView) convertView.findViewById(R.id.iv_red_strategy_item);
						iv_red_strategy_item.setVisibility(View.VISIBLE);
					}
				}else{
					if(position == i)
					((ImageView) convertView.findViewById(R.id.iv_red_strategy_item)).setVisibility(View.INVISIBLE);
				}
			}
			// fillData runs on every bind, so the click listener is rebound to the current row's
			// model.
			fillData(holder, strategys.get(position));
			return convertView;
		}
		
		class ViewHolder{
			private RelativeLayout rl_strategy_item;
			private CircleImageView iv_head_strategy;
			private TextView tv_strategy_room_name;
			private TextView tv_strategy_desc;
			private ImageView iv_strategy_viewperm;
		}

		public void fillData(ViewHolder holder,final StrategyModel strategyModel){
			holder.rl_strategy_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any tap clears every flag and overwrites category_title so getView won't set
					// them again; the redraw is posted 1000 ms later on a Handler tied to the
					// calling thread's looper.
					for(int i=0;i<redTips.length;i++){
						if(redTips[i]){
							redTips[i] = false;
							category_title = "清除小红点";
							new Handler().postDelayed(
									new Runnable() {
							            @Override
							            public void run() {
							            	mAdater.notifyDataSetChanged();
							            }
							        }, 1000);
						}
					}
					FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
					// Viewperm 0 is open to everyone; otherwise the user must be logged in with
					// rank >= viewperm, so rank 2 opens viewperm 1 or 2 but not 3.
					if(strategyModel.getViewperm() == 0){
						MobclickAgent.onEvent(mOwnActivity,"strategySelect",strategyModel.getCategory_title());
						StrategyDetailFragment detailFragment = new StrategyDetailFragment();
						Bundle bundle = new Bundle();
						bundle.putInt("category_id", strategyModel.getCategory_id());
						bundle.putString("category_title", strategyModel.getCategory_title());
						detailFragment.setArguments(bundle);
						// The detail fragment is added to the same container while the root
						// fragment is hidden, and the step goes on the back stack so that Back
						// returns to the list.
						transaction.add(R.id.realtabcontent, detailFragment);
						transaction.hide(TradeStrategyFragment.this.mRootFrag);
						transaction.show(detailFragment);
						transaction.addToBackStack(null);
						// Commits even after the activity state has been saved; the transaction
						// may then be lost if that state is restored.
						transaction.commitAllowingStateLoss();
					}else{
						if(mUserInfoBean != null && mUserInfoBean.getRank() >= strategyModel.getViewperm()){
							MobclickAgent.onEvent(mOwnActivity,"strategySelect",strategyModel.getCategory_title());
							StrategyDetailFragment detailFragment = new StrategyDetailFragment();
							Bundle bundle = new Bundle();
							bundle.putInt("category_id", strategyModel.getCategory_id());
							bundle.putString("category_title", strategyModel.getCategory_title());
							detailFragment.setArguments(bundle);
							transaction.add(R.id.realtabcontent, detailFragment);
							transaction.hide(TradeStrategyFragment.this.mRootFrag);
							transaction.show(detailFragment);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						}else{
							tips("未登录或者权限不够");
						}
					}
				}
			});
			//加载图片
			if(Utils.notEmpty(strategyModel.getImage_url())) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_head_strategy, strategyModel.getImage_url(), R.drawable.circle_icon_default_day, context, 60,60);
			}else{
				holder.iv_head_strategy.setImageResource(R.drawable.ic_launcher);
			}
			
			holder.tv_strategy_room_name.setText(strategyModel.getCategory_title());
			holder.tv_strategy_desc.setText(strategyModel.getSummary());
			int viewperm = strategyModel.getViewperm();
			// Viewperm values 0 to 3 pick a badge; any other value leaves whatever badge the
			// recycled view already had.
			if(viewperm == 0){
				holder.iv_strategy_viewperm.setImageResource(R.drawable.authority_normal_day);
			}else if(viewperm == 1){
				holder.iv_strategy_viewperm.setImageResource(R.drawable.authority_vip1_day);
			}else if(viewperm == 2){
				holder.iv_strategy_viewperm.setImageResource(R.drawable.authority_vip2_day);
			}else if(viewperm == 3){
				holder.iv_strategy_viewperm.setImageResource(R.drawable.authority_vip3_day);
			}
		}
	}
	/**
	 * Stores the payload title and redraws the list so that getView turns it into red-dot flags.
	 */
	public BroadcastReceiver redOvalBroadCast = new BroadcastReceiver() {  
		   
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	    	if (intent.getAction().equals("BROADCAST_PAYLOAD_SRTATEGY")){
	    		category_title = (String) intent.getSerializableExtra("payLoad_strategy");
				
			}
	    	if (mAdater != null) {
	    		mAdater.notifyDataSetChanged();
	    	}
	    }  
	  
	}; 
}
