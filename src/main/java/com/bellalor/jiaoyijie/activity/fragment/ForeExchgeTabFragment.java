/*
 * Builds a market screen with one ForeExchgeListFragment page per channel the user saved in the
 * "forePage" SQLite helper, shown in a ViewPager and mirrored by a scrollable row of radio
 * buttons. onCreate loads the channel titles, and initView then builds the header, the toolbar
 * variant chosen by the "setmodestyle" setting, the pages and the buttons, and links the buttons
 * and the pager so that choosing one moves the other. Most of the state is static, so the handler
 * set up in onResume can reload the channels and rebuild the screen in place. Swiping closes the
 * visible list's socket, and selecting a page or returning to idle calls autoRefresh on the
 * visible list.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.app.Activity;
import android.graphics.Color;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ChannelItem;
import com.bellalor.jiaoyijie.bean.ChannelManage;
import com.bellalor.jiaoyijie.db.SQLHelper;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外汇的Fragment
 * 
 */
public class ForeExchgeTabFragment extends BaseFragment implements View.OnTouchListener {

	private static final String TAG = "ForeExchgeTabFragment";

	/**
	 * A new pager is looked up and stored here on every initView call.
	 */
	public static ViewPager pager;

	private View tab1, tab2,tab3;

	private HorizontalScrollView hs;

	/**
	 * Static counter: the first onStart ever only increments it, and every later onStart reapplies
	 * the toolbar style.
	 */
	private static int showTab = 0;

	private static int checkSqlite = 0;

	private LinearLayout ll_edit;

	/* 查询控件 */
	private ImageView mRightImage;

	/* 更新 标题栏字段 */
	private static RadioGroup radioGroup;

	/**
	 * Holds one list page per title, in the same order as titles and the radio button ids, so
	 * index i in each refers to the same channel.
	 */
	private static List<Fragment> mFragList;
	private static FragmentManager fragmentManager;
	private static ForeAdapter adapter;
	private static List<String> titles;
	private static List<ChannelItem> channels;
	private static SQLHelper helper;
	/**
	 * Maps a market name to its type code, pairing mMarkets and mTypes by index.
	 */
	private static HashMap<String, String> tagsMap;
	public static BaseFragment instance;
	private View top;
	private static LinearLayout ll_updown;
	private static TextView tv_value,tv_percent;
	/**
	 * Either "value" or "percentage"; the up/down header switches it in onClick.
	 */
	public static String percentageOrValue = "value";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	private void newInstance() {
		instance = this;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
		newInstance();
		fragmentManager = getChildFragmentManager();
		helper = new SQLHelper(mOwnActivity, "forePage");
		titles = new ArrayList<String>();
		// Fetches the code list only when the shared model is null or empty.
		if (mAllCodeListModel == null || mAllCodeListModel.isEmpty()) {
			getCodeList(mOwnActivity);
		}
		channels = ChannelManage.getManage(helper).getUserChannel();
		// Reads the first channel without a size check; a leading "自选" channel is dropped so it
		// never gets a page.
		if (channels.get(0).getName().equals("自选")) {
			channels.remove(0);
		}
		for (int i = 0; i < channels.size(); i++) {
			titles.add(channels.get(i).getName());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Hides the host's tab bar while this screen is up; onDestroyView shows it again and
		// onHiddenChanged hides it when the screen reappears.
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showTab != 0) {
			setModeStyle = (String) getSetMoreDate("1", "setmodestyle");

			// "2" hides both extra toolbars, "1" shows only tab2, "3" shows only tab3; any other
			// value leaves visibility as it was.
			if (setModeStyle.equals("2")) {
				tab2.setVisibility(View.GONE);
				tab3.setVisibility(View.GONE);
			} else if (setModeStyle.equals("1")) {
				tab2.setVisibility(View.VISIBLE);
				tab3.setVisibility(View.GONE);
			} else if (setModeStyle.equals("3")){
				tab2.setVisibility(View.GONE);
				tab3.setVisibility(View.VISIBLE);
			}
		} else {
			showTab++;
		}
	};

