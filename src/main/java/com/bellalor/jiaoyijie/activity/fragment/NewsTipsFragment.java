/*
 * Shows the user's notifications as a paged pull-to-refresh list, ten per page, fetched as task
 * 1022. Pulling down calls onRefresh, which reloads page 0; pulling up calls onLoadMore, which
 * asks for the page after the one recorded in pageInfoBean. Both end in onUpdateUI, where
 * isDownRefresh decides whether loadList replaces or appends and which empty-result tip is shown.
 * The tab host is hidden while this page is on screen and restored when its view is destroyed.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.NewstipsBean;
import com.bellalor.jiaoyijie.bean.NewstipsModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.NewsTipsBeanParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

public class NewsTipsFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener,View.OnTouchListener {
	private DropRefreshListView listView;
	private NewstipsBean newstips;
	private NewsTipsAdapter adapter;
	private PageInfoBean pageInfoBean;
	private View progress;
	/**
	 * True after onLoadMore sends a request and false after onRefresh; onUpdateUI and loadList
	 * read it to tell a next-page reply from a first-page one.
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
		// Hides the tab host while this page is open; onHiddenChanged and onDestroyView keep it in
		// step afterwards.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		super.onUpdateUI(taskId, data);
		setProgressShow(progress, false);
		if (data != null) {
			if (taskId == 1022) {
				BaseJsonParser json = new NewsTipsBeanParse();
				NewstipsBean newstipsBean = (NewstipsBean) json
						.parseJson((String) data);
				if (newstipsBean != null) {
					// Keeps the server's paging state; onLoadMore computes the next page index
					// from it.
					pageInfoBean = newstipsBean.getPage_info();
					loadList(newstipsBean);
					onLoad();
				} else {
					// A reply that fails to parse is reported as no more data when paging, or as
					// no data at all on a first load; the list's loading indicators are stopped
					// either way.
					if (isDownRefresh) {
						tips("无更多数据");
						onLoad();
					} else {
						tips("暂无数据");
						onLoad();
					}
				}
			}
		} else {
			if (isDownRefresh) {
				tips("无更多数据");
			} else {
				tips("暂无数据");
			}
			onLoad();
		}
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// The root view passes every touch to onTouch below.
		view.setOnTouchListener(this);
		progress = view.findViewById(R.id.progress_newsnotice);
		left = view.findViewById(R.id.news_tips_top).findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		listView = (DropRefreshListView) view.findViewById(R.id.lv_news_tips_list);
		listView.setPullLoadEnable(true);
		listView.setRefreshListViewListener(this);
		setProgressShow(progress, true);
		requestList();
	}
	
	/**
	 * Always requests the first page (index 0, size 10); a signed-out user is sent as userid 0
	 * with an empty access token.
	 */
	private void requestList() {
		RequestParams params=getCommonParams();
		params.add("page_index", "0");
		params.add("page_size", "10");
		if (mUserInfoBean == null) {
			params.add("userid", "0");
			params.add("access_token", "");
		} else {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		}
		httpRequest("https://api.tradeapp.example/app_api_v20/AdminUser/notifications", 1022, params);
	}
	
	@Override
	protected int getViewId() {
		return R.layout.news_tips_list;
	}

	@Override
	public String getFragmentName() {
		return "消息提醒";
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		default:
			break;
		}
	}

	/**
	 * 加载完成
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(Utils.getNowTime());
	}

	private void loadList(NewstipsBean newstipsBean) {
		// The first successful reply creates the adapter around that reply's own result list,
		// which later replies then clear or extend in place.
		if (newstips == null || adapter == null) {
			newstips = newstipsBean;
			adapter = new NewsTipsAdapter(newstips.getResult_list(), mOwnActivity);
			listView.setAdapter(adapter);
		} else {
			if (!isDownRefresh) {
				adapter.replaceAll(newstipsBean.getResult_list());
			} else {
				adapter.addList(newstipsBean.getResult_list());
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		isDownRefresh = false;
		requestList();
	}
	
	@Override
	public void onLoadMore() {
		// With no paging info yet, meaning no successful reply so far, only the load-more
		// indicator is stopped.
		if (pageInfoBean == null) {
			onLoad();
		} else if (pageInfoBean.getPage_total() <= pageInfoBean.getPage_index() + 1) {
			tips("已全部加载完毕");
			onLoad();
		} else {
			isDownRefresh = true;
			int pageindex = pageInfoBean.getPage_index() + 1;
			RequestParams params=getCommonParams();
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			if (mUserInfoBean == null) {
				params.add("userid", "0");
				params.add("access_token", "");
			} else {
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
			}
			httpRequest("https://api.tradeapp.example/app_api_v20/AdminUser/notifications", 1022, params);
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the page is shown again after being hidden, the tab host is hidden again.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab host hidden in onCreateView once this page's view is gone.
		mOwnActivity.setTabHostVisible(true);
	}
	
	
	class NewsTipsAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private List<NewstipsModel> list;
		
		public NewsTipsAdapter(List<NewstipsModel> list, Context context) {
			this.list = list;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}
		
		public List<NewstipsModel> getList() {
			return list;
		}

		/**
		 * Replaces the items of the list. A null list is replaced by the given one.
		 */
		public void replaceAll(List<NewstipsModel> models) {
			if (list != null) {
				list.clear();
				list.addAll(models);
			} else {
				list = models;
			}
		}
		
		public void addList(List<NewstipsModel> models) {
			// As with replaceAll, a null list is replaced by the given one.
			if (list != null) {
				// The given models are appended after the rows already shown, so a next-page reply
				// extends the list; models must be non-null here, since addAll reads it.
				list.addAll(models);
			} else {
				list = models;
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
		public View getView(int position,View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are reused: a new row is inflated and its three TextViews cached in a
			// ViewHolder tag only when no recycled view is offered.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.news_tips_item, null);
				holder.tv_news_tips_item_time = (TextView) convertView.findViewById(R.id.tv_news_tips_item_time);
				holder.tv_news_tips_item_title = (TextView) convertView.findViewById(R.id.tv_news_tips_item_title);
				holder.tv_news_tips_item_content = (TextView) convertView.findViewById(R.id.tv_news_tips_item_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			fillData(holder, list.get(position));
			return convertView;
		}
		
		
		public void fillData(ViewHolder holder, NewstipsModel model) {
			holder.tv_news_tips_item_time.setText(model.getTime());
			holder.tv_news_tips_item_title.setText(model.getTitle());
			holder.tv_news_tips_item_content.setText(model.getSummary());
		}
		
		class ViewHolder {
			private TextView tv_news_tips_item_time;
			private TextView tv_news_tips_item_title;
			private TextView tv_news_tips_item_content;
		}
	}

	// 消费所有触摸事件，避免传到下层页面
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
