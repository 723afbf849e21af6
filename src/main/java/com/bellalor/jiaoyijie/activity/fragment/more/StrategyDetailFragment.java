/*
 * Shows two paged lists for one category, strategies and follow-up documents, and switches between
 * them with a radio group. Each list is fetched ten rows at a time through httpRequest, with task
 * id 1007 for strategies and 1008 for documents, and the replies come back through onUpdateUI.
 * onUpdateUI parses each reply, drops replies for the tab that is not shown, and then builds that
 * tab's adapter or replaces or appends its rows. classID (which tab is shown), isDownRefresh
 * (whether the next reply is a load-more page) and pageInfoBean (the last accepted page info) are
 * shared by the request, reply and pull-to-refresh paths. initView must run first, because it
 * finds the views, selects the strategy tab and sends the first request.
 */
package com.bellalor.jiaoyijie.activity.fragment.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.DetailDocumentBean;
import com.bellalor.jiaoyijie.bean.DetailDocumentModel;
import com.bellalor.jiaoyijie.bean.DetailStrategyBean;
import com.bellalor.jiaoyijie.bean.DetailStrategyModel;
import com.bellalor.jiaoyijie.bean.PageInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.DetailDocumentParse;
import com.bellalor.jiaoyijie.common.parse.DetailStrategyParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.List;

/**
 * 策略详情界面
 */
