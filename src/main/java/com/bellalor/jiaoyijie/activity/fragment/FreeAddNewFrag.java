/*
 * Edits the user's favourite quote list on one screen: a drag grid shows the favourites and a
 * second grid shows the non-favourite quotes of the market picked in a radio group. onCreateView
 * loads the shared code lists, initView builds the market buttons and calls initData, which fills
 * both grids from the deduplicated code list and the favourites stored in the local SQL cache.
 * Tapping an item writes its isFree flag at once, then flies a bitmap copy of it into the other
 * grid; the isMove flag blocks further taps and market changes until that animation ends.
 * onDestroyView saves the final order, syncs it to the server for a logged-in user and tells the
 * favourites tab to reload.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.channel.adapter.FreedGridAdapter;
import com.bellalor.jiaoyijie.channel.adapter.UnFreedGridAdapter;
import com.bellalor.jiaoyijie.common.view.channel.DragGrid;
import com.bellalor.jiaoyijie.common.view.channel.OtherGridView;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeAddNewFrag extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnTouchListener {

	private View top;
	/**
	 * Snapshot of the favourites as first loaded, taken once by initData; onDestroyView compares
	 * the edited list against it to decide whether anything must be saved.
	 */
	private List<ForeExchgeModel> defaultFreedList = new ArrayList<ForeExchgeModel>();// 默认自选列表
	private List<ForeExchgeModel> freedList = new ArrayList<ForeExchgeModel>();
	private List<ForeExchgeModel> unFreedList = new ArrayList<ForeExchgeModel>();
	// 所有行情
	private List<ForeExchgeModel> allList = new ArrayList<ForeExchgeModel>();
	// 分类行情
	private Map<String, List<ForeExchgeModel>> codeListType = new HashMap<String, List<ForeExchgeModel>>();
	private DragGrid freedGrid;
	private OtherGridView unFreedGrid;
	private FreedGridAdapter freedGridAdapter;
	private UnFreedGridAdapter unFreedGridAdapter;
	private RadioGroup rg_fore;
	/**
	 * True from a tap until the fly animation ends in onAnimationEnd; while set, item clicks are
	 * ignored and radio changes are reverted.
	 */
	boolean isMove = false;
	boolean initDataDone = false;
	/**
	 * Key into codeListType for the market shown in the lower grid; onCreateView sets it to the
	 * first type when it is still empty.
	 */
	private String currentType="";
	private RelativeLayout rl_click_toSearch;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addScreen();
	}

	@Override
	public String getFragmentName() {
		return "自选行情";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mOwnActivity.setTabHostVisible(false);
		// The shared code list, market types and market names are loaded only when the base
		// fragment does not hold them yet.
		if(mAllCodeListModel==null){
			getCodeList(mOwnActivity);
		}
		if(mTypes==null){
			// mTypes and mMarkets are read by the same index: button i shows mMarkets.get(i) and
			// selects mTypes.get(i), so both lists must list markets in the same order.
			mTypes=ForeExchgeListFilter.getCodeMarketsCode(mAllCodeListModel);
		}
		if(mMarkets==null){
			mMarkets=ForeExchgeListFilter.getCodeMarkets(mAllCodeListModel);
		}
		if (!Utils.notEmpty(currentType)) {
			currentType=mTypes.get(0);
		}
		// Regrouped on every onCreateView, so getUnFreedList always reads groups built from the
		// current mAllCodeListModel.
		codeListType = ForeExchgeListFilter.groupCodeListTypeReSet(mAllCodeListModel);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recreated on every resume; message 0 reloads both lists and refreshes both grids.
		// onDestroyView sets it back to null.
		mFreeAddHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 0:
					initData();
					freedGridAdapter.notifyDataSetChanged();
					unFreedGridAdapter.notifyDataSetChanged();
					break;
				}
			}

		};
	}

	@Override
	protected void initView(int layoutResourceID, View view) {
		super.initView(layoutResourceID, view);
		// The root view consumes every touch that reaches it, because onTouch always returns true.
		view.setOnTouchListener(this);
		top = view.findViewById(R.id.free_add_new_top);
		left = top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		rl_click_toSearch = (RelativeLayout) view.findViewById(R.id.rl_click_tosearch);
		rl_click_toSearch.setOnClickListener(this);
		// Must run before the adapters are built. The lists are later refilled in place with clear
		// and addAll, so the list objects handed to the adapters here stay the same objects.
		initData();
		freedGrid = (DragGrid) view.findViewById(R.id.freedGridView);
		unFreedGrid = (OtherGridView) view.findViewById(R.id.unfreedGridView);
		freedGridAdapter = new FreedGridAdapter(mOwnActivity, freedList);
		unFreedGridAdapter = new UnFreedGridAdapter(mOwnActivity, unFreedList);
		freedGrid.setTag("");
		freedGrid.setAdapter(freedGridAdapter);
		unFreedGrid.setAdapter(unFreedGridAdapter);
		rg_fore = (RadioGroup) view.findViewById(R.id.rg_free_add_new);
		for (int i = 0; i < mMarkets.size(); i++) {
			RadioButton rb = new RadioButton(mOwnActivity);
			// The button id equals its index, which the change listener uses directly as an index
			// into mTypes.
			rb.setId(i);
			rb.setBackgroundResource(R.drawable.cycle_radiogroup_click_change_day);
			rb.setButtonDrawable(android.R.color.transparent);
			rb.setGravity(Gravity.CENTER);
			rb.setText(mMarkets.get(i));
			rb.setTextColor(getResources().getColor(R.color.word_day));
			rb.setTextSize(14);                                                
			rb.setSingleLine();
			rg_fore.addView(rb, i);
		}
		// Checked before the listener is attached, so this first selection does not trigger a
		// reload.
		rg_fore.check(0);
		rg_fore.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (isMove == false) {
					currentCheck = checkedId;
					currentType = mTypes.get(checkedId);
					// The favourites are read again from the database so items moved in this
					// session are left out of the new market's list.
					getUnFreedList(JiaoYiJieApplication.fSqlHelper.selectFreeCode());
					unFreedGridAdapter.notifyDataSetChanged();
				}else{
					// Calling check again fires this listener once more, but isMove is still true,
					// so it only re-checks the same button.
					rg_fore.check(currentCheck);
				}
			}
		});
		freedGrid.setOnItemClickListener(this);
		unFreedGrid.setOnItemClickListener(this);
	}

	private int currentCheck = 0;

	/**
	 * Removes duplicate codes from allList on first use only: for codes A,B,A,C, i=0 finds A at
	 * j=2, removes it and steps j and len back, giving A,B,C. The favourites then follow the order
	 * of the stored rows, and each stored code matches at most one deduplicated entry.
	 */
	private void initData() {
		if (allList.isEmpty()) {
			allList.addAll(mAllCodeListModel);
			// 去除重复行情数据
			int len = allList.size();
			for (int i = 0; i < len; i++) {
				ForeExchgeModel temp = allList.get(i);
				for (int j = i + 1; j < len; j++) {
					ForeExchgeModel temp1 = allList.get(j);
					if (temp.getCode().equals(temp1.getCode())) {
						allList.remove(j);
						j--;
						len--;
					}
				}
			}
		}
		List<ForeSqlModel> freeSqlList = JiaoYiJieApplication.fSqlHelper
				.selectFreeCode();
		freedList.clear();
		if (freeSqlList != null && freeSqlList.size() > 0) {
			for (int i = 0; i < freeSqlList.size(); i++) {
				for (int j = 0; j < allList.size(); j++) {
					if (freeSqlList.get(i).getStackCode()
							.equals(allList.get(j).getCode())) {
						freedList.add(allList.get(j));
					}
				}
			}
		}
		// The snapshot is taken only on the first call, so later reloads from the handler do not
		// move the baseline that onDestroyView compares with.
		if (!initDataDone) {
			initDataDone = true;
			defaultFreedList.addAll(freedList);
		}
		getUnFreedList(freeSqlList);
	}

	/**
	 * Copies the current market's quotes and drops every code found among the stored favourites;
	 * after a removal, i is stepped back so the element that shifted into slot i is checked too.
	 * Example: market [A,B,C] with favourites [B] gives [A,C]. With a null or empty favourites
	 * list the whole market is shown.
	 */
	public void getUnFreedList(List<ForeSqlModel> freeList) {
		unFreedList.clear();
		List<ForeExchgeModel> curentList = codeListType.get(currentType);
		List<ForeExchgeModel> temp=new ArrayList<ForeExchgeModel>();
		temp.addAll(curentList);
		if(freeList!=null&&!freeList.isEmpty()){
			for (int i = 0; i < temp.size(); i++) {
				for (int j = 0; j < freeList.size(); j++) {
					if(temp.get(i).getCode().equals(freeList.get(j).getStackCode())){
						temp.remove(i);
						i--;
						break;
					}
				}
			}				
		}
		unFreedList.addAll(temp);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_click_tosearch:
			// The search screen is added over this one, which is hidden rather than removed, and
			// the back stack entry lets back return here with its state intact.
			FragmentTransaction ft = mOwnActivity.getSupportFragmentManager().beginTransaction();
			BaseFragment baseFragment = new ForeExchgeSearch();
			ft.add(R.id.realtabcontent, baseFragment);
			ft.hide(this);
			ft.show(baseFragment);
			ft.addToBackStack(null);
			ft.commitAllowingStateLoss();
			break;
		case R.id.layout_left:
			mOwnActivity.goBack();
			break;

		default:
			break;
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.free_add_new;
	}

	@Override
	public void onDestroyView() {
		// Nothing is saved unless the edited list differs from the snapshot. Each code then gets
		// an increasing insertTime in grid order, a logged-in user gets the joined codes sent to
		// the server, an empty list is sent as an empty array, the edit flag is cached as "yes"
		// and the favourites tab handler is asked to reload.
		if (!defaultFreedList.equals(freedGridAdapter.getForeList())) {
			if (freedGridAdapter.getForeList()!=null&&!freedGridAdapter.getForeList().isEmpty()) {
				String[] code = new String[freedGridAdapter.getForeList().size()];
				for (int i = 0; i <freedGridAdapter.getForeList().size(); i++) {
					code[i] = ((ForeExchgeModel) freedGridAdapter.getForeList().get(i)).getCode();
         			ContentValues values = new ContentValues();
        			// Each saved code gets a fresh insertTime in grid order, also within one millisecond.
        			values.put("insertTime", String.valueOf(System.currentTimeMillis() + i));
        			JiaoYiJieApplication.fSqlHelper.updateCache(values,
        					"stackCode=?", new String[] { freedGridAdapter
        							.getItem(i).getCode() });
				}
				if (mUserInfoBean != null) {// 用户已经登录，需要向服务器端同步自选股设置
					httpRequestSyncFreeUpdate(Utils.codeArrayToString(code));
				}
			} else if (mUserInfoBean != null) {
				httpRequestSyncFreeUpdate(Utils.codeArrayToString(new String[0]));
			}
			if(getUserHasFreeEdit()==null||!getUserHasFreeEdit().equals("yes")){
				cacheUserHasEditFree("yes");
			}
			if (mFreeTabHandler != null) {
				mFreeTabHandler.sendEmptyMessage(0);
			}
		}
		// Undoes what onResume and onCreateView set up: the shared handler reference is dropped
		// and the tab bar is shown again.
		mFreeAddHandler = null;
		mOwnActivity.setTabHostVisible(true);
		super.onDestroyView();
	}

	/***
	 * 请求服务端同步自选设置
	 * 
	 * @param str
	 *            字符完成拼接
	 */
	private void httpRequestSyncFreeUpdate(String str) {
		// property_type "1" and property_name "FavoriteCode" name the stored setting;
		// property_value carries the joined code string, and 114 is the request code passed to
		// httpPostRequest.
		RequestParams params = this.getCommonParams();
		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		// 自选分类
		params.add("property_type", "1");
		// 自选节点
		params.add("property_name", "FavoriteCode");
		params.add("property_value", str);
		// 发起Post 请求
		httpPostRequest("https://api.quotes.example/api_v20/AdminUser/save_custom_property",
				114, params);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, long id) {
		// Freed grid: the row is marked isFree NO at once. If the quote belongs to the market on
		// screen it flies into the lower grid; otherwise it is simply removed, since the lower
		// grid does not list it.
		if (isMove == false) {
			switch (parent.getId()) {
			case R.id.freedGridView:
				ForeExchgeModel model = freedGridAdapter.getItem(position);
				ContentValues values = new ContentValues();
    			values.put("insertTime", DataUtil.getSystemTime());
    			values.put("isFree", "NO");
    			JiaoYiJieApplication.fSqlHelper.updateCache(values,"stackCode=?", new String[] { model.getCode()});
				if (model.getType().equals(currentType)) {
					ImageView moveImageView = getView(view);
					if (moveImageView != null) {
						isMove = true;
						TextView newTextView = (TextView) view
								.findViewById(R.id.text_item);
						final int[] startLocation = new int[2];
						newTextView.getLocationInWindow(startLocation);
						// The target item is added hidden, and the 50 ms delay lets the grid lay
						// it out so that its last visible child gives the landing position.
						unFreedGridAdapter.setVisible(false);
						unFreedGridAdapter.addItem(model);
						new Handler().postDelayed(new Runnable() {
							public void run() {
								int[] endLocation = new int[2];
								unFreedGrid.getChildAt(
										unFreedGrid.getLastVisiblePosition())
										.getLocationInWindow(endLocation);
								freedGridAdapter.setRemove(position);
								MoveAnim(moveImageView, startLocation,
										endLocation, model, freedGrid);
							}
						}, 50L);
					}
				} else {
					freedGridAdapter.setRemove(position);
					freedGridAdapter.remove();
				}
				break;
			// Lower grid: an existing cache row is flagged YES, otherwise a new row is inserted
			// with zero prices and times and the current time as insertTime.
			case R.id.unfreedGridView:
				isMove = true;
				@SuppressWarnings("unchecked")
				final ForeExchgeModel mod = ((UnFreedGridAdapter) parent
						.getAdapter()).getItem(position);
				ForeSqlModel forSqlModel = JiaoYiJieApplication.fSqlHelper.selectOneData(mod.getCode());
				if(forSqlModel!=null){					
					ContentValues value = new ContentValues();
	    			value.put("isFree", "YES");
	    			JiaoYiJieApplication.fSqlHelper.updateCache(value,"stackCode=?", new String[] { mod.getCode()});
				}else{
					ForeSqlModel foreSqlModel=new ForeSqlModel();
					foreSqlModel.setStackCode(mod.getCode());
					foreSqlModel.setIsFree("YES");
					foreSqlModel.setInsertTime(DataUtil.getSystemTime());
					foreSqlModel.setChsName(mod.getChtName());
					foreSqlModel.setOpenPrice("0");
					foreSqlModel.setOpenTime("0");
					foreSqlModel.setLastPrice("0");
					foreSqlModel.setLastTime("0");
					foreSqlModel.setHighestPrice("0");
					foreSqlModel.setHeighestTime("0");
					foreSqlModel.setLowestPrice("0");
					foreSqlModel.setLowestTime("0");
					foreSqlModel.setPclosePrice("0");
					foreSqlModel.setPcloseTime("0");
					JiaoYiJieApplication.fSqlHelper.insertData(foreSqlModel);
				}
				final ImageView moveImageView = getView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view
							.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					freedGridAdapter.setVisible(false);
					freedGridAdapter.addItem(mod);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							int[] endLocation = new int[2];
							freedGrid.getChildAt(
									freedGrid.getLastVisiblePosition())
									.getLocationInWindow(endLocation);
							unFreedGridAdapter.setRemove(position);
							MoveAnim(moveImageView, startLocation,
									endLocation, mod, unFreedGrid);
						}
					}, 50L);
				}
				break;
			}
		}
	}

	/**
	 * 获取点击的Item的对应View，
	 * 
	 * @param view
	 * @return
	 */
	private ImageView getView(View view) {
		// Copies the item's drawing cache into its own bitmap before the cache is switched off,
		// since switching it off releases the cached bitmap; the copy is wrapped in a new
		// ImageView.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(mOwnActivity);
		iv.setImageBitmap(cache);
		return iv;
	}

	@SuppressWarnings("unchecked")
	private void MoveAnim(View moveView, int[] startLocation,
			int[] endLocation, final ForeExchgeModel moveModel,
			final GridView clickGridView) {
		// Adds the snapshot to a full-screen layer on the window's decor view and moves it from
		// start to end in 300 ms. On end the layer is removed, the hidden target item is revealed,
		// the item marked with setRemove is dropped and isMove is cleared. A DragGrid as
		// clickGridView means the tap came from the favourites.
		final int[] initLocation = new int[2];
		// 获取传递过来的VIEW的位置
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView,
				initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				moveViewGroup.removeView(mMoveView);
				((ViewGroup) mOwnActivity.getWindow().getDecorView()).removeView(moveViewGroup);
				if (clickGridView instanceof DragGrid) {
					unFreedGridAdapter.setVisible(true);
					unFreedGridAdapter.notifyDataSetChanged();
					freedGridAdapter.remove();
				} else {
					freedGridAdapter.setVisible(true);
					freedGridAdapter.notifyDataSetChanged();
					unFreedGridAdapter.remove();
				}
				isMove = false;
			}
		});
	}

	/**
	 * 将移动的VIEW放入容器中，并设置其初始位置
	 */
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
		int x = initLocation[0];
		int y = initLocation[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The margins inside the LinearLayout layer place the snapshot at the given window
		// coordinates.
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	/**
	 * 创建移动的ITEM对应的ViewGroup布局容器
	 */
	private ViewGroup getMoveViewGroup() {
		// A match-parent LinearLayout on the decor view lets the snapshot be drawn above the whole
		// screen.
		ViewGroup moveViewGroup = (ViewGroup) mOwnActivity.getWindow()
				.getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(mOwnActivity);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hidden while the search screen is shown; when it comes back, the tab bar is hidden again
		// as in onCreateView.
		if(!hidden) mOwnActivity.setTabHostVisible(false);
	}

}
