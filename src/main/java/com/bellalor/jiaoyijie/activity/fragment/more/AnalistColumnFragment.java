/*
 * Shows a pull-to-refresh list of analysts, fetched page by page from the server, while the host
 * activity's tab bar is hidden. initView wires up the list and sends the first request for page 0.
 * Each reply reaches onUpdateUI under task id 1031, which parses it, keeps its page info and hands
 * the rows to loadList. The isDownRefresh flag is set by onRefresh or onLoadMore before they send
 * a request, and it tells loadList whether the new rows replace the adapter's list or extend it.
 * The nested AnalistAdapter binds each analyst's name, introduction and picture into a recycled
 * row.
 */
package com.bellalor.jiaoyijie.activity.fragment.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.AnalistBean;
import com.bellalor.jiaoyijie.bean.AnalistModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.AnalistParser;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.sync.PicUtil;

import java.io.Serializable;
import java.util.List;

public class AnalistColumnFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener,
		View.OnTouchListener {

	/**
	 * Page info from the latest parsed reply. onLoadMore reads its page index to build the next
	 * page number.
	 */
	private PageInfoBean pageInfoBean;
	private DropRefreshListView lv_analist_column;
	/**
	 * Bean from the first successful reply. loadList only checks it for null, to tell the first
	 * load apart from later ones.
	 */
	private AnalistBean analistBean;
	private AnalistAdapter mAdapter;

	/**
	 * False means the next reply replaces the list, as on first load or pull-down refresh. True
	 * means the reply is appended, as on load more.
	 */
	private boolean isDownRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		// The tab bar stays hidden while this fragment exists, and onDestroyView shows it again.
		mOwnActivity.setTabHostVisible(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// onTouch returns true, so every touch on the root view is consumed and never reaches
		// views lying behind this fragment.
		view.setOnTouchListener(this);
		View top = view.findViewById(R.id.analist_column_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		lv_analist_column = (DropRefreshListView) view.findViewById(R.id.lv_analist_column);
		lv_analist_column.setPullLoadEnable(true);
		lv_analist_column.setRefreshListViewListener(this);
		// The first page is requested as soon as the list view exists, so replies always find
		// lv_analist_column set.
		requestList();
	}

	/**
	 * 方法描述：请求分析师专栏
	 */
	private void requestList() {
		RequestParams params = new RequestParams();
		// A signed-out user is sent as userid "0" with an empty access token.
		if (mUserInfoBean != null) {
			params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
			params.add("access_token", mUserInfoBean.getAccess_token());
		} else {
			params.add("userid", "0");
			params.add("access_token", "");
		}
		params.add("platform_id", "jiaoyiyie");
		params.add("client_type", "app");
		params.add("app_type", "android");
		params.add("os_version", Constants.CLIENT_INFO_ARGS);
		params.add("os_language", "chs");
		params.add("app_id", "jiaojyjie_app");
		params.add("app_version", "V1.0");
		params.add("app_language", "chs");
		// Always asks for page 0 with 10 rows, so a refresh restarts paging from the start.
		params.add("page_index", "0");
		params.add("page_size", "10");
		httpRequest("https://api.trade-service.example/api_v20/AnalystStrategys/strategy_teacher_list?", 1031,
				params);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Null data, another task id or a failed parse leave the list unchanged and the refresh
		// and load-more indicators still running.
		if (data != null) {
			if (taskId == 1031) {
				BaseJsonParser jsonParser = new AnalistParser();
				AnalistBean bean = (AnalistBean) jsonParser.parseJson((String) data);
				if (bean != null) {
					this.pageInfoBean = bean.getPage_info();
					loadList(bean);
					// Both indicators stop only after the new rows are in place.
					onLoad();
				}
			}
		}
	}

	private void onLoad() {
		lv_analist_column.stopRefresh();
		lv_analist_column.stopLoadMore();
		lv_analist_column.setRefreshTime(Utils.getNowTime());
	}

	private void loadList(AnalistBean bean) {
		// The first successful reply builds the adapter around that bean's own list. Later replies
		// change that same list in place instead of creating a new adapter.
		if (analistBean == null || mAdapter == null) {
			analistBean = bean;
			mAdapter = new AnalistAdapter(bean.getResult_list(), mOwnActivity);
			lv_analist_column.setAdapter(mAdapter);
		} else {
			// Example: after a pull-down refresh the flag is false, so the 10 fresh rows replace
			// the old ones. After load more it is true, so they are added after the rows already
			// shown.
			if (!isDownRefresh) {
				List<AnalistModel> models = bean.getResult_list();
				mAdapter.replaceAll(models);
			} else {
				List<AnalistModel> models = bean.getResult_list();
				mAdapter.addList(models);
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.analist_column;
	}

	@Override
	public String getFragmentName() {
		return "分析师专栏";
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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * 分析师专栏adapter
	 */
	class AnalistAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<AnalistModel> mList;
		private Context mContext;

		public AnalistAdapter(List<AnalistModel> mList, Context mContext) {
			this.mContext = mContext;
			this.mList = mList;
			mInflater = LayoutInflater.from(mContext);
		}

		public List<AnalistModel> getList() {
			return mList;
		}

		/**
		 * Clears the list held since the first load and refills it. If that list is null, nothing
		 * happens.
		 */
		public void replaceAll(List<AnalistModel> models) {
			if (mList != null) {
				mList.clear();
				mList.addAll(models);
			}
		}

		public void addList(List<AnalistModel> models) {
			mList.addAll(models);
		}

		@Override
		public int getCount() {
			return mList == null ? 0 : mList.size();
		}

		@Override
		public Object getItem(int position) {
			// With no list, this returns Integer 0 instead of a row.
			return mList == null ? Integer.valueOf(0) : (Serializable) mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and its views are looked up once, then cached in a tag holder.
			// Recycled rows reuse that holder and skip the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.analist_column_item, null);
				holder.img_analist_icon = (ImageView) convertView.findViewById(R.id.img_analist_icon);
				holder.tv_analist_name = (TextView) convertView.findViewById(R.id.tv_analist_name);
				holder.tv_analist_summary = (TextView) convertView.findViewById(R.id.tv_analist_summary);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			fillDataToView(holder, mList.get(position));
			return convertView;
		}

		/**
		 * 方法描述：加载视图
		 * 
		 * @param holder
		 * @param model
		 */
		private void fillDataToView(ViewHolder holder, AnalistModel model) {
			holder.tv_analist_name.setText(model.getTeacher_name());
			holder.tv_analist_summary.setText(model.getTeacher_introduce());
			String img_url = model.getTeacher_img_url();
			// With a picture URL, the image is loaded through the shared loader with the default
			// icon as placeholder. Without one, the default icon is scaled to 90x90 and shown
			// directly.
			if (Utils.notEmpty(img_url)) {
				Utils.downLoadImg(JiaoYiJieApplication.mImgAsyn, holder.img_analist_icon, img_url,
						R.drawable.circle_icon_default_day, mContext, 200, 160);
			} else {
				Bitmap bitmap = PicUtil.drawable2Bitmap(R.drawable.circle_icon_default_day, mOwnActivity);
				Bitmap resu = PicUtil.zoomBitmap(bitmap, 90, 90);
				holder.img_analist_icon.setImageBitmap(resu);
			}
		}

		/**
		 * 分析师专栏ViewHolder
		 */
		class ViewHolder {
			private ImageView img_analist_icon;
			private TextView tv_analist_name;
			private TextView tv_analist_summary;
		}
	}

	// 列表刷新
	@Override
	public void onRefresh() {
		// Clearing the flag makes the reply to this page-0 request replace the current rows.
		isDownRefresh = false;
		requestList();
	}

	@Override
	public void onLoadMore() {
		// When this test passes, the next page index is requested, with isDownRefresh set so
		// loadList appends the rows. Otherwise the user is told that everything is loaded, and the
		// indicators are stopped.
		if (pageInfoBean == null || pageInfoBean.getPage_total() % 10 > pageInfoBean.getPage_size()) {
			isDownRefresh = true;
			int pageindex = pageInfoBean.getPage_index() + 1;
			RequestParams params = new RequestParams();
			if (mUserInfoBean != null) {
				params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
				params.add("access_token", mUserInfoBean.getAccess_token());
			} else {
				params.add("userid", "0");
				params.add("access_token", "");
			}
			params.add("platform_id", "jiaoyiyie");
			params.add("client_type", "app");
			params.add("app_type", "android");
			params.add("os_version", Constants.CLIENT_INFO_ARGS);
			params.add("os_language", "chs");
			params.add("app_id", "jiaojyjie_app");
			params.add("app_version", "V1.0");
			params.add("app_language", "chs");
			params.add("page_index", String.valueOf(pageindex));
			params.add("page_size", "10");
			httpRequest("https://api.trade-service.example/api_v20/AnalystStrategys/strategy_teacher_list?", 1031,
					params);
		} else {
			tips("已全部加载完毕");
			onLoad();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Restores the tab bar that onCreate hid.
		mOwnActivity.setTabHostVisible(true);
	}

}
