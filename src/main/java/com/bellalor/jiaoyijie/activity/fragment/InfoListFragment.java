/*
 * Shows a paged news list for one channel chosen by infoClass. initView maps infoClass to category
 * and channel ids, shows any cached first page at once, then requests page 0 with 10 items. Every
 * response (first page, pull refresh or next page) comes back to onUpdateUI under task 1001. It
 * parses the JSON, rebuilds the headline header, passes the result to loadList and writes first
 * pages back to the cache. The flags isDownRefresh and isRefreshing are set before each request
 * and tell onUpdateUI which case it is handling; tapping a headline or a row stacks a detail or ad
 * fragment on top.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.HeadLineBeam;
import com.bellalor.jiaoyijie.bean.InfoModel;
import com.bellalor.jiaoyijie.bean.NewsModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.InfoModelParser;
import com.bellalor.jiaoyijie.common.view.CommendNewsView;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

/**
 * 资讯列表页面
 */
public class InfoListFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener, View.OnTouchListener{
	private TextView tv_reLoad;
	private DropRefreshListView listViewInfo;
	private RelativeLayout rl_list,rl_reLoad;
	private List<HeadLineBeam> listHeadLineBeams;
	private CommendNewsView headview;
	private View progress;
	private View top;
	/**
	 * Sent with every list request; initAttrs sets them from infoClass, and onHiddenChanged
	 * overwrites them with the collect ids when the screen is reopened from the collect entry.
	 */
	private String category_id,channel_id;
	private PageInfoBean pageInfoBean;
	/**
	 * The first parsed InfoModel the adapter was built from; null means nothing has been shown
	 * yet, which onUpdateUI checks before switching to the empty or reload panel.
	 */
	private InfoModel model;
	private InfoAdapter adapter;
	/**
	 * True while a next-page request is pending; requestInfoList clears it so a first-page
	 * response replaces the rows instead of appending.
	 */
	private boolean isDownRefresh = false;
	/**
	 * Gates the reload panel tap: true after a network failure ("点击重新加载"), false after an empty
	 * answer ("暂无数据").
	 */
	private boolean isClickable = true;
	/**
	 * True during a pull refresh, or after a cached header was shown, so the next response removes
	 * the old header before a new one is built.
	 */
	private boolean isRefreshing = false;
	/**
	 * Set once a cached page was shown, which suppresses the network-failure tip for the first
	 * request.
	 */
	private boolean isCacheLoad = false;
	/**
	 * The "from" value; non-empty means a standalone screen with its own top bar and back button,
	 * and the tab bar hidden.
	 */
	private String tagFrom;
	/**
	 * Must be set before initView runs, because initAttrs and the cache file name both read it.
	 */
	private String infoClass = "head";
	
	public void setInfoClass(String infoClass) {
		this.infoClass = infoClass;
	}

	public String getInfoClass() {
		return infoClass;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading "from" here lets the tab bar be hidden before the view is built.
		tagFrom = (String) get("from");
		if(Utils.notEmpty(tagFrom)){
			addScreen();
			mOwnActivity.setTabHostVisible(false);
		}
	}
	
