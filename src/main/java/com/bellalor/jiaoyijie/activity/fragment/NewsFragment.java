/*
 * Hosts five news pages in a MyNoScrollViewPager and switches between them from the top
 * RadioGroup. The pages are created once per instance in onCreate and handed out by
 * NewsPagerAdapter through the child fragment manager. A broadcast receiver registered in initView
 * and unregistered in onDestroy shows a red dot on the exclusive tab when a matching broadcast
 * arrives.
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
import com.bellalor.jiaoyijie.activity.fragment.info.InfoLiveFragment;
import com.bellalor.jiaoyijie.common.view.MyNoScrollViewPager;

/**
 * 新闻tab 最上层fragment
 * 
 * */
public class NewsFragment extends BaseFragment {

	private RadioGroup rg_news_top;

	private NewsPagerAdapter mAdapter;
	/**
	 * Static, so the last selected page index is shared by every instance of this fragment.
	 */
	private static int pageIndex = 0;
	private MyNoScrollViewPager mViewPager;
	private static int checkId = R.id.rb_news_top_express; // 默认选中项

	/**
	 * Array order fixes the page each radio button selects: 0 ExpressFragment, 1 InfoFragment, 2
	 * CalendaWebFrag, 3 ExclusiveFragment, 4 infoLiveFragment.
	 */
	private BaseFragment[] frag_array; // fragment 数组

	private ImageView iv_news_express_red; // 快递的小红点
	private ImageView iv_news_head_line_red; // 头条的小红点
	
	private InfoLiveFragment infoLiveFragment = new InfoLiveFragment();
	/**
	 * Index of the page last chosen through the radio group, used to detect a move away from the
	 * live page.
	 */
	private int previousChecked = 0;
	
	private ImageView iv_news_video_red; // 视频的小红点
	private ImageView iv_news_exclusive_red; // 独家的小红点

	private View top;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Built here because NewsPagerAdapter.getItem and getCount index this array once initView
		// sets the adapter.
		frag_array = new BaseFragment[] {
				new ExpressFragment(),
				new InfoFragment(),
				new CalendaWebFrag(),
				new ExclusiveFragment(),
				infoLiveFragment };

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mRootFrag = this;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {

		top = view.findViewById(R.id.jyj_news_top);

		rg_news_top = (RadioGroup) top.findViewById(R.id.rg_news_top);
		iv_news_express_red = (ImageView) top
				.findViewById(R.id.iv_news_express_red);
		iv_news_head_line_red = (ImageView) top
				.findViewById(R.id.iv_news_head_line_red);
		iv_news_video_red = (ImageView) top
				.findViewById(R.id.iv_news_video_red);
		iv_news_exclusive_red = (ImageView) top
				.findViewById(R.id.iv_news_exclusive_red);

		mViewPager = (MyNoScrollViewPager) view.findViewById(R.id.news_viewpager);
		mAdapter = new NewsPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);

		registerRedOvalReceiver(); // 注册广播，接收服务器推送的红点

		rg_news_top.setOnCheckedChangeListener(new MyCheckListener());
	}

	class MyCheckListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_news_top_express:
				pageIndex = 0;
				previousChecked = 0;
				break;
			case R.id.rb_news_top_head_line:
				pageIndex = 1;
				previousChecked = 1;
				break;
			case R.id.rb_news_top_calenda:
				pageIndex = 2;
				previousChecked = 2;
				break;
			case R.id.rb_news_top_exclusive:
				// Going from the video button (index 4, infoLiveFragment) straight to exclusive
				// calls the live page's onPause by hand before the pager moves.
				if (previousChecked == 4) {
					infoLiveFragment.onPause();
				}
				pageIndex = 3;
				previousChecked = 3;
				break;
			case R.id.rb_news_top_video:
				pageIndex = 4;
				previousChecked = 4;
				break;
			// An unknown id leaves pageIndex unchanged, so setCurrentItem reselects the current
			// page.
			default:
				break;
			}
			mViewPager.setCurrentItem(pageIndex);
			
		}
	}

	class NewsPagerAdapter extends FragmentPagerAdapter {

		public NewsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the stored instances from frag_array rather than creating new ones, so each
			// page keeps its state for as long as this fragment's array exists.
			return frag_array[arg0];
		}

		@Override
		public int getCount() {
			return frag_array.length;
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_news;
	}

	@Override
	public String getFragmentName() {
		return null;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in initView; the receiver is registered on the activity, so
		// it has to be removed here or it would outlive this fragment.
		mOwnActivity.unregisterReceiver(redOvalBroadCast);
		super.onDestroy();
	}

	// 注册广播，接收服务器推送的红点
	private void registerRedOvalReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("BROADCAST_PAYLOAD_SRTATEGY");
		mFilter.addAction("BROADCAST_PAYLOAD_EXPRESS");
		mOwnActivity.registerReceiver(redOvalBroadCast, mFilter);
	}

	// 接收服务器推送的红点
	public BroadcastReceiver redOvalBroadCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Of the two registered actions, only BROADCAST_PAYLOAD_SRTATEGY changes the UI, by
			// showing the exclusive tab's dot.
			if (action.equals("BROADCAST_PAYLOAD_SRTATEGY")) {
				iv_news_exclusive_red.setVisibility(View.VISIBLE);
			}
		}
	};

}
