/*
 * Shows the signed-in account's trade records as one list: today's records from request 9098
 * first, then a split-line row, then records from the week before today, fetched by request 9095.
 * Pull-down or a visible tab runs onRefresh for today's records, and pull-up runs onLoadMore for
 * the history. Server replies come back through onUpdateUI, are posted to mHandler and are handled
 * in handleDetailMessage, which merges the three lists and redraws. Each successful today reply
 * schedules another refresh 60 seconds later, so the list polls until the page is hidden, an error
 * occurs or a StopRequstEvent sets isStopRequestState.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.bean.TransactionRecordBean;
import com.bellalor.jiaoyijie.bean.TransactionRecordModel;
import com.bellalor.jiaoyijie.common.listview.MultiItemCommonAdapter;
import com.bellalor.jiaoyijie.common.listview.MultiItemTypeSupport;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionRecordParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @name 交易记录
 */
public class TransactionRecordFragment extends BaseFragment implements DropRefreshListView.RefrshListViewListener,
		TransactionFragment.OnSwitchAccoutListener {

	private TransactionRecordAdapter mAdapter;
	private DropRefreshListView mDropRefreshListView;

	private LinearLayout mNotFindRecord;
	private View mReLoad;

	/**
	 * Set before a user-started request so that the next today reply clears the lists instead of
	 * adding to them; completeLoad resets it.
	 */
	private boolean isRefreash;
	/**
	 * True while a today request is in flight; onRefresh only stops the pull indicator instead of
	 * sending a second request.
	 */
	private boolean isLoging;
	/**
	 * The same guard for history requests, checked by onLoadMore.
	 */
	private boolean isLogingHistoryRecord;

	/**
	 * Each request keeps its own order id, parameters and log record, so both can be in flight at
	 * once and each reply is logged against its own request.
	 */
	private String historyOderid;
	private String positionsOderid;

	private RequestParams historyRequestParams;

	private RequestParams requestParams;

	private TransactionLogStructure historyStructure;
	private TransactionLogStructure restureStructure;

	/**
	 * Message code for the polling tick; it differs from both request codes, so
	 * handleDetailMessage can use it in the same switch.
	 */
	private final int NEED_REQUEST_NET_DATA = 90997;
	private final long DELAY_TIME = 60 * 1000;

	private boolean isInitView;
	/**
	 * While true, replies that arrive are dropped: only the loading flags and the pull indicators
	 * are reset.
	 */
	private boolean isStopRequestState = false;

	/**
	 * Built without a Looper, so it runs on the thread that created the fragment; any exception
	 * from handling a reply is printed rather than thrown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				handleDetailMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The list the adapter draws: today's beans, then, if there is history, the split-line bean
	 * and the history beans. mTodayBeans and mHistoryBeans keep each part so it can be rebuilt or
	 * replaced.
	 */
	private List<TransactionRecordBean> mTotalBeans;

	private List<TransactionRecordBean> mTodayBeans;

	private List<TransactionRecordBean> mHistoryBeans;

	private TransactionFragment mTransactionFragment;

	private TransactionPositionFragment mTransactionPositionFragment;

	/**
	 * Registers for account switches straight away; the no-argument constructor leaves that to
	 * initView.
	 */
	public TransactionRecordFragment(TransactionFragment transactionFragmentParam,
			TransactionPositionFragment transactionPositionFragmentParam) {
		mTransactionFragment = transactionFragmentParam;
		mTransactionPositionFragment = transactionPositionFragmentParam;
		mTotalBeans = new ArrayList<TransactionRecordBean>();
		mTodayBeans = new ArrayList<TransactionRecordBean>();
		mHistoryBeans = new ArrayList<TransactionRecordBean>();
		transactionFragmentParam.addSwitchAccoutListener(this);
	}

	/** For the system when it re-creates the page; initView then takes both screens from the parent fragments. */
	public TransactionRecordFragment() {
		mTotalBeans = new ArrayList<TransactionRecordBean>();
		mTodayBeans = new ArrayList<TransactionRecordBean>();
		mHistoryBeans = new ArrayList<TransactionRecordBean>();
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_transaction_record_fragment;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	protected void initView(int viewId, View view) {
		// With no saved parent, the position fragment is taken as the direct parent and the
		// transaction fragment as its parent.
		if (mTransactionFragment == null) { // re-created by the system
			mTransactionPositionFragment = (TransactionPositionFragment) getParentFragment();
			mTransactionFragment = (TransactionFragment) mTransactionPositionFragment.getParentFragment();
			mTransactionFragment.addSwitchAccoutListener(this);
		}
		// Set before the views exist are used, so setUserVisibleHint, onRefresh events and account
		// switches that come earlier do nothing.
		isInitView = true;
		mNotFindRecord = (LinearLayout) findViewById(R.id.ll_not_find_record);
		mReLoad = findViewById(R.id.tv_list_reLoad);
		mReLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
		mDropRefreshListView = (DropRefreshListView) findViewById(R.id.jyj_transaction_position_listview);
		mDropRefreshListView.setFooterViewVisibale(View.GONE);
		mDropRefreshListView.setPullRefreshEnable(true);
		mDropRefreshListView.setPullLoadEnable(true);
		mDropRefreshListView.setRefreshListViewListener(this);
		// The adapter gets mTotalBeans itself, so changes to that list show after
		// notifyDataSetChanged.
		mAdapter = new TransactionRecordAdapter(mOwnActivity, mTotalBeans,
				new MultiItemTypeSupport<TransactionRecordBean>() {
					@Override
					public int getViewTypeCount() {
						return 3;
					}

					@Override
					public int getLayoutId(int position, TransactionRecordBean t) {
						// View type 1 is the split line; any other type uses the record layout.
						if (t.getViewType() == 0) {
							return R.layout.jyj_transaction_record_itemview;
						}

						if (t.getViewType() == 1) {
							return R.layout.jyj_transaction_list_history_split_line;
						}
						return R.layout.jyj_transaction_record_itemview;
					}

					@Override
					public int getItemViewType(int position, TransactionRecordBean t) {
						return t.getViewType();
					}
				});
		mDropRefreshListView.setAdapter(mAdapter);
		// The first load runs without isRefreash, so it adds to the still-empty lists.
		httpRequestTransactionRecord(false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can change before initView; the isInitView check keeps a refresh away from
		// views that are not built yet, and a hidden page stops polling.
		if (getUserVisibleHint() && isInitView) {
			onRefresh();
		} else {
			stopLooperRequest();
		}
	}

	private void httpRequestTransactionRecord(boolean showProgressBar) {
		// Offline, the pull indicator is stopped one second later and no request is made.
		if (!NetUtil.isNetConnected(mOwnActivity)) {
			if (getUserVisibleHint()) {
				tips("网络连接已断开，请重新连接！");
			}
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					isRefreash = false;
					mDropRefreshListView.stopRefresh();
				}
			}, 1000);
			return;
		}
		isLoging = true;
		// A new order id and log record for each request, so a late reply is logged against the
		// newest request.
		positionsOderid = generateOderid();
		requestParams = generateResquestParams(9098, positionsOderid);
		restureStructure = new TransactionLogStructure();
		restureStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9098, requestParams);
	}

	private void httpRequestTransactionHistoryRecord() {
		if (!NetUtil.isNetConnected(mOwnActivity)) {
			if (getUserVisibleHint()) {
				tips("网络连接已断开，请重新连接！");
			}

			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mDropRefreshListView.stopLoadMore();
				}
			}, 1000);
			return;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		// The window ends yesterday and starts seven days before that: if today is day 100 of the
		// year, the end is day 99 and the start is day 92. Calendar rolls the date back across a
		// year boundary.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
		String endDate = sdf.format(calendar.getTime());
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
		String startDate = sdf.format(calendar.getTime());

		isLogingHistoryRecord = true;
		historyOderid = generateOderid();
		historyRequestParams = generateResquestParams(9095, historyOderid);
		historyRequestParams.put("T4", startDate);// 开始时间
		historyRequestParams.put("T5", endDate);// 结束时间
		historyRequestParams.put("T6", "1");
		historyRequestParams.put("T7", "");
		historyRequestParams.put("T8", "0");
		historyRequestParams.put("T9", "0");
		historyRequestParams.put("T10", "0");
		historyStructure = new TransactionLogStructure();
		historyStructure.startTime();
		httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9095, historyRequestParams);
	}

	@Override
	public void onUpdateUI(int requestCode, Object result) {
		// Null results are dropped here, so no message is posted for them.
		if (result != null) {
			mHandler.sendMessage(mHandler.obtainMessage(requestCode, result));
		}
	}

	public void handleDetailMessage(Message msg) {
		// When paused, a reply only clears its loading flag and stops both indicators; its data
		// and log are not used.
		if (isStopRequestState
				&& (msg.what == 9098 || msg.what == 9095)) {
			if (msg.what == 9098) {
				isLoging = false;
			} else {
				isLogingHistoryRecord = false;
			}
			mDropRefreshListView.stopRefresh();
			mDropRefreshListView.stopLoadMore();
			return;
		}
		switch (msg.what) {
		case 9095:
			isLogingHistoryRecord = false;
			historyStructure.endTime();
			// A failed history request leaves the shown list unchanged.
			if (requestHasError((String) msg.obj)) {
				historyStructure.generateLogDetailSuccessOrField(historyOderid, historyRequestParams, "",
						(String) msg.obj, "", -1, "查历史成交流水");
				if (getUserVisibleHint()) {
					tips("网络不给力,请检查网络");
				}
				mDropRefreshListView.stopLoadMore();
				return;
			}

			BaseJsonParser jsonParser = new TransactionRecordParser();
			TransactionRecordModel model = (TransactionRecordModel) jsonParser.parseJson((String) msg.obj);
			if (model.isR1()) {
				historyStructure
						.generateLogDetailSuccessOrField(historyOderid, historyRequestParams, model.getR0(), "",
								model.toString(), 0, "查历史成交流水");
				// The old split line and old history are taken out first, so a repeated load-more
				// replaces the history part rather than adding to it.
				mTotalBeans.remove(mAdapter.getHistorySplitLine());
				mTotalBeans.removeAll(mHistoryBeans);
				mHistoryBeans.clear();
				List<TransactionRecordBean> beans = model.getBeans();
				descSortList(beans);
				fillingCommodityName(beans);
				setDataType(beans, 2);
				mHistoryBeans.addAll(beans);

				// With no history rows, no split line is added, so the list has no empty section.
				if (!mHistoryBeans.isEmpty()) {
					mTotalBeans.add(mAdapter.getHistorySplitLine());
					mTotalBeans.addAll(mHistoryBeans);
					mAdapter.notifyDataSetChanged();
				}
				mDropRefreshListView.stopLoadMore();
				mDropRefreshListView.setFooterViewVisibale(View.VISIBLE);
				mDropRefreshListView.mFooterView.setState(3);
			} else {
				historyStructure
						.generateLogDetailSuccessOrField(historyOderid, historyRequestParams, model.getR0(), "",
								model.toString(), 1,
								"查历史成交流水");
				mDropRefreshListView.stopLoadMore();
				if (getUserVisibleHint()) {
					ErrorMessages.showErrorMessages(this, model.getR4());
				}

			}
			break;

		case 9098:
			isLoging = false;
			restureStructure.endTime();
			// A failed today request shows the reload button and stops polling until the user or
			// an event refreshes again.
			if (requestHasError((String) msg.obj)) {
				restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, "", (String) msg.obj,
						"", -1, "查成交流水");
				if (getUserVisibleHint()) {
					tips("网络不给力,请检查网络");
				}
				showReLoadLayout();
				stopLooperRequest();
				return;
			}
			BaseJsonParser jsonParser1 = new TransactionRecordParser();
			TransactionRecordModel model1 = (TransactionRecordModel) jsonParser1.parseJson((String) msg.obj);
			if (model1.isR1()) {
				restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, model1.getR0(), "",
						model1.toString(), 0, "查成交流水");
				// Without the refresh flag, the new beans are added to what is already in the
				// lists.
				if (isRefreash) {
					mTotalBeans.clear();
					mTodayBeans.clear();
				}
				List<TransactionRecordBean> beans = model1.getBeans();
				descSortList(beans);
				fillingCommodityName(beans);
				mTodayBeans.addAll(beans);
				// Today's rows go in first; history is appended after them, so today stays on top.
				mTotalBeans.addAll(mTodayBeans);

				if (!mHistoryBeans.isEmpty()) {
					mTotalBeans.add(mAdapter.getHistorySplitLine());
					mTotalBeans.addAll(mHistoryBeans);
				}

				if (!mTodayBeans.isEmpty()) {
					mDropRefreshListView.mFooterView.setState(0);
					mDropRefreshListView.setFooterViewVisibale(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
				// completeLoad switches between the list and the not-found layout from the rebuilt
				// mTotalBeans.
				completeLoad();
				// Polling only goes on after a successful reply: each success schedules the next
				// tick.
				startLooperRequest();
			} else {
				restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, model1.getR0(), "",
						model1.toString(), 1, "查成交流水");
				showReLoadLayout();
				stopLooperRequest();
				if (getUserVisibleHint()) {
					ErrorMessages.showErrorMessages(this, model1.getR4());
				}
			}
			break;
		case NEED_REQUEST_NET_DATA:
			onRefresh();
			break;
		}
	}

	/**
	 * Marks history beans as type 2 so the adapter keeps them apart from the split line; today's
	 * beans keep the type they came with.
	 */
	private void setDataType(List<TransactionRecordBean> beans, int datatype) {
		if (beans == null || beans.isEmpty()) {
			return;
		}
		for (TransactionRecordBean bean : beans) {
			bean.setViewType(datatype);
		}
	}

	/**
	 * Takes names from the current account's commodity map, so an account must be set; a bean
	 * whose code has no entry keeps its old name.
	 */
	private void fillingCommodityName(List<TransactionRecordBean> beans) {
		TransactionAccountBean curreentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		for (TransactionRecordBean bean : beans) {
			String commodityCode = bean.getCommodityId();

			TransactionCommodityDetailBean commodityDetailBean = curreentAccountBean.getMapCommodityDetailBeans().get(
					commodityCode);
			if (commodityDetailBean == null) {
				continue;
			}
			bean.setCommodityName(commodityDetailBean.getName());
		}
	}

	/**
	 * Sorts by transaction time, newest first: for times 100 and 200 the comparator returns 1,
	 * which puts 200 ahead of 100.
	 */
	private void descSortList(List<TransactionRecordBean> beans) {
		if (beans == null || beans.isEmpty()) {
			return;
		}
		Collections.sort(beans, new Comparator<TransactionRecordBean>() {

			@Override
			public int compare(TransactionRecordBean lhs, TransactionRecordBean rhs) {
				long lheTime = lhs.getTransactionTime().getTime();
				long rheTime = rhs.getTransactionTime().getTime();

				return lheTime == rheTime ? 0 : lheTime < rheTime ? 1 : -1;
			}
		});
	}

	private void showNotFindRecordLayout() {
		mReLoad.setVisibility(View.GONE);
		mDropRefreshListView.setVisibility(View.VISIBLE);
		mNotFindRecord.setVisibility(View.VISIBLE);
	}

	private void showReLoadLayout() {
		mReLoad.setVisibility(View.VISIBLE);
		mNotFindRecord.setVisibility(View.GONE);
		mDropRefreshListView.setVisibility(View.INVISIBLE);
	}

	private void showListViewLayout() {
		mReLoad.setVisibility(View.GONE);
		mNotFindRecord.setVisibility(View.GONE);
		mDropRefreshListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Clears both flags and shows the list, or the not-found layout when mTotalBeans is empty,
	 * after a success or an account switch.
	 */
	private void completeLoad() {
		isLoging = false;
		isRefreash = false;

		if (mTotalBeans.isEmpty()) {
			showNotFindRecordLayout();
		} else {
			showListViewLayout();
		}

		mDropRefreshListView.stopRefresh();
		mDropRefreshListView.stopLoadMore();
		mDropRefreshListView.setRefreshTime(Utils.getNowTime());
	}

	@Override
	public void onRefresh() {
		boolean checkAccountLogin = TransactionAccountManager.getInstance().checkAccountLogin();
		if (!checkAccountLogin) {
			mDropRefreshListView.stopRefresh();
			return;
		}

		if (isLoging) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mDropRefreshListView.stopRefresh();
				}
			}, 1000);
		} else {
			// The pending tick is removed first so that it cannot start a second request alongside
			// this one.
			stopLooperRequest();
			isRefreash = true;
			isStopRequestState = false;
			httpRequestTransactionRecord(false);
		}
	}

	@Override
	public void onLoadMore() {
		boolean checkAccountLogin = TransactionAccountManager.getInstance().checkAccountLogin();
		if (!checkAccountLogin) {
			mDropRefreshListView.stopLoadMore();
			return;
		}

		if (isLogingHistoryRecord) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mDropRefreshListView.stopLoadMore();
				}
			}, 1000);
		} else {
			httpRequestTransactionHistoryRecord();
		}
	}

	@Override
	public void onStart() {
		// Events are received only between onStart and onStop.
		EventBus.getDefault().register(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Removes pending ticks and delayed indicator stops, so nothing runs against the views
		// after destroy.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Binds record rows; split-line rows keep their layout as it is.
	 */
	private class TransactionRecordAdapter extends MultiItemCommonAdapter<TransactionRecordBean> {

		private int redColor = Color.parseColor("#F43230");
		private int greenColor = Color.parseColor("#57D543");
		private SimpleDateFormat sdf = new SimpleDateFormat("成交时间: MM-dd HH:mm", Locale.getDefault());
		/**
		 * A single split-line bean is created once and reused, so remove can find it in
		 * mTotalBeans by the same instance.
		 */
		private TransactionRecordBean historySplitLine;

		public TransactionRecordAdapter(Context context, List<TransactionRecordBean> datas,
				MultiItemTypeSupport<TransactionRecordBean> multiItemTypeSupport) {
			super(context, datas, multiItemTypeSupport);
			historySplitLine = new TransactionRecordBean();
			historySplitLine.setViewType(1);
		}

		public TransactionRecordBean getHistorySplitLine() {
			return historySplitLine;
		}

		@Override
		public void convert(ViewHolder holder, TransactionRecordBean bean) {
			if (getItemViewType(holder.getPosition()) != 1) {// 当日(0)和历史(2)成交，1为分隔线
				holder.setText(R.id.tv_title, bean.getCommodityName());// 商品名称
				holder.setImageResource(R.id.iv_buy_sell,
						"B".equals(bean.getTradingDirection()) ? R.drawable.buy
								: R.drawable.sell);// 买卖
				holder.setText(R.id.tv_order_code, String.format("单号: %s", bean.getTransactionOrderId()));// 单号
				holder.setText(R.id.tv_entrust_time, sdf.format(bean.getTransactionTime()));// 成交时间
				holder.setText(R.id.tv_num, String.valueOf(bean.getTransactionNumber()));// 数量
				holder.setText(R.id.tv_ntrust_price, Utils.fromatNumber(bean.getTransactionPrice()));// 成交价格
				holder.setText(R.id.tv_order_type, bean.getOrderTypeText());// 委托类型
				holder.setText(R.id.tv_profit_loss, Utils.fromatNumber(bean.getProfitLoss()));// 盈亏
				// A profit of zero or more is drawn red, a loss green.
				holder.setTextColor(R.id.tv_profit_loss, bean.getProfitLoss() >= 0 ? redColor : greenColor);// 盈亏颜色
				holder.setText(R.id.tv_entrus_status, bean.getTransactionTypeText());// 成交类型
			}
		}
	}

	/**
	 * Works like onRefresh but skips the sign-in and in-flight checks.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshList(Events.RequestRefreshRecordListEvent event) {
		if (isInitView) {
			stopLooperRequest();
			isRefreash = true;
			isStopRequestState = false;
			httpRequestTransactionRecord(event.showProgressBar);
		}
	}

	private void stopLooperRequest() {
		mHandler.removeMessages(NEED_REQUEST_NET_DATA);
	}

	/**
	 * Removes any pending tick before sending, so at most one is queued and the delay starts again
	 * from now.
	 */
	private void startLooperRequest() {
		mHandler.removeMessages(NEED_REQUEST_NET_DATA);
		mHandler.sendEmptyMessageDelayed(NEED_REQUEST_NET_DATA, DELAY_TIME);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void stopLoopRequest(Events.StopRequstEvent event) {
		isStopRequestState = true;
		stopLooperRequest();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startLoopRequest(Events.StartRequstEvent event) {
		isStopRequestState = false;
		startLooperRequest();
	}

	@Override
	public void onSwitchAccount() {
		if (isInitView) {
			mTotalBeans.clear();
			mTodayBeans.clear();
			mHistoryBeans.clear();
			mAdapter.notifyDataSetChanged();
			completeLoad();
			if (getUserVisibleHint()) {
				onRefresh();
			}
		}
	}
}