	/**
	 * An infoClass outside these eleven keys leaves both ids null, and they are sent that way.
	 */
	private void initAttrs(){
		if(infoClass.equals("head")){
			category_id = "1";channel_id = "1";
		}else if(infoClass.equals("gold")){
			category_id = "1";channel_id = "2";
		}else if(infoClass.equals("oil")){
			category_id = "1";channel_id = "3";
		}else if(infoClass.equals("rubber")){
			category_id = "1";channel_id = "4";
		}else if(infoClass.equals("bank")){
			category_id = "1";channel_id = "5";
		}else if(infoClass.equals("foreign")){
			category_id = "1";channel_id = "6";
		}else if(infoClass.equals("oilComment")){
			category_id = "2";channel_id = "7";
		}else if(infoClass.equals("goldComment")){
			category_id = "2";channel_id = "8";
		}else if(infoClass.equals("report")){
			category_id = "2";channel_id = "9";
		}else if(infoClass.equals("collect")){
			category_id = "7";channel_id = "21";
		}else if(infoClass.equals("graphic")){
			category_id = "9";channel_id = "24";
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		progress = view.findViewById(R.id.progress_info);
		initAttrs();
		// Cleared so loadList builds a fresh adapter for the newly created list view instead of
		// updating one bound to an old view.
		model = null;
		top = view.findViewById(R.id.info_list_top);
		if(Utils.notEmpty(tagFrom)){
			view.setOnTouchListener(this);
			top.setVisibility(View.VISIBLE);
			left = top.findViewById(R.id.layout_left);
			left.setVisibility(View.VISIBLE);
		}else{
			top.setVisibility(View.GONE);
		}
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_info_list_listview);
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad = (RelativeLayout) view.findViewById(R.id.rl_info_reLoad);
		rl_reLoad.setVisibility(View.GONE);
		listViewInfo = (DropRefreshListView)view.findViewById(R.id.lv_info_list);
		listViewInfo.setPullLoadEnable(true);
		listViewInfo.setRefreshListViewListener(this);
		tv_reLoad = (TextView) view.findViewById(R.id.tv_info_reLoad);
		rl_reLoad.setOnClickListener(this);
		// The collect list is never cached, so it always shows the spinner until the response
		// arrives.
		if(!infoClass.equals("collect")){
			if(SystemService.isExistsFile(Constants.PAGE_CACHE_PATH+"/"+infoClass)){
				isCacheLoad = true;
				// The cache file is PAGE_CACHE_PATH plus "/" plus infoClass, for example
				// ".../gold"; onUpdateUI writes the same name.
				InfoModel infoModel = (InfoModel) SystemService.readObject(Constants.PAGE_CACHE_PATH+"/"+infoClass);
				pageInfoBean = infoModel.getPage_info();
				listHeadLineBeams = infoModel.getHeadline_list();
				if(listHeadLineBeams!=null&&!listHeadLineBeams.isEmpty()){
					headview = new CommendNewsView(mOwnActivity,listHeadLineBeams,this);
					headview.loadHotImage();
					// Makes the network response remove this cached header before it adds its own,
					// so two headers never stack.
					isRefreshing = true;
				}
				loadList(infoModel);
			}else{
				setProgressShow(progress, true);
			}
		}else{
			setProgressShow(progress, true);
		}
		// Sent even when the cache was shown, so cached rows are replaced by fresh ones.
		requestInfoList();
	}
	
	private void requestInfoList(){
		isDownRefresh = false; // the first page replaces the list
		RequestParams params = getCommonParams();
		params.add("page_index", "0");
		params.add("page_size", "10");
		if(mUserInfoBean!=null){
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("category_id", category_id);
		params.add("channel_id", channel_id);
		params.add("client_id", JiaoYiJieApplication.PHONE_UNIQUE_MARK);
		// 1001 is the task id onUpdateUI matches; onLoadMore uses the same id and URL, so only
		// isDownRefresh tells the two replies apart.
		httpRequest("https://api.newsapp.example/api_v20/NewsCollection/article_list", 1001, params);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Only the failure state leaves isClickable true; the empty-data state ignores taps.
		case R.id.rl_info_reLoad:
			if(isClickable){
				requestInfoList();
			}
			break;
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		}
	}
	
