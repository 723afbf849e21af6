/*
 * Shows a news page whose channels come from the user channel list that ChannelManage reads
 * through an SQLHelper opened with "infoPage". Each channel name becomes a radio-button tab in a
 * horizontal scroll strip and a page in a ViewPager. onCreate loads the titles. initView then
 * builds one fragment per title and links the tabs and pager so that selecting either one moves
 * the other. The pager, tab group, adapter, titles and page list are static, so they are shared
 * across instances. A Handler installed in onResume reloads the titles and rebuilds the tabs when
 * it receives a message, and the edit button opens ColumnEditFragment over the page.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.fragment.info.InfoGongGaoFragment;
import com.bellalor.jiaoyijie.bean.ChannelItem;
import com.bellalor.jiaoyijie.bean.ChannelManage;
import com.bellalor.jiaoyijie.db.SQLHelper;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoFragment extends BaseFragment {

	/**
	 * Static, so onDestroy clears it only while it still refers to this instance's pager view.
	 */
	public static ViewPager pager;
	private static RadioGroup radioGroup;

	private HorizontalScrollView hs;
	private static MyAdapter adapter;
	private static FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	
	private static List<ChannelItem> channels;

	private RelativeLayout rl_edit;
	private ImageView iv_edit;
	private static HashMap<String, String> tagsMap;
	private static List<String> titles;
	private static List<Fragment> fragList;
	private static SQLHelper helper;

	private static int checkSqlite = 0;

	private static final String tag = InfoFragment.class.getSimpleName();

	@Override
	public void onResume() {
		super.onResume();
		// A fresh handler is installed on every resume; any message it receives rereads the
		// channels from the database and rebuilds the whole view.
		mInfoUpdateTitles = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				titles = new ArrayList<String>();
				helper = new SQLHelper(mOwnActivity, "infoPage");
				channels = ChannelManage.getManage(helper).getUserChannel();
				for (int i = 0; i < channels.size(); i++) {
					titles.add(channels.get(i).getName());
				}
				// Tabs must be removed before initView adds new ones, because initView appends
				// buttons with ids 0 to n-1 and old buttons would otherwise remain beside them.
				radioGroup.removeAllViews();
				initView(getViewId(), rootView);
			}
			
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The child manager makes the pages belong to this fragment rather than to the activity.
		fragmentManager = getChildFragmentManager();
		titles = new ArrayList<String>();

		helper = new SQLHelper(mOwnActivity,"infoPage");
		channels = ChannelManage.getManage(helper).getUserChannel();
		for (int i = 0; i < channels.size(); i++) {
			titles.add(channels.get(i).getName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(int id, View view) {
		// This must run before the adapter is created because it fills fragList, and it reads
		// titles, so titles must already be loaded.
		initViewpager();
		if (pager != null) {
			pager = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		pager = (ViewPager) view.findViewById(R.id.pager);
		rl_edit = (RelativeLayout) view.findViewById(R.id.rl_edit);
		rl_edit.setOnClickListener(this);
		pager.setOffscreenPageLimit(1);
		
		adapter = new MyAdapter(fragmentManager, fragList);
		pager.setAdapter(adapter);
		hs = (HorizontalScrollView) view.findViewById(R.id.hs_cycle);
		radioGroup = (RadioGroup) view.findViewById(R.id.info_tab_group);

		Drawable dra = mOwnActivity.getResources().getDrawable(
				R.drawable.radio_btn_sel_day);
		int dw = dra.getIntrinsicWidth();
		// The screen width is split evenly among the tabs; for example, 1080 px and 6 titles give
		// 180 px each. The width is applied only if it is at least the selected drawable's width;
		// otherwise buttons wrap their text and the strip scrolls. At least one title is required
		// because the width is divided by the count.
		int rw = JiaoYiJieApplication.screenWidth / titles.size();
		for (int i = 0; i < titles.size(); i++)

		{
			RadioButton radioButton = new RadioButton(mOwnActivity);
			// Each button's id equals its index, which both listeners use as the pager position
			// and as the index into titles.
			radioButton.setId(i);

			if (rw >= dw)
				radioButton.setWidth(rw);
			radioButton.setTextSize(14);
			radioButton.setPadding(Utils.dip2px(mOwnActivity, 10), 0,
					Utils.dip2px(mOwnActivity, 10), 0);
			radioButton.setSingleLine();
			radioButton.setButtonDrawable(android.R.color.transparent);

			radioButton.setBackgroundResource(R.drawable.tab_selector_day);

			radioButton.setText(titles.get(i));
			radioButton.setGravity(Gravity.CENTER);
			if (i == 0)
				radioButton.setTextColor(mOwnActivity.getResources()
						.getColor(R.color.white));
			else
				radioButton.setTextColor(mOwnActivity.getResources().getColor(
						R.color.word_day));
			if (i == 0)
				radioButton.setChecked(true);
			radioGroup.addView(radioButton, i);
		}

		radioGroup.check(0);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

				// Selecting the first tab also resets the group's horizontal offset to 0.
				if (checkId == 0) {
					radioGroup.setX(0);
				}
				for (int i = 0; i < radioGroup.getChildCount(); i++) {
					RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
					if (i == checkId) {
						rb.setTextColor(mOwnActivity.getResources().getColor(
								R.color.white));
					} else {
						rb.setTextColor(mOwnActivity.getResources().getColor(
								R.color.word_day));
					}
				}
				// Sends an analytics event carrying the selected channel's name.
				MobclickAgent.onEvent(mOwnActivity, "newsChannelSelect",
						titles.get(checkId));

				pager.setCurrentItem(checkId);
			}
		});

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

				RadioButton checkRadioButton = (RadioButton) radioGroup
						.getChildAt(arg0);
				checkRadioButton.setChecked(true);
				// The else branch runs for pages above 2, or for page 2 when there are more than 4
				// titles. For example, with 8 tabs page 2 is centred, but with 4 tabs it is not.
				// Page 0 scrolls back to the start, and page 1 leaves the scroll position
				// unchanged.
				if (2 >= arg0 && (arg0 != 2 || arg0 >= titles.size() - 2)) {
					if (arg0 == 0) {
						hs.scrollTo(0, 0);
					}
				} else {
					// centre the selected tab in the scroll view
					int l = radioGroup.getChildAt(arg0).getLeft()
							- (hs.getWidth() - radioGroup.getChildAt(arg0)
									.getWidth()) / 2;
					// For example, a tab with left 600 and width 180 in a 1080-wide scroll view
					// gives 600 - (1080 - 180) / 2 = 150.
					hs.scrollTo(l, 0);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		mContain = R.id.container_news;
	}

	/**
	 * Serves pages from the list it was given, which initView passes as the freshly built
	 * fragList.
	 */
	class MyAdapter extends FragmentPagerAdapter {

		private FragmentManager fm;
		private List<Fragment> mList;

		public MyAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.fm = fm;
			this.mList = list;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// super may return a fragment cached by the FragmentManager for this position, and
			// after a channel edit that fragment can belong to a different channel.
			Fragment f = (Fragment) super.instantiateItem(container, position);
			// Only positions 3 and up are checked; both casts rely on initViewpager putting an
			// InfoListFragment at every index except 1.
			if (position >= 3) {
				InfoListFragment temp0 = (InfoListFragment) f;
				InfoListFragment temp1 = (InfoListFragment) mList.get(position);
				String s0 = temp0.getInfoClass();
				String s1 = temp1.getInfoClass();

				// replace a cached fragment whose channel no longer matches this position
				if (!s0.equals(s1)) {
					String tag = f.getTag();
					FragmentTransaction ft = fragmentManager.beginTransaction();
					ft.remove(f);
					ft.add(container.getId(), mList.get(position), tag);
					ft.attach(f);
					ft.commit();
					// Returns the newly added fragment so that the pager tracks it instead of the
					// removed one.
					f = (Fragment) mList.get(position);
				}
			}
			return f;
		}

		/**
		 * Replaces the contents in place, keeping the same list object; nothing is replaced while
		 * the current list is null or empty.
		 */
		public void replaceAll(List<Fragment> fragList2) {

			if (mList == null || mList.isEmpty()) {
				return;
			}
			mList.clear();
			mList.addAll(fragList2);
		}

		@Override
		public Fragment getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			long itemId = super.getItemId(position);
			return itemId;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returns the base class result, so pages are not repositioned on a data change;
			// instantiateItem's tag check handles stale pages instead.
			int f = super.getItemPosition(object);
			return f;
		}

		@Override
		public int getCount() {
			return mList.size();
		}
	}

	@Override
	public void onDestroy() {
		// the statics are released only while they still hold this instance's views
		if (rootView != null && pager == rootView.findViewById(R.id.pager)) {
			pager = null;
			radioGroup = null;
			adapter = null;
			fragmentManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		
		super.onStart();
	}

	@SuppressLint("UseSparseArrays")
	private static void initViewpager() {
		if (tagsMap != null) {
			tagsMap = null;
		}
		if (fragList != null) {
			fragList = null;
		}
		fragList = new ArrayList<Fragment>();
		tagsMap = new HashMap<String, String>();
		tagsMap.put("头条", "head");
		tagsMap.put("贵金属", "gold");
		tagsMap.put("石油", "oil");
		tagsMap.put("橡胶", "rubber");
		tagsMap.put("央行", "bank");
		tagsMap.put("外汇",
				"foreign");
		tagsMap.put("油评",
				"oilComment");
		tagsMap.put("金评",
				"goldComment");
		for (int i = 0; i < titles.size(); i++) {
			if (i == 1) {
				fragList.add(new InfoGongGaoFragment());
			} else {

				InfoListFragment temp = new InfoListFragment();
				temp.setInfoClass(tagsMap.get(titles.get(i)));
				fragList.add(temp);
			}
		}
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {
		
		
	}

	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rl_edit:

			// Stores the same "infoPage" name that the SQLHelper uses before opening the column
			// editor.
			put("toColumn", "infoPage");
			fragmentTransaction = mOwnActivity.getSupportFragmentManager()
					.beginTransaction();
			ColumnEditFragment edit = new ColumnEditFragment();
			fragmentTransaction.add(R.id.realtabcontent, edit);
			fragmentTransaction
					.setCustomAnimations(R.anim.wg_fill_translate_left_origin_in, R.anim.wg_fill_translate_left_origin_out);
			// The page is hidden rather than removed and the transaction goes on the back stack,
			// so Back pops the editor and shows the page again; commitAllowingStateLoss still
			// commits after state has been saved.
			fragmentTransaction.hide(mRootFrag);
			fragmentTransaction.show(edit);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();

			break;

		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_info;
	}

	@Override
	public String getFragmentName() {
		return "资讯";
	}

}