public class StrategyDetailFragment extends BaseFragment implements
		DropRefreshListView.RefrshListViewListener, View.OnTouchListener {
	/**
	 * Read from the fragment arguments in onCreate. The id is sent as category_id with every
	 * request, and the title is returned as the fragment name.
	 */
	private int category_id;
	private String category_title;
	
	private View progress;
	private RadioGroup rd_strategy_detail;
	/**
	 * Each list sits inside its own RelativeLayout. Only one of those containers is made visible
	 * at a time, following classID.
	 */
	private DropRefreshListView lv_strategy_strategy, lv_strategy_document;
	private DetailStrategyAdapter sAdapter;
	private DetailDocumentaryAdapter dAdapter;
	/**
	 * The first parsed bean for each tab. When it is non-null together with its adapter, later
	 * replies change the adapter's rows instead of building a new adapter. Switching tabs nulls
	 * the other tab's bean, so returning to that tab builds a fresh adapter.
	 */
	private DetailStrategyBean strategy;
	private DetailDocumentBean document;
	private RelativeLayout rl_strategy_strategy, rl_strategy_document,
			rl_reLoad;
	/**
	 * Page info of the most recently accepted reply from either tab. onLoadMore computes the next
	 * page index from it and stops when it is still null.
	 */
	private PageInfoBean pageInfoBean;
	/**
	 * Set to true by onLoadMore and set back to false by onRefresh or a tab switch. It decides
	 * whether a reply replaces or appends rows, whether a page above zero is accepted, and how an
	 * empty or failed reply is shown.
	 */
	private boolean isDownRefresh = false;
	private TextView tv_reLoad;
	/**
	 * True only after a failed request, meaning null data, so tapping the reload panel retries
	 * only then. The "no data" state leaves it false.
	 */
	private boolean isClickable = false;
	/**
	 * 1 is the strategy tab and 2 is the document tab. It selects which request is sent, which
	 * reply task id is accepted, and which list onLoad stops.
	 */
	private int classID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		mOwnActivity.setTabHostVisible(false);
		Bundle bundle = getArguments();
		category_id=bundle.getInt("category_id");
		category_title=bundle.getString("category_title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		// This fragment consumes every touch on its root view, through onTouch.
		view.setOnTouchListener(this);
		progress = view.findViewById(R.id.progress_strategy);
		View top = view.findViewById(R.id.strategy_detail_top);
		top.setVisibility(View.VISIBLE);
		// onClick's layout_left case sends the activity back.
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		rd_strategy_detail = (RadioGroup) view.findViewById(
				R.id.strategy_check_bar).findViewById(R.id.radioGroup_strategy);
		rl_strategy_strategy = (RelativeLayout) view
				.findViewById(R.id.rl_strategy_strategy);
		rl_strategy_document = (RelativeLayout) view
				.findViewById(R.id.rl_strategy_document);
		lv_strategy_strategy = (DropRefreshListView) view
				.findViewById(R.id.lv_strategy_strategy);
		lv_strategy_document = (DropRefreshListView) view
				.findViewById(R.id.lv_strategy_document);
		rl_strategy_strategy.setVisibility(View.VISIBLE);
		rl_strategy_document.setVisibility(View.GONE);
		rl_reLoad = (RelativeLayout) view
				.findViewById(R.id.rl_strategy_detail_reLoad);
		tv_reLoad = (TextView) view
				.findViewById(R.id.tv_strategy_detail_reLoad);
		rl_reLoad.setVisibility(View.GONE);
		// onClick retries this panel's request only while isClickable is true.
		rl_reLoad.setOnClickListener(this);

		// Both lists report to this fragment. onRefresh and onLoadMore use classID to tell which
		// list is active.
		lv_strategy_strategy.setPullLoadEnable(true);
		lv_strategy_strategy.setRefreshListViewListener(this);
		lv_strategy_document.setPullLoadEnable(true);
		lv_strategy_document.setRefreshListViewListener(this);

		// classID must be 1 before the first request, because onUpdateUI ignores 1007 replies
		// unless the strategy tab is current.
		classID = 1;
		setProgressShow(progress, true);
		initCheckBar();
		requestStrategyList();
	}

	/**
	 * 设置按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.rl_strategy_detail_reLoad:
			// Retries the first page of whichever tab is shown.
			if (isClickable) {
				if (classID == 1) {
					requestStrategyList();
				} else {
					requestDocumentList();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换按钮点击事件的处理
	 */
	private void initCheckBar() {
		rd_strategy_detail
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Hides the spinner on every tab change. The new request then runs without
						// it.
						setProgressShow(progress, false);
						switch (checkedId) {
						case R.id.radio_strategy:
							// Clearing the document bean makes the next document reply build a new
							// adapter. Clearing isDownRefresh makes the strategy reply replace
							// rows rather than append them.
							document = null;
							rl_strategy_strategy.setVisibility(View.VISIBLE);
							rl_strategy_document.setVisibility(View.GONE);
							rl_reLoad.setVisibility(View.GONE);
							isClickable = false;
							isDownRefresh = false;
							classID = 1;
							requestStrategyList();
							break;
						case R.id.radio_documentary:
							// Same reset as the strategy case, mirrored. The cleared strategy bean
							// makes a later strategy reply rebuild that adapter.
							strategy = null;
							rl_strategy_strategy.setVisibility(View.GONE);
							rl_strategy_document.setVisibility(View.VISIBLE);
							rl_reLoad.setVisibility(View.GONE);
							isClickable = false;
							isDownRefresh = false;
							classID = 2;
							requestDocumentList();

							break;
						default:
							break;
						}
					}
				});
	}
	

	/**
	 * 策略请求
	 */
	private void requestStrategyList() {
		// Always asks for page 0 with ten rows. A logged-out user is sent as userid "0" with an
		// empty token. Task id 1007 is what onUpdateUI uses to route the reply.
		RequestParams params = getCommonParams();
		//判断是否登录，给出不同的access_token和userid
		if(mUserInfoBean!=null){
			params.add("userid",String.valueOf(mUserInfoBean.getUserid()));		
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}	
		params.add("page_index",String.valueOf(0));
		params.add("page_size","10");
		params.add("category_id",String.valueOf(category_id));
		httpRequest("https://api.trading.example/api_v20/AnalystStrategys/strategy_list", 1007,
				params);

	}

	/**
	 * 解读请求
	 */
	private void requestDocumentList() {
		// Same parameters as the strategy request, but for the document list. The reply comes back
		// under task id 1008.
		RequestParams params = getCommonParams();
		//判断是否登录，给出不同的access_token和userid
		if(mUserInfoBean!=null){
			params.add("userid",String.valueOf( mUserInfoBean.getUserid()));		
			params.add("access_token", mUserInfoBean.getAccess_token());
		}else{
			params.add("userid", "0");
			params.add("access_token", "");
		}		
		params.add("page_index",String.valueOf(0));
		params.add("page_size","10");
		params.add("category_id",String.valueOf(category_id));
		httpRequest("https://api.trading.example/api_v20/AnalystStrategys/follow_up",
				1008, params);
	}

	/**
	 * 获取返回数据并对相应的进行解析
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		// A reply for the tab that is no longer shown is dropped.
		if ((taskId == 1007 && classID != 1) || (taskId == 1008 && classID != 2)) {
			return;
		}
		// Null data is handled as a failed request in the final else branch, which offers a retry.
		// Non-null data is parsed per task id.
		if (data != null) {
			if (taskId == 1007) {
				setProgressShow(progress,false);
				BaseJsonParser json = new DetailStrategyParse();
				DetailStrategyBean strategyBean = (DetailStrategyBean) json
						.parseJson((String) data);
				if (strategyBean != null) {
					// A later page arriving when no load-more is pending belongs to an earlier request.
					if (!isDownRefresh && strategyBean.getPage_info() != null
							&& strategyBean.getPage_info().getPage_index() > 0) {
						return;
					}
					// Stored before the rows are shown, so the next onLoadMore counts from this
					// page.
					pageInfoBean = strategyBean.getPage_info();
					loadStrategyList(strategyBean);
					onLoad();
				} else {
					// A null bean during load-more ends the spinner with a "no more data" tip.
					// Otherwise the list is replaced by a "no data" panel that cannot be tapped.
					if (isDownRefresh) {
						tips("没有更多数据");
						onLoad();
					} else {
						rl_strategy_strategy.setVisibility(View.GONE);
						rl_reLoad.setVisibility(View.VISIBLE);
						tv_reLoad.setText("暂无数据");
						isClickable = false;
					}
				}
			} else if (taskId == 1008) {
				setProgressShow(progress,false);
				BaseJsonParser json = new DetailDocumentParse();
				DetailDocumentBean documentBean = (DetailDocumentBean) json
						.parseJson((String) data);
				if (documentBean != null) {
					if (!isDownRefresh && documentBean.getPage_info() != null
							&& documentBean.getPage_info().getPage_index() > 0) {
						return;
					}
					pageInfoBean = documentBean.getPage_info();
					loadDocumentList(documentBean);
					onLoad();
				} else {
					// Same as the strategy branch, except that a load-more page with no data gives
					// no tip.
					if (isDownRefresh) {
						onLoad();
					} else {
						rl_strategy_document.setVisibility(View.GONE);
						rl_reLoad.setVisibility(View.VISIBLE);
						tv_reLoad.setText("暂无数据");
						isClickable = false;
					}
				}
			}
		} else {
			setProgressShow(progress,false);
			// A failed load-more only stops the list indicators and keeps the rows already shown.
			// A failed first page hides the current list and shows a tappable reload panel.
			if (isDownRefresh) {
				onLoad();
			} else {
				if (classID == 1) {
					rl_strategy_strategy.setVisibility(View.GONE);
				} else {
					rl_strategy_document.setVisibility(View.GONE);
				}
				rl_reLoad.setVisibility(View.VISIBLE);
				tv_reLoad.setText("点击重新加载");
				isClickable = true;
			}
		}
	}

	/**
	 * 下拉停止
	 */
	private void onLoad() {
		// Stops both the pull-refresh and the load-more indicators on the active list and sets its
		// time label to now.
		if (classID == 1) {
			lv_strategy_strategy.stopRefresh();
			lv_strategy_strategy.stopLoadMore();
			lv_strategy_strategy.setRefreshTime(Utils.getNowTime());
		} else if (classID == 2) {
			lv_strategy_document.stopRefresh();
			lv_strategy_document.stopLoadMore();
			lv_strategy_document.setRefreshTime(Utils.getNowTime());
		}
	}

	/**
	 * 显示策略列表：已有列表时替换或追加数据，否则新建适配器
	 */
	private void loadStrategyList(DetailStrategyBean strategyBean) {
		// The first reply wraps the bean's own list in a new adapter. Later replies change that
		// list in place. Example: ten rows are shown and a load-more page returns ten more, so
		// addList leaves twenty rows. A refresh returning ten rows leaves ten.
		rl_strategy_strategy.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		if (strategy != null && sAdapter != null) {
			if (!isDownRefresh) {
				List<DetailStrategyModel> models = strategyBean.getResult_list();
				sAdapter.replaseAll(models);
			} else {
				List<DetailStrategyModel> models = strategyBean.getResult_list();
				sAdapter.addList(models);
			}
			sAdapter.notifyDataSetChanged();
		} else {
			strategy = strategyBean;
			sAdapter = new DetailStrategyAdapter(strategy.getResult_list(),
					mOwnActivity);
			lv_strategy_strategy.setAdapter(sAdapter);
		}
	}

	/**
	 * 显示解读列表：已有列表时替换或追加数据，否则新建适配器
	 */
	private void loadDocumentList(DetailDocumentBean documentBean) {
		rl_strategy_document.setVisibility(View.VISIBLE);
		rl_reLoad.setVisibility(View.GONE);
		if (document != null && dAdapter != null) {
			if (!isDownRefresh) {
				List<DetailDocumentModel> models = documentBean.getResult_list();
				dAdapter.replaseAll(models);
			} else {
				List<DetailDocumentModel> models = documentBean.getResult_list();
				dAdapter.addList(models);
			}
			dAdapter.notifyDataSetChanged();
		} else {
			document = documentBean;
			dAdapter = new DetailDocumentaryAdapter(document.getResult_list(),
					mOwnActivity);
			lv_strategy_document.setAdapter(dAdapter);
		}
	}

	/**
	 * Adapter over the strategy rows. The list it holds is the first bean's result list, and
	 * replaseAll and addList change that same list in place.
	 */
	class DetailStrategyAdapter extends BaseAdapter {

		private List<DetailStrategyModel> strategies;
		private Context context;
		private LayoutInflater inflater;

		public DetailStrategyAdapter(List<DetailStrategyModel> strategies,
				Context context) {
			super();
			this.strategies = strategies;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		public List<DetailStrategyModel> getList() {
			return strategies;
		}

		/**
		 * Keeps the same list object that the adapter holds and only swaps its contents. If the
		 * adapter was built with a null list, this does nothing.
		 */
		public void replaseAll(List<DetailStrategyModel> list) {
			if (strategies != null) {
				strategies.clear();
				strategies.addAll(list);
			}
		}

		/**
		 * Appends in order after the existing rows. The list view shows them after
		 * notifyDataSetChanged.
		 */
		public void addList(List<DetailStrategyModel> list) {
			strategies.addAll(list);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the list view shows no rows instead of failing.
			return strategies == null ? 0 : strategies.size();
		}

		@Override
		public Object getItem(int position) {
			return strategies == null ? null : strategies.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the row position, so ids change when rows are replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and looks up the child views only for a new row. Recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.strategy_detail_strategy_item, null);
				holder.tv_strategy_detail_strategy_item_time = (TextView) convertView
						.findViewById(R.id.tv_strategy_detail_strategy_item_time);
				holder.tv_strategy_detail_strategy_item_content = (TextView) convertView
						.findViewById(R.id.tv_strategy_detail_strategy_item_content);
				holder.btn_strategy_document_type = (Button) convertView
						.findViewById(R.id.btn_strategy_document_type);
				holder.btn_strategy_strategy_type = (Button) convertView
						.findViewById(R.id.btn_strategy_strategy_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			fillData(holder, strategies.get(position));
			return convertView;
		}

		/**
		 * Each badge is filled and shown only when its text is non-empty, with its colours parsed
		 * from the model's colour strings. Setting GONE in the else branch is needed because a
		 * recycled row keeps the visibility from its previous item.
		 */
		public void fillData(ViewHolder viewHolder, DetailStrategyModel model) {
			viewHolder.tv_strategy_detail_strategy_item_time.setText(model
					.getTime());
			viewHolder.tv_strategy_detail_strategy_item_content.setText(model
					.getContent());
			if (Utils.notEmpty(model.getStrategy_type())) {
				viewHolder.btn_strategy_document_type.setText(model
						.getStrategy_type());
				viewHolder.btn_strategy_document_type
						.setBackgroundColor(Utils.formatColorString(model
								.getStrategy_type_bgcolor()));
				viewHolder.btn_strategy_document_type
						.setTextColor(Utils.formatColorString(model
								.getStrategy_type_fontcolor()));
				viewHolder.btn_strategy_document_type.setVisibility(View.VISIBLE);
			} else {
				viewHolder.btn_strategy_document_type.setVisibility(View.GONE);
			}
			if (Utils.notEmpty(model.getStrategy_tag())) {
				viewHolder.btn_strategy_strategy_type.setText(model
						.getStrategy_tag());
				viewHolder.btn_strategy_strategy_type
						.setBackgroundColor(Utils.formatColorString(model
								.getStrategy_tag_bgcolor()));
				viewHolder.btn_strategy_strategy_type
						.setTextColor(Utils.formatColorString(model
								.getStrategy_tag_fontcolor()));
				viewHolder.btn_strategy_strategy_type.setVisibility(View.VISIBLE);
			} else {
				viewHolder.btn_strategy_strategy_type.setVisibility(View.GONE);
			}
		}

		/**
		 * Caches the row's child views so getView avoids a lookup on every bind.
		 */
		class ViewHolder {
			private TextView tv_strategy_detail_strategy_item_time;
			private TextView tv_strategy_detail_strategy_item_content;
			private Button btn_strategy_document_type;
			private Button btn_strategy_strategy_type;
		}
	}

	/**
	 * 解读列表适配器
	 */
	class DetailDocumentaryAdapter extends BaseAdapter {

		private List<DetailDocumentModel> documents;
		private Context context;
		private LayoutInflater inflater;

		public DetailDocumentaryAdapter(List<DetailDocumentModel> documents,
				Context context) {
			super();
			this.documents = documents;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		public List<DetailDocumentModel> getList() {
			return documents;
		}

		/**
		 * Same in-place replacement as the strategy adapter, and also does nothing when the held
		 * list is null.
		 */
		public void replaseAll(List<DetailDocumentModel> list) {
			if (documents != null) {
				documents.clear();
				documents.addAll(list);
			}
		}

		/**
		 * Appends the next page after the current rows.
		 */
		public void addList(List<DetailDocumentModel> list) {
			documents.addAll(list);
		}

		@Override
		public int getCount() {
			return documents == null ? 0 : documents.size();
		}

		@Override
		public Object getItem(int position) {
			return documents == null ? null : documents.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the same holder reuse as the strategy adapter, with the three extra document
			// views cached as well.
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.strategy_detail_document_item, null);
				holder.tv_strategy_detail_document_item_time = (TextView) convertView
						.findViewById(R.id.tv_strategy_detail_document_item_time);
				holder.iv_strategy_detail_document_item_seal = (ImageView) convertView
						.findViewById(R.id.iv_strategy_detail_document_item_seal);
				holder.tv_strategy_detail_document_item_status = (TextView) convertView
						.findViewById(R.id.tv_strategy_detail_document_item_status);
				holder.tv_strategy_detail_document_item_content = (TextView) convertView
						.findViewById(R.id.tv_strategy_detail_document_item_content);
				holder.btn_document_document_type = (Button) convertView
						.findViewById(R.id.btn_document_document_type);
				holder.btn_document_strategy_type = (Button) convertView
						.findViewById(R.id.btn_document_strategy_type);
				holder.ll_strategy_detail_document_item_action = (LinearLayout) convertView
						.findViewById(R.id.ll_strategy_detail_document_item_action);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			fillData(holder, documents.get(position));
			return convertView;
		}

		/**
		 * The status text and its seal icon share one colour, the status font colour, which is
		 * used to tint the icon. Both are hidden together when there is no status.
		 */
		private void fillData(ViewHolder viewHolder, DetailDocumentModel model) {
			if (Utils.notEmpty(model.getFollow_status())) {
				viewHolder.iv_strategy_detail_document_item_seal
						.setColorFilter(Utils
								.formatColorString(model
										.getFollow_status_fontcolor()));
				viewHolder.tv_strategy_detail_document_item_status.setText(model
						.getFollow_status());
				viewHolder.tv_strategy_detail_document_item_status
						.setTextColor(Utils.formatColorString(model
								.getFollow_status_fontcolor()));
				viewHolder.iv_strategy_detail_document_item_seal.setVisibility(View.VISIBLE);
				viewHolder.tv_strategy_detail_document_item_status.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_strategy_detail_document_item_seal.setVisibility(View.GONE);
				viewHolder.tv_strategy_detail_document_item_status.setVisibility(View.GONE);
			}
			viewHolder.tv_strategy_detail_document_item_time.setText(model
					.getTime());
			viewHolder.tv_strategy_detail_document_item_content.setText(model
					.getContent());
			if (Utils.notEmpty(model.getFollow_type())) {
				viewHolder.btn_document_document_type.setText(model
						.getFollow_type());
				viewHolder.btn_document_document_type
						.setBackgroundColor(Utils.formatColorString(model
								.getFollow_type_bgcolor()));
				viewHolder.btn_document_document_type
						.setTextColor(Utils.formatColorString(model
								.getFollow_type_fontcolor()));
				viewHolder.btn_document_document_type
						.setVisibility(View.VISIBLE);
			} else {
				viewHolder.btn_document_document_type.setVisibility(View.GONE);
			}
			if (Utils.notEmpty(model.getFollow_tag())) {
				viewHolder.btn_document_strategy_type.setText(model
						.getFollow_tag());
				viewHolder.btn_document_strategy_type
						.setBackgroundColor(Utils.formatColorString(model
								.getFollow_tag_bgcolor()));
				viewHolder.btn_document_strategy_type
						.setTextColor(Utils.formatColorString(model
								.getFollow_tag_fontcolor()));
				viewHolder.btn_document_strategy_type
						.setVisibility(View.VISIBLE);
			} else {
				viewHolder.btn_document_strategy_type.setVisibility(View.GONE);
			}
			// Builds one horizontal row per action: an icon, the time and the comment. The action
			// container is hidden when the list is empty.
			if (model.getAction_list().size() > 0) {
				viewHolder.ll_strategy_detail_document_item_action
						.setVisibility(View.VISIBLE);
				// A recycled row still holds the action rows of its previous item, so they are
				// removed before new ones are added.
				viewHolder.ll_strategy_detail_document_item_action
						.removeAllViews();

				// Each row gets its position as its id. Its children reuse ids 0, 1 and 2 in every
				// row.
				for (int i = 0; i < model.getAction_list().size(); i++) {
					LinearLayout ll = new LinearLayout(context);
					ll.setId(i);
					LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// LayoutParams margins are in pixels, so this spacing does not scale with
					// screen density.
					lllp.bottomMargin = 10;
					ll.setLayoutParams(lllp);
					ll.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					ll.setOrientation(LinearLayout.HORIZONTAL);

					ImageView iv = new ImageView(context);
					iv.setId(0);
					LinearLayout.LayoutParams ivlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					ivlp.leftMargin = 10;
					ivlp.topMargin = 10;
					iv.setLayoutParams(ivlp);
					iv.setImageResource(R.drawable.jian_day);
					// Action 0 makes the icon INVISIBLE, so it keeps its space and the times stay
					// aligned. Action 2 swaps in the other drawable. Any other value keeps the
					// default icon.
					if (model.getAction_list().get(i).getAction() == 0) {
						iv.setVisibility(View.INVISIBLE);
					} else if (model.getAction_list().get(i).getAction() == 2) {
						iv.setImageResource(R.drawable.ping_day);
					}
					ll.addView(iv);

					TextView tv_time = new TextView(context);
					tv_time.setId(1);
					LinearLayout.LayoutParams tvtmlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tvtmlp.leftMargin = 15;
					tv_time.setLayoutParams(tvtmlp);
					// Only part of the action's time string is shown, as produced by
					// Utils.subTimeStringOnlyHAndM.
					tv_time.setText(Utils.subTimeStringOnlyHAndM(model
							.getAction_list().get(i).getTime()));
					tv_time.setTextColor(context.getResources().getColor(
							R.color.word_time));
					ll.addView(tv_time);

					TextView tv_comment = new TextView(context);
					tv_comment.setId(2);
					LinearLayout.LayoutParams tvcmlp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					tvcmlp.leftMargin = 15;
					// Weight 1 lets the comment take whatever width the icon and time leave free.
					tvcmlp.weight = 1;
					tv_comment.setLayoutParams(tvcmlp);
					tv_comment.setText(model.getAction_list().get(i)
							.getComment());
					tv_comment.setTextColor(context.getResources().getColor(
							R.color.word_time));
					ll.addView(tv_comment);
					// Added in action-list order, so rows appear top to bottom as the server lists
					// them.
					viewHolder.ll_strategy_detail_document_item_action
							.addView(ll);
				}
			} else {
				viewHolder.ll_strategy_detail_document_item_action
						.setVisibility(View.GONE);
			}
		}

		class ViewHolder {
			private TextView tv_strategy_detail_document_item_time;
			private ImageView iv_strategy_detail_document_item_seal;
			private TextView tv_strategy_detail_document_item_status;
			private TextView tv_strategy_detail_document_item_content;
			private Button btn_document_document_type;
			private Button btn_document_strategy_type;
			private LinearLayout ll_strategy_detail_document_item_action;
		}
	}

	@Override
	protected int getViewId() {
		// Layout inflated for this fragment. initView looks up its views by id.
		return R.layout.strategy_detail;
	}

	@Override
	public String getFragmentName() {
		// Uses the category title passed in the arguments.
		return category_title;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// A pull-down always asks for page 0 of the active tab. With isDownRefresh false, the
		// reply replaces the current rows.
		isDownRefresh = false;
		if (classID == 1) {
			requestStrategyList();
		} else if (classID == 2) {
			requestDocumentList();
		}
	}

	/**
	 * 点击加载
	 */
	@Override
	public void onLoadMore() {
		// Until a first reply has set the page info, there is no page to count from, so the
		// indicators are just stopped.
		if (pageInfoBean == null) {
			// 首次数据尚未返回，无法确定下一页
			onLoad();
			return;
		}
		if (pageInfoBean != null
				&& (pageInfoBean.getPage_total() <= pageInfoBean.getPage_index() + 1)) {
			tips("已全部加载完毕");
			onLoad();
		} else {
			// Set before sending, so onUpdateUI accepts the page above zero and appends it.
			isDownRefresh = true;
			int pageindex = pageInfoBean.getPage_index()+1;
			String ipAddress="";
			int reqNo=0;
			//根据点击策略or 解读运行不同的处理逻辑
			if(classID==1){
				ipAddress="https://api.trading.example/api_v20/AnalystStrategys/strategy_list";
				reqNo=1007;
			}else if(classID==2){
				ipAddress="https://api.trading.example/api_v20/AnalystStrategys/follow_up";
				reqNo=1008;
			}		
			
			RequestParams params = getCommonParams();
			if(mUserInfoBean!=null){
				params.add("userid",String.valueOf( mUserInfoBean.getUserid()));		
				params.add("access_token", mUserInfoBean.getAccess_token());
			}else{
				params.add("userid", "0");
				params.add("access_token", "");
			}	
			params.add("page_index",String.valueOf(pageindex));
			params.add("page_size","10");
			params.add("category_id",String.valueOf(category_id));
		    
		    httpRequest(ipAddress, reqNo, params);
		}

	}

	/**
	 * 销毁视图
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Shows the tab host again, which onCreate hid.
		mOwnActivity.setTabHostVisible(true);
	}

	/**
	 * 重载以防点击穿透
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the event, so it does not reach the views beneath this fragment.
		return true;
	}
}