	/**
	 * 加载新闻资讯列表 
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// The spinner is hidden on every reply, success or failure.
		setProgressShow(progress, false);
		if(data!=null){
			if(taskId==1001){//资讯列表
				BaseJsonParser jsonParser = new InfoModelParser();//json解析
				InfoModel infoModel = (InfoModel) jsonParser.parseJson((String)data);
				if(infoModel!=null){
					// The old header is taken off before a new one is built from this reply's
					// headline list.
					if(isRefreshing){
						if(headview!=null){
							listViewInfo.removeHeaderView(headview);
						}
						isRefreshing = false;
					}
					pageInfoBean = infoModel.getPage_info();
					listHeadLineBeams = infoModel.getHeadline_list();
					if(listHeadLineBeams!=null&&!listHeadLineBeams.isEmpty()){
						headview = new CommendNewsView(mOwnActivity,listHeadLineBeams,this);
						headview.loadHotImage();
					}
					loadList(infoModel);
					onLoad();
					// Only first pages are cached, and never for collect, so reopening shows page
					// 0 at once.
					if(!isDownRefresh&&!infoClass.equals("collect")){
						SystemService.writeObject(infoModel,Constants.PAGE_CACHE_PATH, infoClass);
					}
				}else{
					// A next-page reply that parses to null means there are no further pages;
					// onLoad stops the footer spinner.
					if(isDownRefresh){
						tips("无更多数据");
						onLoad();
					}else{
						// A pull refresh ends here too. The empty state replaces the list only when
						// nothing has been shown yet; isClickable stays false so tapping "暂无数据"
						// sends no new request.
						if(isRefreshing){
							isRefreshing = false;
							onLoad();
						}else if(model==null){
							rl_list.setVisibility(View.GONE);
							rl_reLoad.setVisibility(View.VISIBLE);
							tv_reLoad.setText("暂无数据");
							isClickable = false;
						}
					}
				}
			}
		}else{
			// A null reply is a network failure; for next-page loads only the footer spinner is
			// stopped.
			if(isDownRefresh){
				onLoad();
			}else{
				// The tip is shown only when no cached page is on screen and the request was not a
				// refresh.
				if(!isCacheLoad&&!isDownRefresh&&!isRefreshing) tips("网络问题，请求数据失败");
				if(isRefreshing){
					isRefreshing = false;
					onLoad();
				}else{
					// The reload panel replaces the list only when nothing was ever shown;
					// otherwise the old rows stay visible.
					if(model==null){
						rl_list.setVisibility(View.GONE);
						rl_reLoad.setVisibility(View.VISIBLE);
						tv_reLoad.setText("点击重新加载");
						isClickable = true;
					}
				}
			}
		}
	}
	
	/**
	 * Ends both the pull header and the load-more footer animations and stamps the refresh time,
	 * whichever of the two triggered the request.
	 */
	private void onLoad(){
		listViewInfo.stopRefresh();
		listViewInfo.stopLoadMore();
		listViewInfo.setRefreshTime(Utils.getNowTime());
	}
	
	private void loadList(InfoModel infoModel){
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		// The headline header is added only while the list holds exactly one header view, so
		// repeated loads do not add headview twice.
		if(listViewInfo.getHeaderViewsCount()==1){
			if(headview!=null) listViewInfo.addHeaderView(headview);
		}
		// A first page goes through replaceAll, a next page through addList; the first load
		// creates the adapter from the model's own result list.
		if(model!=null&&adapter!=null){
			if(!isDownRefresh){
				adapter.replaceAll(infoModel.getResult_list());
			}else{
				model = infoModel;
				adapter.addList(infoModel.getResult_list());
			}
			adapter.notifyDataSetChanged();
		}else{
			model = infoModel;
			adapter = new InfoAdapter(model.getResult_list(),mOwnActivity);
			listViewInfo.setAdapter(adapter);
		}
		// Fewer than 10 rows, the page size, marks the last page: a reply of 7 rows hides the
		// load-more footer.
		if(infoModel.getResult_list().size()<10){
			listViewInfo.setFooterViewVisibale(View.GONE);
		}
	}
	
