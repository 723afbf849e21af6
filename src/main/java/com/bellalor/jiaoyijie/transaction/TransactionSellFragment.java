/*
 * Runs the sell-side order entry screen. The user picks a commodity, chooses a market or limit
 * order, enters a quantity and optional deviation, limit price, stop-loss and take-profit values,
 * and the code validates these against commodity rules and available funds. After a confirmation
 * dialog it posts an HTTP order request. The reply comes back through onUpdateUI and mHandler,
 * where it is parsed and logged, and a capital refresh is then requested over EventBus. All
 * commodity, quote and capital data is read from TransactionAccountManager's current account.
 * isMarketOrderFlag picks which editors, checks and request are used.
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
 * Holds the editors and labels of the sell form plus the per-request state needed when an order
 * reply arrives. Each refresh method reads the current account again rather than caching commodity
 * data.
 */
public class TransactionSellFragment extends BaseFragment {
	/**
	 * True means a market order (task 9006), false means a limit order (task 9007). Only
	 * mCheckedChangeListener changes it. The max-quantity calculation, the funds check, the
	 * confirmation text and the submit path all branch on it.
	 */
	private boolean           isMarketOrderFlag = true;
	/**
	 * Set only as the last step of initView. Visibility and price events check it so they never
	 * refresh views that have not been looked up yet.
	 */
	private boolean           isInitView        = false;

	private TextView          tvTransactionCommodity;
	private TextView          tvBuyNewPriceLabel;
	private Button            btnTransactionBuyConfirm;
	private TextView          tvBuyPriceRangeLabel;
	private TextView          tvMaxDelegateNum;
	private TextView          tvAllowFloatingRangeLabel;
	private TextView          tvStopLossLabel;
	private TextView          tvStopProfitLabel;
	private LinearLayout      llStopLossAndProfit;
	private LinearLayout      ivExpandPanel;

	private CheckBox          cbStopLoss;
	private CheckBox          cbStopProfit;
	private CheckBox          ckAllowFloatingFange;

	private TransactionSwitchButtomView       mSwitchButtomView;
	private TransactionNewestPriceView        tnpvNewestPrice;
	private TransactionValueModifierView      btnBuyPriceRangeEditor;
	private TransactionValueModifierView      btnBuyDelegateNumEditor;
	private TransactionValueModifierView      btnAllowFloatingRangeEditor;
	private TransactionValueModifierView      btnStopLossEditor;
	private TransactionValueModifierView      btnStopProfitEditor;
	private TransactionPopGoodsWindow         popGoodsWindow;

	// 市价单请求及其日志使用的参数
	private RequestParams                     marketRequestParams;
	/**
	 * A new id is generated on each market submit and stays here with its params so the 9006 reply
	 * can be logged against them. A second submit before the first reply overwrites all three
	 * fields.
	 */
	private String                            marketOderid;
	private TransactionLogStructure           marketRestureStructure;

	// 限价单请求及其日志使用的参数
	private RequestParams                     sheetRequestParams;
	/**
	 * Same role as the market fields but for task 9007. Each limit submit replaces the id, params
	 * and log structure.
	 */
	private String                            sheetOderid;
	private TransactionLogStructure           sheetRestureStructure;

