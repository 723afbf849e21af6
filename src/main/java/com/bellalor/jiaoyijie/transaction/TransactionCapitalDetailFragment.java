/*
 * Shows the current trading account's capital figures (equity, floating profit and loss, occupied,
 * available and frozen margin, frozen fees and risk rate) next to today's date. While its view
 * exists it calls setTabHostVisible(false) on the owning activity, and restores it in
 * onDestroyView. initView looks up the text views, sets isInitView and fills them once. After
 * that, capital-change and price-change events arrive on the main thread and refill the views, but
 * only while the fragment is visible to the user. The fragment is subscribed to the event bus only
 * between onResume and onPause.
 */
package com.bellalor.jiaoyijie.transaction;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCapitalBean;
import com.bellalor.jiaoyijie.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionCapitalDetailFragment extends BaseFragment {
	/**
	 * Set only at the end of initView, so the event handlers cannot call updateData while the text
	 * view fields are still null.
	 */
	private boolean isInitView;
	private TextView tvTime; // 时间
	private TextView tvInterestsPower;// 权益
	private TextView tvFloatingProfitLoss;// 浮动盈亏
	private TextView tvOccupancySecurityDeposit;// 占用保证金
	private TextView tvAvailableSecurityDeposit;// 可用保证金
	private TextView tvFreezeSecurityDeposit;// 冻结保证金
	private TextView tvFreezeFees;// 冻结手续费
	private TextView tvFiskRate;// 风险度

	public TransactionCapitalDetailFragment() {
	}

	/**
	 * The argument is not kept; this behaves like the no-argument constructor.
	 */
	public TransactionCapitalDetailFragment(TransactionFragment transactionFragment) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_transaction_capital_detail_fragment;
	}

	@Override
	public String getFragmentName() {
		return "资产情况";
	}

	@Override
	public void onDestroyView() {
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
	}

	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		findViewById(R.id.layout_left).setVisibility(View.VISIBLE);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvInterestsPower = (TextView) findViewById(R.id.tv_interests_power);
		tvFloatingProfitLoss = (TextView) findViewById(R.id.tv_floating_profit_loss);
		tvOccupancySecurityDeposit = (TextView) findViewById(R.id.tv_occupancy_security_deposit);
		tvAvailableSecurityDeposit = (TextView) findViewById(R.id.tv_available_security_deposit);
		tvFreezeSecurityDeposit = (TextView) findViewById(R.id.tv_freeze_security_deposit);
		tvFreezeFees = (TextView) findViewById(R.id.tv_freeze_fees);
		tvFiskRate = (TextView) findViewById(R.id.tv_fisk_rate);
		findViewById(R.id.btn_transferred_to).setOnClickListener(this);
		isInitView = true;
		updateData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;
		case R.id.btn_transferred_to:
			mOwnActivity.goBack();
			// goBack runs first, then the page-switch event carries index 3; its subscriber
			// decides what that index selects.
			EventBus.getDefault().post(new Events.TransactionFragmentPageSwidthEvent(3));
			break;
		}
	}

	private void updateData() {
		// The date uses the device locale with zero-padded month and day, so it always has ten
		// characters.
		tvTime.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date()));
		TransactionCapitalBean capitalBean = TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean();
		// If the account has no capital bean yet, only the date is refreshed and the other fields
		// keep their previous text.
		if (capitalBean != null) {
			MathContext mc = Utils.defalutMathContext;
			double currentInterests = capitalBean.getCurrentInterests();
			tvInterestsPower.setText(Utils.fromatNumber(currentInterests));
			tvFloatingProfitLoss.setText(Utils.fromatNumber(capitalBean.getFloatProfitAndLoss()));
			tvOccupancySecurityDeposit.setText(Utils.fromatNumber(capitalBean.getOccupiedMargin()));
			// Available margin is free margin plus floating profit and loss, summed as BigDecimal
			// to avoid double rounding: 1000.1 + (-200.2) gives exactly 799.9.
			BigDecimal freeMargin = BigDecimal.valueOf(capitalBean.getFreeMargin()).add(BigDecimal.valueOf(capitalBean.getFloatProfitAndLoss()), mc);
			tvAvailableSecurityDeposit.setText(Utils.fromatNumber(freeMargin.doubleValue()));
			// Frozen margin and frozen fees are shown as magnitudes, so a stored -50 displays as
			// 50.
			tvFreezeSecurityDeposit.setText(Utils.fromatNumber(Math.abs(capitalBean.getFrozenMargin())));
			tvFreezeFees.setText(Utils.fromatNumber(Math.abs(capitalBean.getFreezeFees())));
			try {
				// 风险度=权益/占用保证金*100%
				if (capitalBean.getOccupiedMargin() != 0) {
					BigDecimal bigDecimal = BigDecimal.valueOf(currentInterests);
					// Example: equity 12000 over occupied margin 4000 gives 3, times 100 gives
					// 300, which is formatted and suffixed with "%".
					bigDecimal = bigDecimal.divide(BigDecimal.valueOf(capitalBean.getOccupiedMargin()), mc);
					bigDecimal = bigDecimal.multiply(BigDecimal.valueOf(100), mc);
					tvFiskRate.setText(Utils.getDefalutDecimalFormat().format(bigDecimal.doubleValue()) + Html.fromHtml("%"));
				} else {
					tvFiskRate.setText(Html.fromHtml("0.0%").toString());
				}
			} catch (Exception e) {
				// A failure here is only logged; the risk field keeps its old text while the
				// fields above are already updated.
				e.printStackTrace();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCapitalChange(Events.CapitalChangeEvent capitalChangeEvent) {
		// getUserVisibleHint filters out updates while the fragment is hidden, for example behind
		// another page.
		if (isInitView && getUserVisibleHint()) {
			updateData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNewestPriceChange(Events.NewestPriceChangeEvent newestPriceChangeEvent) {
		if (isInitView && getUserVisibleHint()) {
			updateData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration is paired with unregister in onPause; EventBus throws if the same
		// subscriber registers twice.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		EventBus.getDefault().unregister(this);
		super.onPause();
	}
}