	public void clickHeadToInfoDetail(HeadLineBeam beam){
		FragmentTransaction transaction=mOwnActivity.getSupportFragmentManager().beginTransaction();
		// An article opens the detail fragment and hides this list when standalone, else
		// mRootFrag; an ad with a non-empty URL always hides mRootFrag.
		if(beam.getArticle_type().equals("0")){// article_type   0：正文链接            1：广告链接         
			InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
			Bundle bundle=new Bundle();
			bundle.putString("category_id", category_id);
			bundle.putString("channel_id", channel_id);
			bundle.putString("article_id", String.valueOf(beam.getArticle_id()));
			bundle.putString("url", beam.getLink());
			bundle.putString("share_url", beam.getShare_link());
			frag.setArguments(bundle);
			transaction.add(R.id.realtabcontent, frag);
			if(Utils.notEmpty(tagFrom)){
				transaction.hide(this);
			}else{
				transaction.hide(mRootFrag);
			}
			transaction.show(frag);
			transaction.addToBackStack(null);
			// commitAllowingStateLoss lets the transaction go through even after the activity
			// saved its state.
			transaction.commitAllowingStateLoss();
		}else if(beam.getArticle_type().equals("1")){
			if(Utils.notEmpty(beam.getArticle_url())){
				AdvertisementFrag frag = new AdvertisementFrag();
				Bundle bundle=new Bundle();
				bundle.putString("article_url", beam.getArticle_url());
				frag.setArguments(bundle);
				transaction.add(R.id.realtabcontent, frag);
				transaction.hide(mRootFrag);
				transaction.show(frag);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
		}
	}
	
	/**
	 * Binds NewsModel rows to info_item views, reusing each recycled row through its ViewHolder
	 * tag.
	 */
	class InfoAdapter extends BaseAdapter{
		class ViewHolder{
			private RelativeLayout rl_info_item;
			private ImageView iv_head;
			private TextView tv_title;
			private TextView tv_time;
		}
		private List<NewsModel> list;
		private Context context;
		private LayoutInflater inflate;
		public InfoAdapter(List<NewsModel> list,Context context) {
			this.list = list;
			this.context = context;
			this.inflate = LayoutInflater.from(context);
		}
		public List<NewsModel> getList(){
			return list;
		}
		public void addList(List<NewsModel> news){
			// New items are dropped when the current list is null or empty, so appending needs a
			// non-empty first page.
			if(list!=null&&!list.isEmpty()){
				list.addAll(news);
			}
		}
		
		public void replaceAll(List<NewsModel> news){
			// A null list is left unchanged.
			if(list!=null){
				list.clear();
				list.addAll(news);
			}
		}
		@Override
		public int getCount() {
			return list==null?0:list.size();
		}

		@Override
		public Object getItem(int position) {
			return list==null?null:list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The item is read before the holder is set up; the null check below guards only
			// fillData.
			final NewsModel model = list.get(position);
			ViewHolder holder;
			if(convertView==null){
				holder = new ViewHolder();
				convertView = inflate.inflate(R.layout.info_item, null);
				holder.rl_info_item = (RelativeLayout) convertView.findViewById(R.id.rl_info_item);
				holder.iv_head = (ImageView) convertView.findViewById(R.id.img_info_head);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_info_title);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_info_time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			Object object = getItem(position);
			if(object!=null){
				fillData(holder, model);
			}
			return convertView;
		}
		
		public void fillData(ViewHolder holder, final NewsModel model){
			// The thumbnail is loaded at 80 by 60 dp with a default icon, and the image view is
			// hidden when the item has no image URL.
			if(Utils.notEmpty(model.getImage_url())){
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.iv_head, model.getImage_url(), R.drawable.list_item_default_icon_day, context, Utils.dip2px(mOwnActivity, 80.0F), Utils.dip2px(mOwnActivity, 60.0F));
				holder.iv_head.setVisibility(View.VISIBLE);
			}else{
				holder.iv_head.setVisibility(View.GONE);
			}
			holder.tv_title.setText(model.getTitle());
			holder.tv_time.setText(model.getTime());
			holder.rl_info_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction=mOwnActivity.getSupportFragmentManager().beginTransaction();
					InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
					Bundle bundle=new Bundle();
					// Collected rows take their ids from the item itself, not the fragment's fixed
					// collect ids 7 and 21.
					if(infoClass.equals("collect")){
						bundle.putString("category_id", String.valueOf(model.getCategory_id()));
						bundle.putString("channel_id", String.valueOf(model.getChannel_id()));
					}else{
						bundle.putString("category_id", category_id);
						bundle.putString("channel_id", channel_id);
					}
					bundle.putString("url", model.getLink());
					bundle.putString("share_url", model.getShare_link());
					bundle.putString("article_id", String.valueOf(model.getArticle_id()));
					frag.setArguments(bundle);
					transaction.add(R.id.realtabcontent, frag);
					// This list is hidden only when tagFrom is non-null; otherwise the detail is
					// added without hiding anything.
					if(tagFrom!=null){
						transaction.hide(InfoListFragment.this);
					}
					transaction.show(frag);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
		}
	}
	
