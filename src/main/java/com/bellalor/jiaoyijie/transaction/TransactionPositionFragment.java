/*
 * Shows the current trading account's capital summary above a ViewPager of four child list
 * fragments, kept in step with a RadioGroup in both directions. updateTopCapital reads the
 * account's TransactionCapitalBean; it runs at the end of initView, when the page becomes visible,
 * and on each CapitalChangeEvent. Refreshing goes through EventBus: becoming visible posts
 * RequestRefreshCurrentListEvent, which this fragment receives and turns into the refresh event
 * for whichever tab is checked. Events are received only between onStart and onStop, and
 * isInitView keeps visibility and capital events away from views that are not yet built.
 */
package com.bellalor.jiaoyijie.transaction;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.bean.TransactionCapitalBean;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.util.Utils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionPositionFragment extends BaseFragment {

    /**
     * Header values, filled only by updateTopCapital.
     */
    private TextView tvInterestsPower;
    private TextView tvFloatingProfitLoss;
    private TextView tvOccupancySecurityDeposit;
    private TextView tvAvailableSecurityDeposit;

    /**
     * Exceptions from handleDetailMessage are printed and swallowed, so they never propagate out
     * of the Handler.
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

    private ViewPager mViewPager;
    private List<BaseFragment> fragments;
    private RadioGroup rgRadioGroup;
    /**
     * Kept in the fragments list in pager order 0 to 3. That order must match both the RadioGroup
     * child order used in onPageSelected and the ids mapped in onCheckedChanged.
     */
    private TransactionPositionsListFragment positionsListFragment;
    private TransactionLimitPriceListFragment limitPriceListFragment;
    private TransactionEntrustRecordFragment entrustRecordListFragment;
    private TransactionRecordFragment recordListFragment;

    /**
     * Parent trading screen, handed to each child list and to the capital detail screen; it comes
     * from the constructor or, after re-creation, from getParentFragment in initView.
     */
    private TransactionFragment mTransactionFragment;


    /**
     * Floating profit and loss is shown red above zero, green below zero, and defColor at exactly
     * zero.
     */
    private int redColor = Color.parseColor("#F43230");
    private int greenColor = Color.parseColor("#57D543");
    private int defColor = Color.parseColor("#434343");

    /**
     * Used when the parent builds this page itself and passes itself in.
     */
    public TransactionPositionFragment(TransactionFragment transactionFragment) {
        mTransactionFragment = transactionFragment;
    }

    /** For the system when it re-creates the page; initView then takes the trading screen from the parent fragment. */
    public TransactionPositionFragment() {
    }

    @Override
    protected int getViewId() {
        return R.layout.jyj_transaction_position_fragment;
    }

    @Override
    public String getFragmentName() {
        return null;
    }

    @Override
    protected void initView(int id, View view) {
        if (mTransactionFragment == null) { // re-created by the system
            // The cast assumes the parent fragment is a TransactionFragment.
            mTransactionFragment = (TransactionFragment) getParentFragment();
        }
        // mRootFrag is what onClick hides when it opens the capital detail screen.
        mRootFrag = this;
        tvInterestsPower = (TextView) findViewById(R.id.jyj_transaction_position_top_interests_power);
        tvFloatingProfitLoss = (TextView) findViewById(R.id.jyj_transaction_position_top_floating_profit_loss);
        tvOccupancySecurityDeposit = (TextView) findViewById(R.id.jyj_transaction_position_top_occupancy_security_deposit);
        tvAvailableSecurityDeposit = (TextView) findViewById(R.id.jyj_transaction_position_top_available_security_deposit);
        findViewById(R.id.rl_person_to_capital_detail_iv).setOnClickListener(this);

        rgRadioGroup = (RadioGroup) findViewById(R.id.jyj_transaction_position_radiogroup);
        // Built once per initView; the same four instances serve as the pages.
        fragments = new ArrayList<BaseFragment>(4);
        positionsListFragment = new TransactionPositionsListFragment(mTransactionFragment, this);
        limitPriceListFragment = new TransactionLimitPriceListFragment(mTransactionFragment, this);
        recordListFragment = new TransactionRecordFragment(mTransactionFragment, this);
        entrustRecordListFragment = new TransactionEntrustRecordFragment(mTransactionFragment, this);
        fragments.add(positionsListFragment);
        fragments.add(limitPriceListFragment);
        fragments.add(recordListFragment);
        fragments.add(entrustRecordListFragment);


        mViewPager = (ViewPager) findViewById(R.id.transaction_position_viewpager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Swiping checks the RadioButton at the same index, which fires onCheckedChanged and
            // selects the same page again. The cast requires each RadioGroup child up to index 3
            // to be a RadioButton.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgRadioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // getChildFragmentManager makes the pages children of this fragment; getItem returns the
        // prebuilt instances rather than creating new ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int posistion) {
                return fragments.get(posistion);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        rgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id not listed falls back to page 0.
                int position = 0;
                switch (checkedId) {
                    case R.id.jyj_transaction_position_hold:
                        position = 0;
                        break;
                    case R.id.jyj_transaction_position_entrust:
                        position = 1;
                        break;
                    case R.id.jyj_transaction_position_deal_record:
                        position = 2;
                        break;
                    case R.id.jyj_transaction_position_entrust_record:
                        position = 3;
                        break;
                }
                mViewPager.setCurrentItem(position);
            }
        });
        // Set before the first updateTopCapital so that later visibility and capital events may
        // touch the views.
        isInitView = true;
        updateTopCapital();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; events posted while this fragment is stopped are not
        // delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_person_to_capital_detail_iv:
                // Opens the capital detail screen in the tab content, hiding this page and pushing
                // the change on the back stack so Back returns here.
                TransactionCapitalDetailFragment capitalDetailFragment = new TransactionCapitalDetailFragment(mTransactionFragment);
                FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
                transaction.hide(mRootFrag);
                transaction.add(R.id.realtabcontent, capitalDetailFragment);
                transaction.addToBackStack(null);// 将fragment添加到后台栈中
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * False until initView finishes. setUserVisibleHint can be called before the views exist, so
     * both it and onCapitalChange check this flag first.
     */
    private boolean isInitView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the header is refreshed at once, while the list refresh waits 250 ms
        // on mHandler and is skipped when there is no network connection.
        if (getUserVisibleHint() && isInitView) {
            updateTopCapital();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (NetUtil.isNetConnected(mOwnActivity)) {
                        // The event comes back to onUpdateCurrentList of each registered
                        // subscriber, this fragment included, which then picks the list-specific
                        // event.
                        EventBus.getDefault().post(new Events.RequestRefreshCurrentListEvent(false));
                    }
                }
            }, 250);
        }
    }

    @Override
    public void onUpdateUI(int what, Object obj) {
        // Null results are dropped before reaching mHandler.
        if (obj != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }
    }

    private void handleDetailMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            default:
                break;
        }
    }

    public void updateTopCapital() {
        // getCurrentAccout() is used without a null check, so an account must be current whenever
        // this runs; a null capital bean leaves the header unchanged.
        TransactionCapitalBean capitalBean = TransactionAccountManager.getInstance().getCurrentAccout()
                .getTransactionCapitalBean();
        if (capitalBean != null) {
            tvInterestsPower.setText(Utils.fromatNumber(capitalBean.getCurrentInterests()));
            tvFloatingProfitLoss.setText(Utils.fromatNumber(capitalBean.getFloatProfitAndLoss()));
            if (capitalBean.getFloatProfitAndLoss() > 0) {
                tvFloatingProfitLoss.setTextColor(redColor);
            } else if (capitalBean.getFloatProfitAndLoss() < 0) {
                tvFloatingProfitLoss.setTextColor(greenColor);
            } else {
                tvFloatingProfitLoss.setTextColor(defColor);
            }
            tvOccupancySecurityDeposit.setText(Utils.fromatNumber(capitalBean.getOccupiedMargin()));

            // Available margin is free margin plus floating profit/loss, added as BigDecimal under
            // Utils.defalutMathContext; for example, free 1000.50 and floating -200.25 give
            // 800.25.
            MathContext mc = Utils.defalutMathContext;
            BigDecimal freeMargin = BigDecimal.valueOf(capitalBean.getFreeMargin()).add(
                    BigDecimal.valueOf(capitalBean.getFloatProfitAndLoss()), mc);
            tvAvailableSecurityDeposit.setText(Utils.fromatNumber(freeMargin.doubleValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCapitalChange(Events.CapitalChangeEvent capitalChangeEvent) {
        // Capital changes are ignored while the page is hidden or before initView;
        // setUserVisibleHint brings the header up to date when the page is shown again.
        if (getUserVisibleHint() && isInitView) {
            updateTopCapital();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCurrentList(Events.RequestRefreshCurrentListEvent event) {
        updateCurrentList();
    }

    /**
     * Posts only the refresh event for the checked tab; with no button checked the id is -1 and
     * nothing is posted.
     */
    public void updateCurrentList() {
        switch (rgRadioGroup.getCheckedRadioButtonId()) {
            case R.id.jyj_transaction_position_hold:
                EventBus.getDefault().post(new Events.RequestRefreshPositionsListEvent(false));
                break;
            case R.id.jyj_transaction_position_entrust:
                EventBus.getDefault().post(new Events.RequestRefreshLimitListEvent(false));
                break;
            case R.id.jyj_transaction_position_deal_record:
                EventBus.getDefault().post(new Events.RequestRefreshRecordListEvent(false));
                break;
            case R.id.jyj_transaction_position_entrust_record:
                EventBus.getDefault().post(new Events.RequestRefreshEntrustListEvent(false));
                break;
        }
    }
}
