package com.bellalor.jiaoyijie.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.AvgBean;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.TimeLineViewCalculator;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.view.ForeExchgeDetailViewPager;
import com.bellalor.jiaoyijie.common.view.KLineView;
import com.bellalor.jiaoyijie.common.view.MerketDialogView;
import com.bellalor.jiaoyijie.common.view.TimeLineView;
import com.bellalor.jiaoyijie.common.view.graphics.model.KLineModel;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgService;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.jiaoyijie.net.socketkeepalive.ISocketException;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

@SuppressLint("NewApi")
public class ForeExchgeDetailFragment extends BaseFragment implements
		OnTouchListener {
	/**
	 * DecimalFormat pattern used for every displayed price. initView replaces it based on dec.
	 */
	private String format = "0.00";
	/**
	 * Scale passed with format to DataUtil.formatLong for every price. initView replaces it with
	 * the code list's mul value when the code is listed.
	 */
	private int devideNumber = 10000;
	/**
	 * Number of decimals for this quote. Only values 0 to 5 change format in initView; any other
	 * value leaves the previous pattern in place.
	 */
	private int dec = 2;

	private TextView tv_open;
	private TextView tv_pclose;
	private TextView tv_high;
	private TextView tv_low;
	private LinearLayout ll_detail_price;
	private TextView tv_lastprice;
	private TextView tv_rise_fall;
	private TextView tv_rise_fall_percent;
	/**
	 * Quote passed in through setModel. The header, the requests and the favorites toggle all read
	 * it, and initView calls methods on it directly.
	 */
	private RealTimeQuoteData.RealTimeQuoteDataResponse.RealData model;
	private TimeLineView timeLineView;
	private KLineView klineView;
	private View topView;
	private View indexset_mian;
	private ImageView iv_indexset_main;
	private RadioGroup rg_market_cycle;
	private RadioGroup rg_market_cycle_land;
	private ForeExchgeDetailViewPager mViewPager;
	private MyForeExchgePageAdapter mAdapter;
	/**
	 * Pager pages: index 0 is the time-line view and index 1 is the K-line view. The adapter
	 * serves only these two.
	 */
	private List<View> mPageViews = new ArrayList<View>();
	/**
	 * 0 means portrait and 1 means landscape. toFill and getUpsDownsDrawable use it to choose
	 * which set of header views to update.
	 */
	private int mOrientation = 0;
	private View forexcheView;
	private View cycle_land;
	private LinearLayout ll_detail_price_land;
	private RadioGroup rg_indexset_main;
	private TextView tv_open_land;
	private TextView tv_pclose_land;
	private TextView tv_high_land;
	private TextView tv_low_land;
	private TextView tv_lastprice_land;
	private RelativeLayout rl_cycle;
	private View view1, view2;
	/**
	 * Set true around the programmatic check() in onConfigurationChanged. The cycle listeners see
	 * it, reset it and skip closing the session and sending requests, so a rotation redraws from
	 * cache without going to the network.
	 */
	private boolean orientationChangeed = false;
	/**
	 * Static, so it is shared by every instance. The values come from the main radio group: 1 is
	 * rb_index_ma, 2 is rb_index_boll, 3 is rb_index_kong and 4 is rb_index_zhuge. It is persisted
	 * under "indexMain".
	 */
	public static int mClickedDialogMainIndex = 1;
	public static int mClickedDialogAssistantIndex = 1;
	/**
	 * The first check of the main radio group in initView only restores the saved choice. While
	 * this is true, that callback skips saving and redrawing.
	 */
	private boolean mainIndexsetFirstCheck = true;
	private boolean bVideoDetrory = false;
	private TextView tv_priceName;
	/**
	 * Keyed by the defaultForeexchCycle string. "timeline" holds a Min1QuoteDataResponse; every
	 * other key holds a List<CycleData>, already reversed by fillForExchgData.
	 */
	private Map<String, Object> cacheDatas = new HashMap<String, Object>();
	/**
	 * Sequence number sent with cycle requests. Each cycle has its own value: 1013 for the time
	 * line, 1016 to 1026 for the K-line cycles.
	 */
	private int mKline_SeqId;
	/**
	 * Cycle key such as "day", "15min" or "timeline". It is read in onCreate, changed by the cycle
	 * listeners and saved in onDestroyView.
	 */
	private String defaultForeexchCycle;
	private String strName = null;
	/**
	 * 0 while the time line is the target page, 1 while the K-line is.
	 */
	private int pageIndex = 1;
	/**
	 * Page that was last shown through the cycle listeners. It decides whether a cycle change
	 * needs a page switch or only a new cycle request.
	 */
	private int lastPageIndex = 1;
	private ImageView iv_right;
	/**
	 * True while the quote is marked as a favorite in fSqlHelper. onFreeSyn flips it on each
	 * click.
	 */
	private boolean freeSwitch = false;
	/**
	 * Set on any favorites click. onDestroyView then records that the user edited favorites and
	 * signals the favorite handlers.
	 */
	private boolean freeSwitchChanged = false;
	private Toast toast = null;
	/**
	 * Radio id of the last plain main indicator chosen. Used to restore the selection when the
	 * fourth option is refused because no user is logged in.
	 */
	private int tempMainIndex = R.id.rb_index_ma;
	private List<CycleData> allList = new ArrayList<CycleData>();
	Dialog mDialog = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * Writes open, previous close, high and low into the portrait header. Each value is formatted
	 * with the current format and devideNumber.
	 */
	public void fillHeader(RealData model) {

		String sOpen = getResources().getString(R.string.market_open);
		String sOpenValue = DataUtil.formatLong(model.getOpenPrice(), format,
				devideNumber);
		String sPClose = "收:";
		String sPCloseValue = DataUtil.formatLong(model.getPclosePrice(),
				format, devideNumber);
		String sHighValue = DataUtil.formatLong(model.getHighestPrice(),
				format, devideNumber);
		String sLowValue = DataUtil.formatLong(model.getLowestPrice(), format,
				devideNumber);

		tv_open.setText(sOpen + sOpenValue);
		tv_pclose.setText(sPClose + sPCloseValue);
		tv_high.setText(sHighValue);
		tv_low.setText(sLowValue);

	}

	public ForeExchgeDetailFragment() {
		super();

	}

	/**
	 * Position of the checked cycle button, shared by both radio groups so that focus follows the
	 * same child after a rotation.
	 */
	int checkIndex = 0;
	/**
	 * Portrait button id matching the landscape choice. The landscape listener writes it and
	 * portrait mode re-checks it.
	 */
	int checkId = 0;
	/**
	 * Landscape button id matching the portrait choice. The portrait listener writes it and
	 * landscape mode re-checks it.
	 */
	int checkId_land = 0;

	/**
	 * Switches the header, cycle bar and full-screen flag between the two layouts.
	 * orientationChangeed is raised before check() so that the listener treats the re-check as a
	 * redraw, not as a new user choice.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		// Entering landscape: hide the title bar and portrait header, show the landscape header
		// and cycle bar, and mark both charts as full screen.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			KLineView.current_orientation = 2;
			orientationChangeed = true;
			mOrientation = 1;
			mOwnActivity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			topView.setVisibility(View.GONE);

			ll_detail_price.setVisibility(View.GONE);
			ll_detail_price_land.setVisibility(View.VISIBLE);

			cycle_land.setVisibility(View.VISIBLE);

			rl_cycle.setVisibility(View.GONE);

			// Focuses the same child index that was active in portrait, so the landscape group
			// shows the same cycle.
			rg_market_cycle_land.getChildAt(checkIndex).setFocusable(true);
			rg_market_cycle_land.getChildAt(checkIndex).setFocusableInTouchMode(
					true);
			rg_market_cycle_land.getChildAt(checkIndex).requestFocus();

			// Checking a different id fires the landscape listener, which redraws from cache. The
			// flag is also cleared afterward, in case the id was already checked and no callback
			// ran.
			rg_market_cycle_land.check(checkId_land);
			orientationChangeed = false;

			klineView.setFullScreen(true);
			timeLineView.setFullScreen(true);

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			KLineView.current_orientation = 1;
			mOrientation = 0;
			orientationChangeed = true;
			mOwnActivity.getWindow().setFlags(0,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			topView.setVisibility(View.VISIBLE);
			ll_detail_price.setVisibility(View.VISIBLE);
			ll_detail_price_land.setVisibility(View.GONE);
			cycle_land.setVisibility(View.GONE);
			rl_cycle.setVisibility(View.VISIBLE);
			// Mirrors the landscape block. The landscape listener already copied its choice into
			// checkId, so portrait returns to the same cycle.
			rg_market_cycle.getChildAt(checkIndex).setFocusable(true);
			rg_market_cycle.getChildAt(checkIndex).setFocusableInTouchMode(true);
			rg_market_cycle.getChildAt(checkIndex).requestFocus();

			rg_market_cycle.check(checkId);
			orientationChangeed = false;

			klineView.setFullScreen(false);
			timeLineView.setFullScreen(false);
			bVideoDetrory = false;
		}
	}

	/**
	 * Builds and sends the 1-minute data request on a new thread, using sequence 1013 and the
	 * given count. The reply arrives as message id 2007.
	 */
	public void requestTimeLine(final int numbers) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// ------------分时数据块集合：
				IoBuffer buffer = mSocketRequest.builderMin1QuoteData(
						model.getStockCode(), 0L, numbers, 0, 1013);

				requestKeepAlive(buffer);
			}
		});
		t.start();
	}

	/**
	 * Open and close times taken from the quote name bytes by DataUtil.getStartCloseTimes, as
	 * "HH:mm" strings.
	 */
	private String[] mOpenCloseTime = null;
	/**
	 * Opening hour, opening minute, closing hour, closing minute. The defaults match the "03:00"
	 * fallback strings given to the time line.
	 */
	private int[] mStartTime = { 3, 0, 3, 0 };

	/**
	 * Closes the current socket, then subscribes to live quotes for one code with sequence 1012.
	 * After a reconnect the subscription is sent again with sequence 113. Replies are routed
	 * through task id 1019.
	 */
	private void requestRealTimeQuote(String strCode) {
		final String[] codeArray = { strCode };
		// ------------实时行情：
		mSocketRequest.closeSocket();
		mSocketRequest.setArgs(this, 1019);
		mSocketRequest
				.send(mSocketRequest.subScribeRealTimeQuoteData(codeArray, 1012));
		mSocketRequest.setOnSocketListener(new ISocketException() {

			@Override
			public void reConnect(IoSession session) {
				mSocketRequest.send(session, mSocketRequest
						.subScribeRealTimeQuoteData(codeArray, 113));
			}
		});
	}

	private boolean isFirstCheck = true;

	/**
	 * Sends the K-line request on a new thread. cycle and mKline_SeqId are read when the thread
	 * runs, so they must already hold the new cycle before this is called.
	 */
	private void requestCycleQuote(final int count) {

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {

				IoBuffer ioBuffer = mSocketRequest.builderCycleQuoteData(
						model.getStockCode(), cycle, 0L, count, 0L,
						mKline_SeqId);

				requestKeepAlive(ioBuffer);
			}
		});
		t.start();

	}

	/**
	 * Sends a request on the shared socket, routes replies to this fragment under task id 1019,
	 * and resends the same buffer on reconnect so the last request survives a dropped connection.
	 */
	private void requestKeepAlive(final IoBuffer buffer) {

		mSocketRequest.setArgs(this, 1019);
		mSocketRequest.send(buffer);
		mSocketRequest.setOnSocketListener(new ISocketException() {

			@Override
			public void reConnect(IoSession session) {
				mSocketRequest.send(session, buffer);
			}
		});
	}

	/**
	 * Builds the whole screen from the model: decimal settings, the header, the favorite icon, the
	 * two chart pages, both cycle groups, the initial request, and the main-indicator controls.
	 * The order matters: format must be settled before any price is formatted, and the cycle
	 * listener must be attached before the saved button is checked.
	 */
	@Override
	protected void initView(int id, View view) {
		super.initView(id, view);
		view.setOnTouchListener(this);
		Bundle recv = getArguments();
		if (recv != null) {
			strName = recv.getString("foreEx");
		}

		// Restores the saved main indicator. An empty or "1" value means 1. The value 4 also falls
		// back to 1 when no user is logged in, because that option needs a login.
		String objMain = (String) this.getSetMoreDate("1", "indexMain");

		if (null != objMain && !objMain.equals("") && !objMain.equals("1")) {
			// Integer.parseInt throws NumberFormatException if the saved text is not a number.
			mClickedDialogMainIndex = Integer.parseInt(objMain);
			if (mClickedDialogMainIndex == 4 && mUserInfoBean == null) {
				mClickedDialogMainIndex = 1;
			}
		} else {
			mClickedDialogMainIndex = 1;
		}

		String objAssistant = (String) this.getSetMoreDate("1",
				"indexAssistant");

		if (null != objAssistant && !objAssistant.equals("")
				&& !objAssistant.equals("1")) {
			mClickedDialogAssistantIndex = Integer.parseInt(objAssistant);
		} else {
			mClickedDialogAssistantIndex = 1;
		}

		TimeLineViewCalculator.getInternetDate();

		topView = view.findViewById(R.id.include_top);

		String code = model.getStockCode();

		// Scale and decimal count come from the code list entry. When the code is not in the list
		// the default scale and decimal count stay.
		if (null != code && !code.equals("")) {
			boolean bFind = false;
			// The loop does not stop at a match, so if a code appears twice, the last entry's mul,
			// dec and name win.
			for (int i = 0; i < mAllCodeListModel.size(); i++) {
				if (code.equals(mAllCodeListModel.get(i).getCode())) {
					bFind = true;
					if (mAllCodeListModel.get(i).getMul() != null) {
						devideNumber = Integer.valueOf(mAllCodeListModel.get(i)
								.getMul());
					}
					if (mAllCodeListModel.get(i).getDec() != null) {
						dec = Integer
								.valueOf(mAllCodeListModel.get(i).getDec());
					}
					if (mAllCodeListModel.get(i).getName_zh() != null) {
						strName = mAllCodeListModel.get(i).getName_zh();
					} else if (mAllCodeListModel.get(i).getChtName() != null) {
						strName = mAllCodeListModel.get(i).getChtName();
					}

				}
			}
			// Example: dec 3 gives "0.000". A dec of 6 leaves the pattern "0.00" set in the field
			// initializer.
			switch (dec) {
			case 0:
				format = "0";
				break;
			case 1:
				format = "0.0";
				break;
			case 2:
				format = "0.00";
				break;
			case 3:
				format = "0.000";
				break;
			case 4:
				format = "0.0000";
				break;
			case 5:
				format = "0.00000";
				break;
			}

			try {
				// If neither the arguments nor the code list gave a name, the quote's own name
				// bytes are decoded as GBK. A decoding failure leaves strName null.
				if (strName == null) {
					strName = new String(model.getChsNameBytes().toString("gbk"));
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		ll_detail_price = (LinearLayout) view
				.findViewById(R.id.foreexchge_detail_info);
		ll_detail_price_land = (LinearLayout) view
				.findViewById(R.id.foreexchge_detail_info1);
		tv_lastprice = (TextView) view.findViewById(R.id.tv_close);
		tv_lastprice_land = (TextView) view.findViewById(R.id.tv_close1);
		tv_rise_fall = (TextView) view.findViewById(R.id.tv_rise_fall);
		tv_rise_fall_percent = (TextView) view
				.findViewById(R.id.tv_rise_fall_percent);

		tv_open = (TextView) view.findViewById(R.id.tv_open);
		tv_pclose = (TextView) view.findViewById(R.id.tv_pclose);
		tv_high = (TextView) view.findViewById(R.id.tv_high);
		tv_low = (TextView) view.findViewById(R.id.tv_low);

		tv_open_land = (TextView) view.findViewById(R.id.tv_open1);
		tv_pclose_land = (TextView) view.findViewById(R.id.tv_pclose1);
		tv_high_land = (TextView) view.findViewById(R.id.tv_high1);
		tv_low_land = (TextView) view.findViewById(R.id.tv_low1);

		tv_priceName = (TextView) view.findViewById(R.id.tv_last_priceName);

		tv_TitleName.setText(strName);

		tv_priceName.setText(strName);
		tv_lastprice.setText(DataUtil.formatLong(model.getLastPrice(), format,
				devideNumber));

		// Colors the portrait header and fills the change texts by comparing the last price with
		// the previous close.
		getUpsDownsDrawable(model.getLastPrice(), model.getPclosePrice(),
				ll_detail_price);

		fillHeader(model);

		// 添加修改自选股功能
		iv_right = (ImageView) right.findViewById(R.id.image_right);
		right.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);

		// A quote counts as a favorite only when its row exists and isFree is "YES". Anything else
		// shows the add icon.
		if (null != JiaoYiJieApplication.fSqlHelper.selectOneData(model
				.getStockCode())
				&& JiaoYiJieApplication.fSqlHelper
						.selectOneData(model.getStockCode()).getIsFree()
						.equals("YES")) {
			iv_right.setImageResource(R.drawable.foreexchge_btn_delete_day);
			iv_right.setColorFilter(-1052689);
			freeSwitch = true;
		} else {
			iv_right.setImageResource(R.drawable.foreexchge_btn_add_day);
			iv_right.setColorFilter(-1);
			freeSwitch = false;
		}

		iv_right.setOnClickListener(onFreeSyn);

		if (null != view) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			view1 = inflater.inflate(R.layout.wg_timeline_view, null);
			view2 = inflater.inflate(R.layout.wg_kline_view, null);

			// Page order is fixed: time line first and K-line second. pageIndex 0 and 1 refer to
			// these positions.
			mPageViews.add(view1);
			mPageViews.add(view2);
			forexcheView = view
					.findViewById(R.id.include_foreexchge_horizontal);
			mViewPager = (ForeExchgeDetailViewPager) forexcheView
					.findViewById(R.id.foreexchge_horizontal_viewpager);

			mAdapter = new MyForeExchgePageAdapter();
			mViewPager.setAdapter(mAdapter);
			// Swiping is turned off, so pages change only through setCurrentItem from the cycle
			// logic.
			mViewPager.setCanScroll(false);
			mViewPager
					.setOnPageChangeListener(new MyForeExchgePageChangeListener());

			timeLineView = (TimeLineView) mPageViews.get(0).findViewById(
					R.id.time_line_view);
			timeLineView.setStockCode(model.getStockCode());

			// Open and close times come from the GBK name via DataUtil. Each "HH:mm" string is
			// split into hour and minute. Any failure or a missing result falls back to "03:00"
			// for both.
			try {
				if (model != null) {
					mOpenCloseTime = DataUtil
							.getStartCloseTimes(model.getChsNameBytes()
									.toString("gbk"));
					if (null != mOpenCloseTime) {
						String[] tmp = mOpenCloseTime[0].split(":");
						String[] tmp1 = mOpenCloseTime[1].split(":");

						// Integer.valueOf throws NumberFormatException on a non-numeric part, and
						// that exception is not caught by the encoding catch below.
						mStartTime[0] = Integer.valueOf(tmp[0]);
						mStartTime[1] = Integer.valueOf(tmp[1]);

						mStartTime[2] = Integer.valueOf(tmp1[0]);
						mStartTime[3] = Integer.valueOf(tmp1[1]);
						timeLineView.setOpenAndCloseTimeForIint(mStartTime);
						timeLineView.setOpenAndCloseTime(mOpenCloseTime);
					} else {
						timeLineView
								.setOpenAndCloseTime(new String[] { "03:00",
										"03:00" });
					}
				} else {
					timeLineView.setOpenAndCloseTime(new String[] { "03:00",
							"03:00" });
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				timeLineView.setOpenAndCloseTime(new String[] { "03:00",
						"03:00" });
			}

			timeLineView.setFormat(format);
			klineView = (KLineView) mPageViews.get(1).findViewById(
					R.id.kline_view);
			// The K-line view takes the restored indicator indexes, the current cycle, the number
			// format and the code before any data is loaded.
			klineView.setSubIndex(mClickedDialogAssistantIndex);
			klineView.setMainIndex(mClickedDialogMainIndex);
			klineView.setCycle(cycle);
			klineView.setFormat(format);
			klineView.setStockCode(model.getStockCode());

			if (null != klineView) {
				klineView.setSubIndex(mClickedDialogAssistantIndex);
			}
			if (null != klineView) {
				klineView.setMainIndex(mClickedDialogMainIndex);
			}

			rl_cycle = (RelativeLayout) view.findViewById(R.id.rl_cycle);
			cycle_land = (View) view
					.findViewById(R.id.foreexchge_detail_cycle_land);

			rl_cycle.setVisibility(View.VISIBLE);
			cycle_land.setVisibility(View.GONE);

			rg_market_cycle = (RadioGroup) view
					.findViewById(R.id.rg_market_cycle);

			// Focuses the child at checkIndex, which onCreate set from the saved cycle, so the
			// focused button matches the saved choice.
			rg_market_cycle.getChildAt(checkIndex).setFocusable(true);
			rg_market_cycle.getChildAt(checkIndex).setFocusableInTouchMode(true);
			rg_market_cycle.getChildAt(checkIndex).requestFocus();
			// Handles a portrait cycle choice in three steps. It maps the button to a cycle, a
			// sequence number and the matching landscape id. It then redraws the target chart from
			// cache if data is there. Finally it decides whether to switch pages or ask for new
			// data.
			rg_market_cycle
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {

							// An id outside these cases leaves cycle and defaultForeexchCycle
							// unchanged, and the rest of the callback works on the previous
							// choice.
							switch (checkedId) {
							case R.id.rb_timeline:// timeline
								defaultForeexchCycle = "timeline";
								mKline_SeqId = 1013;
								checkId_land = R.id.rb_timeline_land;
								checkIndex = 0;
								break;
							case R.id.rb_day:// day
								cycle = "Daily";
								mKline_SeqId = 1024;
								defaultForeexchCycle = "day";
								checkId_land = R.id.rb_day_land;
								checkIndex = 1;
								break;

							case R.id.rb_one_minute:// 1min
								cycle = "Min1";
								mKline_SeqId = 1016;
								defaultForeexchCycle = "1min";
								checkId_land = R.id.rb_one_minute_land;
								checkIndex = 2;
								break;
							case R.id.rb_five_minute:// 5min
								cycle = "Min5";
								mKline_SeqId = 1017;
								defaultForeexchCycle = "5min";
								checkId_land = R.id.rb_five_minute_land;
								checkIndex = 3;
								break;
							case R.id.rb_fifteen_minute:// 15min
								cycle = "Min15";
								mKline_SeqId = 1018;
								defaultForeexchCycle = "15min";
								checkId_land = R.id.rb_fifteen_minute_land;
								checkIndex = 4;
								break;
							case R.id.rb_thirty_minute:// 30min
								cycle = "Min30";
								mKline_SeqId = 1019;
								defaultForeexchCycle = "30min";
								checkId_land = R.id.rb_thirty_minute_land;
								checkIndex = 5;
								break;

							case R.id.rb_one_hour:// 1hour
								cycle = "Hour1";
								mKline_SeqId = 1020;
								defaultForeexchCycle = "1hour";
								checkId_land = R.id.rb_one_hour_land;
								checkIndex = 6;
								break;
							case R.id.rb_four_hour:// 4hour
								cycle = "Hour4";
								mKline_SeqId = 1022;
								defaultForeexchCycle = "4hour";
								checkId_land = R.id.rb_four_hour_land;
								checkIndex = 7;
								break;
							case R.id.rb_week:// week
								cycle = "Weekly";
								mKline_SeqId = 1025;
								defaultForeexchCycle = "week";
								checkId_land = R.id.rb_week_land;
								checkIndex = 8;
								break;
							case R.id.rb_month:// month
								cycle = "Monthly";
								mKline_SeqId = 1026;
								defaultForeexchCycle = "month";
								checkId_land = R.id.rb_month_land;
								checkIndex = 9;
								break;
							}

							// The time line is redrawn from the cached 1-minute response. The list
							// is copied and reversed again because the cache stores the response
							// as it arrived.
							if (defaultForeexchCycle.equals("timeline")) {

								if (cacheDatas.get(defaultForeexchCycle) != null) {

									Min1QuoteData.Min1QuoteDataResponse minQuoteResult = (Min1QuoteData.Min1QuoteDataResponse) cacheDatas
											.get(defaultForeexchCycle);

									List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> list = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
									list.addAll(minQuoteResult
											.getMin1DatasList());

									if (list != null && !list.isEmpty()) {

										Collections.reverse(list);
										timeLineView.clear();
										timeLineView
												.setmStartDateTime(String
														.valueOf(minQuoteResult
																.getOpenDateTime()));
										TimeLineView
												.setmEndDateTime(String
														.valueOf(minQuoteResult
																.getCloseDateTime()));
										// MINUTES_OF_DAY is taken from the gap between the
										// response's open and close date-times, as computed by
										// Utils.dateDifference.
										TimeLineViewCalculator.MINUTES_OF_DAY = (int) Utils
												.dateDifference(
														String.valueOf(
																minQuoteResult
																		.getOpenDateTime())
																.toString(),
														String.valueOf(
																minQuoteResult
																		.getCloseDateTime())
																.toString());

										timeLineView.fillData(list);
									}
								}
								pageIndex = 0;

							} else {
								// A cached K-line list is already in display order. Its first bar
								// seeds the KLineModel range before fillData is called.
								if (cacheDatas.get(defaultForeexchCycle) != null) {

									List<CycleData> list = (List<CycleData>) cacheDatas
											.get(defaultForeexchCycle);

									if (list != null && !list.isEmpty()) {

										cacheDatas.put(defaultForeexchCycle,
												list);

										klineView.setCycle(cycle);

										// The range starts as the first bar's high and low,
										// converted from the raw long values to float.
										KLineModel.maxValue = Float
												.parseFloat(Long.toString(Long
														.valueOf(list.get(0)
																.getHighestPrice())));
										KLineModel.minValue = Float
												.parseFloat(Long.toString(Long
														.valueOf(list.get(0)
																.getLowestPrice())));

										klineView.clear();
										klineView.fillData(list,
												Constants.FIRSTVISIBLECOUNT);
									}
								}

								pageIndex = 1;
							}

							// The initial check and the rotation re-check only redraw. No session
							// is closed and no request is sent here; initView and scrollPage do
							// that.
							if (isFirstCheck || orientationChangeed) {
								isFirstCheck = false;
								orientationChangeed = false;
							}

							else {

								// Moving to the time line, or from it to the K-line, only changes
								// the pager page. onPageSelected then runs scrollPage, which sends
								// the request. Staying on the K-line page requests the new cycle
								// directly, because the page does not change.
								if (pageIndex == 0) {
									if (lastPageIndex != 0) {
										closeIoSession();
										mViewPager.setCurrentItem(pageIndex);
										lastPageIndex = 0;
									}
								} else {

									if (lastPageIndex == 0) {
										if (Utils.notEmpty(cycle)) {
											closeIoSession();
											mViewPager.setCurrentItem(pageIndex);
											lastPageIndex = 1;
										}
									} else {
										if (Utils.notEmpty(cycle)) {
											closeIoSession();
											requestCycleQuote(0);
										}
									}
								}
							}

						}
					});

			// Checking the saved button fires the listener above while isFirstCheck is still true,
			// which sets pageIndex without sending a request.
			RadioButton radioButton = (RadioButton) rg_market_cycle
					.findViewById(checkId);
			radioButton.setChecked(true);

			rg_market_cycle_land = (RadioGroup) cycle_land
					.findViewById(R.id.rg_market_cycle_land);
			// Landscape twin of the portrait listener. Unlike the portrait one, it has no
			// first-check guard: any check outside a rotation closes the session before the page
			// logic runs.
			rg_market_cycle_land
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rb_timeline_land:// timeline
								defaultForeexchCycle = "timeline";
								mKline_SeqId = 1013;
								checkId = R.id.rb_timeline;
								checkIndex = 0;
								break;
							case R.id.rb_day_land:// day
								cycle = "Daily";
								mKline_SeqId = 1024;
								defaultForeexchCycle = "day";
								checkId = R.id.rb_day;
								checkIndex = 1;
								break;

							case R.id.rb_one_minute_land:// 1min
								cycle = "Min1";
								mKline_SeqId = 1016;
								defaultForeexchCycle = "1min";
								checkId = R.id.rb_one_minute;
								checkIndex = 2;
								break;
							case R.id.rb_five_minute_land:// 5min
								cycle = "Min5";
								mKline_SeqId = 1017;
								defaultForeexchCycle = "5min";
								checkId = R.id.rb_five_minute;
								checkIndex = 3;
								break;
							case R.id.rb_fifteen_minute_land:// 15min
								cycle = "Min15";
								mKline_SeqId = 1018;
								defaultForeexchCycle = "15min";
								checkId = R.id.rb_fifteen_minute;
								checkIndex = 4;
								break;
							case R.id.rb_thirty_minute_land:// 30min
								cycle = "Min30";
								mKline_SeqId = 1019;
								defaultForeexchCycle = "30min";
								checkId = R.id.rb_thirty_minute;
								checkIndex = 5;
								break;

							case R.id.rb_one_hour_land:// 1hour
								cycle = "Hour1";
								mKline_SeqId = 1020;
								defaultForeexchCycle = "1hour";

								checkId = R.id.rb_one_hour;
								checkIndex = 6;
								break;
							case R.id.rb_four_hour_land:// 4hour
								cycle = "Hour4";
								mKline_SeqId = 1022;
								defaultForeexchCycle = "4hour";

								checkId = R.id.rb_four_hour;
								checkIndex = 7;
								break;
							case R.id.rb_week_land:// week
								cycle = "Weekly";
								mKline_SeqId = 1025;
								defaultForeexchCycle = "week";

								checkId = R.id.rb_week;
								checkIndex = 8;
								break;
							case R.id.rb_month_land:// month
								cycle = "Monthly";
								mKline_SeqId = 1026;
								defaultForeexchCycle = "month";

								checkId = R.id.rb_month;
								checkIndex = 9;
								break;
							}

							if (defaultForeexchCycle.equals("timeline")) {

								if (cacheDatas.get(defaultForeexchCycle) != null) {

									Min1QuoteData.Min1QuoteDataResponse minQuoteResult = (Min1QuoteData.Min1QuoteDataResponse) cacheDatas
											.get(defaultForeexchCycle);

									List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> list = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
									list.addAll(minQuoteResult
											.getMin1DatasList());

									if (list != null && !list.isEmpty()) {

										Collections.reverse(list);
										timeLineView.clear();
										timeLineView
												.setmStartDateTime(String
														.valueOf(minQuoteResult
																.getOpenDateTime()));
										TimeLineView
												.setmEndDateTime(String
														.valueOf(minQuoteResult
																.getCloseDateTime()));
										TimeLineViewCalculator.MINUTES_OF_DAY = (int) Utils
												.dateDifference(
														String.valueOf(
																minQuoteResult
																		.getOpenDateTime())
																.toString(),
														String.valueOf(
																minQuoteResult
																		.getCloseDateTime())
																.toString());

										timeLineView.fillData(list);
									}
								}
								pageIndex = 0;

							} else {

								if (cacheDatas.get(defaultForeexchCycle) != null) {
									List<CycleData> list = (List<CycleData>) cacheDatas
											.get(defaultForeexchCycle);

									if (list != null && !list.isEmpty()) {
										klineView.setCycle(cycle);

										cacheDatas.put(defaultForeexchCycle,
												list);

										KLineModel.maxValue = Float
												.parseFloat(Long.toString(Long
														.valueOf(list.get(0)
																.getHighestPrice())));
										KLineModel.minValue = Float
												.parseFloat(Long.toString(Long
														.valueOf(list.get(0)
																.getLowestPrice())));

										klineView.clear();
										klineView.fillData(list,
												Constants.FIRSTVISIBLECOUNT);
									}
								}
								pageIndex = 1;
							}

							if (orientationChangeed) {
								orientationChangeed = false;
							} else {
								closeIoSession();

								if (pageIndex == 0) {
									if (lastPageIndex != 0) {
										closeIoSession();
										mViewPager.setCurrentItem(pageIndex);
										lastPageIndex = 0;
									}
								} else {
									if (lastPageIndex == 0) {
										if (Utils.notEmpty(cycle)) {
											closeIoSession();
											mViewPager.setCurrentItem(pageIndex);
											lastPageIndex = 1;
										}
									} else {
										if (Utils.notEmpty(cycle)) {
											closeIoSession();
											requestCycleQuote(0);
										}
									}
								}
							}

						}
					});

			// Sends the first request. For the time line it is sent here, because the pager
			// already shows page 0. For the K-line it relies on setCurrentItem(1) below changing
			// the page, so that onPageSelected runs scrollPage and sends the cycle request.
			if (pageIndex == 0) {
				bIsKLineNetDataBack = false;
				requestTimeLine(0);
				timeLineView.setAvailable(true);
				klineView.setAvailable(false);

			}

			else {

				bIsKLineNetDataBack = true;

				timeLineView.setAvailable(false);
				klineView.setAvailable(true);

			}

			// Lets the screen rotate freely while this fragment is shown. onDestroyView locks it
			// to portrait again.
			mOwnActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

			mViewPager.setCurrentItem(pageIndex);

			ll_detail_price.setVisibility(View.VISIBLE);
			ll_detail_price_land.setVisibility(View.GONE);

			indexset_mian = view2.findViewById(R.id.layout_index_main);

			rg_indexset_main = (RadioGroup) indexset_mian
					.findViewById(R.id.rg_indexset_main);
			iv_indexset_main = (ImageView) indexset_mian
					.findViewById(R.id.iv_indexset_main);

			// Opens the parameter popup for the current main indicator. For index 4 it shows a
			// one-time toast instead, reusing a single Toast object.
			iv_indexset_main.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (mClickedDialogMainIndex == 4) {
						if (null == toast) {
							toast = Toast.makeText(getActivity(), "指标尚未设置",
									Toast.LENGTH_SHORT);
						} else {
							toast.setText("指标尚未设置");
						}

						toast.show();
					} else {
						showPopwindow();
					}
				}
			});

			RadioButton maBtn = (RadioButton) indexset_mian
					.findViewById(R.id.rb_index_ma);
			RadioButton kongBtn = (RadioButton) indexset_mian
					.findViewById(R.id.rb_index_kong);
			RadioButton bollBtn = (RadioButton) indexset_mian
					.findViewById(R.id.rb_index_boll);
			RadioButton button = (RadioButton) indexset_mian
					.findViewById(R.id.rb_index_zhuge);

			// Maps the main-indicator buttons to indexes 1 to 3. The fourth button needs a login.
			// Without one, it re-checks the previous button, which calls this listener again, and
			// asks the user to log in. With one, it sets index 4 and switches the cycle to 15
			// minutes.
			rg_indexset_main
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rb_index_ma:
								mClickedDialogMainIndex = 1;
								tempMainIndex = R.id.rb_index_ma;
								break;
							case R.id.rb_index_kong:
								mClickedDialogMainIndex = 3;
								tempMainIndex = R.id.rb_index_kong;
								break;
							case R.id.rb_index_boll:
								mClickedDialogMainIndex = 2;
								tempMainIndex = R.id.rb_index_boll;
								break;
							case R.id.rb_index_zhuge:
								mClickedDialogMainIndex = tempMainIndex;

								if (mUserInfoBean == null) {
									switch (tempMainIndex) {
									case R.id.rb_index_ma:
										maBtn.setChecked(true);
										break;
									case R.id.rb_index_kong:
										kongBtn.setChecked(true);
										break;

									case R.id.rb_index_boll:
										bollBtn.setChecked(true);
										break;

									}
									tipsLogin((ForeExchgeDetailFragment) BaseFragment.mOwnActivity
											.getCurFragment());

								} else {
									mClickedDialogMainIndex = 4;
									if (mOrientation == 0) {
										rg_market_cycle
												.check(R.id.rb_fifteen_minute);
									} else {
										rg_market_cycle_land
												.check(R.id.rb_fifteen_minute_land);
									}
								}
								break;
							}
							// After the first restore, every change is saved under "indexMain" and
							// the K-line is redrawn with the new main indicator.
							if (!mainIndexsetFirstCheck) {

								ForeExchgeDetailFragment.this.saveMoreDate(
										"1", "indexMain",
										String.valueOf(mClickedDialogMainIndex));

								if (null != klineView) {
									klineView
											.setMainIndex(mClickedDialogMainIndex);
									klineView.refresh();
								}
							} else {
								mainIndexsetFirstCheck = false;
							}

						}
					});

			// Restores the saved choice. The callback this fires is the one that
			// mainIndexsetFirstCheck tells to skip saving.
			if (mClickedDialogMainIndex == 1) {
				rg_indexset_main.check(R.id.rb_index_ma);
			} else if (mClickedDialogMainIndex == 2) {
				rg_indexset_main.check(R.id.rb_index_boll);
			} else if (mClickedDialogMainIndex == 3) {
				rg_indexset_main.check(R.id.rb_index_kong);
			} else if (mClickedDialogMainIndex == 4) {
				rg_indexset_main.check(R.id.rb_index_zhuge);
			}
		}
	}

	/**
	 * Builds the popup for the current main indicator's parameters. Index 2 shows two bars; every
	 * other index shows three moving-average bars. Labels follow the bars live, and Constants
	 * change only on restore or confirm.
	 */
	protected void showPopwindow() {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.pop_bottom_shezht, null);
		index_name = (TextView) view.findViewById(R.id.index_name);
		// 创建一个PopupWindow
		// 参数1：contentView 指定PopupWindow的内容
		// 参数2：width 指定PopupWindow的width
		// 参数3：height 指定PopupWindow的height

		window = new PopupWindow(view, getActivity().getWindow().getDecorView()
				.getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable, so the popup takes key and touch input and can be dismissed by touching
		// outside it.
		window.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(Color.parseColor("#b0000000"));
		window.setBackgroundDrawable(dw);

		// 设置窗口显示的位置
		window.showAsDropDown(indexset_mian, getActivity().getWindow()
				.getDecorView().getWidth() / 6, 0);

		sb_kline_index_argument_set_one = (SeekBar) view
				.findViewById(R.id.sb_kline_index_argument_set_one);
		sb_kline_index_argument_set_two = (SeekBar) view
				.findViewById(R.id.sb_kline_index_argument_set_two);
		sb_kline_index_argument_set_three = (SeekBar) view
				.findViewById(R.id.sb_kline_index_argument_set_three);
		tv_kline_index_argument_set_one = (TextView) view
				.findViewById(R.id.tv_kline_index_argument_set_one);
		tv_kline_index_argument_set_two = (TextView) view
				.findViewById(R.id.tv_kline_index_argument_set_two);
		tv_kline_index_argument_set_three = (TextView) view
				.findViewById(R.id.tv_kline_index_argument_set_three);
		Button btn_comfirm = (Button) view.findViewById(R.id.btn_comfirm);

		// Writes the bar positions back to Constants, adding the same offsets the labels add, then
		// recalculates and redraws. Example: with index 2, a first bar at 18 stores a deviation of
		// 20.
		btn_comfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirm stores seek bar progress plus the offset the labels add. For
				// BOLL only the first two bars are read.
				if (mClickedDialogMainIndex == 2) {
					window.dismiss();

					Constants.BOLLDEVIATION = sb_kline_index_argument_set_one
							.getProgress() + 2;
					Constants.BOLLWIDTH = sb_kline_index_argument_set_two
							.getProgress() + 1;

					klineView.againCalBoll();
					klineView.invalidate();
				} else if (mClickedDialogMainIndex == 3) {
					window.dismiss();

					Constants.MA1 = sb_kline_index_argument_set_one
							.getProgress() + 1;
					Constants.MA2 = sb_kline_index_argument_set_two
							.getProgress() + 1;
					Constants.MA3 = sb_kline_index_argument_set_three
							.getProgress() + 1;

					klineView.againCalMA();
					klineView.invalidate();
				}

				else {
					window.dismiss();
					Constants.MA1 = sb_kline_index_argument_set_one
							.getProgress() + 1;
					Constants.MA2 = sb_kline_index_argument_set_two
							.getProgress() + 1;
					Constants.MA3 = sb_kline_index_argument_set_three
							.getProgress() + 1;
					klineView.againCalMA();
					klineView.invalidate();
				}
			}
		});

		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// Resets Constants and the bars to the default values written here: 26 and 2 for index 2,
		// and 10, 30 and 60 for the others. The chart is not recalculated until confirm reads the
		// bars back.
		Button btn_restore = (Button) view.findViewById(R.id.btn_restore);
		btn_restore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mClickedDialogMainIndex == 2) {
					index_name.setText("指标：布林线");

					Constants.BOLLDEVIATION = 26;
					Constants.BOLLWIDTH = 2;

					// A maximum of 118 plus the offset of 2 gives the 2 to 120 range shown in the
					// label. In the same way, 98 plus 1 gives 1 to 99, and 249 plus 1 gives 1 to
					// 250.
					sb_kline_index_argument_set_one.setMax(118);

					sb_kline_index_argument_set_one
							.setProgress(Constants.BOLLDEVIATION - 2);
					tv_kline_index_argument_set_one
							.setText("标准差（2-120）：" + Constants.BOLLDEVIATION);

					sb_kline_index_argument_set_two.setMax(98);

					sb_kline_index_argument_set_two
							.setProgress(Constants.BOLLWIDTH - 1);
					tv_kline_index_argument_set_two
							.setText("宽度（1-100）：" + Constants.BOLLWIDTH);

				} else if (mClickedDialogMainIndex == 3) {

					index_name.setText("指标：多空指标");

					Constants.MA1 = 10;
					Constants.MA2 = 30;
					Constants.MA3 = 60;
					sb_kline_index_argument_set_one.setMax(249);

					sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
					tv_kline_index_argument_set_one
							.setText("移动平均线1（1-250）：" + Constants.MA1);

					sb_kline_index_argument_set_two.setMax(249);

					sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
					tv_kline_index_argument_set_two
							.setText("移动平均线2（1-250）：" + Constants.MA2);

					sb_kline_index_argument_set_three.setMax(249);

					sb_kline_index_argument_set_three
							.setProgress(Constants.MA3 - 1);
					tv_kline_index_argument_set_three
							.setText("移动平均线3（1-250）：" + Constants.MA3);
				}

				else {
					Constants.MA1 = 10;
					Constants.MA2 = 30;
					Constants.MA3 = 60;
					sb_kline_index_argument_set_one.setMax(249);

					sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
					tv_kline_index_argument_set_one
							.setText("移动平均线1（1-250）：" + Constants.MA1);

					sb_kline_index_argument_set_two.setMax(249);

					sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
					tv_kline_index_argument_set_two
							.setText("移动平均线2（1-250）：" + Constants.MA2);

					sb_kline_index_argument_set_three.setMax(249);

					sb_kline_index_argument_set_three
							.setProgress(Constants.MA3 - 1);
					tv_kline_index_argument_set_three
							.setText("移动平均线3（1-250）：" + Constants.MA3);
				}
			}
		});

		// Loads the current Constants into the bars by subtracting each offset. For index 2 the
		// third row is hidden, because only two values are used.
		if (mClickedDialogMainIndex == 2) { // 布林线
			index_name.setText("指标：布林线");
			sb_kline_index_argument_set_one.setMax(118);
			sb_kline_index_argument_set_one.setProgress(Constants.BOLLDEVIATION - 2);
			tv_kline_index_argument_set_one.setText("标准差（2-120）："
					+ Constants.BOLLDEVIATION);

			sb_kline_index_argument_set_two.setMax(98);
			sb_kline_index_argument_set_two.setProgress(Constants.BOLLWIDTH - 1);
			tv_kline_index_argument_set_two.setText("宽度（1-100）："
					+ Constants.BOLLWIDTH);

			tv_kline_index_argument_set_three.setVisibility(View.GONE);
			sb_kline_index_argument_set_three.setVisibility(View.GONE);

		} else if (mClickedDialogMainIndex == 3) { // 多空指标
			index_name.setText("指标：多空指标");
			sb_kline_index_argument_set_one.setMax(249);
			sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
			tv_kline_index_argument_set_one.setText("移动平均线1（1-250）："
					+ Constants.MA1);

			sb_kline_index_argument_set_two.setMax(249);
			sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
			tv_kline_index_argument_set_two.setText("移动平均线2（1-250）："
					+ Constants.MA2);

			sb_kline_index_argument_set_three.setMax(249);
			sb_kline_index_argument_set_three.setProgress(Constants.MA3 - 1);
			tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
					+ Constants.MA3);
		} else {
			index_name.setText("指标：MA");
			sb_kline_index_argument_set_one.setMax(249);
			sb_kline_index_argument_set_one.setProgress(Constants.MA1 - 1);
			tv_kline_index_argument_set_one.setText("移动平均线1（1-250）："
					+ Constants.MA1);

			sb_kline_index_argument_set_two.setMax(249);
			sb_kline_index_argument_set_two.setProgress(Constants.MA2 - 1);
			tv_kline_index_argument_set_two.setText("移动平均线2（1-250）："
					+ Constants.MA2);

			sb_kline_index_argument_set_three.setMax(249);
			sb_kline_index_argument_set_three.setProgress(Constants.MA3 - 1);
			tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
					+ Constants.MA3);
		}

		// Label updates only. The labels show progress plus 2 for the first bar under index 2, and
		// progress plus 1 in every other case, matching what confirm stores.
		sb_kline_index_argument_set_one
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mClickedDialogMainIndex == 2) {
							index_name.setText("指标：布林线");
							tv_kline_index_argument_set_one
									.setText("标准差（2-120）：" + (progress + 2));
						} else if (mClickedDialogMainIndex == 3) {
							index_name.setText("指标：多空指标");
							tv_kline_index_argument_set_one
									.setText("移动平均线1（1-250）："
											+ (progress + 1));
						} else {
							tv_kline_index_argument_set_one
									.setText("移动平均线1（1-250）："
											+ (progress + 1));
						}

					}
				});

		sb_kline_index_argument_set_two
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mClickedDialogMainIndex == 2) {
							index_name.setText("指标：布林线");
							tv_kline_index_argument_set_two
									.setText("宽度（1-100）：" + (progress + 1));
						} else if (mClickedDialogMainIndex == 3) {
							index_name.setText("指标：多空指标");
							tv_kline_index_argument_set_two
									.setText("移动平均线2（1-250）："
											+ (progress + 1));
						} else {
							tv_kline_index_argument_set_two
									.setText("移动平均线2（1-250）："
											+ (progress + 1));
						}

					}
				});

		sb_kline_index_argument_set_three
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					// Under index 2 this bar is hidden, so only the title is refreshed.
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mClickedDialogMainIndex == 2) {
							index_name.setText("指标：布林线");
						} else if (mClickedDialogMainIndex == 3) {
							index_name.setText("指标：多空指标");
							tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
									+ (progress + 1));
						} else {
							tv_kline_index_argument_set_three.setText("移动平均线3（1-250）："
									+ (progress + 1));
						}

					}
				});

		window.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

	}

	/**
	 * Maps an index from 0 to 10 to a cycle and sequence number, including 2-hour and 8-hour
	 * cycles that the radio groups do not offer. Any other index keeps the previous cycle. A
	 * non-empty cycle is then requested again.
	 */
	public void timesWitch(int timesIndex) {
		switch (timesIndex) {
		case 0:// 1Min
			cycle = "Min1";
			mKline_SeqId = 1016;
			break;
		case 1:// 5Min
			cycle = "Min5";
			mKline_SeqId = 1017;
			break;
		case 2:// 15Min
			cycle = "Min15";
			mKline_SeqId = 1018;
			break;
		case 3:// 30Min
			cycle = "Min30";
			mKline_SeqId = 1019;
			break;
		case 4:// 1小时
			cycle = "Hour1";
			mKline_SeqId = 1020;
			break;
		case 5:// 2小时
			cycle = "Hour2";
			mKline_SeqId = 1021;
			break;
		case 6:// 4小时
			cycle = "Hour4";
			mKline_SeqId = 1022;
			break;
		case 7:// 8小时
			cycle = "Hour8";
			mKline_SeqId = 1023;
			break;
		case 8:// 日线
			cycle = "Daily";
			mKline_SeqId = 1024;
			break;
		case 9:// 周线
			cycle = "Weekly";
			mKline_SeqId = 1025;
			break;
		case 10:// 月线
			cycle = "Monthly";
			mKline_SeqId = 1026;
			break;
		}
		closeIoSession();
		if (Utils.notEmpty(cycle)) {
			klineView.setCycle(cycle);
			closeIoSession();
			requestCycleQuote(0);
		}
	}

	/**
	 * Dismisses the indicator dialog if one was created. Called whenever the fragment's hidden
	 * state changes.
	 */
	private void dismissDialog() {
		if (mDialog != null)
			mDialog.dismiss();
	}

	/**
	 * Builds the dialog with two single-choice lists for the main and assistant indicators. Each
	 * choice updates the static index, saves it under "indexMain" or "indexAssistant", and redraws
	 * the K-line.
	 */
	public Dialog onCreateDialog() {
		final MerketDialogView.Builder customBuilder = new MerketDialogView.Builder(
				getActivity());
		customBuilder.setMessage(getResources().getString(
				R.string.market_info_index_please));

		customBuilder.setSingleChoiceItemsMain(mClickedDialogMainIndex,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == mClickedDialogMainIndex) {
							dialog.dismiss();
						}
						mClickedDialogMainIndex = which;
						ForeExchgeDetailFragment.this.saveMoreDate("1",
								"indexMain",
								String.valueOf(mClickedDialogMainIndex));

						if (null != klineView) {
							klineView.setMainIndex(mClickedDialogMainIndex);
							klineView.refresh();
						}

						dialog.dismiss();
					}
				});
		customBuilder.setSingleChoiceItemsAssistant(
				mClickedDialogAssistantIndex,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == mClickedDialogAssistantIndex) {
							dialog.dismiss();
						}
						mClickedDialogAssistantIndex = which;

						ForeExchgeDetailFragment.this.saveMoreDate("1",
								"indexAssistant",
								String.valueOf(mClickedDialogAssistantIndex));

						if (null != klineView) {
							klineView
									.setSubIndex(mClickedDialogAssistantIndex);
							klineView.refresh();
						}
						dialog.dismiss();
					}
				});

		return customBuilder.create();
	}

	/**
	 * True until the first K-line reply arrives. That reply starts the live-quote subscription.
	 */
	private boolean bFirst = true;
	/**
	 * Shared socket client. Every request, parse and session change in this fragment goes through
	 * it.
	 */
	protected ForeExchgSocket mSocketRequest = new ForeExchgService();

	/**
	 * Subscribes to live quotes once. Clearing bFirst keeps later K-line replies from subscribing
	 * again.
	 */
	private void reqestOtherData() {
		bFirst = false;

		// 1.1 实时行情
		requestRealTimeQuote(model.getStockCode());

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Whenever the fragment is shown again, the tab bar is hidden, matching onCreate.
		if (!hidden) {
			mOwnActivity.setTabHostVisible(false);
		}

		dismissDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void startRefresh() {
		super.startRefresh();
	}

	@Override
	public void stopRefresh() {
		super.stopRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Cleans up shared state when the view is torn down. It clears the static chart ranges, saves
	 * the cycle, restores the tab bar and portrait lock, and closes the session. If favorites were
	 * toggled, it records the edit and signals any favorite handlers that are present.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		KLineModel.maxValue = 0f;
		KLineModel.minValue = 0f;
		AvgBean.maxValue = 0l;
		AvgBean.minValue = 0l;
		saveMoreDate("1", "defaultForeexchCycle", defaultForeexchCycle);
		mOwnActivity.setTabHostVisible(true);
		mOwnActivity
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		closeIoSession();

		if (freeSwitchChanged) {

			if ((null == getUserHasFreeEdit() || !getUserHasFreeEdit().equals(
					"yes"))) {
				cacheUserHasEditFree("yes");
			}

			if (mFreeTabHandler != null) {
				mFreeTabHandler.sendEmptyMessage(0);
			}
			if (mFreeAddHandler != null) {
				mFreeAddHandler.sendEmptyMessage(0);
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * The back button also resets every indicator parameter in Constants to the values below, so
	 * the next detail screen starts from them.
	 */
	@Override
	public void onClick(View v) {

		super.onClick(v);

		switch (v.getId()) {
		case R.id.layout_left:
			mOwnActivity.goBack();
			Constants.MA1 = 5;
			Constants.MA2 = 10;
			Constants.MA3 = 20;

			Constants.BOLLDEVIATION = 20;
			Constants.BOLLWIDTH = 2;

			Constants.KDJDAY1 = 9;
			Constants.KDJDAY2 = 3;
			Constants.KDJDAY3 = 3;

			Constants.MACD1 = 12;
			Constants.MACD2 = 9;
			Constants.MACD3 = 26;

			Constants.RSI1 = 6;
			Constants.RSI2 = 12;
			Constants.RSI3 = 24;

			Constants.ZHUGEMA = 28;
			Constants.ZHUGEDEVIATION = 16;
			Constants.ZHUGEWIDTH1 = 2.2;
			Constants.ZHUGEWIDTH2 = 2.5;
			break;
		}
	}

	/**
	 * Socket and HTTP replies may arrive off the main thread. They are passed to mHandler with the
	 * task id as what, and a null reply is dropped.
	 */
	@Override
	public void onUpdateUI(int taskId, Object data) {
		if (null != data) {
			Message msg = Message.obtain();
			msg.what = taskId;
			msg.obj = data;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Server name of the K-line cycle. onCreate and the listeners change it; a timeline choice
	 * leaves the last K-line cycle in place.
	 */
	private String cycle = "Daily";

	/**
	 * When true, live quotes are merged into the last K-line bar in toFill.
	 */
	public void setKLine(boolean b) {
		bIsKLineNetDataBack = b;
	}

	/**
	 * When true, live quotes are appended to the time line in toFill. Only this setter sets it.
	 */
	public void setBack(boolean b) {
		this.bIsTimeLineNetDataBack = b;
	}

	/**
	 * Routes a socket reply. Sequence 1012 or message id 2001 is live-quote traffic: 2001 updates
	 * prices and 7013 is a subscription status. 2002 is K-line data and 2007 is 1-minute data.
	 * Other ids are ignored.
	 */
	private void fillForExchgData(MessageData msgData) {

		int msgId = msgData.getHeader().getMsgId();

		if ((1012 == msgData.getHeader().getSeqNo()) || msgId == 2001) {
			// 1.1 ------实时数据----------//

			if (null != msgData) {
				int nMsgId = msgData.getHeader().getMsgId();
				switch (nMsgId) {
				case 2001:
					toFill(msgData);
					break;
				case 7013:
					recvBackInfo(msgData);
					break;
				}

			}

		}

		else if (msgId == 2002) {
			// 2.1 ------K线数据----------//

			klineView.setCycle(cycle);
			klineView.clear();
			// The parsed list is reversed into a copy before being cached and drawn; the
			// cache-reading paths use this same order.
			List<CycleData> list = mSocketRequest.parseCycleQuoteData(msgData);
			List<CycleData> list1 = new ArrayList<CycleData>();
			list1.addAll(list);
			Collections.reverse(list1);

			List<CycleData> list2 = new ArrayList<CycleData>();
			list2.addAll(list1);

			if (list2 != null && !list2.isEmpty()) {
				// The "timeline" key holds a Min1QuoteDataResponse, so a K-line list is never
				// stored under it.
				if (!"timeline".equals(defaultForeexchCycle)) {
					cacheDatas.put(defaultForeexchCycle, list2);
				}

				KLineModel.maxValue = Float.parseFloat(Long.toString(Long
						.valueOf(list2.get(0).getHighestPrice())));
				KLineModel.minValue = Float.parseFloat(Long.toString(Long
						.valueOf(list2.get(0).getLowestPrice())));

				klineView.clear();
				klineView.fillData(list2, Constants.FIRSTVISIBLECOUNT);
			}

			// The first K-line reply starts the live-quote subscription, so the subscription
			// follows the chart data.
			if (bFirst) {
				reqestOtherData();
			}
		} else if (msgId == 2007) {

			// 1.1 ------分时数据----------//

			Min1QuoteData.Min1QuoteDataResponse minQuoteResult = mSocketRequest
					.parseMin1QuoteData1(msgData);

			List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> list = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();

			list.addAll(minQuoteResult.getMin1DatasList());
			if (list != null && !list.isEmpty()) {

				Collections.reverse(list);
				// Caches the whole response, not the reversed list. This is why the cache-reading
				// paths reverse again.
				cacheDatas.put("timeline", minQuoteResult);

				timeLineView.clear();
				timeLineView.setmStartDateTime(String.valueOf(minQuoteResult
						.getOpenDateTime()));
				TimeLineView.setmEndDateTime(String.valueOf(minQuoteResult
						.getCloseDateTime()));
				TimeLineViewCalculator.MINUTES_OF_DAY = (int) Utils
						.dateDifference(
								String.valueOf(minQuoteResult
										.getOpenDateTime()).toString(),
								String.valueOf(minQuoteResult
										.getCloseDateTime()).toString());

				timeLineView.fillData(list);
			}
		}

	}

	private boolean bIsTimeLineNetDataBack = false;
	private boolean bIsKLineNetDataBack = false;

	/**
	 * Applies the first live quote to the header of the current orientation. It then extends the
	 * time line or the K-line when their flags are set. An empty reply changes nothing.
	 */
	public void toFill(MessageData msgData) {
		List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> list = mSocketRequest
				.parseRealTimeQuoteData(msgData);
		if (list.size() > 0) {
			RealData realData = list.get(0);

			if (mOrientation == 0) {

				tv_lastprice.setText(DataUtil.formatLong(
						realData.getLastPrice(), format, devideNumber));

				getUpsDownsDrawable(realData.getLastPrice(),
						realData.getPclosePrice(), ll_detail_price);

				// Uses fixed label prefixes here, while fillHeader takes the open label from
				// string resources.
				tv_open.setText("开:"
						+ DataUtil.formatLong(realData.getOpenPrice(), format,
								devideNumber));
				tv_pclose.setText("收:"
						+ DataUtil.formatLong(realData.getPclosePrice(),
								format, devideNumber));

				tv_high.setText(DataUtil.formatLong(realData.getHighestPrice(),
						format, devideNumber));
				tv_low.setText(DataUtil.formatLong(realData.getLowestPrice(),
						format, devideNumber));

			} else if (mOrientation == 1) {

				tv_lastprice_land.setText(DataUtil.formatLong(
						realData.getLastPrice(), format, devideNumber));

				getUpsDownsDrawable(realData.getLastPrice(),
						realData.getPclosePrice(), ll_detail_price_land);

				tv_open_land.setText("开:"
						+ DataUtil.formatLong(realData.getOpenPrice(), format,
								devideNumber));
				tv_pclose_land.setText("收:"
						+ DataUtil.formatLong(realData.getPclosePrice(),
								format, devideNumber));

				tv_high_land.setText(DataUtil.formatLong(
						realData.getHighestPrice(), format, devideNumber));
				tv_low_land.setText(DataUtil.formatLong(
						realData.getLowestPrice(), format, devideNumber));
			}

			if (bIsTimeLineNetDataBack) {

				// Builds a 1-minute point from the live quote's last, previous-close, high and low
				// fields and their times.
				Min1QuoteData.Min1QuoteDataResponse.Min1Data.Builder o = Min1QuoteData.Min1QuoteDataResponse.Min1Data
						.newBuilder();

				o.setLastPrice(realData.getLastPrice());
				o.setLastTime(realData.getLastTime());
				o.setPClosePrice(realData.getPclosePrice());
				o.setPCloseTime(realData.getPcloseTime());
				o.setHighestPrice(realData.getHighestPrice());
				o.setHeighestTime(realData.getHeighestTime());
				o.setLowestPrice(realData.getLowestPrice());
				o.setLowestTime(realData.getLowestTime());

				Min1QuoteData.Min1QuoteDataResponse.Min1Data model = o.build();

				timeLineView.refreshData1(model);
			}

			if (bIsKLineNetDataBack) {
				CycleData.Builder cyBuilder = CycleData.newBuilder();
				cyBuilder.setLastPrice(realData.getLastPrice());
				cyBuilder.setLastTime(realData.getLastTime());

				// The live price goes into a bar that copies every other field from the current
				// last bar. This needs at least two bars, so a chart with one bar or none is left
				// unchanged.
				if (null != klineView.getDataList()
						&& klineView.getDataList().size() > 1) {

					int lastId = klineView.getDataList().size() - 1;
					CycleData last = (CycleData) klineView.getDataList().get(
							lastId);
					cyBuilder.setPClosePrice(last.getPClosePrice());
					cyBuilder.setPCloseTime(last.getPCloseTime());
					cyBuilder.setCycleTime(last.getCycleTime());
					cyBuilder.setHighestPrice(last.getHighestPrice());
					cyBuilder.setLowestPrice(last.getLowestPrice());
					cyBuilder.setOpenPrice(last.getOpenPrice());
					cyBuilder.setOpenTime(last.getOpenTime());
					cyBuilder.setHeighestTime(last.getHeighestTime());
					cyBuilder.setLowestTime(last.getLowestTime());

					klineView.refreshData(cyBuilder.build());
				}
			}

		}

	}

	/**
	 * Reads the subscription status. A status of -1 subscribes again. If decoding fails before the
	 * status is read, the status stays 0 and nothing is resent.
	 */
	public void recvBackInfo(MessageData msgData) {

		if (null != msgData) {
			PubSub.NewsSubscribe s = mSocketRequest.parseSubscribeMsg(msgData);
			int statuCode = 0;
			try {
				s.getActionBytes().toString("gbk");
				s.getChannelList();
				statuCode = s.getStatusCode();
				s.getErrorMsgBytes().toString("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (statuCode == -1) {
				requestRealTimeQuote(model.getStockCode());
			}

		}

	}

	/**
	 * Compares the last price with the previous close after both are formatted and parsed back.
	 * The comparison therefore uses displayed precision: two prices that format to the same text
	 * are equal and take the rise branch with "+0.00". In landscape only the background color is
	 * set.
	 */
	public void getUpsDownsDrawable(long newPrice, long yesterdayPclose,
			LinearLayout ll_price) {

		Double db_last = Double.valueOf(DataUtil.formatLong(newPrice, format,
				devideNumber));
		// 昨日收盘
		Double db_pclose = Double.valueOf(DataUtil.formatLong(yesterdayPclose,
				format, devideNumber));
		// 涨跌偏移值
		Double db_offset = Math.abs(db_last - db_pclose);
		DecimalFormat df = new DecimalFormat(format);

		if (db_last < db_pclose) {
			if (mOrientation == 0) {
				ll_price.setBackgroundColor(0xFF5DCF5D);
				// The sign is added here because db_offset is an absolute value. The percentage is
				// computed by DataUtil from the offset and the previous close.
				tv_rise_fall.setText("-" + df.format(db_offset));
				tv_rise_fall_percent.setText("-"
						+ DataUtil.getPercentData(String.valueOf(db_offset),
								String.valueOf(db_pclose)));
			} else if (mOrientation == 1) {
				ll_price.setBackgroundColor(0xFF5DCF5D);
			}
		} else {

			if (mOrientation == 0) {
				ll_price.setBackgroundColor(0xFFED5253);

				tv_rise_fall.setText("+" + df.format(db_offset));
				tv_rise_fall_percent.setText("+"
						+ DataUtil.getPercentData(String.valueOf(db_offset),
								String.valueOf(db_pclose)));
			} else if (mOrientation == 1) {
				ll_price.setBackgroundColor(0xFFED5253);
			}
		}

	}

	/**
	 * Sets up state that does not need views. It hides the tab bar, builds a range for AvgBean
	 * around the previous close, allows rotation, and restores the saved cycle into cycle,
	 * mKline_SeqId, checkIndex and checkId.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addScreen();
		mOwnActivity.setTabHostVisible(false);

		if (model != null) {
			// The range is symmetric around the previous close, using the larger distance.
			// Example: close 100, high 130 and low 90 give a distance of 30, so the range is 70 to
			// 130.
			long logMax = Math.max(
					Math.abs(model.getHighestPrice() - model.getPclosePrice()),
					Math.abs(model.getPclosePrice() - model.getLowestPrice()));
			AvgBean.maxValue = model.getPclosePrice() + logMax;
			AvgBean.minValue = model.getPclosePrice() - logMax;
		}

		mOwnActivity
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		defaultForeexchCycle = (String) this.getSetMoreDate("1",
				"defaultForeexchCycle");
		// No saved cycle means the daily K-line. Saved text that matches no branch keeps the field
		// defaults, with checkId 0.
		if ((defaultForeexchCycle == null || defaultForeexchCycle.equals(""))) {
			defaultForeexchCycle = "day";
			checkIndex = 1;
			cycle = "Daily";
			mKline_SeqId = 1024;
			checkId = R.id.rb_day;
		} else {

			if (defaultForeexchCycle.equals("day")) {// day
				checkIndex = 1;
				cycle = "Daily";
				mKline_SeqId = 1024;
				checkId = R.id.rb_day;
			} else if (defaultForeexchCycle.equals("1min")) {// 1min
				checkIndex = 2;
				cycle = "Min1";
				mKline_SeqId = 1016;
				checkId = R.id.rb_one_minute;
			} else if (defaultForeexchCycle.equals("5min")) {// 5min
				checkIndex = 3;
				cycle = "Min5";
				mKline_SeqId = 1017;
				checkId = R.id.rb_five_minute;
			} else if (defaultForeexchCycle.equals("15min")) {// 15min
				checkIndex = 4;
				cycle = "Min15";
				mKline_SeqId = 1018;
				checkId = R.id.rb_fifteen_minute;
			} else if (defaultForeexchCycle.equals("30min")) {// 30min
				checkIndex = 5;
				cycle = "Min30";
				mKline_SeqId = 1019;
				checkId = R.id.rb_thirty_minute;
			} else if (defaultForeexchCycle.equals("1hour")) {// 1hour
				checkIndex = 6;
				cycle = "Hour1";
				mKline_SeqId = 1020;
				checkId = R.id.rb_one_hour;
			} else if (defaultForeexchCycle.equals("4hour")) {// 4hour
				checkIndex = 7;
				cycle = "Hour4";
				mKline_SeqId = 1022;
				checkId = R.id.rb_four_hour;
			} else if (defaultForeexchCycle.equals("week")) {// week
				checkIndex = 8;
				cycle = "Weekly";
				mKline_SeqId = 1025;
				checkId = R.id.rb_week;
			} else if (defaultForeexchCycle.equals("month")) {// month
				checkIndex = 9;
				cycle = "Monthly";
				mKline_SeqId = 1026;
				checkId = R.id.rb_month;
			} else if (defaultForeexchCycle.equals("timeline")) {// timeline
				checkIndex = 0;
				mKline_SeqId = 1013;
				checkId = R.id.rb_timeline;
				lastPageIndex = 0;
			}
		}
	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	@Override
	protected int getViewId() {
		return R.layout.wg_foreexchge_detail;
	}

	@Override
	public String getFragmentName() {

		return "行情";
	}

	/**
	 * Toggles the favorite flag in fSqlHelper and updates the icon. A logged-in user's full list
	 * of favorite codes is then sent to the server.
	 */
	OnClickListener onFreeSyn = new OnClickListener() {
		@Override
		public void onClick(View v) {

			freeSwitchChanged = true;

			// Removing only sets isFree to "NO"; the row stays, so adding again later takes the
			// update branch.
			if (freeSwitch) { // 取消
				ContentValues values = new ContentValues();
				values.put("isFree", "NO");
				JiaoYiJieApplication.fSqlHelper.updateCache(values,
						"stackCode=?", new String[] { model.getStockCode() });
				tips("取消成功");
				iv_right.setImageResource(R.drawable.foreexchge_btn_add_day);
				iv_right.setColorFilter(-1);
				freeSwitch = false;
				put("freeSwitch", "自选");

				if (mUserInfoBean != null) {

					// The whole current favorites list is sent, not just this code, so the server
					// copy matches the local table.
					List<ForeSqlModel> dataFreeUpdate = JiaoYiJieApplication.fSqlHelper
							.selectFreeCode();
					String[] freeCodes = new String[dataFreeUpdate.size()];
					for (int i = 0; i < dataFreeUpdate.size(); i++) {
						freeCodes[i] = dataFreeUpdate.get(i).getStackCode();
					}
					String freeArrays = Utils.codeArrayToString(freeCodes);
					httpRequestSyncFreeUpdate(freeArrays);
				}

			} else { // 添加

				ForeSqlModel datas = JiaoYiJieApplication.fSqlHelper
						.selectOneData(model.getStockCode());

				// With no row yet, a full snapshot of the quote is inserted with isFree "YES". An
				// existing row is only flagged "YES" again with a new insert time.
				if (null == datas) {

					ForeSqlModel newData = new ForeSqlModel();
					newData.setChsName(model.getChsName());
					newData.setHeighestTime(String.valueOf(model
							.getHeighestTime()));
					newData.setHighestPrice(String.valueOf(model
							.getHighestPrice()));
					newData.setInsertTime(DataUtil.getSystemTime());
					newData.setIsFree("YES");
					newData.setLastPrice(String.valueOf(model.getLastPrice()));
					newData.setLastTime(String.valueOf(model.getLastTime()));
					newData.setLowestPrice(String.valueOf(model
							.getLowestPrice()));
					newData.setLowestTime(String.valueOf(model.getLowestTime()));
					newData.setOpenPrice(String.valueOf(model.getOpenPrice()));
					newData.setOpenTime(String.valueOf(model.getOpenTime()));
					newData.setPclosePrice(String.valueOf(model
							.getPclosePrice()));
					newData.setPcloseTime(String.valueOf(model.getPcloseTime()));
					newData.setStackCode(model.getStockCode());

					JiaoYiJieApplication.fSqlHelper.insertData(newData);
				} else {
					ContentValues values = new ContentValues();
					values.put("isFree", "YES");
					values.put("insertTime", DataUtil.getSystemTime());
					JiaoYiJieApplication.fSqlHelper.updateCache(values,
							"stackCode=?",
							new String[] { model.getStockCode() });

				}

				tips("添加成功");
				iv_right.setImageResource(R.drawable.foreexchge_btn_delete_day);
				iv_right.setColorFilter(-1052689);
				freeSwitch = true;
				put("freeSwitch", "自选");

				if (mUserInfoBean != null) {
					List<ForeSqlModel> dataFreeUpdate = JiaoYiJieApplication.fSqlHelper
							.selectFreeCode();
					String[] freeCodes = new String[dataFreeUpdate.size()];
					for (int i = 0; i < dataFreeUpdate.size(); i++) {
						freeCodes[i] = dataFreeUpdate.get(i).getStackCode();
					}
					String freeArrays = Utils.codeArrayToString(freeCodes);
					httpRequestSyncFreeUpdate(freeArrays);
				}

			}
		}
	};

	/**
	 * Called when the pager page changes. It records the page, closes the session and turns off
	 * the K-line merge. It then enables one chart and requests its data: the 1-minute data for
	 * page 0, the current cycle for page 1. Any other index only closes the session.
	 */
	private void scrollPage(int pageIndex) {
		this.pageIndex = pageIndex;
		closeIoSession();

		bIsKLineNetDataBack = false;
		if (pageIndex == 0) {// 分时走势

			timeLineView.setAvailable(true);
			klineView.setAvailable(false);
			mKline_SeqId = 1013;
			mOwnActivity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			requestTimeLine(0);

		}

		else if (pageIndex == 1) {

			timeLineView.setAvailable(false);
			klineView.setAvailable(true);

			bIsKLineNetDataBack = true;

			mOwnActivity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			requestCycleQuote(0);

		}
	}

	/**
	 * Serves the two fixed page views from mPageViews. Views are added to and removed from the
	 * pager instead of being recreated.
	 */
	public class MyForeExchgePageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the view itself as the key object, so a view and a key match
			// only when they are the same object.
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			int position = super.getItemPosition(object);
			return position;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ForeExchgeDetailViewPager) container).removeView(mPageViews
					.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ForeExchgeDetailViewPager) container).addView(mPageViews
					.get(position));
			return mPageViews.get(position);
		}
	}

	public class MyForeExchgePageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * A page change, whether from setCurrentItem or otherwise, runs scrollPage, which sends
		 * the request for that page.
		 */
		@Override
		public void onPageSelected(int arg0) {
			scrollPage(arg0);
		}
	}

	/**
	 * Posts the comma-joined favorites to the user's custom property "FavoriteCode" with task id
	 * 114. The reply is handled in mHandler; it reads mUserInfoBean, so callers only use it when a
	 * user is logged in.
	 */
	private void httpRequestSyncFreeUpdate(String codes) {

		RequestParams params = getCommonParams();

		params.add("userid", String.valueOf(mUserInfoBean.getUserid()));
		params.add("access_token", mUserInfoBean.getAccess_token());
		params.add("property_type", "1");

		params.add("property_name", "FavoriteCode");
		params.add("property_value", codes);

		httpPostRequest(
				"https://api.example/api_v20/AdminUser/save_custom_property",
				114, params);
	}

	private PopupWindow window;

	private SeekBar sb_kline_index_argument_set_one;
	private SeekBar sb_kline_index_argument_set_two;
	private SeekBar sb_kline_index_argument_set_three;

	private TextView tv_kline_index_argument_set_one;
	private TextView tv_kline_index_argument_set_two;
	private TextView tv_kline_index_argument_set_three;

	private TextView index_name;

	/**
	 * Runs on the main thread. 114 is the favorites sync reply and shows the server message unless
	 * retcode is 1. 1019 is socket data. 12000 starts the live-quote subscription.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 自选修改提交
			case 114:
				BaseJsonParser json = new ReturnValueParse();
				ReturnValueBean valueBean = (ReturnValueBean) json
						.parseJson((String) msg.obj);
				if (valueBean.getRetcode() != 1) {
					tips(valueBean.getRetmsg().toString());
				}
				break;

			// 请求行情成功
			case 1019:
				MessageData msgData = (MessageData) msg.obj;
				if (null != msgData) {
					msgData.getHeader().getSeqNo();
				}
				fillForExchgData(msgData);
				break;

			// 请求实时行情
			case 12000:
				reqestOtherData();
				break;
			}
		}
	};

	/**
	 * Returning true consumes every touch on the root view, so touches do not pass through to
	 * views beneath the fragment.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * Must be called before onCreate and initView, since both read the quote.
	 */
	public void setModel(RealTimeQuoteData.RealTimeQuoteDataResponse.RealData model) {
		this.model = model;
	}
}
