/*
 * Shows one open position and lets the user either close it at market price or set and revoke its
 * stop-loss and take-profit prices. The position arrives as a serialized bean in the fragment
 * arguments. updateUiData recomputes floating profit/loss and the allowed stop-price bounds from
 * the current account's newest-price and commodity-detail maps, and it reruns on every
 * NewestPriceChangeEvent while the fragment is visible. A submit passes validate and then posts a
 * request tagged 9006 (market close) or 9007 (stop prices). onUpdateUI routes each reply through
 * mHandler to handleDetailMessage, which logs the result and either refreshes and goes back or
 * restores the checkbox state.
 */
package com.bellalor.jiaoyijie.transaction;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountBean;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCommodityDetailBean;
import com.bellalor.jiaoyijie.bean.TransactionMarketOrderBuyValueBean;
import com.bellalor.jiaoyijie.bean.TransactionNewestPriceBean;
import com.bellalor.jiaoyijie.bean.TransactionPositionsBean;
import com.bellalor.jiaoyijie.bean.TransactionSheetOrderBuyValueBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.TransactionMarketOrderBuyValueParse;
import com.bellalor.jiaoyijie.common.parse.TransactionSheetOrderBuyValueParse;
import com.bellalor.jiaoyijie.common.view.TransactionValueModifierView;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.transaction.view.TransactionSwitchButtomView;
import com.bellalor.jiaoyijie.util.ErrorMessages;
import com.bellalor.jiaoyijie.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most of the state below is shared between the checkbox listeners, the confirmation dialogs and
 * the response handler, so a change to one path usually needs the matching change in the others.
 */
public class TransactionPositionsDetailFragment extends BaseFragment {

    /**
     * Two-way switch whose listener, mCheckedChangeListener, flips isMarketOrderFlag and shows
     * either the floating-range block or the stop-loss/take-profit block.
     */
    private TransactionSwitchButtomView mSwitchButtomView;

    private LinearLayout llFloatingRates;
    private LinearLayout llStopLossProfit;

    /**
     * The checkbox enables or disables the range editor. The range value is only sent with a
     * market close, and "0" is sent when the box is unchecked.
     */
    private CheckBox ckAllowFloatingRange;
    private TransactionValueModifierView btnAllowFloatingRangeEditor;

    private CheckBox cbStopLoss;
    private TransactionValueModifierView btnStopLossEditor;

    private CheckBox cbStopProfit;
    private TransactionValueModifierView btnStopProfitEditor;

    private TextView tvFloatingRofitLoss;
    private TextView tvBuyNewPriceLabel;

    private TextView tvStopLossLabel;
    private TextView tvStopProfitLabel;
    private TextView tvAllowFloatingRangeLabel;

    /**
     * Becomes true at the end of initView. It keeps onNewestPriceChange from calling updateUiData
     * before the views have been looked up.
     */
    private boolean isInitView;
    /**
     * Stays false until updateUiData first runs to the end. It gates the one-time setup (range
     * bounds, the default of "10" and loading the stored stop prices), so later price ticks do not
     * overwrite what the user typed.
     */
    private boolean initComponentFlag;
    private SimpleDateFormat dateFormat;

    private TransactionPositionsBean positionsBean;

    /**
     * Red is used for non-negative profit/loss and green for negative.
     */
    private int redColor = Color.parseColor("#F43230");
    private int greenColor = Color.parseColor("#57D543");

    /**
     * True means market-close mode and false means stop-price mode. validate and onClick both
     * branch on it.
     */
    private boolean isMarketOrderFlag = true;
    /**
     * Overlay shown while a revoke request is pending. Its touch listener consumes every touch, so
     * the controls underneath cannot be used until it is hidden again.
     */
    private View vWaitLayout;

    /**
     * Rebuilt on every revoke prompt. orderComfirmDialog is built once and reused after that.
     */
    private TransactionConfirmDialog confirmDialog;

    private TransactionConfirmDialog orderComfirmDialog;


    /**
     * The id, parameters and log structure are kept from the moment of sending, so the 9006
     * response handler can log against the same request.
     */
    private String marketOderid;
    private RequestParams marketRequestParams;
    private TransactionLogStructure marketRestureStructure;
    /**
     * Derived from the position's trading direction and used to choose which side's price closes
     * the position.
     */
    private boolean isBuy;

    private String sheetOderid;
    private RequestParams sheetRequestParams;
    private TransactionLogStructure sheetRestureStructure;

    /**
     * String copies of the stored stop prices, taken from the bean on the first full update.
     * showCondition tests them, and a successful revoke resets them to "0.0".
     */
    private String mOriginalStopLossSpread;
    private String mOriginalStopProfitSpread;

    /**
     * Set to true after the server accepts a revoke and back to false on a failed one. While true,
     * showCondition returns false, so unchecking only clears the field locally.
     */
    private boolean isCancelOriginalStopLossSpreadFlag;
    private boolean isCancelOriginalStopProfitSpreadFlag;

