/*
 * Shows a paged list of articles for one fixed category and channel, with pull-to-refresh and
 * load-more. initView either sets an empty adapter when offline or sends the first request.
 * onRefresh and onLoadMore send requests under task id 1001, and their responses come back through
 * onUpdateUI, which parses them into an InfoModel and hands them to loadList. The isDownRefresh
 * flag is set before each request and decides whether results replace or extend the rows and which
 * message an empty result shows. pageInfoBean, kept from each response, sets the next page to ask
 * for, and tapping a row opens a detail fragment on top of this one.
 */
package com.bellalor.jiaoyijie.activity.fragment.more;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.bellalor.jiaoyijie.activity.fragment.InfoDetailFragment;
import com.bellalor.jiaoyijie.bean.InfoModel;
import com.bellalor.jiaoyijie.bean.NewsModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.InfoModelParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

/***********************************************
 *@description:图解财经
 ***********************************************/
public class GraphicFinanceFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener,View.OnTouchListener{

	private DropRefreshListView listViewInfo;
	private InfoAdapter adapter;
	/**
	 * Holds the first parsed response; once it and the adapter exist, later responses go through
	 * the adapter's replaceAll or addList instead of building a new adapter.
	 */
	private InfoModel model;
	/**
	 * Paging info from the latest parsed response; null until one arrives, and while null
	 * onLoadMore only stops the loading indicator.
	 */
	private PageInfoBean pageInfoBean;
	
	private View top;
	/**
	 * False for a refresh, where results replace the rows; true for load-more, where they are
	 * appended. It also picks "无更多数据" over "暂无数据" when a response is empty or cannot be parsed.
	 */
	private boolean isDownRefresh = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// onTouch returns true, so touches on the root are consumed here and not passed on to
		// views beneath this fragment.
		view.setOnTouchListener(this);
		
		top = view.findViewById(R.id.graphic_finance_top);
		left = (RelativeLayout) top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		
		listViewInfo = (DropRefreshListView) view.findViewById(R.id.lv_graphic_finance);
		listViewInfo.setPullLoadEnable(true);
		listViewInfo.setRefreshListViewListener(this);
		