	/**
	 * Receives messages from onUpdateUI with what set to the task id. Any exception thrown while
	 * handling a reply is printed and swallowed, so a malformed response does not end the app. The
	 * no-argument Handler binds to the Looper of the thread that constructs the fragment.
	 */
	private Handler                           mHandler          = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				handleDetailMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected int getViewId() {
		return R.layout.jyj_transaction_sell_fragment;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	protected void initView(int id, View view) {
		tvTransactionCommodity = (TextView) findViewById(R.id.tv_transaction_good);
		tvTransactionCommodity.setOnClickListener(this);
		mSwitchButtomView = (TransactionSwitchButtomView) findViewById(R.id.tsbv_order_type);
		mSwitchButtomView.setOnCheckedChangeListener(mCheckedChangeListener);

		tnpvNewestPrice = (TransactionNewestPriceView) findViewById(R.id.tnpv_newest_price);
		tvBuyNewPriceLabel = (TextView) findViewById(R.id.tv_buy_new_price_label);

		// 价格设置 : 市价默认不显示,在有限价时显示
		btnBuyPriceRangeEditor = (TransactionValueModifierView) findViewById(R.id.btn_buy_price_range_editor);
		btnBuyPriceRangeEditor.setHint("价格");
		btnBuyPriceRangeEditor.setOnFocusChangeListener(editorFocusChangeListener);
		tvBuyPriceRangeLabel = (TextView) findViewById(R.id.tv_buy_price_range_label);

		// 委托数量设置
		btnBuyDelegateNumEditor = (TransactionValueModifierView) findViewById(R.id.btn_buy_delegate_num_editor);
		btnBuyDelegateNumEditor.setOnFocusChangeListener(editorFocusChangeListener);
		tvMaxDelegateNum = (TextView) findViewById(R.id.tv_max_delegate_num);

		// 允许成交价格偏差编辑控件
		ckAllowFloatingFange = (CheckBox) findViewById(R.id.ck_allow_floating_range);
		// Starts checked, so a market order sends the deviation value unless the user unchecks it.
		ckAllowFloatingFange.setChecked(true);
		// These 0..100 bounds only apply until the first commodity refresh, which replaces the
		// maximum with the commodity's spread max area.
		final int minValue = 0;
		final int maxValue = 100;

		btnAllowFloatingRangeEditor = (TransactionValueModifierView) findViewById(R.id.btn_allow_floating_range_editor);
		btnAllowFloatingRangeEditor.setOnFocusChangeListener(editorFocusChangeListener);
		// The first argument is the step, the same slot that receives the commodity's minimum
		// price change unit for the price editor. The validation type requires min <= value <=
		// max.
		btnAllowFloatingRangeEditor.configs(1.00D, maxValue, minValue, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);
		btnAllowFloatingRangeEditor.updateDefaultValue("10");
		btnAllowFloatingRangeEditor.setCanPrass(true);

		ckAllowFloatingFange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking disables the editor but keeps its value.
				// httpRequestTransactionMarketOrder sends "0" for T4 whenever the box is off.
				btnAllowFloatingRangeEditor.setCanPrass(isChecked);

				if (!isChecked) {
					hideInputMethodClearFocus();
				}
			}
		});

		tvAllowFloatingRangeLabel = (TextView) findViewById(R.id.tv_allow_floating_range_label);
		tvAllowFloatingRangeLabel.setText(String.format("(允许成交价和报价的偏差范围 %s-%s)", minValue, maxValue));

		// 止损价和止盈价设置
		llStopLossAndProfit = (LinearLayout) findViewById(R.id.ll_stop_loss_and_profit);
		ivExpandPanel = (LinearLayout) findViewById(R.id.iv_expand_panel);

		findViewById(R.id.iv_expand_btn).setOnClickListener(this);

		// 止损价设置
		cbStopLoss = (CheckBox) findViewById(R.id.cb_stop_loss);
		tvStopLossLabel = (TextView) findViewById(R.id.tv_stop_loss_label);

		btnStopLossEditor = (TransactionValueModifierView) findViewById(R.id.btn_stop_loss_editor);
		btnStopLossEditor.setHint("止损");
		btnStopLossEditor.setOnFocusChangeListener(editorFocusChangeListener);
		btnStopLossEditor.setCanPrass(false);

		cbStopLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Stop-loss can only be enabled once a limit price has been typed. Calling
				// setChecked(false) here fires this listener again with false, and that pass runs
				// the else branch, which disables the editor, clears it and recomputes the labels.
				if (isChecked && "".equals(btnBuyPriceRangeEditor.getValue())) {
					cbStopLoss.setChecked(false);
					tips("请指定价格");
				} else {
					btnStopLossEditor.setCanPrass(isChecked);

					if (!isChecked) {
						btnStopLossEditor.clearValue();
						hideInputMethodClearFocus();
					}

					// Runs on both check and uncheck so the bounds and label follow the current
					// price and any checked editor is re-validated.
					updateStopProfitSpreadAndStioLossSpread(false);
				}
			}
		});

		// 止盈价设置
		cbStopProfit = (CheckBox) findViewById(R.id.cb_stop_profit);
		tvStopProfitLabel = (TextView) findViewById(R.id.tv_stop_profit_label);

		btnStopProfitEditor = (TransactionValueModifierView) findViewById(R.id.btn_stop_profit_editor);
		btnStopProfitEditor.setHint("止盈");
		btnStopProfitEditor.setOnFocusChangeListener(editorFocusChangeListener);
		btnStopProfitEditor.setCanPrass(false);

		cbStopProfit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same guard as the stop-loss box: without a typed limit price the box is forced
				// back off, and the re-entrant call takes the unchecked branch.
				if (isChecked && "".equals(btnBuyPriceRangeEditor.getValue())) {
					cbStopProfit.setChecked(false);
					tips("请指定价格");
				} else {
					btnStopProfitEditor.setCanPrass(isChecked);

					if (!isChecked) {
						btnStopProfitEditor.clearValue();
						hideInputMethodClearFocus();
					}

					// Recomputes the take-profit ceiling so a newly enabled editor is checked
					// against current bounds.
					updateStopProfitSpreadAndStioLossSpread(false);
				}
			}
		});

		// 卖出按钮
		btnTransactionBuyConfirm = (Button) findViewById(R.id.btn_transaction_buy_confirm);
		btnTransactionBuyConfirm.setOnClickListener(this);

		// 点击隐藏输入控件
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideInputMethodClearFocus();
				return false;
			}
		});

		// 软键盘收起时清除输入焦点
		final View contentView = view;
		// Detects the soft keyboard closing so focus is dropped and the tab host comes back
		// through editorFocusChangeListener. isOpen remembers the previous state so the clear runs
		// only on an open-to-closed change.
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			boolean isOpen = false;

			@Override
			public void onGlobalLayout() {
				// Example: a root height of 1920 and a content height of 1100 give 820, which is
				// above 1920/3 = 640, so the keyboard counts as open. A difference of 0 after it
				// closes triggers the clear.
				int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
				if (heightDiff > contentView.getRootView().getHeight() / 3) {
					isOpen = true;
				} else if (isOpen) {
					isOpen = false;

					hideInputMethodClearFocus();
				}
			}
		});

		// Raised last so events arriving during setup do not touch views that are still null.
		isInitView = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration in onResume is paired with unregistration in onPause. EventBus throws if
		// the same subscriber registers twice, so the pairing must stay balanced.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		// Routes every task result through mHandler. Parsing and view updates therefore run on the
		// handler's thread, with msg.what carrying the task id.
		mHandler.sendMessage(mHandler.obtainMessage(taskId, data));
	}

	/**
	 * Handles order replies only; other task ids fall through. For either order type a null or
	 * error response is logged with status -1, a successful parse is logged with 0 and then
	 * triggers a capital refresh, and a rejected order is logged with 1 before the R4 error is
	 * shown. If the parser returns null, nothing is logged or shown.
	 */
	private void handleDetailMessage(Message msg) {
		BaseJsonParser json = null;
		switch (msg.what) {
		case 9006: {
			// 市价单请求
			if (msg.obj == null || requestHasError((String) msg.obj)) {
				// 写日志文件
				marketRestureStructure.generateLogDetailSuccessOrField(
						marketOderid,
						marketRequestParams, "", (String) msg.obj, "", -1, "市价单提交");
				tips("网络不给力,请检查网络");
			} else {
				// Parsing only happens after the raw text passed requestHasError, so the bean
				// reflects a server reply rather than a transport failure.
				json = new TransactionMarketOrderBuyValueParse();
				TransactionMarketOrderBuyValueBean marketBean = (TransactionMarketOrderBuyValueBean) json.parseJson((String) msg.obj);
				if (marketBean != null) {
					Log.e("市价单提交请求返回信息", marketBean.toString());
					// R1 is treated as the success flag and R0 is passed to the log on both
					// outcomes.
					if (marketBean.isR1()) {
						// 写日志文件
						tips("市价卖出下单成功");
						marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, marketBean.getR0(), "", marketBean.toString(), 0, "市价单提交");

						// 刷新资金
						requestUpdateCapitalInfo1();
					} else {
						marketRestureStructure.generateLogDetailSuccessOrField(marketOderid, marketRequestParams, marketBean.getR0(), "", marketBean.toString(), 1, "市价单提交");
						ErrorMessages.showErrorMessages(this, marketBean.getR4());
					}
				}
			}


			break;
		}
		case 9007: {
			// 限价单请求
			if (msg.obj == null || requestHasError((String) msg.obj)) {
				// 写日志文件
				sheetRestureStructure.generateLogDetailSuccessOrField(
						sheetOderid,
						sheetRequestParams, "", (String) msg.obj, "", -1, "限价单提交");

				tips("网络不给力,请检查网络");
			} else {
				// Same flow as the market branch, but with the limit-order parser and the sheet
				// fields captured when the order was sent.
				json = new TransactionSheetOrderBuyValueParse();
				TransactionSheetOrderBuyValueBean sheetBean = (TransactionSheetOrderBuyValueBean) json.parseJson((String) msg.obj);
				if (sheetBean != null) {
					Log.e("限价单提交请求返回信息", sheetBean.toString());
					if (sheetBean.isR1()) {
						tips("指价卖出下单成功");
						// 写日志文件
						sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, sheetBean.getR0(), "", sheetBean.toString(), 0, "限价单提交");

						// 刷新资金
						requestUpdateCapitalInfo2();
					} else {
						sheetRestureStructure.generateLogDetailSuccessOrField(sheetOderid, sheetRequestParams, sheetBean.getR0(), "", sheetBean.toString(), 1, "限价单提交");
						ErrorMessages.showErrorMessages(this, sheetBean.getR4());
					}
				}

			}
			break;
		}
		default:
			break;
		}

	}

	public void requestUpdateAllData() {
		// Posted when commodity or quote data is missing. It differs from the post-order refresh
		// only in the first constructor flag.
		EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(false, true));
	}

	public void requestUpdateCapitalInfo1() {
		EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true, true));
	}

	public void requestUpdateCapitalInfo2() {
		EventBus.getDefault().post(new Events.RequestUpdateCapitalEvent(true, true));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refreshes with false when the page becomes visible, so typed values are kept. Before
		// initView has run, the flag blocks the call.
		if (getUserVisibleHint() && isInitView) {
			// 刷新界面
			updateUIbyCommodityCode(false);
		}
	}


	@Override
	public void onClick(View v) {
		// Runs before every click branch so no editor keeps focus while the popup or dialogs open.
		hideInputMethodClearFocus();
		switch (v.getId()) {
		case R.id.tv_transaction_good: {
			// 弹出左上角的商品选择窗口
			showPopwindow();
			break;
		}
		case R.id.iv_expand_btn: {
			// 展开和关闭面板:止损价格,止盈设置
			ivExpandPanel.setVisibility((ivExpandPanel.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
			break;
		}
		case R.id.btn_transaction_buy_confirm: {
			// 卖出按钮
			if (validate()) {
				generateOrderInfoDialog();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 根据当前选中的商品刷新界面
	 * @param isRefreshStopProfit
	 *            是否切换了商品,为true时恢复编辑器默认值
	 * */
	private void updateUIbyCommodityCode(boolean isRefreshStopProfit) {
		// Reads the selected sell commodity and pushes its quote, deviation bounds, limit price
		// bounds, max quantity and stop bounds into the editors. With true it also restores
		// defaults (deviation 10, empty price, minimum quantity) and attaches the price change
		// listener. It stops quietly when nothing is selected or when the detail or quote map has
		// no entry.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();

		// 第一次已经进入程序时,使用第一条数据的商品
		if (sellSelectCommodityCode == null && !currentAccountBean.getCommodityCodes().isEmpty()) {
			sellSelectCommodityCode = currentAccountBean.getCommodityCodes().get(0);
			currentAccountBean.setSellSelectCommodityCode(sellSelectCommodityCode);

			if (popGoodsWindow != null) {
				popGoodsWindow.setSelectPosition(0);
			}
			
			isRefreshStopProfit = true;
		}

		// Still empty when the commodity list is empty, so nothing can be shown yet.
		if ("".equals(sellSelectCommodityCode) || sellSelectCommodityCode == null) {
			return;
		}

		TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);
		TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(sellSelectCommodityCode);

		// The detail and quote maps may not hold this code yet, and every later step dereferences
		// both.
		if (commodityDetailBean == null || newestPriceBean == null) {
			return;
		}

		// 只有在商品发生发生变化时才刷新商品名称
		if (!tvTransactionCommodity.getText().toString().equals(commodityDetailBean.getName())) {
			// 设置左上角的商品名称
			tvTransactionCommodity.setText(commodityDetailBean.getName());

			// 调整选中位置
			if (popGoodsWindow != null) {
				popGoodsWindow.setSelectPosition(currentAccountBean.getCommodityCodes().indexOf(sellSelectCommodityCode));
			}
		}

		// 更新最新价格
		tvBuyNewPriceLabel.setText(Utils.fromatNumber(newestPriceBean.getSellPrice()));
		tnpvNewestPrice.setBuyPrice(Utils.fromatNumber(newestPriceBean.getBuyPrice()));
		tnpvNewestPrice.setSellPrice(Utils.fromatNumber(newestPriceBean.getSellPrice()));

		// 更新最大委托数量
		updateMaxDelegateCount(isRefreshStopProfit);

		// 调整允许偏离范围的最大值
		final int minValue = 0;
		// The deviation ceiling comes from the commodity, and the label below is rebuilt from the
		// same pair.
		final int maxValue = commodityDetailBean.getSpreadMaxArea();
		btnAllowFloatingRangeEditor.configs(1.00D, maxValue, minValue, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);

		if (isRefreshStopProfit) {
			// 更新允许偏离范围的默认值
			btnAllowFloatingRangeEditor.updateDefaultValue("10");
			ckAllowFloatingFange.setChecked(true);
		}

		tvAllowFloatingRangeLabel.setText(String.format("(允许成交价和报价的偏差范围 %s-%s)", minValue, maxValue));

		// 调整限价价格最大值和最小值
		MathContext mc = Utils.defalutMathContext;
		// The upper bound is the buy price plus the spread times the unit, and the lower bound is
		// the sell price minus the same amount. Example: buy 100.5, sell 100.0, spread 20 and unit
		// 0.05 give 20 × 0.05 = 1.0, so 101.5 and 99.0. The label then shows the limit price must
		// be at most 99.0 or at least 101.5.
		BigDecimal minPriceChangeUnit = BigDecimal.valueOf(commodityDetailBean.getMinPriceChangeUnit());
		BigDecimal maxPriceRange = BigDecimal.valueOf(newestPriceBean.getBuyPrice());
		maxPriceRange//
				= maxPriceRange.add(BigDecimal.valueOf(commodityDetailBean.getLimitPriceSpread()).multiply(minPriceChangeUnit, mc), mc);

		BigDecimal minPriceRange = BigDecimal.valueOf(newestPriceBean.getSellPrice());
		minPriceRange//
				= minPriceRange.subtract(BigDecimal.valueOf(commodityDetailBean.getLimitPriceSpread()).multiply(minPriceChangeUnit, mc), mc);

		tvBuyPriceRangeLabel.setText(String.format("(<=%s或=>%s)", //
				Utils.fromatNumber(minPriceRange.doubleValue()),//
				Utils.fromatNumber(maxPriceRange.doubleValue())));

		// The step is the commodity's minimum price change unit. The band just computed is passed
		// as max and min for this validation type.
		btnBuyPriceRangeEditor.configs(//
				commodityDetailBean.getMinPriceChangeUnit(),//
				maxPriceRange.doubleValue(),//
				minPriceRange.doubleValue(),//
				false,//
				TransactionValueModifierView.ValidateType.VALIDATE_VAL_LTEQ_AND_VAL_GT_0_OR_MIN_GTEQ_MAX);

		if (isRefreshStopProfit) {
			// 先将默认值更新为空串,再设置价格变化监听器
			btnBuyPriceRangeEditor.updateDefaultValue("");

			// A new listener replaces the old one on each reset. Only valid prices update the
			// quantity limit, which uses the typed price in limit mode, and the stop bounds.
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

		// 更新一下价格输入框的校验状态
		btnBuyPriceRangeEditor.validateData();

		// 更新止损和止盈价格
		updateStopProfitSpreadAndStioLossSpread(isRefreshStopProfit);
	}

	/**
	 * 更新止损和止盈价格
	 * 
	 * @param isRefreshStopProfit
	 *            是否切换了商品
	 * */
	private void updateStopProfitSpreadAndStioLossSpread(boolean isRefreshStopProfit) {
		// For a sell order, take-profit must be below the limit price and stop-loss above it.
		// Example: price 100.0, target spread 10, stop spread 15 and unit 0.05 give a take-profit
		// below 99.5 and a stop-loss above 100.75. A non-numeric price only resets the labels to 0
		// and leaves the editor bounds as they were.
		String num = btnBuyPriceRangeEditor.getValue();
		if (!Utils.isNumber(num)) {
			tvStopProfitLabel.setText(String.format("(< %s)", 0));
			tvStopLossLabel.setText(String.format("(> %s)", 0));
		} else {
			double inputVal = 0D;
			try {
				inputVal = Double.valueOf(num);
			} catch (Exception e) {
			}

			TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
			String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
			// A missing selection or detail entry leaves the labels as they are and skips
			// reconfiguring the editors.
			if (sellSelectCommodityCode == null) {
				return;
			}

			TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);
			if (commodityDetailBean == null) {
				return;
			}

			MathContext mc = Utils.defalutMathContext;
			BigDecimal minPriceChangeUnit = BigDecimal.valueOf(commodityDetailBean.getMinPriceChangeUnit());
			BigDecimal targetProfitSpread = BigDecimal.valueOf(inputVal);
			targetProfitSpread//
					= targetProfitSpread.subtract(BigDecimal.valueOf(commodityDetailBean.getTargetProfitSpread()).multiply(minPriceChangeUnit, mc), mc);

			BigDecimal stopLossSpread = BigDecimal.valueOf(inputVal);
			stopLossSpread//
					= stopLossSpread.add(BigDecimal.valueOf(commodityDetailBean.getStopLossSpread()).multiply(minPriceChangeUnit, mc), mc);

			// Clamped so a price smaller than the spread never produces a negative ceiling. The
			// lower bound of 0 stays in force.
			if (targetProfitSpread.doubleValue() < 0D) {
				targetProfitSpread = BigDecimal.valueOf(0L);
			}

			btnStopProfitEditor.configs(//
					commodityDetailBean.getMinPriceChangeUnit(),//
					targetProfitSpread.doubleValue(),//
					0.00D,//
					false,//
					TransactionValueModifierView.ValidateType.VALIDATE_VAL_LT_MAX_GT_MIN);
			tvStopProfitLabel.setText(String.format("(< %s)", Utils.fromatNumber(targetProfitSpread.doubleValue())));

			// This overload takes the step, the exclusive lower bound and the validation type.
			btnStopLossEditor.configs(//
					commodityDetailBean.getMinPriceChangeUnit(),//
					stopLossSpread.doubleValue(),//
					TransactionValueModifierView.ValidateType.VALIDATE_VAL_GT_DOUBLEVALUE);
			tvStopLossLabel.setText(String.format("(> %s)", Utils.fromatNumber(stopLossSpread.doubleValue())));

			// Only editors whose checkbox is on are re-validated against the new bounds.
			if (cbStopProfit.isChecked()) {
				btnStopProfitEditor.validateData();
			}

			if (cbStopLoss.isChecked()) {
				btnStopLossEditor.validateData();
			}
		}

	}

	/**
	 * 更新最大委托数量
	 * 
	 * @param isRefreshStopProfit
	 *            设置是否恢复委托数量编辑器的默认值
	 * */
	private void updateMaxDelegateCount(boolean isRefreshStopProfit) {
		// Max quantity is total funds divided by the cost of one lot at the sell price, truncated
		// by intValue and raised to at least 1, then capped by the commodity's maximum. Example:
		// funds 10000 and a lot cost of 3300 give 3.03, so 3; a commodity max of 50 keeps 3.
		// Nothing happens until capital data exists.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		TransactionCapitalBean capitalBean = currentAccountBean.getTransactionCapitalBean();

		if (capitalBean != null) {
			String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
			if (sellSelectCommodityCode == null) {
				return;
			}

			TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);
			if (commodityDetailBean == null) {
				return;
			}

			TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(sellSelectCommodityCode);
			if (newestPriceBean == null) {
				return;
			}

			MathContext mc = Utils.defalutMathContext;
			int maxDelegate = commodityDetailBean.getMaxDelegateCount();
			int minDelegate = commodityDetailBean.getMinDelegateUnit();
			// 总资金  = 可用资金+浮动盈亏
			double totalFunds = BigDecimal.valueOf(capitalBean.getFreeMargin()).add(BigDecimal.valueOf(capitalBean.getFloatProfitAndLoss()), mc).doubleValue();
			double sellPrice = newestPriceBean.getSellPrice();

			// In limit mode a numeric typed price replaces the quote, so the limit tracks the
			// price the order would use.
			if (!isMarketOrderFlag && Utils.isNumber(btnBuyPriceRangeEditor.getValue())) {
				sellPrice = Double.valueOf(btnBuyPriceRangeEditor.getValue());
			}

			// 最大手数 = 总资金/((占用保证金+手续费)*合约单位)
			double unitPrice = commodityDetailBean.lotCost(sellPrice);
			int maxNum = BigDecimal.valueOf(totalFunds).divide(BigDecimal.valueOf(unitPrice), mc).intValue();
			// Funds below one lot, or negative funds, give 0 or less. The editor still gets a
			// range of at least one lot, and the funds check in validate rejects the order later.
			if (maxNum < 1) {
				maxNum = 1;
			}

			maxDelegate = Math.min(maxDelegate, maxNum);

			// 最大委托数取商品的最大委托数和用户用户资金情况决定的可下单数之中较小的那个为最大委托数量
			btnBuyDelegateNumEditor.configs(minDelegate, maxDelegate, minDelegate, true, TransactionValueModifierView.ValidateType.VALIDATE_VAL_GIEQ_MIN_LTEQ_MAX);

			if (isRefreshStopProfit) {
				// The quantity is reset to the minimum only on a commodity change, so quote ticks
				// keep the typed quantity.
				btnBuyDelegateNumEditor.updateDefaultValue(String.valueOf(minDelegate));
			}

			btnBuyDelegateNumEditor.validateData();
			// 显示商品交易的最大委托限制数以及最大可交易数中的较小者
			tvMaxDelegateNum.setText(String.format("最大可买数量%s手", maxDelegate));
		}
	}

	/**
	 * 市价单请求
	 */
	private void httpRequestTransactionMarketOrder() {
		// Builds the market order fields: T5 is the capital account, T4 is the deviation or "0"
		// when its box is off, T6 "A", T9 "s", T7 the commodity code, T10 the quantity and T11 the
		// sell quote read at submit time. The reply arrives as task 9006.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
		TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);
		TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(sellSelectCommodityCode);

		// The id and params are kept in fields because handleDetailMessage needs them to log the
		// 9006 reply.
		marketOderid = generateOderid();
		marketRequestParams = generateResquestParams(9006, marketOderid);

		marketRequestParams.add("T5", currentAccountBean.getTransactionCapitalBean().getCapitalAccountId());
		String allowFlaotRange = "0";
		if (ckAllowFloatingFange.isChecked()) {
			allowFlaotRange = btnAllowFloatingRangeEditor.getValue();
		}
		marketRequestParams.add("T4", allowFlaotRange);
		marketRequestParams.add("T6", "A");
		marketRequestParams.add("T9", "s");
		// 商品代码
		marketRequestParams.add("T7", commodityDetailBean.getCode());
		// 下单手数
		marketRequestParams.add("T10", btnBuyDelegateNumEditor.getValue());
		// 当前的最新卖出价
		marketRequestParams.add("T11", new StringBuilder().append(newestPriceBean.getSellPrice()).toString());

		Log.e("市价单下单请求已发送", marketRequestParams.toString());

		// 记录请求开始时间,用于写日志文件
		marketRestureStructure = new TransactionLogStructure();
		marketRestureStructure.startTime();

		httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9006, marketRequestParams);
	}

	/**
	 * 限价单请求
	 */
	private void httpRequestTransactionSheetOrder() {
		// Builds the limit order fields: T4 empty, T6 "E", T11 the typed price, and T13 and T12
		// only when the take-profit or stop-loss box is checked. The reply arrives as task 9007.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
		TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);

		sheetOderid = generateOderid();
		sheetRequestParams = generateResquestParams(9007, sheetOderid);

		sheetRequestParams.add("T4", "");
		sheetRequestParams.add("T5", currentAccountBean.getTransactionCapitalBean().getCapitalAccountId());
		sheetRequestParams.add("T6", "E");
		sheetRequestParams.add("T9", "s");
		// 商品代码
		sheetRequestParams.add("T7", commodityDetailBean.getCode());
		// 下单手数
		sheetRequestParams.add("T10", btnBuyDelegateNumEditor.getValue());
		// 指定价格
		sheetRequestParams.add("T11", btnBuyPriceRangeEditor.getValue());

		if (cbStopProfit.isChecked()) {
			sheetRequestParams.add("T13", btnStopProfitEditor.getValue().toString());
		}

		if (cbStopLoss.isChecked()) {
			sheetRequestParams.add("T12", btnStopLossEditor.getValue().toString());
		}

		Log.e("限价单下单请求已发送", sheetRequestParams.toString());

		// Created before the post for the same reason as the market log: the 9007 handler writes
		// through it.
		sheetRestureStructure = new TransactionLogStructure();
		sheetRestureStructure.startTime();

		httpPostRequest("http://203.0.113.10:52100/ZhWebLogin2.php?", 9007, sheetRequestParams);
	}

	/**
	 * 弹出商品选择窗口
	 */
	protected void showPopwindow() {
		// If data has not loaded yet, the user is told and a full reload is requested instead of
		// opening an empty list.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		if (currentAccountBean.getMapCommodityDetailBeans().isEmpty()
				|| currentAccountBean.getCommodityCodes().isEmpty()) {
			tips("数据没有加载完成");
			requestUpdateAllData();
			return;
		}

		// Names are added in commodity code order, so a popup position maps straight back to an
		// index in getCommodityCodes.
		List<String> listCommodity = new ArrayList<String>();
		for (String commodityCode : currentAccountBean.getCommodityCodes()) {
			listCommodity.add(currentAccountBean.getMapCommodityDetailBeans().get(commodityCode).getName());
		}

		// A new window is built when none exists or one is currently showing. Otherwise the
		// existing one is reused and only its data is replaced.
		if (popGoodsWindow == null || popGoodsWindow.isShowing()) {
			popGoodsWindow = new TransactionPopGoodsWindow(tvTransactionCommodity, listCommodity);
			popGoodsWindow.setOnMenuClickListener(new TransactionPopGoodsWindow.OnMenuClickListener() {

				@Override
				public void onItemClick(Object mode, int position, boolean isChange) {
					// Only a real change of commodity resets the form. The refresh runs with true,
					// so defaults and the price listener are restored.
					if (isChange) {
						TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
						String sellSelectCommodityCode = currentAccountBean.getCommodityCodes().get(position);
						currentAccountBean.setSellSelectCommodityCode(sellSelectCommodityCode);

						// 刷新界面
						updateUIbyCommodityCode(true);

						// Unchecking fires the checkbox listeners, which clear both stop editors.
						// The labels are then set to 0 explicitly.
						cbStopLoss.setChecked(false);
						cbStopProfit.setChecked(false);

						tvStopLossLabel.setText(String.format("(> %s)", 0));
						tvStopProfitLabel.setText(String.format("(< %s)", 0));

						hideInputMethodClearFocus();
					}
				}
			});
		} else {
			popGoodsWindow.setData(listCommodity);
		}

		popGoodsWindow.openMenu();
	}

	// ===================== 订单校验 S ===================

	/**
	 * 校验用户的资金信息是否满足下单条件
	 */
	private boolean validateCapitalInfo() {
		// Passes when free margin plus floating P/L is at least the lot cost times the quantity.
		// Example: a lot cost of 3300 × 3 = 9900 against funds of 10000 passes. It parses the
		// editor text directly, so it relies on validate having already checked the fields.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
		TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(sellSelectCommodityCode);
		TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);

		TransactionCapitalBean capitalBean = currentAccountBean.getTransactionCapitalBean();
		int count = Integer.valueOf(btnBuyDelegateNumEditor.getValue());

		MathContext mc = Utils.defalutMathContext;
		double sellPrice;

		if (isMarketOrderFlag) {
			sellPrice = newestPriceBean.getSellPrice();
		} else {
			sellPrice = Double.valueOf(btnBuyPriceRangeEditor.getValue());
		}
		// 剩余资金 + 浮动盈亏 >= (手续费 + 占用保证金) * 规格 * 委托数量
		double price = BigDecimal.valueOf(commodityDetailBean.lotCost(sellPrice)).multiply(BigDecimal.valueOf(count), mc).doubleValue();

		return BigDecimal.valueOf(capitalBean.getFreeMargin()).add(BigDecimal.valueOf(capitalBean.getFloatProfitAndLoss()), mc).doubleValue() >= price;
	}

	/**
	 * 校验市价单的数据
	 */
	private boolean validateMarketOrderData() {
		// Checks the quantity first, then the deviation only while its box is checked. The first
		// failure shows its dialog and ends the check.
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
	 * 校验限价单的数据
	 */
	private boolean validateNewSheetOrderData() {
		// Checks the fields in a fixed order: price, quantity, deviation, take-profit, stop-loss.
		// Optional editors are checked only when their box is on, and it returns at the first
		// failure after showing its message.
		boolean flag = btnBuyPriceRangeEditor.validateData();

		if (!flag) {
			transactionShowOKDialog("请输入正确的交易价格!");
			return flag;
		}

		flag = btnBuyDelegateNumEditor.validateData();
		if (!flag) {
			transactionShowOKDialog("请输入正确的交易手数!");
			return flag;
		}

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
				return flag;
			}
		}

		return flag;
	}

	/**
	 * 校验订单的数据
	 * */
	private boolean validate() {
		// Checks in order that data is loaded, the market is open, the commodity is tradable, the
		// fields are valid for the current order type, and the funds cover the order. Only the
		// final branch sets the flag to true.
		boolean flag = false;

		// 需要判断以下条件
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
		TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);
		TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(sellSelectCommodityCode);

		if (newestPriceBean == null || commodityDetailBean == null) {
			tips("数据没有加载完成");
			requestUpdateAllData();
			return flag;
		}

		// An open state and tradable flag of exactly 1 are required; any other value blocks the
		// order with a tip.
		if (commodityDetailBean.getOpenState() != 1) {
			tips("休市中，请在开市后操作");
		} else if (commodityDetailBean.getCanTransaction() != 1) {
			tips("该商品暂时无法交易");
		} else if (//
		(isMarketOrderFlag && !validateMarketOrderData()) //
      || (!isMarketOrderFlag && !validateNewSheetOrderData())) {
			// 校验方法内已提示错误信息
		} else if (!validateCapitalInfo()) {
			// 显示资金不足的对话框
			showInsufficientFundsDialog();
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 显示资金不足的对话框
	 */
	private void showInsufficientFundsDialog() {
		TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
		confirmBuilder.setShowType(7);
		confirmBuilder.setTitle("提示");
		confirmBuilder.setMessage("您的可用资金不足，请转入资金!");
		confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// 切换到资金页面
				EventBus.getDefault().post(new Events.TransactionFragmentPageSwidthEvent(3));
			}
		});

		confirmBuilder.create().show();
	}

	/**
	 * 点击下单按钮后弹出的确定对话框
	 */
	private void generateOrderInfoDialog() {
		// Summarises the order for confirmation. In market mode it shows the sell quote at this
		// moment, while the request reads the quote again when the user confirms.
		TransactionAccountBean currentAccountBean = TransactionAccountManager.getInstance().getCurrentAccout();
		String sellSelectCommodityCode = currentAccountBean.getSellSelectCommodityCode();
		TransactionCommodityDetailBean commodityDetailBean = currentAccountBean.getMapCommodityDetailBeans().get(sellSelectCommodityCode);
		TransactionNewestPriceBean newestPriceBean = currentAccountBean.getMapNewestPriceBeans().get(sellSelectCommodityCode);

		String commodityName = commodityDetailBean.getName();
		String buyNumber = btnBuyDelegateNumEditor.getValue();
		String tradingMode = "建仓卖出";

		String title;
		String price;
		if (isMarketOrderFlag) {
			title = "你确定要市价建仓吗？";
			price = new StringBuilder().append(newestPriceBean.getSellPrice()).toString();
		} else {
			title = "您确定要指价建仓吗？";
			price = btnBuyPriceRangeEditor.getValue();
		}

		String msg = "商品：" + commodityName + "\n";
		msg = msg + "商品价格：" + price + "\n";
		msg = msg + "商品数量：" + buyNumber + "\n";
		msg = msg + "买卖方式：" + tradingMode;

		TransactionConfirmDialog.Builder confirmBuilder = new TransactionConfirmDialog.Builder(getActivity());
		confirmBuilder.setTitle(title);
		confirmBuilder.setMessage(msg);
		confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Connectivity is checked when the user confirms, and the dialog is dismissed
				// whether or not the request was sent.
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

	// ===================== 订单校验 E ===================

	// ======================= 界面更改货币ID时的刷新S===========================

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewestPriceChange(Events.NewestPriceChangeEvent newestPriceChangeEvent) {
		// Quote updates refresh only a visible, initialised page, and with false, so typed values
		// survive each tick.
		if (isInitView && getUserVisibleHint()) {
			updateUIbyCommodityCode(false);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginEvent(Events.LoginEvent event) {
		// A login event closes any open commodity popup.
		if (popGoodsWindow != null) {
			popGoodsWindow.closeMenu();
		}
	}

	// ======================= 界面更改货币ID时的刷新E===========================

	// ======================= 界面控件 S===========================

	private View.OnFocusChangeListener editorFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Shared by every editor, so the tab host hides while any of them has focus and
			// returns when focus is lost.
			mOwnActivity.setTabHostVisible(!hasFocus);
		}
	};

	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The left option is market mode; any other id means limit mode. Both branches
			// recompute the maximum quantity because limit mode prices lots from the typed price.
			if (checkedId == R.id.rg_transaction_switch_left) {
				// 市价时:需要隐藏价格输入框和范围提示,同时显示允许成交价和报价的偏差的相关UI
				tvBuyPriceRangeLabel.setVisibility(View.INVISIBLE);
				tvBuyNewPriceLabel.setVisibility(View.VISIBLE);

				btnBuyPriceRangeEditor.setVisibility(View.INVISIBLE);

				llStopLossAndProfit.setVisibility(View.GONE);
				((LinearLayout) btnAllowFloatingRangeEditor.getParent()).setVisibility(View.VISIBLE);
				tvAllowFloatingRangeLabel.setVisibility(View.VISIBLE);

				isMarketOrderFlag = true;

				updateMaxDelegateCount(false);
			} else {
				// Limit mode shows the price editor and stop panel and hides the deviation row.
				tvBuyNewPriceLabel.setVisibility(View.INVISIBLE);

				btnBuyPriceRangeEditor.setVisibility(View.VISIBLE);

				// 限价时:需要显示价格输入框和范围提示,同时隐藏允许成交价和报价的偏差的相关UI
				llStopLossAndProfit.setVisibility(View.VISIBLE);
				tvBuyPriceRangeLabel.setVisibility(View.VISIBLE);
				((LinearLayout) btnAllowFloatingRangeEditor.getParent()).setVisibility(View.GONE);
				tvAllowFloatingRangeLabel.setVisibility(View.GONE);

				isMarketOrderFlag = false;

				updateMaxDelegateCount(false);
			}
		}
	};
	// ======================= 界面控件 E===========================
}