    /**
     * Keeps a second revoke prompt from opening while one is already showing. The dialog's dismiss
     * listener clears it.
     */
    private boolean showComfirmDialogFlag;

    /**
     * Every task result goes through this handler. Exceptions thrown while handling a response are
     * caught and printed, so a malformed reply does not propagate out of handleMessage.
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
     * The arguments must carry a TransactionPositionsBean under "data". Every later step reads
     * this bean.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addScreen();
        positionsBean = (TransactionPositionsBean) getArguments().getSerializable("data");
    }

    /**
     * Hides the activity's tab bar while this detail page is open; onDestroyView shows it again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mOwnActivity.setTabHostVisible(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getViewId() {
        return R.layout.jyj_transaction_positions_detail_fragment;
    }

    @Override
    public String getFragmentName() {
        return "持仓明细";
    }

    @Override
    public void onDestroyView() {
        mOwnActivity.setTabHostVisible(true);
        super.onDestroyView();
    }

    /**
     * Binds the views, fills the fixed fields from the bean and wires the listeners, then sets
     * isInitView and runs the first updateUiData.
     */
    @Override
    protected void initView(int id, View view) {
        super.initView(id, view);

        findViewById(R.id.layout_left).setVisibility(View.VISIBLE);
        // Characters that are not pattern letters, such as the leading label and colon, are
        // printed literally before the month-day hour:minute fields.
        dateFormat = new SimpleDateFormat("建仓时间: MM-dd HH:mm", Locale.getDefault());

        // Only the direction "B" counts as a buy. Any other value, null included, is treated as a
        // sell, and a sell is closed against the buy price.
        isBuy = "B".equals(positionsBean.getTradingDirection());
        vWaitLayout = findViewById(R.id.v_wait_layout);

        ((TextView) findViewById(R.id.tv_title)).setText(positionsBean.getCommodityName());
        ((ImageView) findViewById(R.id.iv_buy_sell)).setImageResource(isBuy ? R.drawable.buy : R.drawable.sell);
        ((TextView) findViewById(R.id.tv_order_code)).setText(String.format("单号: %s", positionsBean.getOrderId()));
        ((TextView) findViewById(R.id.tv_entrust_time)).setText(dateFormat.format(positionsBean.getEntrusTime()));
        ((TextView) findViewById(R.id.tv_num)).setText(String.valueOf(positionsBean.getPositionNum()));
        ((TextView) findViewById(R.id.tv_ntrust_price)).setText(Utils.fromatNumber(positionsBean.getCreatePrice()));
        ((TextView) findViewById(R.id.tv_positions_price)).setText(Utils.fromatNumber(positionsBean.getPositionPrice()));

        tvFloatingRofitLoss = (TextView) findViewById(R.id.tv_floating_rofit_loss);
        // Shows the bean's stored profit/loss until updateUiData replaces it with a live value
        // further down.
        tvFloatingRofitLoss.setText(Utils.fromatNumber(positionsBean.getFloatingProfitLoss()));
        tvFloatingRofitLoss.setTextColor(positionsBean.getFloatingProfitLoss() >= 0 ? redColor : greenColor);

        // Returning true swallows the touch, so nothing behind the overlay reacts while a request
        // is running.
        vWaitLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethodClearFocus();
                return true;
            }
        });

        mSwitchButtomView = (TransactionSwitchButtomView) findViewById(R.id.tsbv_order_closing_type);
        mSwitchButtomView.setOnCheckedChangeListener(mCheckedChangeListener);
        mSwitchButtomView.setLeftButtonText("市价平仓");
        mSwitchButtomView.setRightButtonText("止盈止损");

        tvBuyNewPriceLabel = (TextView) findViewById(R.id.tv_buy_new_price_label);

        llFloatingRates = (LinearLayout) findViewById(R.id.ll_floating_rates);
        llStopLossProfit = (LinearLayout) findViewById(R.id.ll_stop_loss_profit);

        ckAllowFloatingRange = (CheckBox) findViewById(R.id.ck_allow_floating_range);
        // The box is checked before its listener is attached, so the listener does not fire here.
        // That is why the editor is enabled explicitly on the next lines.
        ckAllowFloatingRange.setChecked(true);

        btnAllowFloatingRangeEditor = (TransactionValueModifierView) findViewById(R.id.btn_allow_floating_range_editor);
        btnAllowFloatingRangeEditor.setCanPrass(true);

        tvAllowFloatingRangeLabel = (TextView) findViewById(R.id.tv_allow_floating_range_label);

        ckAllowFloatingRange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnAllowFloatingRangeEditor.setCanPrass(isChecked);
            }
        });

        cbStopLoss = (CheckBox) findViewById(R.id.cb_stop_loss);
        btnStopLossEditor = (TransactionValueModifierView) findViewById(R.id.btn_stop_loss_editor);
        // Both stop editors start disabled. They become editable when their checkbox is checked,
        // for example by setCheckBoxStatus during the first updateUiData, because the listeners
        // are already attached by then.
        btnStopLossEditor.setCanPrass(false);
        btnStopLossEditor.setHint("止损");
        tvStopLossLabel = (TextView) findViewById(R.id.tv_stop_loss_label);

        cbStopLoss.setOnCheckedChangeListener(stopLossCheckedChangeListener);

        cbStopProfit = (CheckBox) findViewById(R.id.cb_stop_profit);
        btnStopProfitEditor = (TransactionValueModifierView) findViewById(R.id.btn_stop_profit_editor);
        btnStopProfitEditor.setCanPrass(false);
        btnStopProfitEditor.setHint("止盈");
        tvStopProfitLabel = (TextView) findViewById(R.id.tv_stop_profit_label);

        cbStopProfit.setOnCheckedChangeListener(stopProfitCheckedChangeListener);

        findViewById(R.id.traction_positions_detail_submit).setOnClickListener(this);

        // Hides the keyboard on any touch but returns false, so the scroll view still receives and
        // handles the gesture.
        findViewById(R.id.sv_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideInputMethodClearFocus();
                return false;
            }
        });

        // Must be set before the first update so that later price events can refresh the page.
        isInitView = true;
        updateUiData();
    }

    /**
     * Recomputes the live figures and the stop-price bounds. If the newest price or the commodity
     * detail is missing, it shows a tip, asks for a full reload and returns early;
     * initComponentFlag then stays false, so the one-time setup runs on the next complete pass.
     */
    public void updateUiData() {

        if (positionsBean == null) return;

        String commodityCode = positionsBean.getCommodityCode();
        TransactionAccountBean curreentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        TransactionCommodityDetailBean commodityDetailBean = curreentAccountBean.getMapCommodityDetailBeans().get(commodityCode);

        TransactionNewestPriceBean newestPriceBean = curreentAccountBean.getMapNewestPriceBeans().get(commodityCode);

        if (newestPriceBean == null || commodityDetailBean == null) {

            tips("数据没有加载完成");
            requestUpdateAllData();
            return;
        }

        // A buy position is closed by selling, so it is valued at the sell price, and a sell
        // position at the buy price.
        double newestPrice;
        if (isBuy) {
            newestPrice = newestPriceBean.getSellPrice();
        } else {
            newestPrice = newestPriceBean.getBuyPrice();
        }
        tvBuyNewPriceLabel.setText(Utils.fromatNumber(newestPrice));


        // Floating profit/loss = price difference * position count * contract unit
        BigDecimal resultCal;
        // Example for a buy: position price 100, sell price 102.5, 3 lots and contract unit 10
        // give (102.5 − 100) × 3 × 10 = 75, shown in red. For a sell with the same numbers the
        // difference is 100 − 102.5, so the result is −75, shown in green.
        MathContext mc2 = Utils.defalutMathContext;
        if (isBuy) {
            resultCal = BigDecimal.valueOf(newestPriceBean.getSellPrice()).subtract(BigDecimal.valueOf(positionsBean.getPositionPrice()), mc2);
        } else {
            resultCal = BigDecimal.valueOf(positionsBean.getPositionPrice()).subtract(BigDecimal.valueOf(newestPriceBean.getBuyPrice()), mc2);
        }
        resultCal = resultCal.multiply(BigDecimal.valueOf(positionsBean.getPositionNum()), mc2).multiply(BigDecimal.valueOf(commodityDetailBean.getContractUnit()), mc2);
        // Writes the result back into the shared bean, so the bean's profit/loss follows the
        // latest price.
        positionsBean.setFloatingProfitLoss(resultCal.doubleValue());

        tvFloatingRofitLoss.setText(Utils.fromatNumber(positionsBean.getFloatingProfitLoss()));
        tvFloatingRofitLoss.setTextColor(positionsBean.getFloatingProfitLoss() >= 0 ? redColor : greenColor);

        // One-time setup: step 1.0, minimum 0 and maximum spreadMaxArea, with a default of 10.
        // With a maximum of 50, the label reads "0-50".
        if (!initComponentFlag) {
            int minValue = 0;
            int maxValue = commodityDetailBean.getSpreadMaxArea();
            btnAllowFloatingRangeEditor.configs(1.0, commodityDetailBean.getSpreadMaxArea(), minValue, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
            btnAllowFloatingRangeEditor.updateDefaultValue("10");
            tvAllowFloatingRangeLabel.setText(String.format("(允许成交价和报价的点差范围 %s-%s)", minValue, maxValue));
        }

        // Re-checks the current range value on each tick, but only while the range is enabled.
        if (ckAllowFloatingRange.isChecked()) {
            btnAllowFloatingRangeEditor.validateData();
        }


        // Bounds are the close price moved by a number of minimum price units. For a buy with sell
        // price 100, unit 0.01, target spread 50 and stop spread 30, take-profit must be above
        // 100.5 and stop-loss below 99.7; a negative stop-loss bound is raised to 0.
        MathContext mc = Utils.defalutMathContext;
        BigDecimal minPriceChangeUnit = BigDecimal.valueOf(commodityDetailBean.getMinPriceChangeUnit());
        if (isBuy) {
            BigDecimal targetProfitSpread = BigDecimal.valueOf(newestPriceBean.getSellPrice()).add(BigDecimal.valueOf(commodityDetailBean.getTargetProfitSpread()).multiply(minPriceChangeUnit, mc), mc);
            BigDecimal stopLossSpread = BigDecimal.valueOf(newestPriceBean.getSellPrice()).subtract(BigDecimal.valueOf(commodityDetailBean.getStopLossSpread()).multiply(minPriceChangeUnit, mc), mc);
            if (stopLossSpread.doubleValue() < 0) {
                stopLossSpread = BigDecimal.valueOf(0);
            }
            btnStopProfitEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), targetProfitSpread.doubleValue(), TransactionValueModifierView.ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE);
            btnStopLossEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), stopLossSpread.doubleValue(), 0.0, false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN);
            tvStopProfitLabel.setText(String.format("(> %s)", Utils.fromatNumber(targetProfitSpread.doubleValue())));
            tvStopLossLabel.setText(String.format("(< %s)", Utils.fromatNumber(stopLossSpread.doubleValue())));
        } else {
            // Mirror case for a sell with buy price 100: take-profit must be below 100 − 50 × 0.01
            // = 99.5, and stop-loss above 100 + 30 × 0.01 = 100.3. Here it is the take-profit
            // bound that is raised to 0 if negative.
            BigDecimal targetProfitSpread = BigDecimal.valueOf(newestPriceBean.getBuyPrice()).subtract(BigDecimal.valueOf(commodityDetailBean.getTargetProfitSpread()).multiply(minPriceChangeUnit, mc), mc);
            BigDecimal stopLossSpread = BigDecimal.valueOf(newestPriceBean.getBuyPrice()).add(BigDecimal.valueOf(commodityDetailBean.getStopLossSpread()).multiply(minPriceChangeUnit, mc), mc);
            if (targetProfitSpread.doubleValue() < 0) {
                targetProfitSpread = BigDecimal.valueOf(0);
            }
            btnStopProfitEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), targetProfitSpread.doubleValue(), 0.0, false, TransactionValueModifierView.ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN);
            btnStopLossEditor.configs(commodityDetailBean.getMinPriceChangeUnit(), stopLossSpread.doubleValue(), TransactionValueModifierView.ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE);

            tvStopProfitLabel.setText(String.format("(< %s)", Utils.fromatNumber(targetProfitSpread.doubleValue())));
            tvStopLossLabel.setText(String.format("(> %s)", Utils.fromatNumber(stopLossSpread.doubleValue())));
        }

        // Runs only on the first full pass. It loads the stored stop prices as the editors'
        // defaults. A value of zero clears its editor and leaves the box unchecked. A non-zero
        // value checks the box, and the listener then enables the editor.
        if (!initComponentFlag) {
            mOriginalStopLossSpread = String.valueOf(positionsBean.getLossPrice());
            mOriginalStopProfitSpread = String.valueOf(positionsBean.getProfitPrice());
            btnStopProfitEditor.updateDefaultValue(mOriginalStopProfitSpread);
            btnStopLossEditor.updateDefaultValue(mOriginalStopLossSpread);
            equalsZeroClearValue(btnStopProfitEditor, mOriginalStopProfitSpread);
            equalsZeroClearValue(btnStopLossEditor, mOriginalStopLossSpread);
            setCheckBoxStatus(cbStopProfit, mOriginalStopProfitSpread);
            setCheckBoxStatus(cbStopLoss, mOriginalStopLossSpread);
        }


        // Re-validates the entered stop prices against the bounds just recomputed, so the editors
        // reflect price moves.
        if (cbStopProfit.isChecked()) {
            btnStopProfitEditor.validateData();
        }

        if (cbStopLoss.isChecked()) {
            btnStopLossEditor.validateData();
        }

        // Reached only after a pass with complete data, which marks the one-time setup as done.
        if (!initComponentFlag)
            initComponentFlag = true;
    }

    // True when an existing, not yet revoked non-zero price is set, so unchecking needs confirmation
    private boolean showCondition(String originalValue, boolean isCancelFlag) {

        // Parsing happens only after the empty-string and isNumber checks pass. For example, "0.0"
        // gives false and "12.5" gives true while the revoke flag is false.
        return !isCancelFlag && !"".equals(originalValue) && Utils.isNumber(originalValue) && Double.valueOf(originalValue) != 0;
    }

    /**
     * Runs on the main thread. It is registered only between onResume and onPause, and it updates
     * only once the views exist and the fragment is visible to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewestPriceChange(Events.NewestPriceChangeEvent newestPriceChangeEvent) {
        if (isInitView && getUserVisibleHint()) {
            updateUiData();
        }
    }

    /**
     * Checks the box for any non-zero number and leaves it unchanged for text that is not a
     * number. Parse errors are swallowed.
     */
    private void setCheckBoxStatus(CheckBox cb, String v) {
        try {
            if (Utils.isNumber(v)) {
                cb.setChecked(!Double.valueOf(0).equals(Double.valueOf(v)));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Clears the editor when the stored price is zero, so an unset stop shows an empty field
     * rather than 0.
     */
    private void equalsZeroClearValue(TransactionValueModifierView modifierView, String v) {
        if (Utils.isNumber(v)) {
            if (Double.valueOf(0).equals(Double.valueOf(v))) {
                modifierView.clearValue();
            }
        }
    }

    /**
     * Checking the box enables the editor. Unchecking it while a stored, unrevoked stop-loss
     * exists opens a server revoke prompt (U). In any other case the editor is disabled and
     * cleared locally. The prompt's dismiss listener re-checks the box, so it ends up unchecked
     * only after a successful revoke.
     */
    private CheckBox.OnCheckedChangeListener stopLossCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                btnStopLossEditor.setCanPrass(isChecked);
            } else {

                // The flag is set before the dialog opens, so a second uncheck while the prompt is
                // up takes the local-clear branch instead of stacking another dialog.
                if (showCondition(mOriginalStopLossSpread, isCancelOriginalStopLossSpreadFlag) && !showComfirmDialogFlag) {
                    showComfirmDialogFlag = true;
                    showComfirmDialog(FlagType.U);
                } else {
                    btnStopLossEditor.setCanPrass(isChecked);
                    if (!isChecked) {
                        btnStopLossEditor.clearValue();
                    }
                }
            }
        }
    };

    /**
     * Same flow as the stop-loss listener, but for the take-profit price, revoked with V.
     */
    private CheckBox.OnCheckedChangeListener stopProfitCheckedChangeListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                btnStopProfitEditor.setCanPrass(isChecked);
            } else {

                if (showCondition(mOriginalStopProfitSpread, isCancelOriginalStopProfitSpreadFlag) && !showComfirmDialogFlag) {
                    showComfirmDialogFlag = true;
                    showComfirmDialog(FlagType.V);
                } else {
                    btnStopProfitEditor.setCanPrass(isChecked);
                    if (!isChecked) {
                        btnStopProfitEditor.clearValue();
                    }
                }
            }
        }
    };


    /**
     * The keyboard is hidden before handling any click.
     */
    @Override
    public void onClick(View v) {
        hideInputMethodClearFocus();
        switch (v.getId()) {
            case R.id.layout_left:
                mOwnActivity.goBack();
                break;
            // Market mode checks the network and posts the close at once. Stop mode first asks for
            // confirmation through showOrderComfirmDialog.
            case R.id.traction_positions_detail_submit: {

                if (validate()) {
                    if (isMarketOrderFlag) {
                        if (!NetUtil.isNetConnected(mOwnActivity)) {
                            tips("网络连接已断开，请重新连接！");
                            return;
                        } else {
                            httpRequestCloseMarketOrder();
                        }
                    } else {

                        showOrderComfirmDialog();
                    }
                }
            }
            break;
        }
    }


    /**
     * Checks run in order: position loaded, commodity detail loaded, market open (state 1),
     * commodity tradable (1), then the checks for the current mode. The first failure shows a tip
     * and makes the method return false.
     */
    private boolean validate() {

        boolean flag = true;
        if (positionsBean == null) {

            tips("数据没有加载完成");
            flag = false;
        } else {

            TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
            TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(positionsBean.getCommodityCode());

            if (commodityDetailBean == null) {

                tips("数据没有加载完成");
                flag = false;
            } else if (commodityDetailBean.getOpenState() != 1) {

                // The closed-market message depends on whether the user was closing the position
                // or setting stop prices.
                tips(isMarketOrderFlag ? "目前为闭市状态，不允许平仓！" : "目前为闭市状态，不允设置止盈止损！");
                flag = false;
            } else if (commodityDetailBean.getCanTransaction() != 1) {

                tips("该商品不可交易");
                flag = false;
            } else {

                if (isMarketOrderFlag) {

                    if (!validateMarketOrderData()) {
                        flag = false;
                    }
                } else {

                    if (!validateNewSheetOrderData()) {
                        flag = false;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * The range editor is validated only when the range is enabled. Otherwise the check passes and
     * the request carries "0".
     */
    private boolean validateMarketOrderData() {
        boolean flag = true;

        if (ckAllowFloatingRange.isChecked()) {

            flag = btnAllowFloatingRangeEditor.validateData();
            if (!flag) {
                transactionShowOKDialog("请输入正确的偏差值!");
            }
        }
        return flag;
    }

    /**
     * At least one of stop-loss and take-profit must be checked. Each checked editor is then
     * validated, take-profit first, and the first invalid one shows its dialog and returns false.
     * With only stop-loss checked and valid, the method returns true.
     */
    private boolean validateNewSheetOrderData() {

        boolean flag = false;
        if (!cbStopLoss.isChecked() && !cbStopProfit.isChecked()) {
            flag = true;
        }
        if (flag) {
            transactionShowOKDialog("请设置止盈止损!");
            return false;
        } else {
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
                    return flag;
                }
            }
        }
        return flag;
    }


    /**
     * The cached dialog is reused when it exists and is not showing. A new one is built on first
     * use, or when the cached one is already on screen, and then replaces the cached reference.
     */
    private void showOrderComfirmDialog() {
        if (orderComfirmDialog != null && !orderComfirmDialog.isShowing()) {
            orderComfirmDialog.show();
        } else {
            TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
            confirmBuilder.setShowType(2);
            confirmBuilder.setTitle("确认要止盈止损？");
            confirmBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (!NetUtil.isNetConnected(mOwnActivity)) {
                        tips("网络连接已断开，请重新连接！");
                    } else {
                        // Sends 9007 with N. Because the boxes are as the user left them, each
                        // checked box sends its editor's value and each unchecked one sends the
                        // bean's stored price.
                        httpRequestRevokeSheetOrder(FlagType.N);
                    }
                }
            });

            confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            orderComfirmDialog = confirmBuilder.create();
            orderComfirmDialog.show();
        }
    }

    /**
     * Records what kind of 9007 request was sent last, because the response message carries only
     * the task id. httpRequestRevokeSheetOrder sets it before anything else.
     */
    private FlagType mCurrentFlagType = FlagType.N;

    /**
     * Prompt for revoking one stored stop price; U means stop-loss and any other flag means
     * take-profit. Confirming shows the wait overlay and sends the request while the box is still
     * unchecked, so that request carries the bean's stored price for this field.
     */
    private void showComfirmDialog(final FlagType flagType) {
        TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
        confirmBuilder.setTitle(FlagType.U == flagType ? "确认撤销止损？" : "确认撤销止盈？");
        confirmBuilder.setMessage("");
        confirmBuilder.setShowType(2);
        confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                vWaitLayout.setVisibility(View.VISIBLE);
                httpRequestRevokeSheetOrder(flagType);
                dialog.dismiss();
            }
        });

        confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog = confirmBuilder.create();

        // Both buttons dismiss the dialog, so this runs either way. It re-checks the box with the
        // listener detached, so no new prompt opens. The box is unchecked again only if
        // responseSuccessCloseDialog runs, which happens later when the handler processes the
        // reply.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (FlagType.U == flagType) {
                    cbStopLoss.setOnCheckedChangeListener(null);
                    cbStopLoss.setChecked(true);
                    btnStopLossEditor.setCanPrass(true);
                    cbStopLoss.setOnCheckedChangeListener(stopLossCheckedChangeListener);
                } else {
                    cbStopProfit.setOnCheckedChangeListener(null);
                    cbStopProfit.setChecked(true);
                    btnStopProfitEditor.setCanPrass(true);
                    cbStopProfit.setOnCheckedChangeListener(stopProfitCheckedChangeListener);
                }
                showComfirmDialogFlag = false;
            }
        });
        confirmDialog.show();
    }


    /**
     * The left button selects market-close mode; any other checked id selects stop-price mode.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.rg_transaction_switch_left) {

                llFloatingRates.setVisibility(View.VISIBLE);
                llStopLossProfit.setVisibility(View.GONE);
                isMarketOrderFlag = true;

            } else {
                llFloatingRates.setVisibility(View.GONE);
                llStopLossProfit.setVisibility(View.VISIBLE);
                isMarketOrderFlag = false;

            }
        }
    };


    /**
     * Called after the server accepts a revoke. It marks the price as revoked, sets the bean's
     * price and the original string to "0.0", clears the editor and unchecks the box with the
     * listener detached. After this, unchecking no longer prompts.
     */
    private void responseSuccessCloseDialog(FlagType flagType) {
        if (FlagType.U == flagType) {

            isCancelOriginalStopLossSpreadFlag = true;
            cbStopLoss.setOnCheckedChangeListener(null);
            positionsBean.setLossPrice(Double.valueOf("0.0"));
            mOriginalStopLossSpread = String.valueOf(positionsBean.getLossPrice());
            btnStopLossEditor.clearValue();
            cbStopLoss.setChecked(false);
            btnStopLossEditor.setCanPrass(false);
            cbStopLoss.setOnCheckedChangeListener(stopLossCheckedChangeListener);

        } else if (FlagType.V == flagType) {

            isCancelOriginalStopProfitSpreadFlag = true;
            cbStopProfit.setOnCheckedChangeListener(null);
            positionsBean.setProfitPrice(Double.valueOf("0.0"));
            mOriginalStopProfitSpread = String.valueOf(positionsBean.getProfitPrice());
            cbStopProfit.setChecked(false);
            btnStopProfitEditor.clearValue();
            btnStopProfitEditor.setCanPrass(false);
            cbStopProfit.setOnCheckedChangeListener(stopProfitCheckedChangeListener);
        }
        vWaitLayout.setVisibility(View.GONE);
    }

    /**
     * Called on a failed or impossible request. It hides the overlay, restores the box and editor
     * to enabled, and resets the revoked flag. For N only the overlay changes.
     */
    private void responseErrorCloseDialog(FlagType flagType) {
        vWaitLayout.setVisibility(View.GONE);
        if (FlagType.U == flagType) {

            isCancelOriginalStopLossSpreadFlag = false;
            cbStopLoss.setOnCheckedChangeListener(null);
            cbStopLoss.setChecked(true);
            btnStopLossEditor.setCanPrass(true);
            cbStopLoss.setOnCheckedChangeListener(stopLossCheckedChangeListener);

        } else if (FlagType.V == flagType) {

            isCancelOriginalStopProfitSpreadFlag = false;
            cbStopProfit.setOnCheckedChangeListener(null);
            cbStopProfit.setChecked(true);
            btnStopProfitEditor.setCanPrass(true);
            cbStopProfit.setOnCheckedChangeListener(stopProfitCheckedChangeListener);
        }
    }


    /**
     * Posts an event asking for capital data to be reloaded. It is used when price or commodity
     * detail is missing; the subscriber is elsewhere.
     */
    public void requestUpdateAllData() {
        EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(false, true));
    }

    /**
     * Called after a successful submission. It asks for updated capital data and a refreshed
     * positions list, so other screens show the change.
     */
    public void requestRefresh() {
        EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true, true));
        EventBus.getDefault().post(new Events.RequestRefreshPositionsListEvent(false));
    }

    /**
     * Each task result becomes a handler message, with the task id as msg.what and the reply as
     * msg.obj, so all parsing and view changes happen in handleDetailMessage.
     */
    @Override
    public void onUpdateUI(int taskId, Object data) {
        mHandler.sendMessage(mHandler.obtainMessage(taskId, data));
    }

    private void handleDetailMessage(Message msg) {

        String actionString;
        switch (msg.what) {

            // Market-close reply. A null or error reply is logged with status −1, accepted with 0
            // and rejected with 1. Only an accepted close refreshes the data and leaves the page.
            // A reply that cannot be parsed falls through with nothing shown.
            case 9006:

                if (msg.obj == null || (requestHasError((String) msg.obj))) {
                    // marketRestureStructure is created in httpRequestCloseMarketOrder before the
                    // post, so it already exists when this reply is handled.
                    marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, "", (String) msg.obj, "", -1, "市价平仓提交");
                    tips("网络不给力,请检查网络");
                } else {

                    BaseJsonParser json = new TransactionMarketOrderBuyValueParse();
                    TransactionMarketOrderBuyValueBean marketBean = (TransactionMarketOrderBuyValueBean) json.parseJson((String) msg.obj);

                    if (marketBean != null) {
                        Log.e("市价单提交请求返回信息", marketBean.toString());
                        if (marketBean.isR1()) {
                            tips("市价平仓成功！");
                            marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, marketBean.getR0(), "", marketBean.toString(), 0, "市价平仓提交");
                            requestRefresh();
                            mOwnActivity.goBack();
                        } else {
                            marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, marketBean.getR0(), "", marketBean.toString(), 1, "市价平仓提交");
                            ErrorMessages.showErrorMessages(this, marketBean.getR4());
                        }
                    }
                }
                break;
            // Stop-price reply. A U request is logged as a stop-loss action; V and N are logged as
            // take-profit actions.
            case 9007:

                if (FlagType.U == mCurrentFlagType) {
                    actionString = "设置止损提交";
                } else {
                    actionString = "设置止盈提交";
                }
                if (msg.obj == null || (requestHasError((String) msg.obj))) {
                    sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, "", (String) msg.obj, "", -1, actionString);
                    tips("网络不给力,请检查网络");
                    responseErrorCloseDialog(mCurrentFlagType);
                } else {

                    BaseJsonParser json = new TransactionSheetOrderBuyValueParse();
                    TransactionSheetOrderBuyValueBean sheetBean = (TransactionSheetOrderBuyValueBean) json.parseJson((String) msg.obj);

                    if (sheetBean != null) {
                        Log.e("止盈止损提交请求返回信息", sheetBean.toString());
                        if (sheetBean.isR1()) {
                            tips("止盈止损提交成功！");
                            sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, sheetBean.getR0(), "", sheetBean.toString(), 0, actionString);
                            requestRefresh();

                            // A successful revoke (U or V) keeps the page open and resets the
                            // local state. A successful full submission (N) goes back.
                            if (mCurrentFlagType == FlagType.U || mCurrentFlagType == FlagType.V) {
                                responseSuccessCloseDialog(mCurrentFlagType);
                            } else {
                                mOwnActivity.goBack();
                            }
                        } else {
                            responseErrorCloseDialog(mCurrentFlagType);
                            sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, sheetBean.getR0(), "", sheetBean.toString(), 1, actionString);
                            ErrorMessages.showErrorMessages(this, sheetBean.getR4());
                        }
                    } else {
                        // An unparsable reply is treated like a rejection, so the overlay is
                        // hidden and the checkbox restored.
                        responseErrorCloseDialog(mCurrentFlagType);
                    }
                }
                break;
        }
    }

    /**
     * Builds and posts a close for the whole position. It uses a fresh order id, the opposite side
     * ("s" closes a buy), the original order id, the created quantity and the current close-side
     * price. The range value, or "0", is sent as well. Without a newest price it stops before
     * anything is sent.
     */
    private void httpRequestCloseMarketOrder() {

        String commodityCode = positionsBean.getCommodityCode();
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(commodityCode);
        if (newestPriceBean == null) {
            tips("数据没有加载完成");
            return;
        }

        marketOderid = generateOderid();
        marketRequestParams = generateResquestParams(9006, marketOderid);
        marketRequestParams.add("T5", currentAccountBean.getTransactionCapitalBean().getCapitalAccountId());

        String allowFlaotRange = "0";
        if (ckAllowFloatingRange.isChecked()) {
            allowFlaotRange = btnAllowFloatingRangeEditor.getValue();
        }
        marketRequestParams.add("T4", allowFlaotRange);
        marketRequestParams.add("T6", "O");
        marketRequestParams.add("T9", isBuy ? "s" : "b");
        marketRequestParams.add("T7", commodityCode);
        marketRequestParams.add("T8", positionsBean.getOrderId());
        marketRequestParams.add("T10", String.valueOf(positionsBean.getCreateNum()));
        marketRequestParams.add("T11", String.valueOf(isBuy ? newestPriceBean.getSellPrice() : newestPriceBean.getBuyPrice()));

        Log.e("市价单下单请求已发送", marketRequestParams.toString());
        // Timing starts just before the post, so the logged duration covers the request and its
        // reply.
        marketRestureStructure = new TransactionLogStructure();
        marketRestureStructure.startTime();
        httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9006, marketRequestParams);
    }


    /**
     * Serves both the full stop-price submission (N) and the single-field revokes (U, V). The flag
     * is stored first so the response handler and the early-error path can act on it. If no newest
     * price exists, it restores the checkbox and stops.
     */
    private void httpRequestRevokeSheetOrder(FlagType flagType) {

        mCurrentFlagType = flagType;
        TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
        String commodityCode = positionsBean.getCommodityCode();
        TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(commodityCode);
        if (newestPriceBean == null) {
            tips("数据没有加载完成");
            responseErrorCloseDialog(flagType);
            return;
        }

        sheetOderid = generateOderid();
        sheetRequestParams = generateResquestParams(9007, sheetOderid);

        sheetRequestParams.add("T4", "");
        sheetRequestParams.add("T5", currentAccountBean.getTransactionCapitalBean().getCapitalAccountId());

        // str starts as "N", and only U and V replace it.
        String str = "N";
        if (flagType == FlagType.N) {
            str = "N";
        } else if (flagType == FlagType.U) {
            str = "U";
        } else if (flagType == FlagType.V) {
            str = "V";
        }

        sheetRequestParams.add("T6", str);
        sheetRequestParams.add("T9", isBuy ? "s" : "b");
        sheetRequestParams.add("T7", commodityCode);
        sheetRequestParams.add("T8", positionsBean.getOrderId());
        sheetRequestParams.add("T10", String.valueOf(positionsBean.getCreateNum()));
        sheetRequestParams.add("T11", String.valueOf(isBuy ? newestPriceBean.getSellPrice() : newestPriceBean.getBuyPrice()));

        // For each field, a checked box sends its editor's value and an unchecked box sends the
        // bean's stored price. During a revoke, the field being revoked is unchecked, so its
        // stored price is sent.
        if (cbStopProfit.isChecked()) {
            sheetRequestParams.add("T13", btnStopProfitEditor.getValue());
        } else {
            sheetRequestParams.add("T13", String.valueOf(positionsBean.getProfitPrice()));
        }

        if (cbStopLoss.isChecked()) {
            sheetRequestParams.add("T12", btnStopLossEditor.getValue());
        } else {
            sheetRequestParams.add("T12", String.valueOf(positionsBean.getLossPrice()));
        }

        Log.e("限价单下单请求已发送", sheetRequestParams.toString());
        sheetRestureStructure = new TransactionLogStructure();
        sheetRestureStructure.startTime();
        httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9007, sheetRequestParams);
    }


    /**
     * Registration and unregistration are paired, so price events reach this fragment only while
     * it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }


    /**
     * N marks the confirmed stop-price submission, U a stop-loss revoke and V a take-profit
     * revoke, as set by the callers above.
     */
    private enum FlagType {
        E, N, T, U, V
    }
}
