package com.bellalor.jiaoyijie.activity.fragment;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SystemSetFragment extends BaseFragment implements View.OnTouchListener {
	private TextView voice_tex;
	private TextView tv_font;
	private TextView tv_style;
	private TextView tv_copyright_set;
	private TextView tv_version_set;
	private RadioButton rb_hit;
	private RadioButton rb_grid;
	private RadioButton rb_little;
	private RadioButton rb_concision;
	private RadioButton rb_ordinary;
	private RadioButton rb_big;
	private RadioGroup rg_font_view;
	private RadioGroup rg_style_view;
	private RelativeLayout rl_version_set;
	private RelativeLayout rl_set;
	private RelativeLayout rl_style_set;
	private RelativeLayout rl_font_set;
	private View set_top;
	private TextView mVerTex;
	private RadioButton rb_day;
	private RadioButton rb_night;
	public boolean isSwitchOn = true;
	private TextView tv_mode, tv_version;

	public static SystemSetFragment instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static field is set before super.onCreate, so it already points at this fragment
		// during setup and keeps pointing at the most recently created one.
		instance = this;
		super.onCreate(savedInstanceState);
		addScreen();
		
	}
	
	
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 隐藏掉底部栏
		mOwnActivity.setTabHostVisible(false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	SharedPreferences sp;

	@Override
	protected void initView(int layoutResourseId, View mainView) {
		super.initView(layoutResourseId, mainView);
		mainView.setOnTouchListener(this);
		// Mode 0 is Context.MODE_PRIVATE.
		sp = getActivity().getSharedPreferences("moreset", 0);
		rl_version_set = (RelativeLayout) mainView
				.findViewById(R.id.rl_version_set);
		rl_set = (RelativeLayout) mainView.findViewById(R.id.rl_set);
		rl_font_set = (RelativeLayout) mainView.findViewById(R.id.rl_font_set);
		rl_style_set = (RelativeLayout) mainView
				.findViewById(R.id.rl_style_set);

		tv_font = (TextView) mainView.findViewById(R.id.tv_font);
		tv_mode = (TextView) mainView.findViewById(R.id.tv_mode);
		tv_style = (TextView) mainView.findViewById(R.id.tv_style);

		tv_version = (TextView) mainView.findViewById(R.id.tv_version);
		tv_version_set = (TextView) mainView
				.findViewById(R.id.tv_version_set);
		tv_copyright_set = (TextView) mainView
				.findViewById(R.id.tv_copyright_set);
		// R.id.tv_version is the same id as tv_version, so mVerTex and tv_version refer to the
		// same TextView.
		mVerTex = (TextView) mainView.findViewById(R.id.tv_version);
		// Both version lookups can throw NameNotFoundException. If the first one fails, the stack
		// trace is printed and neither label is set, so both keep their layout text.
		try {
			tv_copyright_set.setText("© 2015, 示例科技 "
					+ Utils.getVersionName(mOwnActivity));
			
			mVerTex.setText("检查新版本（当前版本" + Utils.getVersionName(mOwnActivity)
					+ " " + Utils.getVersionCode(mOwnActivity) + ")");
		}
		
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The version row and the back button share MoreOnclickListener, which picks its action
		// from the clicked view's id.
		rl_version_set.setOnClickListener(new MoreOnclickListener());

		set_top = mainView.findViewById(R.id.set_top);
		set_top.setVisibility(View.VISIBLE);
		left = set_top.findViewById(R.id.layout_left);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(new MoreOnclickListener());

		mainView.findViewById(R.id.include_more_mode);

		View include_more_font = mainView.findViewById(R.id.include_more_font);
		rg_font_view = (RadioGroup) include_more_font
				.findViewById(R.id.rg_font_view);
		rb_big = (RadioButton) include_more_font.findViewById(R.id.rb_big);
		rb_hit = (RadioButton) include_more_font.findViewById(R.id.rb_hit);
		rb_little = (RadioButton) include_more_font
				.findViewById(R.id.rb_little);

		// 关于样式的布局
		View include_more_style = mainView
				.findViewById(R.id.include_more_style);
		rg_style_view = (RadioGroup) include_more_style
				.findViewById(R.id.rg_style_view);
		rb_grid = (RadioButton) include_more_style.findViewById(R.id.rb_grid);
		rb_ordinary = (RadioButton) include_more_style
				.findViewById(R.id.rb_ordinary);
		rb_concision = (RadioButton) include_more_style
				.findViewById(R.id.rb_concision);
		// fontFlag is the same stored value that objFont reads below, and it is what gets applied
		// in that branch.
		fontFlag = (String) getSetMoreDate("1", "setfontsize");
		styleFlag = (String) getSetMoreDate("1", "setmodestyle");
		// The lookup runs in three steps: first get, then the saveMoreDate store, then a default.
		// A value counts as missing when it is null, empty or the literal string "null". On a
		// first launch both are missing, so "2" is saved, the middle button is checked and
		// mTextSize becomes NORMAL.
		if (get("setfontsize") != null && !get("setfontsize").equals("")
				&& !get("setfontsize").equals("null")) {
			
			setFontSize((String) get("setfontsize"));
		} else {
			Object objFont = getSetMoreDate("1", "setfontsize");
			if (objFont != null
					&& !objFont.equals("")
					&& !objFont.equals("null")) {
				setFontSize(fontFlag);
			} else {
				saveMoreDate("1", "setfontsize", "2");
				setFontSize("2");
				mTextSize = WebSettings.TextSize.NORMAL;
			}
		}

		// The listener is attached only after the saved value has been applied. Because of this,
		// the setChecked call inside setFontSize does not fire analytics or re-save the value.
		rg_font_view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Each button id maps to a setFontBg code: big is 3, hit is 2 and little is 1.
				if (rb_big.getId() == checkedId) {
					setFontBg(3);
				} else if (rb_hit.getId() == checkedId) {
					setFontBg(2);
				} else if (rb_little.getId() == checkedId) {
					setFontBg(1);
				}
			}
		});

		// This is the same three-step lookup as for font size, with "1" (ordinary) as the default
		// style.
		if (get("setmodestyle") != null && !get("setmodestyle").equals("")
				&& !get("setmodestyle").equals("null")) {
			setModeStyle((String) get("setmodestyle"));
		} else {
			Object objModeStyle = getSetMoreDate("1", "setmodestyle");
			if (objModeStyle != null
					&& !objModeStyle.equals("")
					&& !objModeStyle.equals("null")) {
				setModeStyle((String) getSetMoreDate("1", "setmodestyle"));
			} else {
				saveMoreDate("1", "setmodestyle", "1");
				setModeStyle("1");
			}
		}

		// As with font size, this listener is attached after setModeStyle has restored the saved
		// style, so that restore triggers no event.
		rg_style_view.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			// 行情列表样式的set事件
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The style codes are grid 2 (left segment), ordinary 1 (middle) and concision 3
				// (right). This matches setModeStyle, so a restored value lands on the button the
				// user last picked.
				if (rb_grid.getId() == checkedId) {

					MobclickAgent.onEvent(mOwnActivity,
							"marketBoardStyle", "宫格");
					rg_style_view
							.setBackgroundResource(R.drawable.three_segment_left_day);
					// The choice is written to both stores, and the same number is passed to
					// notifyObservers.
					saveMoreDate("1", "setmodestyle", "2");
					put("setmodestyle", "2");
					mObserbleListLayouts.notifyObservers(2);
					
				} else if (rb_ordinary.getId() == checkedId) {

					MobclickAgent.onEvent(mOwnActivity,
							"marketBoardStyle", "普通");
					rg_style_view
							.setBackgroundResource(R.drawable.three_segment_mid_day);
					saveMoreDate("1", "setmodestyle", "1");

					put("setmodestyle", "1");
					mObserbleListLayouts.notifyObservers(1);
				} else if (rb_concision.getId() == checkedId) {

					MobclickAgent.onEvent(mOwnActivity,
							"marketBoardStyle", "简洁");
					rg_style_view
							.setBackgroundResource(R.drawable.three_segment_right_day);
					saveMoreDate("1", "setmodestyle", "3");
					put("setmodestyle", "3");
					mObserbleListLayouts.notifyObservers(3);
				}
			}
		});

	}

	/**
	 * Code 1 is small (right segment, TextSize.SMALLER), 2 is middle (NORMAL) and 3 is large (left
	 * segment, LARGER). Each case logs the event, stores the code in both stores and sets
	 * mTextSize; any other code does nothing.
	 */
	private void setFontBg(int fontFlag) {
		switch (fontFlag) {
		case 1:
			MobclickAgent.onEvent(mOwnActivity, "newsDetailFontSize",
					"小号(75)");
			rg_font_view
					.setBackgroundResource(R.drawable.three_segment_right_day);
			saveMoreDate("1", "setfontsize", "1");
			put("setfontsize", "1");
			mTextSize = WebSettings.TextSize.SMALLER;
			break;

		case 2:
			MobclickAgent.onEvent(mOwnActivity, "newsDetailFontSize",
					"中号(100)");
			rg_font_view
					.setBackgroundResource(R.drawable.three_segment_mid_day);
			saveMoreDate("1", "setfontsize", "2");
			put("setfontsize", "2");
			mTextSize = WebSettings.TextSize.NORMAL;
			break;

		case 3:
			MobclickAgent.onEvent(mOwnActivity, "newsDetailFontSize",
					"大号(150)");
			rg_font_view
					.setBackgroundResource(R.drawable.three_segment_left_day);
			saveMoreDate("1", "setfontsize", "3");
			put("setfontsize", "3");
			mTextSize = WebSettings.TextSize.LARGER;
			break;
		}
	}

	/**
	 * It only reacts to the back button and the version row; a null view or any other id is
	 * ignored.
	 */
	public class MoreOnclickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (v != null) {
				switch (v.getId()) {
				case R.id.layout_left:
					mOwnActivity.goBack();
					break;

				case R.id.rl_version_set:
					// 友盟-版本更新
					UmengUpdateAgent.setUpdateAutoPopup(false);
					UmengUpdateAgent.setUpdateOnlyWifi(false);
					UmengUpdateAgent.update(getActivity());
					UmengUpdateAgent
							.setUpdateListener(new UmengUpdateListener() {
								@Override
								public void onUpdateReturned(int updateStatus,
										UpdateResponse updateResponse) {
									// Any status other than 0, 1 or 3 gives the user no feedback.
									switch (updateStatus) {
									case 0: // has update
										UmengUpdateAgent.showUpdateDialog(
												getActivity(), updateResponse);
										break;
									case 1: // has no update
										tips("已经是最新版本了");
										break;
									case 3: // time out
										tips("超时");
										break;
									}
								}
							});
					break;
				}
			}
		}
	}

	/**
	 * Despite its name, fontValue holds a style code: "1" is ordinary, "2" is grid and "3" is
	 * concision. Any other string leaves the selection unchanged. Callers check for null first,
	 * because equals is called on the argument.
	 */
	public void setModeStyle(String fontValue) {
		if (fontValue.equals("1")) {
			rb_ordinary.setChecked(true);
			rg_style_view.setBackgroundResource(R.drawable.three_segment_mid_day);

		} else if (fontValue.equals("2")) {
			rb_grid.setChecked(true);
			rg_style_view.setBackgroundResource(R.drawable.three_segment_left_day);
		} else if (fontValue.equals("3")) {
			rb_concision.setChecked(true);
			rg_style_view.setBackgroundResource(R.drawable.three_segment_right_day);
		}
	}

	/**
	 * Unlike setModeStyle, this has a catch-all branch: any value other than "1" or "2", including
	 * "3", selects the large button.
	 */
	public void setFontSize(String modeValue) {
		if (modeValue.equals("1")) {
			rb_little.setChecked(true);
			rg_font_view
					.setBackgroundResource(R.drawable.three_segment_right_day);
		} else if (modeValue.equals("2")) {
			rb_hit.setChecked(true);
			rg_font_view.setBackgroundResource(R.drawable.three_segment_mid_day);
		} else {
			rb_big.setChecked(true);
			rg_font_view
					.setBackgroundResource(R.drawable.three_segment_left_day);
		}
	}

	String fontFlag;
	// 1:普通 2:宫格 3:简洁
	String styleFlag;

	@Override
	protected int getViewId() {
		return R.layout.set;
	}

	@Override
	public String getFragmentName() {
		return "系统设置";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

	/**
	 * The tab bar is hidden again every time the fragment becomes visible, not only when its view
	 * is first created.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// 隐藏掉底部栏
			mOwnActivity.setTabHostVisible(false);
		}
	}
	

	@Override
	public void onDestroyView() {
		// This reverses the hiding done in onCreateView and onHiddenChanged once the view is torn
		// down.
		super.onDestroyView();
		// 显示底部栏
		mOwnActivity.setTabHostVisible(true);
	}

	

	// 当点击了其他布局的时候，不对手势事件做任何处理
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Returning true marks the event as consumed, so touches on the root view's empty areas
		// stop here.
		return true;
	}
	


}
