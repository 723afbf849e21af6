/*
 * Shows the current account's trade orders as one pull-to-refresh list: pulling down fetches
 * today's orders (task 9099) and pulling up fetches an eight-day history (task 9096). Replies come
 * back through onUpdateUI, are posted to mHandler and handled in handleDetailMessage. That method
 * rebuilds mTotalBeans as today's rows, then one split-line row and the history rows. A successful
 * today fetch schedules a poll message 60 seconds later, which calls onRefresh again. EventBus
 * stop/start events and account switches pause, resume or reset this cycle through shared flags.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.EntrustRecordBean;
import com.bellalor.jiaoyijie.bean.EntrustRecordModel;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.common.listview.MultiItemCommonAdapter;
import com.bellalor.jiaoyijie.common.listview.MultiItemTypeSupport;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.EntrustRecordParser;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 当日委托+历史委托
 */
public class TransactionEntrustRecordFragment extends BaseFragment implements
        DropRefreshListView.RefrshListViewListener, TransactionFragment.OnSwitchAccoutListener {

    private LinearLayout mNotFindRecord;

    private View mReLoad;

    private TransactionFragment mTransactionFragment;

    private TransactionPositionFragment mTransactionPositionFragment;

    private DropRefreshListView mDropRefreshListView;

    private EntrustRecordAdapter mAdapter;

    /**
     * isInitView guards every refresh path until initView has found the views; isLoging and
     * isLogingHistoryRecord mark an in-flight today or history request, so a second pull only
     * closes its indicator; isRefreash is set while a pull refresh runs.
     */
    private boolean isInitView, isRefreash, isLoging, isLogingHistoryRecord;

    /**
     * The parameters, order ids and timing structures of the latest request are kept so the reply
     * handler can write them into its log entry.
     */
    private RequestParams requestParams, historyRequestParams;
    private TransactionLogStructure restureStructure;

    private String positionsOderid, historyOderid;
    private TransactionLogStructure historyStructure;

    /**
     * mTotalBeans is the list handed to the adapter; mTodayBeans and mHistoryBeans hold the two
     * parts it is rebuilt from.
     */
    private List<EntrustRecordBean> mTotalBeans, mTodayBeans, mHistoryBeans;

    /**
     * Registers as an account-switch listener at once, so onSwitchAccount can run before initView;
     * it checks isInitView for that reason.
     */
    public TransactionEntrustRecordFragment(TransactionFragment mTransactionFragment,
            TransactionPositionFragment mTransactionPositionFragment) {
        this.mTransactionFragment = mTransactionFragment;
        this.mTransactionPositionFragment = mTransactionPositionFragment;
        mTotalBeans = new ArrayList<>();
        mTodayBeans = new ArrayList<>();
        mHistoryBeans = new ArrayList<>();
        mTransactionFragment.addSwitchAccoutListener(this);
    }

    /** For the system when it re-creates the page; initView then takes both screens from the parent fragments. */
    public TransactionEntrustRecordFragment() {
        mTotalBeans = new ArrayList<>();
        mTodayBeans = new ArrayList<>();
        mHistoryBeans = new ArrayList<>();
    }

    @Override
    protected int getViewId() {
        return R.layout.jyj_transaction_entrust_record_fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void initView(int id, View v) {
        if (mTransactionFragment == null) { // re-created by the system
            // The position fragment is this fragment's parent and the transaction fragment is its
            // parent, so both are found without constructor arguments.
            mTransactionPositionFragment = (TransactionPositionFragment) getParentFragment();
            mTransactionFragment = (TransactionFragment) mTransactionPositionFragment.getParentFragment();
            mTransactionFragment.addSwitchAccoutListener(this);
        }
        // Set before any request starts, so setUserVisibleHint, onRefreshList and onSwitchAccount
        // only act once the views below exist.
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
        // The footer stays hidden until a non-empty today list or a history reply arrives.
        mDropRefreshListView.setFooterViewVisibale(View.GONE);
        mDropRefreshListView.setPullRefreshEnable(true);
        mDropRefreshListView.setPullLoadEnable(true);
        mDropRefreshListView.setRefreshListViewListener(this);
        mAdapter = new EntrustRecordAdapter(mOwnActivity, mTotalBeans,
                new MultiItemTypeSupport<EntrustRecordBean>() {

                    @Override
                    public int getViewTypeCount() {
                        // Three row kinds: 1 is the history split line, and 0 and 2 are order rows
                        // that share one item layout.
                        return 3;
                    }

                    @Override
                    public int getLayoutId(int position, EntrustRecordBean t) {
                        // Any view type other than 1 falls back to the order-row layout.
                        int layoutId = R.layout.jyj_transaction_entrust_record_list_itemview;
                        switch (t.getViewType()) {
                            case 0:
                            case 2:
                                layoutId = R.layout.jyj_transaction_entrust_record_list_itemview;
                                break;
                            case 1:
                                layoutId = R.layout.jyj_transaction_list_history_split_line;
                                break;
                            default:
                                break;
                        }
                        return layoutId;
                    }

                    @Override
                    public int getItemViewType(int position, EntrustRecordBean t) {
                        return t.getViewType();
                    }
                });
        mDropRefreshListView.setAdapter(mAdapter);
        // The first load is started here rather than on visibility, so the list fills even if
        // setUserVisibleHint ran before the view existed.
        httpRequestEntrustRecord(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes the list. Any other case, including visible before initView,
        // only cancels the pending poll.
        if (getUserVisibleHint() && isInitView) {
            onRefresh();
        } else {
            stopLooperRequest();
        }
    }

    /**
     * Sets isLoging and starts timing before sending, so the reply handler can clear the flag and
     * close the timing structure.
     */
    private void httpRequestEntrustRecord(boolean showProgressBar) {
        if (NetUtil.isNetConnected(mOwnActivity)) {
            isLoging = true;
            // A fresh order id per request ties the reply's log entry to this request.
            positionsOderid = generateOderid();
            requestParams = generateResquestParams(9099,
                    positionsOderid);
            restureStructure = new TransactionLogStructure();
            restureStructure.startTime();
            httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9099,
                    requestParams);
        } else {
            // 网络未连接
            if (getUserVisibleHint()) {
                tips("网络连接已断开，请重新连接！");
            }
            // With no network no request is sent. The pull indicator is closed after one second
            // and isRefreash is cleared so the user can pull again.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isRefreash = false;
                    mDropRefreshListView.stopRefresh();
                }
            }, 1000);
        }
    }

    private void httpRequestEntrustHistoryRecord() {
        if (NetUtil.isNetConnected(mOwnActivity)) {
            // yyyy-MM-dd
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            // Moves the calendar to yesterday for the end date. Calendar is lenient by default, so
            // on the first day of a year this rolls back to the last day of the previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
            String endDate = sdf.format(calendar.getTime());// 结束时间不包含当前时间
            // Moves seven more days back for the start date. For example, on March 10 the range is
            // March 2 to March 9, so today's orders, which come from task 9099, are never repeated
            // in the history.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
            String startDate = sdf.format(calendar.getTime());
            isLogingHistoryRecord = true;
            historyOderid = generateOderid();
            historyRequestParams = generateResquestParams(9096,
                    historyOderid);
            historyRequestParams.put("T4", startDate);// 开始日期
            historyRequestParams.put("T5", endDate);// 结束日期
            // T6 to T10 are sent as the fixed values below along with the date range.
            historyRequestParams.put("T6", "1");
            historyRequestParams.put("T7", "");
            historyRequestParams.put("T8", "0");
            historyRequestParams.put("T9", "0");
            historyRequestParams.put("T10", "0");
            historyStructure = new TransactionLogStructure();
            historyStructure.startTime();
            httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9096,
                    historyRequestParams);
        } else {
            // 网络未连接
            if (getUserVisibleHint()) {
                tips("网络连接已断开，请重新连接！");
            }
            // With no network, only the load-more indicator is closed, after one second;
            // isLogingHistoryRecord was never set, so nothing else needs undoing.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mDropRefreshListView.stopLoadMore();
                }
            }, 1000);
        }

    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        // Replies with null data are dropped. Everything else goes through mHandler so that list
        // and view changes happen on the handler's thread, with the task id as the message code.
        if (data != null)
            mHandler.sendMessage(mHandler.obtainMessage(taskId, data));
    }

    public void handleDetailMessage(Message msg) {
        // While a stop event is in force, both kinds of reply are discarded unread. Only their
        // in-flight flag is cleared and both indicators are closed, so the list keeps its old
        // rows.
        if (isStopRequestState) {
            if (msg.what == 9099
                    || msg.what == 9096) {
                if (msg.what == 9099) {
                    isLoging = false;
                    isRefreash = false;
                } else {
                    isLogingHistoryRecord = false;
                }
                mDropRefreshListView.stopRefresh();
                mDropRefreshListView.stopLoadMore();
                return;
            }
        }
        switch (msg.what) {
            case 9099:// 委托流水
                isLoging = false;
                restureStructure.endTime();
                if (!requestHasError((String) msg.obj)) {
                    BaseJsonParser jsonParser = new EntrustRecordParser();
                    EntrustRecordModel model = (EntrustRecordModel) jsonParser
                            .parseJson((String) msg.obj);
                    if (model.isR1()) {
                        restureStructure.generateLogDetailSuccessOrField(positionsOderid,
                                requestParams, model.getR0(), "", model.toString(), 0,
                                "查委托流水");
                        // 请求到数据
                        // each 9099 reply is the whole of today's list
                        mTotalBeans.clear();
                        mTodayBeans.clear();
                        // The reply replaces mTodayBeans and mTotalBeans completely; mHistoryBeans
                        // is kept and reattached below.
                        List<EntrustRecordBean> beans = model.getBeans();
                        // Rows are sorted newest first, then given display names from the current
                        // account before they reach the list.
                        descSortList(beans);
                        fillingCommodityName(beans);
                        mTodayBeans.addAll(beans);
                        mTotalBeans.addAll(mTodayBeans);
                        // The split line is added only when there is history to follow it, so a
                        // today-only list has no trailing divider.
                        if (!mHistoryBeans.isEmpty()) {
                            mTotalBeans.add(mAdapter.getHistorySplitLine());
                            mTotalBeans.addAll(mHistoryBeans);
                        }

                        // With an empty today list the footer keeps its last state and visibility.
                        if (!mTodayBeans.isEmpty()) {
                            mDropRefreshListView.mFooterView.setState(0);
                            mDropRefreshListView.setFooterViewVisibale(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        completeLoad();
                        // Only a successful today fetch schedules the next poll. Both failure
                        // branches below cancel polling, so a failing server is not polled again
                        // until the user or an event refreshes.
                        startLooperRequest();
                    } else {
                        restureStructure.generateLogDetailSuccessOrField(positionsOderid,
                                requestParams, model.getR0(), "", model.toString(), 1,
                                "查委托流水");
                        // On a server-side failure the list is hidden behind the reload view,
                        // whose click calls onRefresh.
                        showReLoadLayout();
                        stopLooperRequest();
                        if (getUserVisibleHint())
                            ErrorMessages.showErrorMessages(this, model.getR4());
                    }
                } else {
                    // When requestHasError finds a transport error, the raw reply is logged with
                    // status -1, as against 0 for success and 1 for a server-side failure.
                    restureStructure.generateLogDetailSuccessOrField(positionsOderid,
                            requestParams,
                            "", (String) msg.obj, "", -1, "查委托流水");
                    if (getUserVisibleHint())
                        tips("网络不给力,请检查网络");
                    showReLoadLayout();
                    stopLooperRequest();
                }
                break;

            case 9096:// 委托历史
                isLogingHistoryRecord = false;
                historyStructure.endTime();
                if (!requestHasError((String) msg.obj)) {
                    BaseJsonParser jsonParser = new EntrustRecordParser();
                    EntrustRecordModel model = (EntrustRecordModel) jsonParser
                            .parseJson((String) msg.obj);
                    if (model.isR1()) {
                        historyStructure
                                .generateLogDetailSuccessOrField(historyOderid,
                                        historyRequestParams, model.getR0(), "", model.toString(),
                                        0, "查历史委托流水");
                        // The old history and its divider are taken out of mTotalBeans before new
                        // ones are appended. This works because the adapter always returns the
                        // same split-line object. Today's rows stay in front.
                        mTotalBeans.remove(mAdapter.getHistorySplitLine());
                        mTotalBeans.removeAll(mHistoryBeans);
                        mHistoryBeans.clear();
                        List<EntrustRecordBean> beans = model.getBeans();
                        descSortList(beans);
                        fillingCommodityName(beans);
                        // History rows get view type 2; today's rows keep whatever type the parser
                        // gave them.
                        setDataType(beans, 2);
                        mHistoryBeans.addAll(beans);
                        // An empty history reply leaves neither divider nor history rows, but the
                        // footer is still shown with state 3 below.
                        if (!mHistoryBeans.isEmpty()) {
                            mTotalBeans.add(mAdapter.getHistorySplitLine());
                            mTotalBeans.addAll(mHistoryBeans);
                        }
                        mAdapter.notifyDataSetChanged();
                        mDropRefreshListView.stopLoadMore();
                        mDropRefreshListView.setFooterViewVisibale(View.VISIBLE);
                        mDropRefreshListView.mFooterView.setState(3);
                    } else {
                        historyStructure
                                .generateLogDetailSuccessOrField(historyOderid,
                                        historyRequestParams, model.getR0(), "", model.toString(),
                                        1, "查历史委托流水");
                        // On failure the earlier mHistoryBeans stay in the list, and polling is
                        // not touched.
                        mDropRefreshListView.stopLoadMore();
                        if (getUserVisibleHint())
                            ErrorMessages.showErrorMessages(this, model.getR4());
                    }
                } else {
                    historyStructure.generateLogDetailSuccessOrField(historyOderid,
                            historyRequestParams,
                            "", (String) msg.obj, "", -1, "查历史委托流水");
                    mDropRefreshListView.stopLoadMore();
                    if (getUserVisibleHint())
                        tips("网络不给力,请检查网络");
                }
                break;
            /**
             * 定时轮询刷新
             */
            case NEED_REQUEST_NET_DATA:
                // The poll message takes the same path as a pull refresh, including the login
                // check and the in-flight check.
                onRefresh();
                break;

            default:
                break;
        }
    }

    /**
     * Empty or null lists are skipped; otherwise every bean gets the same view type.
     */
    private void setDataType(List<EntrustRecordBean> beans, int dataType) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        for (EntrustRecordBean bean : beans) {
            bean.setViewType(dataType);
        }
    }

    /**
     * Names are taken from the current account's code-to-detail map. A code missing from the map
     * leaves that bean's name unchanged. With no current account no names are set.
     */
    private void fillingCommodityName(List<EntrustRecordBean> beans) {
        TransactionAccountBean curreentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        if (curreentAccountBean == null)
            return;
        HashMap<String, TransactionCommodityDetailBean> mapCommodityDetailBeans = curreentAccountBean.getMapCommodityDetailBeans();
        for (EntrustRecordBean bean : beans) {
            String commodityCode = bean.getCommodityCode();
            TransactionCommodityDetailBean commodityDetailBean = mapCommodityDetailBeans
                    .get(commodityCode);
            if (commodityDetailBean != null) {
                bean.setCommodityName(commodityDetailBean.getName());
            }
        }
    }

    /**
     * Sorts in place, newest order time first. For example, times 100 and 200 compare as 1, so the
     * row at 200 comes first.
     */
    private void descSortList(List<EntrustRecordBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }
        Collections.sort(beans, new Comparator<EntrustRecordBean>() {

            @Override
            public int compare(EntrustRecordBean lhs, EntrustRecordBean rhs) {
                long t1 = lhs.getOrderTime().getTime();
                long t2 = rhs.getOrderTime().getTime();
                if (t1 == t2) {
                    return 0;
                } else if (t1 < t2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * The list stays visible behind the not-found view, so pull refresh still works on an empty
     * result.
     */
    private void showNotFindRecordLayout() {
        mReLoad.setVisibility(View.GONE);
        mDropRefreshListView.setVisibility(View.VISIBLE);
        mNotFindRecord.setVisibility(View.VISIBLE);
    }

    /**
     * The list is made invisible rather than gone, and mReLoad becomes the way to retry.
     */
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
     * Clears both request flags, picks the empty view or the list by whether mTotalBeans has rows,
     * then closes both indicators and stamps the refresh time.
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
        // Without a logged-in account, the pull indicator is closed and nothing is requested.
        if (!TransactionAccountManager.getInstance().checkAccountLogin()) {
            mDropRefreshListView.stopRefresh();
            return;
        }
        // The footer is put into state 1 on every refresh attempt, before the in-flight check.
        mDropRefreshListView.mFooterView.setState(1);
        // If a today request is already in flight, none is added; the indicator just closes after
        // one second.
        if (isLoging) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mDropRefreshListView.stopRefresh();
                }
            }, 1000);
        } else {
            // Cancels the pending poll and clears any stop state, so this user-started refresh
            // counts as a resume.
            stopLooperRequest();
            isRefreash = true;
            isStopRequestState = false;
            httpRequestEntrustRecord(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (!TransactionAccountManager.getInstance().checkAccountLogin()) {
            mDropRefreshListView.stopLoadMore();
            return;
        }
        // Only one history request runs at a time; a second pull-up just closes the indicator
        // after one second.
        if (isLogingHistoryRecord) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mDropRefreshListView.stopLoadMore();
                }
            }, 1000);
        } else {
            httpRequestEntrustHistoryRecord();
        }
    }

    /**
     * Fills order rows from a bean. Its single split-line bean is the marker that
     * handleDetailMessage inserts and removes.
     */
    private class EntrustRecordAdapter extends MultiItemCommonAdapter<EntrustRecordBean> {
        private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        private EntrustRecordBean historySplitLine;

        public EntrustRecordAdapter(Context context, List<EntrustRecordBean> datas,
                MultiItemTypeSupport<EntrustRecordBean> multiItemTypeSupport) {
            super(context, datas, multiItemTypeSupport);
            // One split-line instance for the adapter's lifetime, so remove(Object) in the history
            // branch finds the row that was added earlier.
            historySplitLine = new EntrustRecordBean();
            historySplitLine.setViewType(1);
        }

        @Override
        public void convert(ViewHolder holder, EntrustRecordBean t) {
            // Split-line rows (type 1) have no data to bind, so only types 0 and 2 are filled.
            switch (getItemViewType(holder.getPosition())) {
                case 0:
                case 2:
                    holder.setText(R.id.tv_title, t.getCommodityName());// 名称
                    // The direction code "B" shows the buy icon; any other value shows the sell
                    // icon.
                    holder.setImageResource(R.id.iv_buy_sell,
                            "B".equals(t.getTradingDirection()) ? R.drawable.buy : R.drawable.sell);
                    holder.setText(R.id.tv_order_code,
                            String.format("单号: %s", t.getEntrusOrderId()));// 单号
                    holder.setText(R.id.tv_entrust_time,
                            String.format("下单时间: %s", sdf.format(t.getOrderTime())));// 下单时间
                    holder.setText(R.id.tv_num, String.valueOf(t.getEntrusOrderNum()));
                    holder.setText(R.id.tv_ntrust_price,
                            Utils.fromatNumber(t.getEntrusOrderPrice()));
                    holder.setText(R.id.tv_order_type, t.getOrderTypeText());
                    holder.setText(R.id.tv_validity, t.getValidityText());
                    holder.setText(R.id.tv_entrus_status, t.getEntrusStatusText());
                    break;
            }

        }

        public EntrustRecordBean getHistorySplitLine() {
            return historySplitLine;
        }

    }

    @Override
    public void onStart() {
        // Events are received only between onStart and onStop, so stop/start and refresh events
        // sent while stopped are missed.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(Events.RequestRefreshEntrustListEvent event) {
        // Unlike onRefresh, this runs without the login and in-flight checks, and restarts the
        // request even if one is pending.
        if (isInitView) {
            stopLooperRequest();
            isRefreash = true;
            isStopRequestState = false;
            httpRequestEntrustRecord(event.showProgressBar);
        }
    }

    /**
     * Message code for the poll; it must not equal 9099 or 9096, since handleDetailMessage
     * switches on all three codes.
     */
    private final int NEED_REQUEST_NET_DATA = 0x16374;

    /**
     * Poll interval in milliseconds: 60 * 1000, that is one minute.
     */
    private final long DELAY_TIME = 60 * 1000;

    private void stopLooperRequest() {
        mHandler.removeMessages(NEED_REQUEST_NET_DATA);
    }

    private void startLooperRequest() {
        // Pending poll messages are removed first, so at most one is ever queued.
        mHandler.removeMessages(NEED_REQUEST_NET_DATA);
        mHandler.sendEmptyMessageDelayed(NEED_REQUEST_NET_DATA, DELAY_TIME);
    }

    @Override
    public void onDestroy() {
        // Drops the queued poll and any delayed indicator runnables, so none of them touches the
        // views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isStopRequestState = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopLoopRequest(Events.StopRequstEvent event) {
        // Besides cancelling the poll, sets the flag that makes handleDetailMessage discard
        // replies still in flight.
        isStopRequestState = true;
        stopLooperRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startLoopRequest(Events.StartRequstEvent event) {
        // Clears the discard flag and queues a poll one minute later, not an immediate request.
        isStopRequestState = false;
        startLooperRequest();
    }

    @Override
    public void onSwitchAccount() {
        if (isInitView) {
            // All three lists are emptied, so the old account's rows and divider vanish.
            // completeLoad then shows the not-found view until the new account's reply arrives.
            mTotalBeans.clear();
            mTodayBeans.clear();
            mHistoryBeans.clear();
            mAdapter.notifyDataSetChanged();
            // The refresh that follows only runs while the page is visible; otherwise
            // setUserVisibleHint will refresh it later.
            completeLoad();
            if (getUserVisibleHint()) {
                onRefresh();
            }
        }
    }

    /**
     * Every reply, delayed poll and task message passes through this one handler.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any exception from handling a reply is printed and swallowed, so a bad reply cannot
            // crash the app; any flags not yet cleared stay as they are.
            try {
                handleDetailMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
