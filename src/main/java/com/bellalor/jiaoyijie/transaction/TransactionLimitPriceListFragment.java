/*
 * Shows the current trading account's pending limit-price orders in a pull-to-refresh list, lets
 * the user cancel one, and reloads the list every 60 seconds while the page is visible. Every load
 * goes through httpRequestEntrustRecord; onUpdateUI forwards each reply to mHandler, and
 * handleDetailMessage handles it under task id 9097. A successful reply refills datas and
 * schedules a NEED_REQUEST_NET_DATA message, which calls onRefresh again. Tapping a row's status
 * button opens a confirm dialog, then sends the cancel request (task 9007); on success it posts a
 * capital-update event and refreshes. The flags isLoging, isRefreash and isStopRequestState are
 * shared by all these paths.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCapitalBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.bean.TransactionLimitPriceBean;
import com.bellalor.jiaoyijie.bean.TransactionLimitPriceModel;
import com.bellalor.jiaoyijie.bean.TransactionSheetOrderBuyValueBean;
import com.bellalor.jiaoyijie.common.listview.CommonAdapter;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionLimitPriceParser;
import com.bellalor.jiaoyijie.common.parse.TransactionSheetOrderBuyValueParse;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionLimitPriceListFragment extends BaseFragment
		implements DropRefreshListView.RefrshListViewListener, TransactionFragment.OnSwitchAccoutListener {

	private DropRefreshListView mDropRefreshListView;
	private LinearLayout mNotFindRecord;
	private LimitPriceAdapter mAdapter;
	private View mReLoad;// 点击重新加载
	private TransactionFragment mTransactionFragment;// 交易模块
	private TransactionPositionFragment mTransactionPositionFragment;// 持仓fragment
	private TransactionConfirmDialog confirmDialog;
	/**
	 * isRefreash makes the next successful list reply replace datas instead of appending, and
	 * completeLoad clears it; isLoging is true from sending a list request until its reply is
	 * handled, and blocks overlapping requests in onRefresh; isInitView guards every path that
	 * touches the views.
	 */
	private boolean isRefreash, isLoging, isInitView;
	/**
	 * The adapter holds this same list instance, so it is only ever mutated in place and followed
	 * by notifyDataSetChanged, never reassigned.
	 */
	private List<TransactionLimitPriceBean> datas;
	/**
	 * Kept with positionsOderid so the reply handler can write the log record under the same order
	 * id and arguments as the request.
	 */
	private RequestParams requestParams;// 用于打印日志
	private String positionsOderid;
	// 撤单用的参数
	private TransactionLimitPriceBean selectLimitPriceBean;
	/**
	 * Same pairing for the cancel request, read back when the 9007 reply is logged.
	 */
	private RequestParams sheetRequestParams;
	private String sheetOderid;

	// 日志
	private TransactionLogStructure restureStructure;
	private TransactionLogStructure sheetRestureStructure;

	public TransactionLimitPriceListFragment(TransactionFragment mTransactionFragment,
			TransactionPositionFragment mTransactionPositionFragment) {
		this.mTransactionFragment = mTransactionFragment;
		this.mTransactionPositionFragment = mTransactionPositionFragment;
		datas = new ArrayList<TransactionLimitPriceBean>();
		// Registration makes onSwitchAccount run whenever the parent switches accounts.
		mTransactionFragment.addSwitchAccoutListener(this);// 添加监听器
	}

	/** For the system when it re-creates the page; initView then takes both screens from the parent fragments. */
	public TransactionLimitPriceListFragment() {
		datas = new ArrayList<TransactionLimitPriceBean>();
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_transaction_limit_price_list_fragment;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	protected void initView(int id, View view) {
		// Assumes this page sits inside a TransactionPositionFragment, which sits inside a
		// TransactionFragment; the casts throw otherwise.
		if (mTransactionFragment == null) { // re-created by the system
			mTransactionPositionFragment = (TransactionPositionFragment) getParentFragment();
			mTransactionFragment = (TransactionFragment) mTransactionPositionFragment.getParentFragment();
			mTransactionFragment.addSwitchAccoutListener(this);
		}
		isInitView = true;
		mNotFindRecord = (LinearLayout) findViewById(R.id.ll_not_find_record);
		mReLoad = findViewById(R.id.tv_list_reLoad);
		mReLoad.setOnClickListener(this);
		mDropRefreshListView = (DropRefreshListView) findViewById(R.id.jyj_transaction_position_listview);
		// Only pull-down refresh is enabled and onLoadMore is empty, so each request returns the
		// whole list.
		mDropRefreshListView.setFooterViewVisibale(View.GONE);
		mDropRefreshListView.setPullRefreshEnable(true);
		mDropRefreshListView.setPullLoadEnable(false);
		mDropRefreshListView.setRefreshListViewListener(this);
		mAdapter = new LimitPriceAdapter(getActivity(), R.layout.jyj_transaction_limit_price_list_itemview, datas);
		mDropRefreshListView.setAdapter(mAdapter);
		// Loads as soon as the views exist, whether or not the page is visible yet.
		httpRequestEntrustRecord(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_list_reLoad:
			onRefresh();
			break;
		case R.id.btn_entrus_status:
			// The tag is the row's bean, set in LimitPriceAdapter.convert.
			selectLimitPriceBean = (TransactionLimitPriceBean) v.getTag();
			if (selectLimitPriceBean != null) {
				showComfirmDialog();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fragment LifeCycle,用于非第一个页面显示处理
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can arrive before initView, so isInitView keeps onRefresh from
		// touching views that do not exist yet; any hide also cancels the pending poll.
		if (getUserVisibleHint() && isInitView) {
			onRefresh();
		} else {
			stopLooperRequest();
		}
	}

	/**
	 * 展示确认对话框
	 */
	private void showComfirmDialog() {
		// An existing dialog is reused when not showing; the positive button cancels whichever
		// bean selectLimitPriceBean holds at that moment, after a second network check.
		if (confirmDialog != null && !confirmDialog.isShowing()) {
			confirmDialog.show();
		} else {
			TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
			confirmBuilder.setTitle("确定要撤单吗？");
			confirmBuilder.setMessage("");
			confirmBuilder.setShowType(2);
			confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					confirmDialog.dismiss();
					if (!NetUtil.isNetConnected(mOwnActivity)) {
						tips("网络连接已断开，请重新连接！");
					} else {
						httpRequestTransactionSheetOrder();
					}
				}
			});
			confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					confirmDialog.dismiss();
				}
			});
			confirmDialog = confirmBuilder.create();
			confirmDialog.show();// 展示对话框
		}
	}

	/**
	 * 请求查限价列表
	 */
	private void httpRequestEntrustRecord(boolean showProgressBar) {
		// Offline, nothing is sent and isLoging stays false; after 1 s the spinner stops and
		// isRefreash is reset. No poll is scheduled, so polling stays off until another refresh.
		if (!NetUtil.isNetConnected(mOwnActivity)) {
			if (getUserVisibleHint()) {
				tips("网络连接已断开，请重新连接！");
			}
			mHandler.postDelayed(new Runnable() {
				public void run() {
					isRefreash = false;
					mDropRefreshListView.stopRefresh();
				}
			}, 1000);
		} else {
			isLoging = true;
			// A fresh order id per request keeps each log record separate.
			positionsOderid = generateOderid();
			requestParams = generateResquestParams(9097, positionsOderid);
			// 日志
			restureStructure = new TransactionLogStructure();// 创建一个日志对象
			restureStructure.startTime();// 开始计时
			httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9097, requestParams);
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (data != null) {
			// The task id becomes msg.what, so handleDetailMessage runs on the thread mHandler was
			// created on and can update views.
			mHandler.sendMessage(mHandler.obtainMessage(taskId, data));
		}
	}

	private boolean isStopRequestState = false;
	/**
	 * Must differ from the task ids 9097 and 9007, since all three share mHandler's what values.
	 */
	private final int NEED_REQUEST_NET_DATA = 90998;
	/**
	 * In milliseconds: 60000 ms is one poll per minute.
	 */
	private final long DELAY_TIME = 60000;// 每次轮询的时间

	/** 用于处理子线程发送过来的消息 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Any exception while handling a reply is printed and dropped, so a bad reply does
				// not crash the page.
				handleDetailMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	public void handleDetailMessage(Message msg) {
		// After a StopRequstEvent, a list reply still in flight is discarded; cancel replies
		// (9007) are still handled.
		if (isStopRequestState && msg.what == 9097) {// 如果已停止轮询,则不再处理该条消息
			isLoging = false;
			mDropRefreshListView.stopRefresh();
			return;
		}
		BaseJsonParser json;
		String jsonContent;
		switch (msg.what) {
		case NEED_REQUEST_NET_DATA:
			// A poll tick is a full refresh: the next reply replaces the list.
			onRefresh();
			break;
		// 查限价单请求返回
		case 9097:
			isLoging = false;
			restureStructure.endTime();
			jsonContent = (String) msg.obj;
			if (requestHasError(jsonContent)) {// 如果请求失败
				// A failed request is logged with type -1, which the log structure records as
				// level 3.
				restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, "",
						(String) msg.obj, "", -1, "查限价列表");
				if (getUserVisibleHint()) {
					tips("网络不给力,请检查网络");
				}
				showReLoadLayout();
				stopLooperRequest();// 如果请求出错,则停止轮询
				return;
			}
			json = new TransactionLimitPriceParser();
			TransactionLimitPriceModel model = (TransactionLimitPriceModel) json.parseJson(jsonContent);
			// On success the reply is logged with type 0, so it is level 1, or level 2 if it took
			// more than 3 s.
			if (model.isR1()) {// 如果成功
				restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, model.getR0(), "",
						model.toString(), 0, "查限价列表");
				// A refresh replaces the rows; the first load from initView, with isRefreash
				// false, appends.
				if (isRefreash) {
					datas.clear();// 如果是下拉刷新,则需要清空原来的数据
				}
				List<TransactionLimitPriceBean> beans = model.getBeans();
				// Names are filled on all beans before filtering, then only limit orders are kept
				// and sorted newest first.
				fillingCommodityName(beans);
				beans = filterDatas(beans);
				descSortList(beans);
				datas.addAll(beans);
				mAdapter.notifyDataSetChanged();
				completeLoad();
				// Polling is rescheduled only here, so any failure leaves it stopped until a
				// reload tap, a pull or an event restarts it.
				startLooperRequest();// 如果请求成功,则开启轮询
			} else {// 返回错误信息
				// Type 1 is also recorded as level 3.
				restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, model.getR0(), "",
						model.toString(), 1, "查限价列表");
				showReLoadLayout();
				stopLooperRequest();// 如果请求出错,则停止轮询
				if (getUserVisibleHint()) {
					ErrorMessages.showErrorMessages(this, model.getR4());
				}
			}
			break;
		case 9007:// 撤销限价单
			jsonContent = (String) msg.obj;
			// Unlike list failures, this tip is shown even when the page is hidden.
			if (requestHasError(jsonContent)) {// 如果请求失败
				sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, "",
						(String) msg.obj, "", -1, "撤消限价单提交");
				tips("网络不给力,请检查网络");
				return;
			}
			json = new TransactionSheetOrderBuyValueParse();
			TransactionSheetOrderBuyValueBean sheetBean = (TransactionSheetOrderBuyValueBean) json
					.parseJson(jsonContent);
			// A null parse result is ignored, with no tip and no log record.
			if (sheetBean != null) {
				Log.e("限价单提交请求返回信息", sheetBean.toString());
				if (sheetBean.isR1()) {
					tips("撤消限价单成功！");
					sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams,
							sheetBean.getR0(), "", sheetBean.toString(), 0, "撤消限价单提交");
					requestUpdateCapitalInfo();// 更新资金信息
					// Goes through onRefresh, so if a list request is still in flight only the
					// spinner is stopped.
					requestRefresh();// 刷新列表
				} else {// 打印错误提示
					sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams,
							sheetBean.getR0(), "", sheetBean.toString(), 1, "撤消限价单提交");
					ErrorMessages.showErrorMessages(this, sheetBean.getR4());
				}
			}
			break;
		default:
			break;
		}
	}

	public void requestUpdateCapitalInfo() {
		EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true, true));
	}

	/**
	 * 过滤非限价单
	 * 
	 * @param beans
	 * @return
	 */
	private List<TransactionLimitPriceBean> filterDatas(List<TransactionLimitPriceBean> beans) {
		List<TransactionLimitPriceBean> list = new ArrayList<TransactionLimitPriceBean>();
		for (TransactionLimitPriceBean bean : beans) {
			// Only orderType 1 is kept; every other type is dropped from the list.
			if (1 == bean.getOrderType()) {// 为1表示限价单
				list.add(bean);
			}
		}
		return list;
	}

	/**
	 * 刷新限价单列表
	 */
	private void requestRefresh() {
		onRefresh();// 刷新限价单列表
	}

	/**
	 * 填充商品名称,商品行情对象集合没有商品名称,需要进行填充!
	 * 
	 * @param beans
	 */
	private void fillingCommodityName(List<TransactionLimitPriceBean> beans) {
		TransactionAccountBean curreentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		// Without a current account no names are filled, and rows keep whatever name the parser
		// set.
		if (curreentAccountBean == null)
			return;
		HashMap<String, TransactionCommodityDetailBean> mapCommodityDetailBeans = curreentAccountBean.getMapCommodityDetailBeans();
		for (TransactionLimitPriceBean bean : beans) {
			String commodityCode = bean.getCommodityCode();// 商品代码
			TransactionCommodityDetailBean commodityDetailBean = mapCommodityDetailBeans.get(commodityCode);
			// Codes missing from the account's commodity map keep their existing name.
			if (commodityDetailBean != null) {
				bean.setCommodityName(commodityDetailBean.getName());
			}
		}
	}

	/**
	 * 对列表按委托时间进行降序排列
	 */
	private void descSortList(List<TransactionLimitPriceBean> beans) {
		if (beans != null && !beans.isEmpty()) {
			Collections.sort(beans, new Comparator<TransactionLimitPriceBean>() {
				// 降排序
				public int compare(TransactionLimitPriceBean bean1, TransactionLimitPriceBean bean2) {
					long t1 = bean1.getOrderTime().getTime();// 委托时间
					long t2 = bean2.getOrderTime().getTime();
					// Compares instead of subtracting, which avoids int overflow on long times;
					// for t1=1000 and t2=2000 it returns 1, so the older bean1 sorts after bean2.
					return t1 == t2 ? 0 : (t1 < t2 ? 1 : -1);
				}
			});
		}
	}

	/**
	 * 显示无记录页面
	 */
	private void showNotFindRecordLayout() {
		mReLoad.setVisibility(View.GONE);
		mDropRefreshListView.setVisibility(View.VISIBLE);
		// The empty view is shown with the list still visible, so pull-to-refresh keeps working.
		mNotFindRecord.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示重新加载页面
	 */
	private void showReLoadLayout() {
		mReLoad.setVisibility(View.VISIBLE);
		mNotFindRecord.setVisibility(View.GONE);
		// INVISIBLE keeps the list's space in the layout while the reload view is shown.
		mDropRefreshListView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示列表
	 */
	private void showListViewLayout() {
		mReLoad.setVisibility(View.GONE);
		mNotFindRecord.setVisibility(View.GONE);
		mDropRefreshListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 完成加载,停止加载动画,显示页面等
	 */
	private void completeLoad() {
		// Clears both flags, so the next onRefresh is not blocked and the next reply is not
		// treated as a refresh.
		isLoging = false;
		isRefreash = false;
		if (datas.isEmpty()) {
			showNotFindRecordLayout();
		} else {
			showListViewLayout();
		}
		mDropRefreshListView.stopRefresh();
		mDropRefreshListView.stopLoadMore();
		mDropRefreshListView.setRefreshTime(Utils.getNowTime());
	}

	/**
	 * 下拉刷新
	 */
	public void onRefresh() {
		// With no account logged in, nothing happens, not even a spinner stop.
		if (TransactionAccountManager.getInstance().checkAccountLogin()) {// 检测是否登录
			if (isLoging) {// 如果正在加载,则不再重复请求
				// A pull during a load only stops its own spinner after 1 s; the running request
				// is left alone.
				mHandler.postDelayed(new Runnable() {
					public void run() {
						mDropRefreshListView.stopRefresh();
					}
				}, 1000);
			} else {
				// The pending poll is removed first so it cannot fire mid-load, and
				// isStopRequestState is cleared so the reply is not discarded.
				stopLooperRequest();// 停止轮询
				isRefreash = true;
				isStopRequestState = false;
				httpRequestEntrustRecord(false);
			}
		}
	}

	/**
	 * 加载更多
	 */
	public void onLoadMore() {
	}

	/**
	 * Register EventBus
	 */
	public void onStart() {
		// Polling resumes here only if the views exist, the page is visible and no StopRequstEvent
		// is in force; the first tick comes after DELAY_TIME.
		EventBus.getDefault().register(this);
		super.onStart();
		if (isInitView && getUserVisibleHint() && !isStopRequestState) {
			startLooperRequest();
		}
	}

	/**
	 * unregister EventBus
	 */
	public void onStop() {
		EventBus.getDefault().unregister(this);
		// Removes only queued poll ticks; a request already sent is still handled when its reply
		// arrives.
		stopLooperRequest();
		super.onStop();
	}

	/**
	 * 接收刷新事件,刷新限价单列表
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshList(Events.RequestRefreshLimitListEvent event) {
		// Unlike onRefresh, this path skips the login check and the isLoging guard.
		if (isInitView) {
			stopLooperRequest();// 停止轮询
			isRefreash = true;
			isStopRequestState = false;
			httpRequestEntrustRecord(event.showProgressBar);
		}
	}

	/**
	 * 停止轮询
	 */
	private void stopLooperRequest() {
		mHandler.removeMessages(NEED_REQUEST_NET_DATA);
	}

	/**
	 * 开始轮询
	 */
	private void startLooperRequest() {
		// Removing first keeps at most one poll tick queued.
		mHandler.removeMessages(NEED_REQUEST_NET_DATA);
		mHandler.sendEmptyMessageDelayed(NEED_REQUEST_NET_DATA, DELAY_TIME);
	}

	/**
	 * 停止轮询请求
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void stopLoopRequest(Events.StopRequstEvent event) {
		// Stays set until onRefresh, onRefreshList or a StartRequstEvent clears it.
		isStopRequestState = true;
		stopLooperRequest();
	}

	/**
	 * 开始轮询请求
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void startLoopRequest(Events.StartRequstEvent event) {
		isStopRequestState = false;
		startLooperRequest();
	}

	/**
	 * 提交撤消限价单请求
	 */
	private void httpRequestTransactionSheetOrder() {
		// Needs a current account; its capital account id goes into T5.
		TransactionCapitalBean capitalBean = TransactionAccountManager.getInstance().getCurrentAccout()
				.getTransactionCapitalBean();
		String capitalAccountId = capitalBean.getCapitalAccountId();// 资金账号
		String commodityCode = selectLimitPriceBean.getCommodityCode();// 商品代码
		sheetOderid = generateOderid();
		sheetRequestParams = generateResquestParams(9007, sheetOderid);// 撤消限价单
		sheetRequestParams.add("T4", "");// 给空值
		sheetRequestParams.add("T5", capitalAccountId);// 资金账号
		// T9 carries the side opposite to the order: "B" gives "s", any other direction gives "b".
		boolean isBuy = "B".equals(selectLimitPriceBean.getTradingDirection());// 是买入还是卖出
		sheetRequestParams.add("T6", "T");
		sheetRequestParams.add("T9", isBuy ? "s" : "b");// 平仓方式
		sheetRequestParams.add("T7", commodityCode);// 商品代码
		sheetRequestParams.add("T8", selectLimitPriceBean.getLimitOrderId());// 委托单号
		sheetRequestParams.add("T10", String.valueOf(selectLimitPriceBean.getNumber()));// 手数
		sheetRequestParams.add("T11", String.valueOf(selectLimitPriceBean.getLimitOrderPrice()));
		sheetRequestParams.add("T13", String.valueOf(selectLimitPriceBean.getProfitPrice()));// 止盈价
		sheetRequestParams.add("T12", String.valueOf(selectLimitPriceBean.getLossPrice()));// 止损价
		Log.e("限价单下单请求已发送", sheetRequestParams.toString());
		// 打印日志
		sheetRestureStructure = new TransactionLogStructure();// 创建一个日志对象
		sheetRestureStructure.startTime();// 开始计时
		// Sent as a POST, while the list is fetched through httpRequest.
		httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9007, sheetRequestParams);
	}

	@Override
	public void onSwitchAccount() {
		if (isInitView) {
			// Rows are cleared and the empty view shown at once; a hidden page reloads later
			// through setUserVisibleHint.
			datas.clear();
			mAdapter.notifyDataSetChanged();
			completeLoad();
			if (getUserVisibleHint()) {
				onRefresh();
			}
		}
	}

	// ListView加载数据适配器
	class LimitPriceAdapter extends CommonAdapter<TransactionLimitPriceBean> {

		/**
		 * The label characters in the pattern are not ASCII letters, so SimpleDateFormat prints
		 * them as literal text.
		 */
		private SimpleDateFormat sdf = new SimpleDateFormat("委托时间: MM-dd HH:mm", Locale.getDefault());

		public LimitPriceAdapter(Context context, int layoutId, List<TransactionLimitPriceBean> datas) {
			super(context, layoutId, datas);
		}

		@Override
		public void convert(ViewHolder holder, TransactionLimitPriceBean bean) {
			holder.setText(R.id.tv_title, bean.getCommodityName());
			holder.setImageResource(R.id.iv_buy_sell,
					"B".equals(bean.getTradingDirection()) ? R.drawable.buy : R.drawable.sell);
			holder.setText(R.id.tv_order_code, String.format("单号: %s", bean.getLimitOrderId()));// 单号
			holder.setText(R.id.tv_entrust_time, sdf.format(bean.getOrderTime()));// 委托时间
			holder.setText(R.id.tv_num, String.valueOf(bean.getNumber()));// 委托手数
			holder.setText(R.id.tv_ntrust_price, Utils.fromatNumber(bean.getLimitOrderPrice()));// 委托价格
			holder.setText(R.id.tv_order_type, bean.getOrderTypeText());// 委托类型
			holder.setText(R.id.tv_validity, bean.getValidityText());// 有效期
			// With the tag and listener set here, a tap reaches the fragment's onClick carrying
			// this row's bean.
			holder.setTag(R.id.btn_entrus_status, bean);
			holder.setOnClickListener(R.id.btn_entrus_status, TransactionLimitPriceListFragment.this);
		}

	}

}
