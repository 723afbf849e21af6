/*
 * Shows a paged list of news articles in a pull-to-refresh list, first from a copy cached on disk
 * and then from the network. initView restores the cached page and calls requestList for page 0,
 * and onLoadMore asks for the page after pageInfoBean's index. Both requests use task id 1001, so
 * every reply goes through onUpdateUI, which parses it, merges it into the adapter through
 * loadList, and writes non-load-more results back to the cache. The isDownRefresh flag, set by
 * onLoadMore and cleared by onRefresh, decides whether a reply appends or replaces and which
 * message an empty reply gives. Tapping a row opens a detail fragment over the root fragment.
 */
package com.bellalor.jiaoyijie.activity.fragment.info;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.ChildFragment;
import com.bellalor.jiaoyijie.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.jiaoyijie.bean.InfoModel;
import com.bellalor.jiaoyijie.bean.NewsModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.InfoModelParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

public class InfoGongGaoFragment extends ChildFragment implements
		DropRefreshListView.RefrshListViewListener{
	private DropRefreshListView listViewInfo;
	private RelativeLayout rl_list;
	/**
	 * Paging state from the last parsed reply; onLoadMore reads it to pick the next page index or
	 * to stop.
	 */
	private PageInfoBean pageInfoBean;
	private InfoAdapter adapter;
	/**
	 * The first model loaded; its result list is handed to the adapter, and onUpdateUI checks it
	 * to decide whether the reload panel should replace an empty list.
	 */
	private InfoModel model;
	/**
	 * True after onLoadMore starts a request and false after onRefresh; decides append versus
	 * replace, whether the reply is cached, and a toast versus the reload panel on empty data.
	 */
	private boolean isDownRefresh = false;
	private RelativeLayout rl_reLoad;
	private TextView tv_reLoad;
	private View progress;
	/**
	 * Whether tapping the reload panel retries: true after a null reply, false after a reply that
	 * parsed to nothing ("暂无数据").
	 */
	private boolean isClickable = true;
	
	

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
	protected void initView(int id, View view) {
		progress = view.findViewById(R.id.progress_info);
		// Cleared so the first loadList on this view builds a new adapter instead of updating an
		// old one.
		model = null;
		// 初始化界面
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_info_list_listview);
		rl_list.setVisibility(View.VISIBLE);
		
		// 加载失败
		rl_reLoad = (RelativeLayout) view.findViewById(R.id.rl_info_reLoad);
		rl_reLoad.setVisibility(View.GONE);
		listViewInfo = (DropRefreshListView) view.findViewById(R.id.lv_info_list);
		listViewInfo.setPullLoadEnable(true);
		listViewInfo.setRefreshListViewListener(this);
		tv_reLoad = (TextView)view.findViewById(R.id.tv_info_reLoad);
		rl_reLoad.setOnClickListener(this);
		// A cached first page is shown at once without the spinner; only with no cache does the
		// spinner show until the network reply.
		if (SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/gonggao")){
			InfoModel infoModel = (InfoModel) SystemService
					.readObject(Constants.PAGE_CACHE_PATH + "/gonggao");
			pageInfoBean = infoModel.getPage_info();
			loadList(infoModel);
		}else {
			setProgressShow(progress, true);
		}
			requestList();

	}

	/**
	 * Always asks for page 0 with 10 items; without a logged-in user it sends userid 0 and an
	 * empty token.
	 */
	private void requestList() {
		RequestParams params = getCommonParams();
		params.add("page_index", "0");
		params.add("page_size", "10");
		if (mUserInfoBean == null) {
			params.add("userid", "0");
			params.add("access_token", "");
		} else {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}
		params.add("category_id", "8");
		params.add("channel_id", "22");

		httpRequest("http://api.newsapp.example/newsapp_api_v20/JyjNewsCollection/article_list",
				1001, params);

	}

	@Override
	protected int getViewId() {
		return R.layout.info_list;
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		setProgressShow(progress, false);
		InfoModel infoModel = null;
		// A null reply during load-more only shows a toast; otherwise the list is swapped for a
		// tappable reload panel, but only if nothing is displayed yet, so cached rows stay
		// visible.
		if (data == null) {
			if (isDownRefresh) {
				tips("无更多数据");
				onLoad();
			} else {
				if (model == null || model.getResult_list().isEmpty()) {
					rl_list.setVisibility(View.GONE);
					rl_reLoad.setVisibility(View.VISIBLE);
					tv_reLoad.setText("点击重新加载");
					isClickable = true;
				}
				onLoad();
			}
		}else {
			if (taskId == 1001) {
				BaseJsonParser json = new InfoModelParser();
				infoModel = (InfoModel) json.parseJson((String) data);
				if (infoModel != null) {
					pageInfoBean = infoModel.getPage_info();
					loadList(infoModel);
					onLoad();
					// Only replace-type results are written, so the cache file read in initView
					// holds the first page, not appended pages.
					if (!isDownRefresh) {
						SystemService.writeObject(infoModel, Constants.PAGE_CACHE_PATH,
								"gonggao");
					}
				}else {
					// A reply that parsed to nothing shows "暂无数据" and disables the panel's retry
					// tap; existing rows are left in place.
					if (isDownRefresh) {
						tips("无更多数据");
						onLoad();
					}else {
						if (model == null || model.getResult_list().isEmpty()) {
							rl_list.setVisibility(View.GONE);
							rl_reLoad.setVisibility(View.VISIBLE);
							tv_reLoad.setText("暂无数据");
							isClickable = false;
						}
						onLoad();
					}
				}
			}
		}

	}

	/**
	 * The first call creates the adapter on models' result list; later calls replace or append.
	 * Example: page 0 gives 10 rows, a load-more of page 1 makes 20, and a refresh brings it back
	 * to 10.
	 */
	private void loadList(InfoModel models) {
		rl_list.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		if (model == null || adapter == null) {

			model = models;
			adapter = new InfoAdapter(model.getResult_list(), mOwnActivity);
			listViewInfo.setAdapter(adapter);

		} else {
			if (!isDownRefresh) {
				adapter.replaceAll(models.getResult_list());
			} else {
				adapter.addList(models.getResult_list());
			}
			adapter.notifyDataSetChanged();

		}
	}

	/**
	 * Ends both the pull-down and the load-more indicators and stamps the refresh time; every
	 * reply path calls it so neither indicator keeps spinning.
	 */
	private void onLoad() {
		listViewInfo.stopRefresh();
		listViewInfo.stopLoadMore();
		listViewInfo.setRefreshTime(Utils.getNowTime());
	}

	@Override
	public void onRefresh() {
		isDownRefresh = false;
		requestList();
	}

	@Override
	public void onLoadMore() {
		// Stops when no page is known or the next index would pass the total. Example: page_total
		// 3 and page_index 2 gives 3 <= 3, so it stops; with page_index 1 it requests page 2.
		if (pageInfoBean == null
				|| pageInfoBean.getPage_total() <= pageInfoBean.getPage_index() + 1
				|| pageInfoBean.getPage_total() == 1) {
			tips("已全部加载完毕");
			onLoad();
		} else {
			isDownRefresh = true;
			int pageindex = pageInfoBean.getPage_index() + 1;
			RequestParams params = getCommonParams();
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			if (mUserInfoBean == null) {
				params.add("userid", "0");
				params.add("access_token", "");
			} else {
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
			}
			params.add("category_id", "8");
			params.add("channel_id", "22");
			httpRequest("http://api.newsapp.example/newsapp_api_v20/JyjNewsCollection/article_list",
					1001, params);

		}

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_info_reLoad:
			// Retries only when the last empty reply was a failure rather than a no-data result.
			if (isClickable) {
				setProgressShow(progress, true);
				requestList();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Backs the list with a List of NewsModel; addList and replaceAll change that list in place
	 * and do nothing when it is null, so callers must call notifyDataSetChanged afterwards.
	 */
	class InfoAdapter extends BaseAdapter {
		private Context context;
		private List<NewsModel> list;
		private LayoutInflater inflate;

		public InfoAdapter(List<NewsModel> list, Context context) {

			this.list = list;
			this.context = context;
			this.inflate = LayoutInflater.from(context);

		}

		public List<NewsModel> getList() {
			return list;
		}

		public void addList(List<NewsModel> news) {
			if (list != null) {
				list.addAll(news);
			}
		}

		public void replaceAll(List<NewsModel> news) {
			if (list != null) {
				list.clear();
				list.addAll(news);
			}
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			final NewsModel model = list.get(position);
			// New rows are inflated once and their views stored in a ViewHolder tag; recycled rows
			// reuse the tag and skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflate.inflate(R.layout.info_gonggao_item, null);
				holder.rl_info_gonggao_item = (RelativeLayout)convertView.findViewById(R.id.rl_info_gonggao_item);
				holder.tv_info_gonggao_item_celue = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_celue);
				holder.tv_info_gonggao_item_title = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_title);
				holder.tv_info_gonggao_item_time = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_time);
				holder.tv_info_gonggao_item_content = (TextView) convertView
						.findViewById(R.id.tv_info_gonggao_item_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (getItem(position) != null) {
				fillData(holder, model);
			}

			return convertView;
		}

		public void fillData(ViewHolder holder, final NewsModel model) {
			holder.tv_info_gonggao_item_celue.setText(model.getSource());
			holder.tv_info_gonggao_item_title.setText(model.getTitle());
			holder.tv_info_gonggao_item_content.setText(model.getSummary());
			holder.tv_info_gonggao_item_time.setText(model.getTime());
			// Opens the detail fragment in the tab content container, hides the root fragment and
			// adds the step to the back stack, so Back returns to this list;
			// commitAllowingStateLoss lets the commit go through even after the activity saved its
			// state.
			holder.rl_info_gonggao_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					FragmentTransaction transaction = mOwnActivity
							.getSupportFragmentManager().beginTransaction();
					InfoDetailFragmentUpper frag = new InfoDetailFragmentUpper();
					Bundle bundle=new Bundle();
					bundle.putString("category_id", "8");
					bundle.putString("channel_id", "22");
					bundle.putString("url", model.getLink());
					bundle.putString("share_url", model.getShare_link());
					bundle.putString("article_id", String.valueOf(model.getArticle_id()));
					frag.setArguments(bundle);
					transaction.add(R.id.realtabcontent, frag);
					transaction.hide(mRootFrag);
					transaction.show(frag);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();					
				}
			});

		}

		class ViewHolder {
			private RelativeLayout rl_info_gonggao_item;
			private TextView tv_info_gonggao_item_celue;
			private TextView tv_info_gonggao_item_title;
			private TextView tv_info_gonggao_item_time;
			private TextView tv_info_gonggao_item_content;
		}
	}
}
