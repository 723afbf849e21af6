/*
 * Hosts a two-page pager, holding a strategy list and a report-type info list, that is switched by
 * a radio group. It shows red marker images on the tabs when a broadcast announces new content.
 * The checked button and the page index are kept in static fields, so a recreated instance reopens
 * on the last chosen tab. The receiver is registered with the owning activity when the view is
 * built and unregistered in onDestroy.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.fragment.more.TradeStrategyFragment;
import com.bellalor.jiaoyijie.common.view.MyNoScrollViewPager;

/**
 * 独家
 * 
 */
public class ExclusiveFragment extends BaseFragment implements  RadioGroup.OnCheckedChangeListener{
	private RadioGroup rg_exclu;
	private ExclusivePagerAdapter mAdapter;
	private MyNoScrollViewPager mPager;
	/**
	 * Index 0 is the strategy page and index 1 the report list; these positions must match the
	 * pageIndex values set in onCheckedChanged.
	 */
	private BaseFragment frag_array[];
	/**
	 * Static, so it is shared by every instance and survives recreation of this fragment while the
	 * process lives.
	 */
	private static int pageIndex = 0;
	private static int checkId = R.id.rb_exclusive_stratage;
	protected String  category_title;
	private ImageView tv_red_stratage,tv_red_report;
	private View checkView;
	
	class ExclusivePagerAdapter extends FragmentPagerAdapter {

		public ExclusivePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Hands back the prebuilt instance for the position instead of creating a new one.
			return frag_array[arg0]; 
		}

		@Override
		public int getCount() {
			return frag_array.length;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		InfoListFragment reprot = new InfoListFragment();
		reprot.setInfoClass("report");
		frag_array = new BaseFragment[] {
				new TradeStrategyFragment(), 
				reprot };
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	protected void initView(int id, View view) {
		checkView = view.findViewById(R.id.exclusive_check);
		
		rg_exclu = (RadioGroup) checkView.findViewById(R.id.rg_exclusive);
		mPager = (MyNoScrollViewPager) view.findViewById(R.id.exclusive_viewpager);
		tv_red_stratage = (ImageView)checkView.findViewById(R.id.iv_red_stratage);
		tv_red_report = (ImageView)checkView.findViewById(R.id.iv_red_report);
		
		// The child fragment manager ties the pages' lifecycle to this fragment.
		mAdapter = new ExclusivePagerAdapter(getChildFragmentManager());
		mPager.setAdapter(mAdapter);
		rg_exclu.check(checkId);
		mPager.setCurrentItem(pageIndex);
		// The listener is attached after check(), so restoring the checked button does not run
		// onCheckedChanged; the pager is moved to the stored page directly.
		rg_exclu.setOnCheckedChangeListener(this);
		registerRedOvalReceiver();
	}

	@Override
	protected int getViewId() {
		return R.layout.exclusive;
	}

	@Override
	public void onDestroy() {
		// Pairs with registerRedOvalReceiver(), which runs from initView.
		mOwnActivity.unregisterReceiver(redOvalBroadCast);
		super.onDestroy();
	}

	@Override
	public String getFragmentName() {
		return null;
	}
	
	private void registerRedOvalReceiver() {
		IntentFilter mFilter = new IntentFilter();  
        mFilter.addAction("BROADCAST_PAYLOAD_SRTATEGY"); 
        mOwnActivity.registerReceiver(redOvalBroadCast, mFilter);
	}
	
	public BroadcastReceiver redOvalBroadCast = new BroadcastReceiver() {  
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("BROADCAST_PAYLOAD_SRTATEGY"))
			{
				category_title =(String)intent.getSerializableExtra("payLoad_strategy");
				// Either strategy title shows the strategy marker and the report title shows the
				// report marker; any other title changes nothing. Markers are only ever made
				// visible here, never hidden.
				if(category_title.equals("横琴策略") || category_title.equals("津贵策略")){
				tv_red_stratage.setVisibility(View.VISIBLE);
				}else if(category_title.equals("研报")){
				tv_red_report.setVisibility(View.VISIBLE);
				}
			}
		}  
	}; 
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Saved to the static field so the next initView restores this tab.
		checkId = checkedId;
		switch (checkedId) {
		case R.id.rb_exclusive_stratage:
			pageIndex = 0;
			break;
		case R.id.rb_exclusive_report:
			pageIndex = 1;
			break;
		// An unknown id keeps the previous pageIndex, so the pager stays where it was.
		default:
			break;
		}
		mPager.setCurrentItem(pageIndex);
	}
	
}
