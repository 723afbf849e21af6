/*
 * Drives the buy-order screen: the user picks a commodity, switches between a market order and a
 * limit (pending) order, sets the lot count, the allowed price deviation and optional stop-loss
 * and take-profit prices, then confirms. All shared data lives in the current account from
 * TransactionAccountManager: the selected commodity code, the commodity-detail and newest-price
 * maps, and the capital bean. updateUIbyCommodityCode reads that data to recompute every editor's
 * range, and runs when the fragment becomes visible and on each NewestPriceChangeEvent. Confirming
 * runs onClick, then validate, then generateOrderInfoDialog, then one of the two request methods;
 * the reply returns through onUpdateUI and mHandler to handleDetailMessage. isMarketOrderFlag, set
 * by the order-type switch, decides which checks, price and request are used.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCapitalBean;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.bean.TransactionMarketOrderBuyValueBean;
import com.bellalor.jiaoyijie.bean.TransactionNewestPriceBean;
import com.bellalor.jiaoyijie.bean.TransactionSheetOrderBuyValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionMarketOrderBuyValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionSheetOrderBuyValueParse;
import com.bellalor.jiaoyijie.common.view.TransactionValueModifierView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.transaction.view.TransactionNewestPriceView;
import com.bellalor.jiaoyijie.transaction.view.TransactionPopGoodsWindow;
import com.bellalor.jiaoyijie.transaction.view.TransactionSwitchButtomView;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易买入Fragment
 */
public class TransactionBuyFragment extends BaseFragment {
    private TextView tvTransactionCommodity;//商品选择区域
    private TransactionSwitchButtomView mSwitchButtomView;//交易挂单类型选择区域
    private TransactionNewestPriceView tnpvNewestPrice;//最新买入，卖出价区域
    private TextView tvBuyNewPriceLabel;//买入最新价备注
    private TextView tvBuyPriceRangeLabel;//买入价格范围备注
    private TextView tvMaxDelegateNum;//最大可交易手数
    private TransactionValueModifierView btnBuyPriceRangeEditor;//买入价编辑区域
    private TransactionValueModifierView btnBuyDelegateNumEditor;//买入手数编辑区域
    private CheckBox ckAllowFloatingFange;//允许成交价和报价的偏差范围
    private TextView tvAllowFloatingRangeLabel;//允许偏差范围标签
    private TransactionValueModifierView btnAllowFloatingRangeEditor;//允许偏差值编辑区域
    private LinearLayout llStopLossAndProfit;//止盈止损区域
    private LinearLayout ivExpandPanel;//止盈止损展开面板
    private CheckBox cbStopLoss;//止损复选框
    private TextView tvStopLossLabel;//止损备注
    private TransactionValueModifierView btnStopLossEditor;//止损编辑器
    private CheckBox cbStopProfit;//止盈复选框
    private TextView tvStopProfitLabel;//止盈备注
    private TransactionValueModifierView btnStopProfitEditor;//止盈编辑器
    private Button btnTransactionBuyConfirm;//交易买入确定按钮

    //商品选择弹出框
    private TransactionPopGoodsWindow popGoodsWindow;

    //标记为市价单
    private boolean isMarketOrderFlag = true;
    /**
     * Set to true only as the last step of initView; setUserVisibleHint and onNewestPriceChange
     * check it because they can fire before the view fields are assigned, and the update methods
     * dereference those fields.
     */
    private boolean isInitView = false;

    @Override
    protected int getViewId() {
        return R.layout.jyj_transaction_buy_fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void initView(int id, View view) {
        // Clicks route to this fragment's onClick, which opens the commodity picker.
        tvTransactionCommodity = (TextView) findViewById(R.id.tv_transaction_good);
        tvTransactionCommodity.setOnClickListener(this);

        mSwitchButtomView = (TransactionSwitchButtomView) findViewById(R.id.tsbv_order_type);
        // The switch listener flips isMarketOrderFlag and shows or hides the market-only and
        // limit-only controls.
        mSwitchButtomView.setOnCheckedChangeListener(mCheckedChangeListener);

        tnpvNewestPrice = (TransactionNewestPriceView) findViewById(R.id.tnpv_newest_price);
        tvBuyNewPriceLabel = (TextView) findViewById(R.id.tv_buy_new_price_label);
        btnBuyPriceRangeEditor = (TransactionValueModifierView) findViewById(R.id.btn_buy_price_range_editor);
        btnBuyPriceRangeEditor.setHint("价格");
        // One shared focus listener serves every editor, so the activity's tab host is hidden
        // while any of them is being edited.
        btnBuyPriceRangeEditor.setOnFocusChangeListener(editorFocusChangeListener);

        tvBuyPriceRangeLabel = (TextView) findViewById(R.id.tv_buy_price_range_label);
        btnBuyDelegateNumEditor = (TransactionValueModifierView) findViewById(R.id.btn_buy_delegate_num_editor);
        btnBuyDelegateNumEditor.setOnFocusChangeListener(editorFocusChangeListener);

        tvMaxDelegateNum = (TextView) findViewById(R.id.tv_max_delegate_num);

        ckAllowFloatingFange = (CheckBox) findViewById(R.id.ck_allow_floating_range);
        ckAllowFloatingFange.setChecked(true);

        // The deviation range starts at 0–100 so the editor is usable before commodity data
        // arrives; updateUIbyCommodityCode later replaces the maximum with the commodity's
        // getSpreadMaxArea.
        int minValue = 0, maxValue = 100;

        btnAllowFloatingRangeEditor = (TransactionValueModifierView) findViewById(R.id.btn_allow_floating_range_editor);
        btnAllowFloatingRangeEditor.setOnFocusChangeListener(editorFocusChangeListener);
        // Passed in the same argument positions as the later call in updateUIbyCommodityCode, with
        // 1 first, then the maximum and minimum.
        btnAllowFloatingRangeEditor.configs(1, maxValue, minValue, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
        //设置默认值10
        btnAllowFloatingRangeEditor.updateDefaultValue("10");
        // The editor starts enabled because the checkbox was just checked; the listener below
        // keeps the two in step from then on.
        btnAllowFloatingRangeEditor.setCanPrass(true);

        ckAllowFloatingFange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking also drops focus so the keyboard closes; while unchecked, a market
                // order sends "0" as the deviation instead of the editor's value.
                btnAllowFloatingRangeEditor.setCanPrass(isChecked);
                if (!isChecked) {hideInputMethodClearFocus();}
            }
        });