		// When offline, the adapter wraps a null list and shows zero rows; no request is sent
		// until the user refreshes.
		if(!NetUtil.isNetConnected(mOwnActivity)){
			adapter = new InfoAdapter(null, mOwnActivity);
			listViewInfo.setAdapter(adapter);
		}else{
			requestList();
		}
		
	}
	
	/**
	 * 刷新数据
	 */
	private void requestList() {
		// Always asks for page 0 with 10 items and sends the same parameters as onLoadMore except
		// page_index; a logged-out user is sent userid 0 and an empty token.
		RequestParams params = new RequestParams();
		
		params.add("page_index", "0");
		params.add("page_size", "10");
		params.add("platform_id", "jiaoyiyie");
		params.add("client_type", "app");
		params.add("app_type", "android");
		params.add("os_version", Constants.CLIENT_INFO_ARGS);
		params.add("os_language", "chs");
		params.add("app_id", "jiaojyjie_app");
		params.add("app_version", "V1.0");
		params.add("app_language", "chs");
		if(mUserInfoBean != null){
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("category_id", "9");
		params.add("channel_id", "24");
		
		// Task id 1001 is how onUpdateUI recognises this response.
		httpRequest("http://api.tradenews.example/api_v20/NewsCollection/article_list",
				1001, params);
		
	}
	
	@Override
	protected int getViewId() {
		
		return R.layout.graphic_finance;
	}
	
	@Override
	public String getFragmentName() {
		
		return "图解财经";
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// A null result is handled like an empty one: a message is shown and both list indicators
		// are stopped.
		if(data != null){
			switch (taskId) {
			case 1001:
				BaseJsonParser json = new InfoModelParser();
				InfoModel infoModel = (InfoModel) json.parseJson((String)data);
				if (infoModel != null) {
					// Stored before loadList so the next onLoadMore works out page_index from this
					// response.
					pageInfoBean = infoModel.getPage_info();
					
					loadList(infoModel);
					// Stops both the refresh and the load-more indicator, whichever one started
					// the request.
					onLoad();
				} else {// 后台数据异常
					if (isDownRefresh) {// 上拉刷新
						tips("无更多数据");
						onLoad();
					}else{
						tips("暂无数据");
						onLoad();
					}
				}
				break;

			default:
				break;
			}
		}else{
			if (isDownRefresh) {// 上拉刷新
				tips("无更多数据");
			}else{
				tips("暂无数据");
			}
			onLoad();
		}
	}

	private void loadList(InfoModel infoModel) {
		// The first parsed response builds the adapter over the list returned by getResult_list;
		// later responses change that list in place. After an offline start the adapter exists but
		// model is null, so the first response still lands here.
		if (this.model == null || adapter == null) {
			this.model = infoModel;
			adapter = new InfoAdapter(this.model.getResult_list(),
					mOwnActivity);
			listViewInfo.setAdapter(adapter);
		}else {
			// A refresh replaces the rows and a load-more appends them, so 10 rows plus a further
			// page of 10 gives 20.
			if(!isDownRefresh){
				adapter.replaceAll(infoModel.getResult_list());
			}else{
				adapter.addList(infoModel.getResult_list());
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	private void onLoad() {
		listViewInfo.stopRefresh();
		listViewInfo.stopLoadMore();
		listViewInfo.setRefreshTime(Utils.getNowTime());
	}
	
	@Override
	public void onRefresh() {
		// Cleared so the response replaces the rows rather than appending.
		isDownRefresh = false;
		requestList();
	}
	
	@Override
	public void onLoadMore() {
		if (pageInfoBean != null) {
			// Example: page_total 3 and page_index 2 gives 2 < 3, so page 3 is requested; with
			// page_index 3, 3 <= 3 shows the finished message and sends nothing.
			if (pageInfoBean.getPage_total() <= pageInfoBean.getPage_index()) {
				tips("已全部加载完毕");
				onLoad();
			} else {
				// Set before the request so that onUpdateUI appends the response's rows.
				isDownRefresh = true;
				int pageindex = pageInfoBean.getPage_index() + 1;
				
				RequestParams params = new RequestParams();
				
				params.add("page_index", String.valueOf(pageindex));
				params.add("page_size", "10");
				params.add("platform_id", "jiaoyiyie");
				params.add("client_type", "app");
				params.add("app_type", "android");
				params.add("os_version", Constants.CLIENT_INFO_ARGS);
				params.add("os_language", "chs");
				params.add("app_id", "jiaojyjie_app");
				params.add("app_version", "V1.0");
				params.add("app_language", "chs");
				if(mUserInfoBean != null){
					params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
					params.add("access_token", mUserInfoBean.getAccess_token());
				}else{
					params.add("userid", "0");
					params.add("access_token", "");
				}
				params.add("category_id", "9");
				params.add("channel_id", "24");
				
				httpRequest("http://api.tradenews.example/api_v20/NewsCollection/article_list",
						1001, params);
			}
		} else {
			// 尚无分页信息，结束加载状态
			onLoad();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left: // 返回
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){//当该Fragment显示时
			// The tab host stays hidden while this fragment is shown; onDestroyView shows it
			// again.
			mOwnActivity.setTabHostVisible(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mOwnActivity.setTabHostVisible(true);
	}
	
	
	/**
	 * Backs the list view with NewsModel rows. addList and replaceAll do nothing while the list is
	 * null, so an adapter built offline stays empty until loadList replaces it.
	 */
	class InfoAdapter extends BaseAdapter {

		private List<NewsModel> list;
		private Context context;
		private LayoutInflater inflate;

		public InfoAdapter(List<NewsModel> list, Context context) {
			this.list = list;
			this.context = context;
			inflate = LayoutInflater.from(context);
		}

		public List<NewsModel> getList() {
			return list;
		}

		public void addList(List<NewsModel> news){
			if(list != null){
				list.addAll(news);
			}
		}
		
		public void replaceAll(List<NewsModel> news){
			if(list != null){
				list.clear();
				list.addAll(news);
			}
		}
		
		@Override
		public int getCount() {
			// A null list gives zero rows, so getView is never called for it.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : (NewsModel) list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NewsModel model = list.get(position);

			ViewHolder holder = null;
			// Inflates a row and caches its views in a tag only when no recycled view is given;
			// recycled rows reuse the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflate.inflate(R.layout.info_item, null);
				holder.rl_info_item = (RelativeLayout) convertView.findViewById(R.id.rl_info_item);
				holder.iv_head = (ImageView) convertView
						.findViewById(R.id.img_info_head);
				// 标题
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_info_title);
				// 时间
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_info_time);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			if (getItem(position) != null) {
				fillData(holder, model);
			}
			return convertView;
		}

		public void fillData(ViewHolder holder, final NewsModel model) {
			// Both branches set the image's visibility, so a recycled row never keeps the previous
			// item's visibility.
			if (Utils.notEmpty(model.getImage_url())) {// 有新闻图片
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn,
						holder.iv_head, model.getImage_url(),
						R.drawable.circle_icon_default_day, context, 200, 160);
				holder.iv_head.setVisibility(View.VISIBLE);
			} else {
				holder.iv_head.setVisibility(View.GONE);
			}
			holder.tv_title.setText(model.getTitle());
			holder.tv_time.setText(model.getTime());

			// The listener is set again on every bind so that it captures this row's model and not
			// the one a recycled view last showed.
			holder.rl_info_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					GraphicFinanceFragment.this.put("fromInfo", model);
					
					FragmentManager fm = mOwnActivity.getSupportFragmentManager();
					FragmentTransaction transaction = fm.beginTransaction();

					InfoDetailFragment frag = new InfoDetailFragment();

					Bundle bundle = new Bundle();
					bundle.putString("category_id", "9");
					bundle.putString("channel_id", "24");
					bundle.putString("article_id", String.valueOf(model.getArticle_id()));
					frag.setArguments(bundle);

					// The detail fragment is added over realtabcontent and this one is hidden
					// rather than replaced, so the list and its rows stay in memory.
					// addToBackStack lets back return here, and commitAllowingStateLoss still
					// commits after state has been saved.
					transaction.add(R.id.realtabcontent, frag);
					transaction.hide(GraphicFinanceFragment.this);
					transaction.show(frag);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});
		}

		class ViewHolder {
			// 新闻条目
			private RelativeLayout rl_info_item;
			// 新闻图片
			private ImageView iv_head;
			// 标题
			private TextView tv_title;
			// 时间
			private TextView tv_time;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root view.
		return true;
	}

}