	@Override
	public void onResume() {
		// On any message, reloads the channels and rebuilds pages and buttons. removeAllViews is
		// needed because initView adds buttons with ids from 0 again, which would otherwise sit
		// beside the old ones.
		mForeUpdateTitles = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				fragmentManager = getChildFragmentManager();
				helper = new SQLHelper(mOwnActivity, "forePage");
				titles = new ArrayList<String>();
				channels = ChannelManage.getManage(helper).getUserChannel();
				if (channels.get(0).getName().equals("自选")) {
					channels.remove(0);
				}
				for (int i = 0; i < channels.size(); i++) {
					titles.add(channels.get(i).getName());
				}
				radioGroup.removeAllViews();
				initView(getViewId(), rootView);
			}
		};
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected void initView(int viewId, View view) {
		super.initView(viewId, view);
		// onTouch returns true, so touches on empty parts of this screen are consumed and not
		// passed to views beneath it.
		view.setOnTouchListener(this);
		
		
		top = view.findViewById(R.id.foreexh_top);
		top.setVisibility(View.VISIBLE);
		
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		
		right = top.findViewById(R.id.layout_right);
		right.setVisibility(View.VISIBLE);
		
		ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
		ll_edit.setOnClickListener(this);

		TextView right_text = (TextView) right.findViewById(R.id.text_right);
		right_text.setVisibility(View.GONE);
		
		mRightImage = (ImageView) right.findViewById(R.id.image_right);
		mRightImage.setVisibility(View.VISIBLE);
		mRightImage.setImageResource(R.drawable.search_day);

		right.setOnClickListener(this);
		
		tab1 = view.findViewById(R.id.mid_toolbar1);
		tab2 = view.findViewById(R.id.mid_toolbar2);
		tab3 = view.findViewById(R.id.mid_toolbar3);
		// Same style switch as onStart, but style "3" also binds the up/down toggle and its two
		// labels.
		setModeStyle = (String) getSetMoreDate("1", "setmodestyle");

		if (setModeStyle.equals("2")) {
			tab2.setVisibility(View.GONE);
			tab3.setVisibility(View.GONE);
		} else if (setModeStyle.equals("1")) {
			tab2.setVisibility(View.VISIBLE);
			tab3.setVisibility(View.GONE);
		} else if (setModeStyle.equals("3")){
			tab2.setVisibility(View.GONE);
			tab3.setVisibility(View.VISIBLE);
			ll_updown = (LinearLayout) tab3.findViewById(R.id.ll_title_concision_updown);
			tv_value = (TextView) tab3.findViewById(R.id.tv__title_concision_updown_value);
			tv_percent = (TextView) tab3.findViewById(R.id.tv__title_concision_updown_percent);
			setPercentageOrValue(percentageOrValue);
			ll_updown.setOnClickListener(this);
		}

		// Must run before the adapter is built, since the adapter wraps the new mFragList.
		initViewpager();
		

		if (adapter != null)
			adapter = null;
		if (pager != null)
			pager = null;

		adapter = new ForeAdapter(fragmentManager, mFragList);

		pager = (ViewPager) view.findViewById(R.id.forePager);
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		
		

		hs = (HorizontalScrollView) tab1.findViewById(R.id.hs_cycle);
		radioGroup = (RadioGroup) tab1.findViewById(R.id.info_tab_group);
		// dw is a quarter of the screen width minus 35dp, and rw splits that width evenly among
		// titles. Example: 975px usable gives dw 243; 3 titles give rw 325, so buttons are 325
		// wide, while 6 titles give rw 162 < dw, so each is 243 wide and the row scrolls.
		int dw = (JiaoYiJieApplication.screenWidth - Utils.dip2px(mOwnActivity, 35)) / 4;
		int rw = (JiaoYiJieApplication.screenWidth - Utils.dip2px(mOwnActivity, 35)) / titles.size();

		// A lone channel gets a disabled button with its own background and left padding instead
		// of a selectable tab.
		if (titles.size() == 1) {

			RadioButton radioButton = new RadioButton(mOwnActivity);
			radioButton.setId(0);
			radioButton.setWidth(rw);
			radioButton.setBackgroundResource(R.drawable.radio_btn_nor_day);
			radioButton.setButtonDrawable(android.R.color.transparent);
			radioButton.setGravity(Gravity.CENTER);
			radioButton.setPadding(Utils.dip2px(mOwnActivity, 35), 0, 0, 0);
			radioButton.setText(titles.get(0));
			radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
			radioButton.setTextSize(14);
			radioButton.setSingleLine();
			radioButton.setEnabled(false);
			radioGroup.addView(radioButton, 0);

		} else {
			for (int i = 0; i < titles.size(); i++) {
				RadioButton radioButton = new RadioButton(mOwnActivity);
				// The id equals the index, so checkedId can be used directly as a title and pager
				// position.
				radioButton.setId(i);
				if (dw <= rw) {
					radioButton.setWidth(rw);
				} else {
					radioButton.setWidth(dw);
				}
				radioButton.setBackgroundResource(R.drawable.cycle_radiogroup_click_change_day);
				radioButton.setButtonDrawable(android.R.color.transparent);
				radioButton.setGravity(Gravity.CENTER);
				radioButton.setText(titles.get(i));
				radioButton.setTextColor(mOwnActivity.getResources().getColor(R.color.word_day));
				if (i == 0) {
					radioButton.setChecked(true);
				}
				radioButton.setTextSize(14);
				radioButton.setSingleLine();
				radioGroup.addView(radioButton, i);
			}
		}
		

		// Called before the listener is set, so the first selection sends no analytics event and
		// no page change.
		radioGroup.check(0);

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				MobclickAgent.onEvent(mOwnActivity, "marketChannelSelect", titles.get(checkedId));
				pager.setCurrentItem(checkedId);
			}
		});

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
				// A swipe that closed the socket but ended without a page selection refreshes the
				// page that is still showing.
				if (arg0 == ViewPager.SCROLL_STATE_IDLE && socketClosed) {
					socketClosed = false;
					((ForeExchgeListFragment) mFragList.get(pager.getCurrentItem())).autoRefresh();
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// Close the socket of the page being swiped away, unless a page was just selected
				if (arg1 != 0 && !pageSelect) {
					ForeExchgeListFragment fore = (ForeExchgeListFragment) mFragList.get(pager.getCurrentItem());
					fore.mSocketRequest.closeSocket();
					socketClosed = true;
				}
				if (arg1 == 0) {

					pageSelect = false;

				}

			}

			@Override
			public void onPageSelected(int position) {
				RadioButton rButton = (RadioButton) radioGroup.getChildAt(position);
				rButton.setChecked(true);
				// True for any position above 2, or for position 2 when at least two more tabs
				// follow. It centres the chosen button: a button with left 486 and width 243 in a
				// 975-wide scroller gives 486 - 366 = 120.
				if (2 < position && position != 2 || position < titles.size() - 2 && position == 2) {
					int scrollPos = radioGroup.getChildAt(position).getLeft()
							- (hs.getWidth() - radioGroup.getChildAt(position).getWidth()) / 2;
					hs.scrollTo(scrollPos, 0);
				} else if (position == 0) {
					hs.scrollTo(0, 0);
				}
				// Refreshes the new page and sets pageSelect so the settling scroll callbacks
				// after a selection do not close the new page's socket.
				ForeExchgeListFragment fore = (ForeExchgeListFragment) mFragList.get(position);
				fore.autoRefresh();
				socketClosed = false;
				pageSelect = true;

			}

		});
	}

	@Override
	protected int getViewId() {
		return R.layout.jyj_foreexch;
	}

	@Override
	public String getFragmentName() {
		return mOwnActivity.getResources().getString(R.string.frag_foreexch);
	}

	@Override
	public void onUpdateUI(int taskId, Object data) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Opens the channel editor over this screen in realtabcontent, first storing "forePage"
		// under "toColumn" via put. The back stack entry returns here, and commitAllowingStateLoss
		// does not throw if state was already saved.
		case R.id.ll_edit:
			FragmentTransaction fragmentTransaction;

			fragmentTransaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
			ColumnEditFragment editFragment = new ColumnEditFragment();
			put("toColumn", "forePage");
			fragmentTransaction.add(R.id.realtabcontent, editFragment);
			fragmentTransaction.hide(this);
			fragmentTransaction.show(editFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		case R.id.layout_left:
			this.mOwnActivity.goBack();
			break;
		// Opens the search screen the same way, hiding this one behind it on the back stack.
		case R.id.layout_right:
			MobclickAgent.onEvent(mOwnActivity, "searchCode");
			FragmentTransaction transaction = mOwnActivity.getSupportFragmentManager().beginTransaction();
			ForeExchgeSearch search = new ForeExchgeSearch();
			transaction.add(R.id.realtabcontent, search);
			transaction.hide(this);
			transaction.show(search);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			break;
		// Toggles the display mode, redraws the checked page's list (the button id is its page
		// index), then recolors the labels.
		case R.id.ll_title_concision_updown:
			if(percentageOrValue.equals("value")){
				percentageOrValue = "percentage";
			}else if(percentageOrValue.equals("percentage")){
				percentageOrValue = "value";
			}
			((ForeExchgeListFragment)mFragList.get(radioGroup.getCheckedRadioButtonId())).getAdapter().notifyDataSetChanged();
			setPercentageOrValue(percentageOrValue);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Colors follow the static percentageOrValue field, not the argument; the labels are bound
	 * only in style "3", which is where callers reach this.
	 */
	public static void setPercentageOrValue(String pOv){
		if(percentageOrValue.equals("value")){
			tv_value.setTextColor(Color.rgb(237, 82, 83));
			tv_percent.setTextColor(Color.parseColor("#888888"));
		}else if(percentageOrValue.equals("percentage")){
			tv_percent.setTextColor(Color.rgb(237, 82, 83));
			tv_value.setTextColor(Color.parseColor("#888888"));
		}
	}

	/**
	 * Discards the old map and page list and rebuilds both. A title absent from mMarkets gets a
	 * null market type.
	 */
	private static void initViewpager() {
		if (tagsMap != null)
			tagsMap = null;
		if (mFragList != null)
			mFragList = null;
		tagsMap = new HashMap<String, String>();
		mFragList = new ArrayList<Fragment>();

		for (int i = 0; i < BaseFragment .mTypes.size(); i++) {
			tagsMap.put(mMarkets.get(i), mTypes.get(i));
		}

		for (int i = 0; i < titles.size(); i++) {
			ForeExchgeListFragment temp = new ForeExchgeListFragment();
			temp.setMsForeexche(tagsMap.get(titles.get(i)));
			mFragList.add(temp);
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hides the tab bar again when this screen is shown after an overlaid fragment is popped.
		if(!hidden){
			mOwnActivity.setTabHostVisible(false);
		}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	/**
	 * Scroll flags shared by the page listener: pageSelect marks a just-selected page, and
	 * socketClosed marks a socket closed by a swipe.
	 */
	boolean pageSelect = false;
	boolean socketClosed = false;

	/**
	 * FragmentPagerAdapter reuses fragments cached in the child manager, which may belong to an
	 * older page list after a rebuild.
	 */
	class ForeAdapter extends FragmentPagerAdapter {
		private List<Fragment> mList;

		public ForeAdapter(FragmentManager fm, List<Fragment> mList) {
			super(fm);
			this.mList = mList;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = (Fragment) super.instantiateItem(container, position);
			
			ForeExchgeListFragment temp0 = (ForeExchgeListFragment)fragment;
			ForeExchgeListFragment temp1 =(ForeExchgeListFragment)mList.get(position);
			
			String foreTag0 = temp0.getMsForeexche();
			String foreTag1 = temp1.getMsForeexche();
			
			// Replace a cached fragment that shows a different market than the current list
			if(foreTag0 == null ? foreTag1 != null : !foreTag0.equals(foreTag1)){
				// Reuses the cached fragment's tag so the adapter finds the new fragment under the
				// same name next time.
				String fragmentTag = fragment.getTag();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.remove(fragment);
				ft.add(container.getId(), mList.get(position), fragmentTag);
				ft.attach(fragment);
				ft.commit();
				fragment = mList.get(position);
			}
			return fragment;
		}
		
		/**
		 * Replaces the contents only when the current list has items, so an empty list stays
		 * empty.
		 */
		public void replaceAll(List<Fragment> list) {
			if (mList != null && !mList.isEmpty()) {
				mList.clear();
				mList.addAll(list);
			}
		}
		@Override
		public Fragment getItem(int position) {
			return mList.get(position);
		}

		@Override
		public int getCount() {
			// The page count follows the shared list, so changes to it change the count the pager
			// sees.
			return mList.size();
		}
	}
}
