/*
 * Shows the current trading account's open positions in a pull-to-refresh list, fetched with
 * request code 9100 and fetched again every minute while replies keep succeeding. Network replies
 * arrive through onUpdateUI, are posted to mHandler and handled in handleDetailMessage, which
 * sorts, names and prices the rows before appending them to datas, the list the adapter shares.
 * EventBus price and capital events recompute floating profit/loss over datas, store the total in
 * the account's capital bean, then have the parent position fragment redraw its top capital
 * figures. The repeating fetch is a delayed NEED_REQUEST_NET_DATA message that stop/start events,
 * visibility changes, errors and account switches cancel or re-arm.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.bean.TransactionNewestPriceBean;
import com.bellalor.jiaoyijie.bean.TransactionPositionsBean;
import com.bellalor.jiaoyijie.bean.TransactionPositionsModel;
import com.bellalor.jiaoyijie.common.listview.CommonAdapter;
import com.bellalor.jiaoyijie.common.listview.ViewHolder;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionPositionsParser;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with the trading fragment as an account switch listener, either in the
 * two-argument constructor or, after the system re-creates it, in initView.
 */
public class TransactionPositionsListFragment extends BaseFragment
        implements
            DropRefreshListView.RefrshListViewListener,
            TransactionFragment.OnSwitchAccoutListener
{

    /**
     * Null after the system re-creates the page until initView reads it from the parent chain; it
     * also becomes mRootFrag, the fragment hidden when a detail page opens.
     */
    private TransactionFragment mTransactionFragment;

    private DropRefreshListView mDropRefreshListView;

    /** RequestParams对象 **/
    private RequestParams requestParams;

    /** 日志记录器 **/
    private TransactionLogStructure restureStructure;

    /** 订单号 **/
    private String positionsOderid;

    /**
     * True from sending request 9100 until its reply or a handler exception is processed;
     * onRefresh checks it so a second request is not sent while one is pending.
     */
    private boolean isLoging;

    /**
     * Set once initView has found the views and built the adapter; visibility and event callbacks
     * check it because those fields are null before then.
     */
    private boolean isInitView;

    private LinearLayout mNotFindRecord;
    private View mReLoad;

    /**
     * The same list object the adapter was built with, so it is only cleared or appended in place
     * and never replaced.
     */
    private List<TransactionPositionsBean> datas;

    private PositionsAdapter bestListViewAdapter;

    private TransactionPositionFragment mTransactionPositionFragment;

    public TransactionPositionsListFragment(TransactionFragment transactionFragment, TransactionPositionFragment positionFragment) {
        mTransactionFragment = transactionFragment;
        mTransactionPositionFragment = positionFragment;
        datas = new ArrayList<TransactionPositionsBean>();
        transactionFragment.addSwitchAccoutListener(this);
    }

    /** For the system when it re-creates the page; initView then takes both screens from the parent fragments. */
    public TransactionPositionsListFragment() {
        datas = new ArrayList<TransactionPositionsBean>();
    }

    @Override
    protected int getViewId() {
        return R.layout.jyj_transaction_positions_list_fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    /**
     * Handled in the same switch as request code 9100, so the two values must stay different.
     */
    private final int NEED_REQUEST_NET_DATA = 90999;

    /**
     * One minute in milliseconds, the wait between a successful load and the next automatic
     * refresh.
     */
    private final long DELAY_TIME = 60 * 1000;

    /**
     * When true, the next successful reply replaces datas instead of appending to it; completeLoad
     * and the handler's exception path reset it.
     */
    private boolean isRefreash;

    /**
     * While true, a 9100 reply is dropped without touching the list; onRefresh, onRefreshList and
     * StartRequstEvent clear it.
     */
    private boolean isStopRequestState = false;

    @Override
    protected void initView(int id, View rootView) {
        // Expects to sit inside a TransactionPositionFragment whose parent is a
        // TransactionFragment; any other nesting fails the casts.
        if (mTransactionFragment == null) { // re-created by the system
            mTransactionPositionFragment = (TransactionPositionFragment) getParentFragment();
            mTransactionFragment = (TransactionFragment) mTransactionPositionFragment.getParentFragment();
            mTransactionFragment.addSwitchAccoutListener(this);
        }
        mRootFrag = mTransactionFragment;
        isInitView = true;
        mNotFindRecord = (LinearLayout) this.findViewById(R.id.ll_not_find_record);
        mReLoad = this.findViewById(R.id.tv_list_reLoad);
        mReLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                TransactionPositionsListFragment.this.onRefresh();
            }
        });

        mDropRefreshListView = (DropRefreshListView) this.findViewById(R.id.jyj_transaction_position_listview);
        // Only pull-to-refresh is enabled; load-more is off, which is why onLoadMore is empty.
        mDropRefreshListView.setFooterViewVisibale(View.GONE);
        mDropRefreshListView.setPullRefreshEnable(true);
        mDropRefreshListView.setPullLoadEnable(false);
        mDropRefreshListView.setRefreshListViewListener(this);
        bestListViewAdapter = new PositionsAdapter(getActivity(), R.layout.jyj_transaction_positions_list_itemview,
                datas);
        mDropRefreshListView.setAdapter(bestListViewAdapter);
        mDropRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header rows, so with one header a click at position 1 maps
                // to datas index 0; header clicks give a negative index and are ignored.
                position = position - mDropRefreshListView.getHeaderViewsCount();
                if (position < 0 || position >= datas.size()) {
                    return;
                }
                TransactionPositionsBean transactionPositionsBean = datas.get(position);
                FragmentTransaction ft = mOwnActivity.getSupportFragmentManager().beginTransaction();
                TransactionPositionsDetailFragment detailFrag = new TransactionPositionsDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", transactionPositionsBean);
                detailFrag.setArguments(bundle);
                // The detail page is added over the tab container while the root fragment is
                // hidden, and the back stack entry lets Back restore it; commitAllowingStateLoss
                // avoids an exception if state was already saved.
                ft.add(R.id.realtabcontent, detailFrag);
                ft.hide(mRootFrag);
                ft.show(detailFrag);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();

            }
        });
        // First load runs with isRefreash false, so the reply is appended to the still empty list.
        httpRequestPositions(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the rows are first repriced from cached prices, then fetched again;
        // on becoming hidden only the repeating fetch is cancelled, and a request already sent
        // still completes.
        if (getUserVisibleHint() && isInitView) {
            updateData();
            onRefresh();
        } else {
            stopLooperRequest();// 关闭定时刷新
        }
    }

    // ==============================给服务端发消息==============================//
    // 查询持仓单
    private void httpRequestPositions(boolean showProgressBar) {
        // When offline only a tip is shown while visible, and the pull spinner is stopped a second
        // later; no request is sent and the repeating fetch is not re-armed.
        boolean connected = NetUtil.isNetConnected(mOwnActivity);
        if (!connected) {// 网络未连接
            if (getUserVisibleHint()) {
                tips("网络连接已断开，请重新连接！");
            }
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isRefreash = false;
                    mDropRefreshListView.stopRefresh();
                }
            }, 1000L);
        } else {
            // Each request gets a fresh order id, parameters and log record in fields, so the
            // reply handling logs against whichever request was sent last.
            isLoging = true;
            // 订单号
            positionsOderid = generateOderid();
            // 参数
            requestParams = generateResquestParams(9100, positionsOderid);

            // 记录日志的开始
            restureStructure = new TransactionLogStructure();
            // 记录发起网络访问的开始时间
            restureStructure.startTime();
            // 发起网络请求
            this.httpRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9100, requestParams);
        }
    }

    // ================================更新界面================================//
    @Override
    public void onUpdateUI(int taskId, Object data) {
        // Hands the reply to mHandler so handleDetailMessage runs on the handler's looper; a null
        // reply is dropped and nothing else happens.
        if (data != null) {
            mHandler.sendMessage(mHandler.obtainMessage(taskId, data));
        }
    }

    /**
     * Price changes only reprice the rows already held, and only while initialized and visible; no
     * network request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewestPriceChange(Events.NewestPriceChangeEvent newestPriceChangeEvent) {
        if (isInitView && getUserVisibleHint()) {
            updateData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCapitalChange(Events.CapitalChangeEvent capitalChangeEvent) {
        if (isInitView && getUserVisibleHint()) {
            updateData();
        }
    }

    /**
     * Repricing runs before notifyDataSetChanged so rows show the new values, and before
     * updateTopCapital so it reads the total just stored.
     */
    private void updateData() {
        if (getUserVisibleHint() && isInitView) {
            calculatorFloatingProfitLoss(datas);
            bestListViewAdapter.notifyDataSetChanged();
            mTransactionPositionFragment.updateTopCapital();

            if (datas.isEmpty()) {
                showNotFindRecordLayout();
            } else {
                showListViewLayout();
            }
        }
    }

    public void handleDetailMessage(Message msg) {
        // After StopRequstEvent a late 9100 reply only clears the pending flag and stops the
        // spinner, leaving the list and the repeating fetch as they were.
        if (isStopRequestState && msg.what == 9100) {
            isLoging = false;
            mDropRefreshListView.stopRefresh();
            return;
        }
        switch (msg.what) {
            case 9100 :
                isLoging = false;
                // 记录日志结束
                restureStructure.endTime();
                /********************* 处理请求 *****************************/
                // 处理子线程发过来的数据
                String resultMessage = (String) msg.obj;

                // 判断是否出错
                boolean hasError = requestHasError(resultMessage);

                // On an error reply the result is logged with status -1, the reload view replaces
                // the list, and the repeating fetch is cancelled; datas keeps its old rows.
                if (hasError) {
                    // 记录结果信息
                    restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, "",
                            resultMessage, "", -1, "查持仓单明细");
                    showReLoadLayout();
                    if (getUserVisibleHint()) {
                        tips("网络不给力,请检查网络");
                    }
                    stopLooperRequest();// 关闭定时刷新
                    return;
                }
                /********************* 解析数据 *****************************/
                BaseJsonParser jsonParser = new TransactionPositionsParser();
                TransactionPositionsModel model = (TransactionPositionsModel) jsonParser.parseJson(resultMessage);

                // 根据请求的结果信息判断存储的实体对象
                if (model.isR1()) {
                    // 记录结果信息
                    restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, model.getR0(), "",
                            model.toString(), 0, "查持仓单明细");

                    // A user or event refresh replaces the rows; otherwise new rows are appended
                    // after existing ones.
                    if (isRefreash) {
                        datas.clear();
                    }

                    List<TransactionPositionsBean> beans = model.getBeans();
                    // Sorting, naming and pricing run on the new batch before addAll, so rows are
                    // complete when the adapter is notified.
                    descSortList(beans);//降序排序
                    fillingCommodityName(beans);
                    calculatorFloatingProfitLoss(beans);
                    datas.addAll(beans);
                    bestListViewAdapter.notifyDataSetChanged();
                    completeLoad();
                    // The repeating fetch is re-armed only after a success; its tick calls
                    // onRefresh, which sets isRefreash, so each tick replaces the list.
                    startLooperRequest();// 开始定时刷新
                    mTransactionPositionFragment.updateTopCapital();
                } else {
                    // 请求的结果信息
                    restureStructure.generateLogDetailSuccessOrField(positionsOderid, requestParams, model.getR0(), "",
                            model.toString(), 1, "查持仓单明细");
                    // A server-reported failure is logged with status 1 and shows the reload view;
                    // the error text is shown only while visible.
                    showReLoadLayout();
                    stopLooperRequest();// 关闭定时刷新
                    // 根据返回需要做相应的处理，并提示
                    if (getUserVisibleHint()) {
                        ErrorMessages.showErrorMessages(this, model.getR4());
                    }
                }
                break;
            // Tick of the repeating fetch posted by startLooperRequest.
            case NEED_REQUEST_NET_DATA :
                onRefresh();
                break;
        }
    }

    /**
     * Orders by entrust time, newest first: for times 1000 and 2000, compare returns 1 for the
     * first, so the 2000 row moves ahead; equal times keep their order because the sort is stable.
     */
    private void descSortList(List<TransactionPositionsBean> beans) {
        if (beans != null && !beans.isEmpty()) {
            Collections.sort(beans, new Comparator<TransactionPositionsBean>() {
                public int compare(TransactionPositionsBean bean1, TransactionPositionsBean bean2) {
                    long bean1ntrustTime = bean1.getEntrusTime().getTime();
                    long bean2ntrustTime = bean2.getEntrusTime().getTime();
                    return (bean1ntrustTime == bean2ntrustTime) ? 0 : ((bean1ntrustTime < bean2ntrustTime)
                            ? 1
                            : -1);
                }
            });
        }
    }

    /**
     * Names are looked up by commodity code in the current account's commodity map; rows with no
     * match keep their existing name, and with no current account nothing changes.
     */
    private void fillingCommodityName(List<TransactionPositionsBean> beans) {
        if (beans != null && !beans.isEmpty()) {
            TransactionAccountBean curreentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
            if (curreentAccountBean == null)
                return;
            for (TransactionPositionsBean bean : beans) {
                TransactionCommodityDetailBean commodityDetailBean = curreentAccountBean.getMapCommodityDetailBeans()
                        .get(bean.getCommodityCode());
                if (commodityDetailBean != null) {
                    bean.setCommodityName(commodityDetailBean.getName());
                }
            }
        }
    }

    /**
     * Rows lacking commodity details or a newest price keep their previous floatingProfitLoss and
     * are left out of the total; the total covers only the list passed in.
     */
    private void calculatorFloatingProfitLoss(List<TransactionPositionsBean> beans) {
        TransactionAccountBean curreentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        if (curreentAccountBean == null)
            return;

        MathContext mc2 = Utils.defalutMathContext;

        BigDecimal sumFloatingProfitLoss = BigDecimal.valueOf(0);

        if (beans != null && !beans.isEmpty()) {

            for (TransactionPositionsBean bean : beans) {
                String commodityCode = bean.getCommodityCode();

                TransactionCommodityDetailBean commodityDetailBean = curreentAccountBean.getMapCommodityDetailBeans()
                        .get(commodityCode);

                TransactionNewestPriceBean newestPriceBean = curreentAccountBean.getMapNewestPriceBeans()
                        .get(commodityCode);

                if (commodityDetailBean != null && newestPriceBean != null) {
                    BigDecimal floatingProfitLoss;
                    // Buy rows use the sell price: sell 105, position price 100, 2 lots, contract
                    // unit 10 gives (105 - 100) x 2 x 10 = 100; other rows use the buy price, so
                    // position 100 against buy 103 gives (100 - 103) x 2 x 10 = -60.
                    if ("B".equals(bean.getTradingDirection())) {
                        floatingProfitLoss = BigDecimal.valueOf(newestPriceBean.getSellPrice())
                                .subtract(BigDecimal.valueOf(bean.getPositionPrice()), mc2);
                    } else {
                        floatingProfitLoss = BigDecimal.valueOf(bean.getPositionPrice())
                                .subtract(BigDecimal.valueOf(newestPriceBean.getBuyPrice()), mc2);
                    }

                    floatingProfitLoss = floatingProfitLoss.multiply(BigDecimal.valueOf(bean.getPositionNum()), mc2)
                            .multiply(BigDecimal.valueOf(commodityDetailBean.getContractUnit())/* (规格) */, mc2);
                    bean.setFloatingProfitLoss(floatingProfitLoss.doubleValue());
                    sumFloatingProfitLoss = sumFloatingProfitLoss.add(floatingProfitLoss, mc2);
                }
            }
        }
        // Written even when no row was priced, so an empty list sets the account's floating
        // profit/loss to zero; with no current account nothing is written.
        curreentAccountBean.getTransactionCapitalBean()
                .setFloatProfitAndLoss(sumFloatingProfitLoss.doubleValue());
    }

    /**
     * The empty-record view is shown with the list still visible, so pull-to-refresh keeps
     * working.
     */
    private void showNotFindRecordLayout() {
        mReLoad.setVisibility(View.GONE);
        mDropRefreshListView.setVisibility(View.VISIBLE);
        mNotFindRecord.setVisibility(View.VISIBLE);
    }

    /**
     * The list becomes INVISIBLE rather than GONE, so its space is kept while the reload view
     * shows.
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
     * Clears both request flags and picks the empty or list layout from the current datas, then
     * stops both spinners and stamps the refresh time.
     */
    private void completeLoad() {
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

    // ================================监听事件================================//
    @Override
    public void onRefresh() {
        // Does nothing when no account is logged in.
        if (TransactionAccountManager.getInstance().checkAccountLogin()) {
            // A request is already pending, so only the pull spinner is stopped after a second and
            // the pending reply is left to fill the list.
            if (isLoging) {
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mDropRefreshListView.stopRefresh();
                    }
                }, 1000L);
                return;
            }
            stopLooperRequest();// 关闭定时刷新
            isRefreash = true;
            isStopRequestState = false;
            httpRequestPositions(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(Events.RequestRefreshPositionsListEvent event) {
        if (isInitView) {
            stopLooperRequest();// 关闭定时刷新
            isRefreash = true;
            isStopRequestState = false;
            httpRequestPositions(event.showProgressBar);
        }
    }

    @Override
    public void onLoadMore() {

    }

    private void stopLooperRequest() {
        mHandler.removeMessages(NEED_REQUEST_NET_DATA);
    }

    /**
     * Removing first keeps at most one tick pending, so repeated successes do not stack fetches.
     */
    private void startLooperRequest() {
        mHandler.removeMessages(NEED_REQUEST_NET_DATA);
        mHandler.sendEmptyMessageDelayed(NEED_REQUEST_NET_DATA, DELAY_TIME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopLoopRequest(Events.StopRequstEvent event) {
        // Blocks a reply to a request already in flight as well as future ticks.
        isStopRequestState = true;
        stopLooperRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startLoopRequest(Events.StartRequstEvent event) {
        isStopRequestState = false;
        startLooperRequest();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Event subscriptions live only between onStart and onStop, so events sent while stopped
        // are not received here.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removes every pending tick and delayed runnable so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSwitchAccount() {
        if (isInitView) {
            datas.clear();
            bestListViewAdapter.notifyDataSetChanged();
            completeLoad();
            mTransactionPositionFragment.updateTopCapital();
            if (getUserVisibleHint()) {
                onRefresh();
            }
        }
    }

    class PositionsAdapter extends CommonAdapter<TransactionPositionsBean> {

        List<TransactionPositionsBean> datas;
        private int redColor = Color.parseColor("#F43230");

        private int greenColor = Color.parseColor("#57D543");;

        private SimpleDateFormat sdf = new SimpleDateFormat("建仓时间: MM-dd HH:mm", Locale.getDefault());

        public PositionsAdapter(Context context, int layoutId, List<TransactionPositionsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder mViewHolder, TransactionPositionsBean bean) {
            mViewHolder.setText(R.id.tv_title, bean.getCommodityName());
            mViewHolder
                    .setImageResource(R.id.iv_buy_sell, "B".equals(bean.getTradingDirection())
                            ? R.drawable.buy
                            : R.drawable.sell);

            mViewHolder.setText(R.id.tv_order_code, String.format("单号: %s", bean.getOrderId()));
            mViewHolder.setText(R.id.tv_entrust_time, sdf.format(bean.getEntrusTime()));

            mViewHolder.setText(R.id.tv_num, String.valueOf(bean.getPositionNum()));
            mViewHolder.setText(R.id.tv_ntrust_price, Utils.fromatNumber(bean.getCreatePrice()));
            mViewHolder.setText(R.id.tv_positions_price, Utils.fromatNumber(bean.getPositionPrice()));
            mViewHolder.setText(R.id.tv_floating_rofit_loss, Utils.fromatNumber(bean.getFloatingProfitLoss()));

            // Non-negative floating profit/loss is drawn in redColor, negative in greenColor.
            mViewHolder.setTextColor(R.id.tv_floating_rofit_loss, bean.getFloatingProfitLoss() >= 0 ? redColor : greenColor);
        }

    }

    /**
     * Any exception while handling a message resets both request flags, stops the spinner and
     * shows the reload view, so the page can be retried.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                handleDetailMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                isLoging = false;
                isRefreash = false;
                mDropRefreshListView.stopRefresh();
                showReLoadLayout();
            }
        }
    };
}