        tvAllowFloatingRangeLabel = (TextView) findViewById(R.id.tv_allow_floating_range_label);
        tvAllowFloatingRangeLabel.setText(String.format("(允许成交价和报价的偏差范围 %s-%s)", minValue, maxValue));

        llStopLossAndProfit = (LinearLayout) findViewById(R.id.ll_stop_loss_and_profit);

        ivExpandPanel = (LinearLayout) findViewById(R.id.iv_expand_panel);
        findViewById(R.id.iv_expand_btn).setOnClickListener(this);

        cbStopLoss = (CheckBox) findViewById(R.id.cb_stop_loss);
        tvStopLossLabel = (TextView) findViewById(R.id.tv_stop_loss_label);
        btnStopLossEditor = (TransactionValueModifierView) findViewById(R.id.btn_stop_loss_editor);
        btnStopLossEditor.setHint("止损");
        btnStopLossEditor.setOnFocusChangeListener(editorFocusChangeListener);
        btnStopLossEditor.setCanPrass(false);
        cbStopLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stop-loss bounds are derived from the limit price, so checking the box with
                // no price entered is refused. setChecked(false) re-enters this listener with
                // isChecked false, which takes the else branch and disables and clears the editor.
                if (isChecked && "".equals(btnBuyPriceRangeEditor.getValue())) {
                    cbStopLoss.setChecked(false);
                    tips("请指定价格");
                } else {
                    btnStopLossEditor.setCanPrass(isChecked);
                    if (!isChecked) {
                        btnStopLossEditor.clearValue();
                        hideInputMethodClearFocus();
                    }
                    // Recomputes the bounds so that the newly enabled or cleared editor is checked
                    // against the current limit price.
                    updateStopProfitSpreadAndStioLossSpread(false);
                }
            }
        });

        cbStopProfit = (CheckBox) findViewById(R.id.cb_stop_profit);
        tvStopProfitLabel = (TextView) findViewById(R.id.tv_stop_profit_label);

        btnStopProfitEditor = (TransactionValueModifierView) findViewById(R.id.btn_stop_profit_editor);
        btnStopProfitEditor.setHint("止盈");
        btnStopProfitEditor.setOnFocusChangeListener(editorFocusChangeListener);
        btnStopProfitEditor.setCanPrass(false);
        cbStopProfit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same rule as for stop-loss: a take-profit bound needs a limit price, and
                // reverting the box re-enters this listener to disable and clear the editor.
                if (isChecked && "".equals(btnBuyPriceRangeEditor.getValue())) {
                    cbStopProfit.setChecked(false);
                    tips("请指定价格");
                } else {
                    btnStopProfitEditor.setCanPrass(isChecked);
                    if (!isChecked) {
                        btnStopProfitEditor.clearValue();
                        hideInputMethodClearFocus();
                    }
                    updateStopProfitSpreadAndStioLossSpread(false);
                }
            }
        });

        btnTransactionBuyConfirm = (Button) findViewById(R.id.btn_transaction_buy_confirm);
        btnTransactionBuyConfirm.setOnClickListener(this);

        // Any touch on the root closes the keyboard. Returning false leaves the touch unconsumed,
        // so normal dispatch continues.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethodClearFocus();
                return false;
            }
        });

        final View contentView = view;

        // Treats the soft keyboard as open when the root view is taller than the content by more
        // than a third of the root height. For example, with a root of 1920 and content of 1100
        // the difference is 820, which exceeds 640, so the keyboard counts as open. When the
        // content grows back to 1800 the difference of 120 takes the else branch, and focus is
        // cleared once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener state, so focus is cleared only on the change from open to closed and
            // not on every later layout pass.
            boolean isOpen = false;

            @Override
            public void onGlobalLayout() {

                int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();

                if (heightDiff > contentView.getRootView().getHeight() / 3) {
                    isOpen = true;
                } else {
                    if (isOpen) {
                        isOpen = false;
                        TransactionBuyFragment.this.hideInputMethodClearFocus();
                    }
                }
            }
        });

        // Assigned last, so the guards pass only once every view field above has been set.
        isInitView = true;

    }

    @Override
    public void onResume() {
        // Registration in onResume is paired with unregistration in onPause, so the @Subscribe
        // methods receive events only while resumed and the subscriber is never registered twice.
        super.onResume();
        //注册Eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        //解注册Eventbus
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onUpdateUI(int taskId, Object data) {
        // Wraps the task id and the raw response in a Message. msg.what carries the id (9006 or
        // 9007) that handleDetailMessage switches on, and the handling runs on the thread of the
        // looper mHandler was created on.
        mHandler.sendMessage(mHandler.obtainMessage(taskId, data));
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the constructing
     * thread. Any exception thrown while handling a reply is printed and swallowed rather than
     * propagated.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                handleDetailMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * For both order kinds: a null or error reply is logged with status -1 and shows a network
     * tip. A reply that parses and has isR1() true is logged with status 0 and triggers a capital
     * refresh. Any other parsed reply is logged with status 1 and its getR4() value goes to
     * ErrorMessages. A null parse result does nothing.
     */
    private void handleDetailMessage(Message msg) {
        switch (msg.what) {
            case 9006:  //市价建仓
                // The null test comes first, so short-circuiting keeps requestHasError from
                // receiving null.
                if (msg.obj == null || requestHasError((String) msg.obj)) {
                    // Pairs the reply with marketOderid and marketRequestParams, which hold
                    // whatever market order was sent most recently.
                    marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, "", (String) msg.obj, "", -1, "市价单提交");
                    tips("网络不给力,请检查网络");
                    return;
                }
                BaseJsonParser json = new TransactionMarketOrderBuyValueParse();
                TransactionMarketOrderBuyValueBean marketBean = (TransactionMarketOrderBuyValueBean) json.parseJson((String) msg.obj);
                if (marketBean != null) {
                    Log.e("市价单提交请求返回信息", marketBean.toString());
                    if (marketBean.isR1()) {
                        tips("市价买入下单成功");
                        marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, marketBean.getR0(), "", marketBean.toString(), 0, "市价单提交");
                        // Posts a refresh event so the account's capital reflects the newly opened
                        // position.
                        requestUpdateCapitalInfo1();
                    } else {
                        marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, marketBean.getR0(), "", marketBean.toString(), 1, "市价单提交");
                        ErrorMessages.showErrorMessages(this, marketBean.getR4());
                    }
                }
                break;
            case 9007://挂单建仓
                if (msg.obj == null || requestHasError((String) msg.obj)) {
                    // Pairs the reply with sheetOderid and sheetRequestParams, which hold the most
                    // recently sent limit order.
                    sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, "", (String) msg.obj, "", -1, "限价单提交");
                    tips("网络不给力,请检查网络");
                    return;
                }
                BaseJsonParser json2 = new TransactionSheetOrderBuyValueParse();
                TransactionSheetOrderBuyValueBean sheetBean = (TransactionSheetOrderBuyValueBean) json2.parseJson((String) msg.obj);
                if (sheetBean != null) {
                    Log.e("限价单提交请求返回信息", sheetBean.toString());
                    if (sheetBean.isR1()) {
                        tips("指价买入下单成功");
                        sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, sheetBean.getR0(), "", sheetBean.toString(), 0, "限价单提交");
                        // After a successful limit order, capital is refreshed the same way as
                        // after a market order.
                        requestUpdateCapitalInfo2();
                    } else {
                        sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, sheetBean.getR0(), "", sheetBean.toString(), 1, "限价单提交");
                        ErrorMessages.showErrorMessages(this, sheetBean.getR4());
                    }
                }
                break;
        }
    }

    /**
     * 请求跟新用户信息
     */
    public void requestUpdateAllData() {
        // Used when commodity data is missing. It posts the event with its first flag false,
        // whereas the two capital-info methods below pass true for both flags.
        EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(false, true));
    }

    /**
     * 请求跟新用户信息1
     */
    public void requestUpdateCapitalInfo1() {
        // Called after a successful market order.
        EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true, true));
    }

    /**
     * 请求跟新用户信息2
     */
    public void requestUpdateCapitalInfo2() {
        // Called after a successful limit order; it posts the same event as
        // requestUpdateCapitalInfo1.
        EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true, true));
    }


    /**
     * The params, log structure and order id of the latest market request, kept so that
     * handleDetailMessage can log the reply against them.
     */
    private RequestParams marketRequestParams;
    private TransactionLogStructure marketRestureStructure;
    private String marketOderid;//市价单提交

    /**
     * 市价建仓网络请求
     */
    private void httpRequestTransactionMarketOrder() {
        // Expects the selected commodity to have detail and price entries; validate() returns
        // false without them, so the confirm dialog that calls this method never opens in that
        // case.
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(buySelectCommodityCode);

        // Each submission gets a new order id. generateResquestParams builds the base params
        // tagged with task 9006, and the id is kept for logging.
        marketOderid = generateOderid();
        marketRequestParams = generateResquestParams(9006, marketOderid);
        marketRequestParams.add("T5", currentAccountBean.getTransactionCapitalBean().getCapitalAccountId());
        // Defaults to "0" so that an unchecked deviation box still sends a value.
        String allowFlaotRange = "0";
        if (ckAllowFloatingFange.isChecked()) {
            allowFlaotRange = btnAllowFloatingRangeEditor.getValue();
        }
        marketRequestParams.add("T4", allowFlaotRange);
        marketRequestParams.add("T6", "A");
        marketRequestParams.add("T9", "b");
        marketRequestParams.add("T7", commodityDetailBean.getCode());
        marketRequestParams.add("T10", btnBuyDelegateNumEditor.getValue());
        // The buy price is read again at send time, so it can differ from the price shown in the
        // confirm dialog if a new price arrived in between.
        marketRequestParams.add("T11", newestPriceBean.getBuyPrice() + "");
        Log.e("市价单下单请求已发送", marketRequestParams.toString());
        // A fresh log structure is created for every request and started just before the post;
        // handleDetailMessage completes it when the reply arrives.
        marketRestureStructure = new TransactionLogStructure();
        marketRestureStructure.startTime();
        // Tagged 9006, the id that handleDetailMessage switches on.
        httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9006, marketRequestParams);
    }

    /**
     * The params, log structure and order id of the latest limit request, used the same way as the
     * market-order fields above.
     */
    private RequestParams sheetRequestParams;
    private TransactionLogStructure sheetRestureStructure;

    private String sheetOderid;//挂单建仓

    /**
     * 挂单建仓网络请求
     */
    private void httpRequestTransactionSheetOrder() {
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);

        sheetOderid = generateOderid();
        sheetRequestParams = generateResquestParams(9007, sheetOderid);
        // T4 carries the deviation value in market orders; here it is sent empty, because the
        // deviation controls are hidden in limit mode.
        sheetRequestParams.add("T4", "");
        sheetRequestParams.add("T5", currentAccountBean.getTransactionCapitalBean().getCapitalAccountId());
        sheetRequestParams.add("T6", "E");
        sheetRequestParams.add("T9", "b");
        sheetRequestParams.add("T7", commodityDetailBean.getCode());
        sheetRequestParams.add("T10", btnBuyDelegateNumEditor.getValue());
        // Unlike a market order, the price sent is the user's entered limit price, not the latest
        // quote.
        sheetRequestParams.add("T11", btnBuyPriceRangeEditor.getValue());

        // T13 (take-profit) and T12 (stop-loss) are added only when their boxes are checked.
        // Unchecking a box also clears its editor, so a stale value is never carried over.
        if (cbStopProfit.isChecked()) {
            sheetRequestParams.add("T13", btnStopProfitEditor.getValue().toString());
        }
        if (cbStopLoss.isChecked()) {
            sheetRequestParams.add("T12", btnStopLossEditor.getValue().toString());
        }
        Log.e("限价单下单请求已发送", sheetRequestParams.toString());

        sheetRestureStructure = new TransactionLogStructure();
        sheetRestureStructure.startTime();
        httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9007, sheetRequestParams);
    }

    /**
     * 显示商品选择框
     */
    protected void showPopwindow() {
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        // If the data has not loaded, the method asks for a full refresh and returns without
        // opening anything.
        if (currentAccountBean.getMapCommodityDetailBeans().isEmpty() || currentAccountBean.getCommodityCodes().isEmpty()) {
            tips("数据没有加载完成");
            requestUpdateAllData();
            return;
        }

        // Names are listed in the same order as getCommodityCodes, so the clicked position maps
        // back to a code by index in onItemClick. Every listed code needs an entry in the detail
        // map.
        List<String> listCommodity = new ArrayList<String>();//商品列表
        for (String commodityCode : currentAccountBean.getCommodityCodes()) {
            listCommodity.add(currentAccountBean.getMapCommodityDetailBeans().get(commodityCode).getName());
        }

        // An existing picker that is not showing is reused with refreshed data. When there is no
        // picker, or one is already showing, a new one is built and opened.
        if (popGoodsWindow != null && !popGoodsWindow.isShowing()) {
            popGoodsWindow.setData(listCommodity);
            popGoodsWindow.openMenu();
        } else {
            popGoodsWindow = new TransactionPopGoodsWindow(tvTransactionCommodity, listCommodity);
            popGoodsWindow.setOnMenuClickListener(new TransactionPopGoodsWindow.OnMenuClickListener() {
                @Override
                public void onItemClick(Object mode, int position, boolean isChange) {
                    // Acts only when the selection changed. It stores the new code and refreshes
                    // with isSwitchCommodity true, which resets the price, lot and deviation
                    // defaults. It also unchecks both stop boxes, which clears their editors
                    // through their listeners.
                    if (isChange) {
                        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
                        String buySelectCommodityCode = currentAccountBean.getCommodityCodes().get(position);
                        currentAccountBean.setBuySelectCommodityCode(buySelectCommodityCode);
                        updateUIbyCommodityCode(true);
                        cbStopLoss.setChecked(false);
                        cbStopProfit.setChecked(false);
                        // Labels go back to 0 because the new commodity starts with no limit
                        // price.
                        tvStopLossLabel.setText(String.format("(< %s)", 0));
                        tvStopProfitLabel.setText(String.format("(> %s)", 0));
                        hideInputMethodClearFocus();
                    }
                }
            });
            popGoodsWindow.openMenu();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on becoming visible, but only after initView has run.
        if (getUserVisibleHint() && isInitView) {
            updateUIbyCommodityCode(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed on every click before the click is dispatched.
        hideInputMethodClearFocus();
        switch (v.getId()) {
            case R.id.tv_transaction_good:
                showPopwindow();
                break;
            case R.id.iv_expand_btn:
                ivExpandPanel.setVisibility(ivExpandPanel.getVisibility() == android.view.View.VISIBLE ? android.view.View.GONE : android.view.View.VISIBLE);
                break;
            case R.id.btn_transaction_buy_confirm:

                // The order is sent only from the dialog's positive button, so a failed check
                // simply stops here.
                if (validate()) {
                    generateOrderInfoDialog();
                }
                break;
            default:
                break;

        }

    }

    /**
     * 根据商品代码刷新区域
     *
     * @param isSwitchCommodity 标记是否切换了商品
     */
    private void updateUIbyCommodityCode(boolean isSwitchCommodity) {
        // Recomputes the screen for the selected commodity: name, quotes, maximum lots, deviation
        // range, limit-price band and stop bounds. isSwitchCommodity decides whether editors are
        // reset to defaults. The method returns early when no code is selected or the detail or
        // price entry is missing.
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        // On first use, picks the first commodity and treats the call as a switch, so that the
        // defaults are applied.
        if (buySelectCommodityCode == null && !currentAccountBean.getCommodityCodes().isEmpty()) {
            buySelectCommodityCode = currentAccountBean.getCommodityCodes().get(0);
            currentAccountBean.setBuySelectCommodityCode(buySelectCommodityCode);
            if (popGoodsWindow != null) {
                popGoodsWindow.setSelectPosition(0);
            }
            isSwitchCommodity = true;
        }
        if ("".equals(buySelectCommodityCode) || buySelectCommodityCode == null) {
            return;
        }
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(buySelectCommodityCode);

        if (commodityDetailBean == null || newestPriceBean == null) {
            return;
        }

        // The name and picker position are updated only when the name differs, so price ticks do
        // not rewrite them.
        if (!tvTransactionCommodity.getText().toString().equals(commodityDetailBean.getName())) {
            tvTransactionCommodity.setText(commodityDetailBean.getName());
            if (popGoodsWindow != null) {
                popGoodsWindow.setSelectPosition(currentAccountBean.getCommodityCodes().indexOf(buySelectCommodityCode));
            }
        }

        tvBuyNewPriceLabel.setText(Utils.fromatNumber(newestPriceBean.getBuyPrice()));
        tnpvNewestPrice.setBuyPrice(Utils.fromatNumber(newestPriceBean.getBuyPrice()));
        tnpvNewestPrice.setSellPrice(Utils.fromatNumber(newestPriceBean.getSellPrice()));

        //更新最大可操作数量
        updateMaxDelegateCount(isSwitchCommodity);

        int minValue = 0, maxValue = commodityDetailBean.getSpreadMaxArea();
        //更新允许范围控件
        btnAllowFloatingRangeEditor.configs(1, maxValue, minValue, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
        // On a switch, the deviation resets to 10 and the box is rechecked; the box's listener
        // re-enables the editor.
        if (isSwitchCommodity) {
            //重置默认值
            btnAllowFloatingRangeEditor.updateDefaultValue("10");
            ckAllowFloatingFange.setChecked(true);
        }
        //更新偏差范围备注
        tvAllowFloatingRangeLabel.setText(String.format("(允许成交价和报价的偏差范围 %s-%s)", minValue, maxValue));

        // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 stays 0.1. The sums
        // are then rounded through the shared MathContext.
        MathContext mc = Utils.defalutMathContext;
        BigDecimal minPriceChangeUnit = BigDecimal.valueOf(commodityDetailBean.getMinPriceChangeUnit());

        //设置指定价范围

        //计算指定价取值范围
        //最大值
        BigDecimal maxPriceRange = BigDecimal.valueOf(newestPriceBean.getBuyPrice());
        // The band is the buy price plus limitPriceSpread ticks and the sell price minus the same
        // number of ticks. For example, with buy 100.5, sell 100.0, a spread of 5 and a tick of
        // 0.1, the maximum is 101.0 and the minimum is 99.5. The label asks for a price at or
        // below 99.5, or at or above 101.0.
        maxPriceRange = maxPriceRange.add(BigDecimal.valueOf(commodityDetailBean.getLimitPriceSpread()).multiply(minPriceChangeUnit, mc), mc);

        //最小值
        BigDecimal minPriceRange = BigDecimal.valueOf(newestPriceBean.getSellPrice());
        minPriceRange = minPriceRange.subtract(BigDecimal.valueOf(commodityDetailBean.getLimitPriceSpread()).multiply(minPriceChangeUnit, mc), mc);

        tvBuyPriceRangeLabel.setText(String.format("( <=%s或=>%s)", Utils.fromatNumber(minPriceRange.doubleValue()), Utils.fromatNumber(maxPriceRange.doubleValue())));

        btnBuyPriceRangeEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), maxPriceRange.doubleValue(), minPriceRange.doubleValue(), false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX);
        //重置指定价控件
        if (isSwitchCommodity) {
            // On a switch, the entered price is cleared and the change listener is set. Each valid
            // entry then recomputes the maximum lots (which depend on the limit price) and the
            // stop bounds.
            btnBuyPriceRangeEditor.updateDefaultValue("");
            btnBuyPriceRangeEditor.setOnNumberChangeListener(new TransactionValueModifierView.OnNumberChangeListener() {

                @Override
                public void onNumberChange(double value, boolean isValidate) {
                    if (isValidate) {
                        updateMaxDelegateCount(false);
                        updateStopProfitSpreadAndStioLossSpread(false);
                    }
                }
            });
        }
        // Rechecks the current entry against the band that was just recomputed, since the band
        // moves with every price tick.
        btnBuyPriceRangeEditor.validateData();

        //更新止盈止损范围
        updateStopProfitSpreadAndStioLossSpread(isSwitchCommodity);

    }

    /**
     * 更新止盈止损范围
     */
    private void updateStopProfitSpreadAndStioLossSpread(boolean isSwitchCommodity) {
        // Derives the stop bounds from the entered limit price. For example, with a price of
        // 100.0, a tick of 0.1 and 20-tick spreads, take-profit must be above 102.0 and stop-loss
        // below 98.0 and above 0. A non-numeric price, including an empty one, only resets both
        // labels to 0 and leaves the editors' ranges unchanged.
        String num = btnBuyPriceRangeEditor.getValue();
        Double inputVal = 0d;
        if (!Utils.isNumber(num)) {
            tvStopProfitLabel.setText(String.format("(> %s)", 0));
            tvStopLossLabel.setText(String.format("(< %s)", 0));
            return;
        }

        try {
            // Guarded so that a value accepted by Utils.isNumber but refused by Double.valueOf
            // falls back to 0.
            inputVal = Double.valueOf(num);
        } catch (Exception e) {
            inputVal = 0d;
        }

        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        if (buySelectCommodityCode == null) {
            return;
        }
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);

        if (commodityDetailBean == null) {
            return;
        }

        MathContext mc = Utils.defalutMathContext;
        BigDecimal minPriceChangeUnit = BigDecimal.valueOf(commodityDetailBean.getMinPriceChangeUnit());

        BigDecimal targetProfitSpread = BigDecimal.valueOf(inputVal);
        targetProfitSpread = targetProfitSpread.add(BigDecimal.valueOf(commodityDetailBean.getTargetProfitSpread()).multiply(minPriceChangeUnit, mc), mc);
        BigDecimal stopLossSpread = BigDecimal.valueOf(inputVal);
        stopLossSpread = stopLossSpread.subtract(BigDecimal.valueOf(commodityDetailBean.getStopLossSpread()).multiply(minPriceChangeUnit, mc), mc);

        // The lower bound is clamped at 0: with a price of 1.0 and a 20-tick spread of 0.1, 1.0 −
        // 2.0 = −1.0 becomes 0.
        if (stopLossSpread.doubleValue() < 0) {
            stopLossSpread = BigDecimal.valueOf(0);
        }

        //更新止盈范围
        btnStopProfitEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), targetProfitSpread.doubleValue(), TransactionValueModifierView.ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE);
        tvStopProfitLabel.setText(String.format("(> %s)", Utils.fromatNumber(targetProfitSpread.doubleValue())));

        //更新止损范围
        btnStopLossEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), stopLossSpread.doubleValue(), 0.0, false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN);
        tvStopLossLabel.setText(String.format("(< %s)", Utils.fromatNumber(stopLossSpread.doubleValue())));
        // Only enabled editors are rechecked, since disabled ones were cleared.
        if (cbStopProfit.isChecked()) {
            btnStopProfitEditor.validateData();
        }

        if (cbStopLoss.isChecked()) {
            btnStopLossEditor.validateData();
        }
    }

    /**
     * 更新最大可买手数
     */
    private void updateMaxDelegateCount(boolean isSwitchCommodity) {
        // Maximum lots are the smaller of the commodity's cap and the funds (free margin plus
        // floating P&L) divided by the lot cost at the current price, truncated by intValue. For
        // example, funds of 9000 − 500 = 8500 with a lot cost of 1000 give 8, and a cap of 50
        // leaves 8. A result below 1, from short or negative funds, becomes 1 so the range is
        // never empty; validateCapitalInfo catches the shortfall on confirm. A lot cost of 0 makes
        // the divide throw ArithmeticException.
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        TransactionCapitalBean capitalBean = currentAccountBean.getTransactionCapitalBean();
        if (capitalBean == null) {
            return;
        }

        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        if (buySelectCommodityCode == null) {
            return;
        }
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);

        if (commodityDetailBean == null) {
            return;
        }

        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(buySelectCommodityCode);
        if (newestPriceBean == null) {
            return;
        }

        MathContext mc = Utils.defalutMathContext;

        int maxDelegate = commodityDetailBean.getMaxDelegateCount();
        int minDelegate = commodityDetailBean.getMinDelegateUnit();

        double totalFunds = BigDecimal.valueOf(capitalBean.getFreeMargin()).add(BigDecimal.valueOf(capitalBean.getFloatProfitAndLoss()), mc).doubleValue();

        double buyPrice = newestPriceBean.getBuyPrice();
        // In limit mode, a numeric entered price replaces the latest buy price, so the maximum
        // follows what the user intends to pay.
        if (!isMarketOrderFlag && Utils.isNumber(btnBuyPriceRangeEditor.getValue())) {
            buyPrice = Double.valueOf(btnBuyPriceRangeEditor.getValue());
        }
        double unitPrice = commodityDetailBean.lotCost(buyPrice);

        int maxNum = BigDecimal.valueOf(totalFunds).divide(BigDecimal.valueOf(unitPrice), mc).intValue();
        maxNum = maxNum < 1 ? 1 : maxNum;
        maxDelegate = Math.min(maxDelegate, maxNum);

        // The minimum lot unit is passed both first and as the lower bound.
        btnBuyDelegateNumEditor.configs(minDelegate, maxDelegate, minDelegate, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);

        // On a switch, the lot count resets to the commodity's minimum.
        if (isSwitchCommodity) {
            btnBuyDelegateNumEditor.updateDefaultValue(String.valueOf(minDelegate));
        }
        btnBuyDelegateNumEditor.validateData();

        //更新最大交易手数备注
        tvMaxDelegateNum.setText(String.format("最大可买数量%s手", maxDelegate));

    }

    /**
     * 交易类型切换
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The left option is market mode: the latest-price label and deviation controls are
            // shown, and the limit-price editor and stop panel are hidden. The other option
            // reverses this. Both branches recompute the maximum lots because the price source
            // changes.
            if (checkedId == R.id.rg_transaction_switch_left) {
                tvBuyPriceRangeLabel.setVisibility(View.INVISIBLE);
                tvBuyNewPriceLabel.setVisibility(View.VISIBLE);
                btnBuyPriceRangeEditor.setVisibility(View.INVISIBLE);
                llStopLossAndProfit.setVisibility(View.GONE);
                ((LinearLayout) btnAllowFloatingRangeEditor.getParent()).setVisibility(View.VISIBLE);
                tvAllowFloatingRangeLabel.setVisibility(View.VISIBLE);
                isMarketOrderFlag = true;
                updateMaxDelegateCount(false);
            } else {
                tvBuyNewPriceLabel.setVisibility(View.INVISIBLE);
                btnBuyPriceRangeEditor.setVisibility(View.VISIBLE);
                llStopLossAndProfit.setVisibility(View.VISIBLE);
                tvBuyPriceRangeLabel.setVisibility(View.VISIBLE);
                ((LinearLayout) btnAllowFloatingRangeEditor.getParent()).setVisibility(View.GONE);
                tvAllowFloatingRangeLabel.setVisibility(View.GONE);
                isMarketOrderFlag = false;
                updateMaxDelegateCount(false);
            }
        }
    };

    /**
     * 判断是否有资金
     */
    private boolean validateCapitalInfo() {
        // Compares lotCost(price) × count with free margin plus floating P&L, and a cost equal to
        // the funds passes. For example, a lot cost of 1000 × 9 lots = 9000 against funds of 8500
        // returns false. The values are parsed with Integer.valueOf and Double.valueOf, so the
        // form checks must have passed first.
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(buySelectCommodityCode);
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);
        TransactionCapitalBean capitalBean = currentAccountBean.getTransactionCapitalBean();

        int count = Integer.valueOf(btnBuyDelegateNumEditor.getValue().toString());

        MathContext mc = Utils.defalutMathContext;

        double price = 0.0;
        double buyPrice;
        if (isMarketOrderFlag) {
            buyPrice = newestPriceBean.getBuyPrice();
        } else {
            buyPrice = Double.valueOf(btnBuyPriceRangeEditor.getValue()).doubleValue();
        }
        price = BigDecimal.valueOf(commodityDetailBean.lotCost(buyPrice)).multiply(BigDecimal.valueOf(count), mc).doubleValue();
        double totalFunds = BigDecimal.valueOf(capitalBean.getFreeMargin()).add(BigDecimal.valueOf(capitalBean.getFloatProfitAndLoss()), mc).doubleValue();
        if (totalFunds < price) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 市价单数据验证
     */
    private boolean validateMarketOrderData() {
        // Checks the lot count first, then the deviation only if its box is checked. The first
        // failure shows its own dialog and returns false.
        boolean flag = btnBuyDelegateNumEditor.validateData();
        if (!flag) {
            transactionShowOKDialog("请输入正确的交易手数!");
        } else if (ckAllowFloatingFange.isChecked()) {
            flag = btnAllowFloatingRangeEditor.validateData();
            if (!flag) {
                transactionShowOKDialog("请输入正确的偏差值!");
            }
        }
        return flag;
    }

    /**
     * 新建指单数据验证
     */
    private boolean validateNewSheetOrderData() {
        // Checks in a fixed order: price, lots, deviation, take-profit, stop-loss. It stops at the
        // first failure and shows exactly one dialog.
        boolean flag = btnBuyPriceRangeEditor.validateData();
        if (!flag) {
            transactionShowOKDialog("请输入正确的交易价格!");
        } else {
            flag = btnBuyDelegateNumEditor.validateData();
            if (!flag) {
                transactionShowOKDialog("请输入正确的交易手数!");
            } else {
                // The deviation is still checked here whenever its box is on, even though its
                // controls are hidden in limit mode.
                if (ckAllowFloatingFange.isChecked()) {
                    flag = btnAllowFloatingRangeEditor.validateData();
                    if (!flag) {
                        transactionShowOKDialog("请输入正确的偏差值!");
                        return flag;
                    }
                }
                if (cbStopProfit.isChecked()) {
                    flag = btnStopProfitEditor.validateData();
                    if (!flag) {
                        transactionShowOKDialog("请输入正确的止盈价!");
                        return flag;
                    }
                }

                if (cbStopLoss.isChecked()) {
                    flag = btnStopLossEditor.validateData();
                    if (!flag) {
                        transactionShowOKDialog("请输入正确的止损价!");
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 数据验证
     */
    private boolean validate() {
        // The checks are ordered: data loaded, market open (getOpenState() == 1), commodity
        // tradable (getCanTransaction() == 1), form values for the current mode, and finally
        // funds. The funds check comes last because it parses editor values that the form checks
        // validate.
        boolean ret = true;

        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(buySelectCommodityCode);
        if (newestPriceBean == null || commodityDetailBean == null) {
            tips("数据没有加载完成");
            requestUpdateAllData();
            ret = false;
        } else if (commodityDetailBean.getOpenState() != 1) {
            tips("休市中，请在开市后操作");
            ret = false;
        } else if (commodityDetailBean.getCanTransaction() != 1) {
            tips("该商品暂时无法交易");
            ret = false;
        } else if (isMarketOrderFlag && !validateMarketOrderData()) {
            ret = false;
        } else if (!isMarketOrderFlag && !validateNewSheetOrderData()) {
            ret = false;
        } else if (!validateCapitalInfo()) {//资金不足
            showInsufficientFundsDialog();
            ret = false;
        }
        return ret;
    }

    /**
     * 资金不足
     */
    private void showInsufficientFundsDialog() {
        // The positive button dismisses the dialog and posts a page-switch event with index 3.
        TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
        confirmBuilder.setShowType(7);
        confirmBuilder.setTitle("提示");
        confirmBuilder.setMessage("您的可用资金不足，请转入资金!");
        confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                EventBus.getDefault().post(new Events.TransactionFragmentPageSwidthEvent(3));

            }

        });
        confirmBuilder.create().show();
    }

    /**
     * 生成订单信息对话框
     */
    private void generateOrderInfoDialog() {

        // Relies on validate() having confirmed the detail and price beans exist.
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String buySelectCommodityCode = currentAccountBean.getBuySelectCommodityCode();
        TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(buySelectCommodityCode);
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(buySelectCommodityCode);

        String title;
        /**
         * 商品名称
         */
        String commodityName = commodityDetailBean.getName();

        /**
         * 商品价格
         */
        String price;

        /**
         * 商品数量
         */
        String buyNumber = btnBuyDelegateNumEditor.getValue();

        /**
         * 交易模式（建仓买入・建仓卖出）
         */
        String tradingMode = "建仓买入";

        if (isMarketOrderFlag) {
            title = "你确定要市价建仓吗？";
            // The market price is shown as the raw double concatenated to a string, not passed
            // through Utils.fromatNumber as the labels are.
            price = newestPriceBean.getBuyPrice() + "";
        } else {
            title = "您确定要指价建仓吗？";
            price = btnBuyPriceRangeEditor.getValue();
        }

        String msg = "商品：" + commodityName + "\n";
        msg += "商品价格：" + price + "\n";
        msg += "商品数量：" + buyNumber + "\n";
        msg += "买卖方式：" + tradingMode;

        TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
        confirmBuilder.setTitle(title);
        confirmBuilder.setMessage(msg);
        confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Connectivity is checked again at the moment of confirming, and the dialog is
                // dismissed whether or not the order is sent.
                if (NetUtil.isNetConnected(mOwnActivity)) {
                    if (isMarketOrderFlag) {
                        httpRequestTransactionMarketOrder();
                    } else {
                        httpRequestTransactionSheetOrder();
                    }
                } else {
                    tips("网络连接已断开，请重新连接！");
                }
                dialog.dismiss();
            }
        });

        confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmBuilder.create().show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewestPriceChange(Events.NewestPriceChangeEvent newestPriceChangeEvent) {
        // ThreadMode.MAIN delivers price ticks on the main thread. They refresh the screen only
        // while it is initialized and visible.
        if (isInitView && getUserVisibleHint()) {
            updateUIbyCommodityCode(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(Events.LoginEvent event) {
        // A login event closes any open commodity picker.
        if (popGoodsWindow != null) {
            popGoodsWindow.closeMenu();
        }
    }

    private View.OnFocusChangeListener editorFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The tab host is hidden while an editor has focus and shown again when focus leaves.
            mOwnActivity.setTabHostVisible(!hasFocus);
        }
    };
}