	@Override
	protected int getViewId() {
		return R.layout.info_list;
	}

	@Override
	public String getFragmentName() {
		// A title is returned only on a standalone screen and only for bank, report, collect and
		// graphic; all other cases return null.
		String title = null;
		if(Utils.notEmpty(tagFrom)){
			if(infoClass.equals("bank")){
				title = "央行";
			}else if(infoClass.equals("report")){
				title = "研究报告";
			}else if(infoClass.equals("collect")){
				title = "我的收藏";
			}else if(infoClass.equals("graphic")){
				title = "图解财经";
			}
		}
		return title;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// tagFrom is re-read on each show, since onDestroyView of another instance may have
		// removed "from".
		tagFrom = (String) get("from");
		if(!hidden&&tagFrom!=null){
			if(tagFrom.equals("isCollect")){
				// The first show after a view is created only counts up; later shows from the
				// collect entry reload the list with the collect ids.
				if(infoAlone!=0){
					tagFrom = (String) get("from");
					category_id = "7";channel_id = "21";
					requestInfoList();
				}else{
					infoAlone++;
				}
			}
			mOwnActivity.setTabHostVisible(false);
		}
	}
	/**
	 * Static, so the count is shared by every instance of this fragment; onDestroyView resets it
	 * to 0.
	 */
	static int infoAlone = 0;
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		infoAlone = 0;
		// Removing "from" and showing the tab bar again undo what onCreate did for a standalone
		// screen.
		if(tagFrom!=null){
			remove("from");
			mOwnActivity.setTabHostVisible(true);
		}
	}
			
	@Override
	public boolean onTouch(View v, MotionEvent event) {//防止点击listview
		return true;
	}

	@Override
	public void onRefresh() {
		// The flag makes the reply drop the current header and lets a failure end the pull
		// animation without showing the reload panel.
		isRefreshing = true;
		requestInfoList();
	}

	@Override
	public void onLoadMore() {
		// Example: page_index 0 with page_total 3 requests page 1; page_total 1 shows "已全部加载完毕".
		// With no page info yet, page 0 is requested.
		if(pageInfoBean==null||(pageInfoBean!=null&&pageInfoBean.getPage_total()>pageInfoBean.getPage_index()+1)){
			isDownRefresh = true;
			int pageindex = 0;
			if(pageInfoBean!=null){
				pageindex = pageInfoBean.getPage_index()+1;
			}
			RequestParams params = getCommonParams();
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			if(mUserInfoBean!=null){
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
			}else{
				params.add("userid", "0");
				params.add("access_token", "");
			}
			params.add("client_id", JiaoYiJieApplication.PHONE_UNIQUE_MARK);
			params.add("category_id", category_id);
			params.add("channel_id", channel_id);
			httpRequest("https://api.newsapp.example/api_v20/NewsCollection/article_list", 1001, params);
		}else{
			tips("已全部加载完毕");
			onLoad();
		}
	}
}
