/*
 * Draws a candlestick chart with a price area on top and an indicator sub-chart (MACD, RSI or KDJ)
 * below, and handles panning, pinch zoom and a hold-to-show detail box. fillData sorts the
 * incoming bars, gives only the newest `count` of them to `calc` for drawing, and computes the
 * full history into `calcInit` on a background thread. Once `calcInit.isInitCommit()` reports
 * true, the next touch inside the price area calls fillData1, which moves the full history and
 * `calcInit`'s derived series into `calc`. onSizeChanged must run before drawing: it lays out
 * every rectangle through initFrame, rebuilds the floating box and sets the visible window in
 * `operatorModel`. The chart choices `mSubIndex` and `INSERTPOSITION` are static, so every
 * instance shares them, and the indicator periods live in static fields of `Constants` that the
 * settings popup writes.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.bean.KLineViewCalculator;
import com.bellalor.jiaoyijie.bean.KdjBean;
import com.bellalor.jiaoyijie.bean.MacdBean;
import com.bellalor.jiaoyijie.bean.RsiBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.view.graphics.Line;
import com.bellalor.jiaoyijie.common.view.graphics.Painter;
import com.bellalor.jiaoyijie.common.view.graphics.model.KLineModel;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.jiaoyijie.util.CacheUtils;
import com.bellalor.jiaoyijie.util.DataUtil;
import com.bellalor.jiaoyijie.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields and helpers used here but not declared in this class, such as width, height, paddingLeft,
 * distanceRight, textSize, format, operatorModel, detailUI, refresh, onMoveTo, spacing and
 * getFontHeight, are inherited from MarketView.
 */
public class KLineView extends MarketView {
	/**
	 * Top margin for the indicator selector bar. initKLineOuterRect sets it to the font height
	 * plus the price frame's bottom plus 5. Because it is static, the instance laid out most
	 * recently decides the value for all instances.
	 */
	public static int INSERTPOSITION;
	public static int current_orientation = 1;
	/**
	 * These three codes (0 to 2) are the values technicalIndex and technicalIndexLabel use.
	 * mSubIndex uses 1 to 3 instead, and drawIndexTopPrice converts between the two schemes.
	 */
	public static final int MACD_TECHNICALINDEX = 0;
	public static final int RSI_TECHNICALINDEX = 1;
	public static final int KDJ_TECHNICALINDEX = 2;
	/**
	 * Label prefixes for the sub-chart header. Entry 0 goes with the first indicator value, entry
	 * 1 with the second and entry 2 with the third.
	 */
	public static final String[] KDJ = {"K:", "D:", "J:"};
	public static final String[] RSI = {"RS1:", "RS2:", "RS3:"};
	public static final String[] MACD = {"DIFF:", "DEA:", "MA9:"};
	/**
	 * zoom clamps klineRatio to the range from MIN_RATIO to MAX_RATIO pixels.
	 */
	public static final int MAX_RATIO = 32;
	public static final int MIN_RATIO = 6;
	/**
	 * Candle width in pixels. getVisibleKLineNum reserves klineRatio + 1 pixels per candle, and
	 * each scroll step of klineRatio pixels moves the window by one bar.
	 */
	private int klineRatio = 16;
	private String stockCode;
	// k线的周期
	private String cycle = DAILY;

	/**
	 * initFrame sets this to false. onDraw then rebuilds the indicator selector and sets it to
	 * true. While it is false, the radio-group listener does not call refresh, so the selector
	 * restoring its own checked button causes no extra redraw.
	 */
	private boolean indexSeted = false;

	/**
	 * The bars actually handed to calc and drawn. After fillData this is a window of at most
	 * `count` bars; after fillData1 it holds the full history.
	 */
	private List<CycleData> dataList = new ArrayList<CycleData>();
	/**
	 * The full sorted history. It is the same list object the caller passed to fillData, not a
	 * copy.
	 */
	private List<CycleData> allDataList = new ArrayList<CycleData>();
	/**
	 * Candle models that calc produced for the visible window on the last draw. Hit testing and
	 * the latest-price tag read them, and position i maps to bar startIndex + i.
	 */
	private List<KLineModel> kLineViewModelList = new ArrayList<KLineModel>();
	private List<List<Line>> avgLineList = new ArrayList<List<Line>>();
	private List<MacdBean> macdList = new ArrayList<MacdBean>();
	private List<KdjBean> kdjList = new ArrayList<KdjBean>();
	private List<RsiBean> rsiList = new ArrayList<RsiBean>();
	private List<KLineModel> mKLineList;

	private Rect kAvgLineFrame = new Rect(); // K线图区域
	private Rect kIndexFrame = new Rect(); // K线图指标区域
	private Rect kIndexChangeFrame = new Rect();// K线图指标滑动区域
	public Rect outerFrame = new Rect(); // K线外框横坐标前部分
	private Rect indexOuterRect = new Rect(); // K线外框横坐标倒部分
	/**
	 * The single vertical line dividing the candle area from the price scale on the right.
	 */
	private Line[] realLines = new Line[1];// 外框横坐标竖线
	/**
	 * The three dashed rows inside the price frame. drawRightPrice reads their y values to place
	 * the middle price labels.
	 */
	private Line[] brokenLines = new Line[3];//外框横坐标横线
	private Line indexRealLine = new Line();
	private Line indexBrokenLine = new Line();
	/**
	 * aboveLine and belowLine are the crosshair lines through the selected candle, one in the
	 * price area and one in the indicator area. hiddenFloatingBox collapses both to the origin.
	 */
	private Line aboveLine = new Line();
	private Line belowLine = new Line();
	//当前技术指标的索引
	private int technicalIndex = MACD_TECHNICALINDEX;
	//显示在图表区域的label
	private int technicalIndexLabel = MACD_TECHNICALINDEX;
	//K线分时计算
	private KLineViewCalculator calc = new KLineViewCalculator();
	/**
	 * Calculator for the full history. The background thread in fillData fills it while holding
	 * its monitor, and fillData1 copies its derived arrays into calc.
	 */
	private KLineViewCalculator calcInit = new KLineViewCalculator();
	//主图指标
	private int mMainIndex=1;
	//副图指标
	public static int mSubIndex=1;

	/**
	 * drawLine rebuilds these three dashed levels on every KDJ or RSI draw.
	 */
	private Line[] brokenSubLines = new Line[3]; // 外框横坐标倒部分横线
	private PopupWindow window;
	private View index_set_sub;
	private View foreexchge_indexset_baseline;
	private RadioGroup rg_indexset_sub;
	private TextView index_name;
	private ImageView iv_indexset_subsidiary;
	//副图指标设置
	private SeekBar sb_kline_index_argument_set_one,
			sb_kline_index_argument_set_two, sb_kline_index_argument_set_three;
	private TextView tv_kline_index_argument_set_one,
			tv_kline_index_argument_set_two, tv_kline_index_argument_set_three;
	// 长按显示的浮动框
	private View kLineFloatingBox;
	private TextView tvDate, tvOpen, tvHigh, tvLow, tvClose;
	/**
	 * onDown sets this to true. The first onScroll keeps it only when the finger was held for more
	 * than 500 ms, and MyThread stops polling as soon as it turns false.
	 */
	private boolean isShowFloatingBox = false;
	/**
	 * Cycle codes. showFloatingBox checks DAILY, WEEKLY and MONTH to show a date without a time.
	 */
	public static final String FIVE_MINUTES = "Min5";
	public static final String FIFTEEN_MINUTES = "Min15";
	public static final String THIRTY_MINUTES = "Min30";
	public static final String SIXTY_MINUTES = "Hour1";
	public static final String TWO_HOUR = "Hour2";
	public static final String FOUR_HOUR = "Hour4";
	public static final String EIGHT_HOUR = "Hour8";
	public static final String DAILY = "Daily";
	public static final String WEEKLY = "Weekly";
	public static final String MONTH = "Monthly";
	public static final String ONE_MINUTES = "Min1";
	/**
	 * Number of onScroll calls since the last ACTION_UP. While it is 0, MyThread keeps waiting for
	 * the 500 ms hold.
	 */
	private int scrollCount = 0;
	
	/**
	 * The time of the last onDown in milliseconds. onScroll and MyThread compare against it to
	 * tell a hold from a quick drag.
	 */
	private long onDownTime;
	private long onScrollTime;
	/**
	 * The leftover pixels below one candle width, carried between onScroll calls so that slow
	 * drags still add up to whole-bar moves.
	 */
	private float saveDistance;
	private float touchDownX;
	private OnSizeChangedListener sizeChangedListener;
	/**
	 * initFloatingBox creates these two once. changeFloatingBoxViewLayout compares them by
	 * identity to know which side the box is docked on.
	 */
	private RelativeLayout.LayoutParams leftLayoutParams;
	private RelativeLayout.LayoutParams rightLayoutParams;

	/**
	 * All three constructors end in init, which only delegates to MarketView.init. Layout waits
	 * until onSizeChanged.
	 */
	public KLineView(Context context) {
		super(context);
		init(context);
	}

	public KLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Takes effect on the next draw; nothing is invalidated here.
	 */
	public void setMainIndex(int index){
		mMainIndex=index;
	}
	/**
	 * Writes the static field, so every KLineView switches sub-chart on its next draw.
	 */
	public void setSubIndex(int index){
		mSubIndex=index;
	}

	public OnSizeChangedListener getSizeChangedListener() {
		return sizeChangedListener;
	}

	public void setSizeChangedListener(
			OnSizeChangedListener sizeChangedListener) {
		this.sizeChangedListener = sizeChangedListener;
	}

	/**
	 * 当前窗口内显示的K线根数
	 * @param visibleAreaRect
	 * @param width
	 * @return
	 */
	private int getVisibleKLineNum(Rect visibleAreaRect, int width) {
		// Each candle uses its width plus a one-pixel gap, and integer division drops any partial
		// candle. Example: a frame 680 px wide with width 16 gives 680 / 17 = 40 candles.
		int kn = (visibleAreaRect.right - visibleAreaRect.left) / (width + 1);

		return kn;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public List<CycleData> getDataList() {
		return dataList;

	}

	/**
	 * Replaces the list object itself. fillData and fillData1 then clear or add to whichever list
	 * is current.
	 */
	public void setDataList(List<CycleData> dataList) {
		this.dataList = dataList;
	}

	public void setkLineViewModelList(List<KLineModel> kLineViewModelList) {
		this.kLineViewModelList = kLineViewModelList;
	}

	public void setAvgLineList(List<List<Line>> avgLineList) {
		this.avgLineList = avgLineList;
	}

	public void setMacdList(List<MacdBean> macdList) {
		this.macdList = macdList;
	}

	public void setKdjList(List<KdjBean> kdjList) {
		this.kdjList = kdjList;
	}

	public void setRsiList(List<RsiBean> rsiList) {
		this.rsiList = rsiList;
	}

	public Rect getkAvgLineFrame() {
		return kAvgLineFrame;
	}

	public Rect getkIndexFrame() {
		return kIndexFrame;
	}

	public void setkIndexFrame(Rect kIndexFrame) {
		this.kIndexFrame = kIndexFrame;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockCode() {
		return this.stockCode;
	}

	public int getKlineRatio() {
		return klineRatio;
	}

	public void setKlineRatio(int klineRatio) {
		this.klineRatio = klineRatio;
	}

	/**
	 * 初始化外框横坐标
	 */
	private void initKLineOuterRect() {
		// The height left after the top padding and the gap under the price frame is split into
		// six rows, and the price frame ends at four of them. Example: height 1200, paddingTop 30
		// and boxPadding 65 give 1105 / 6 = 184, so bottom = 736.
		int tempRowHeight = (height - boxPadding - paddingTop) / 6;
		int bottom = tempRowHeight * 4;
		outerFrame.left = paddingLeft;
		outerFrame.top = paddingTop;
		outerFrame.right = width - 1;
		outerFrame.bottom = bottom;
		// The selector bar sits 5 px plus one text line below the price frame, leaving room for
		// the date labels drawTimeQuantum writes there.
		INSERTPOSITION = getFontHeight() + bottom + 5;

		// The frame's own height is split into four rows for the dashed lines. Continuing the
		// example: (736 - 30) / 4 = 176, so the lines fall at y = 206, 382 and 558.
		int rowHeight = outerFrame.height() / 4;
		// 构建右边边框
		Point firstRealStartPoint = new Point(width - distanceRight, paddingTop);
		Point firstRealEndPoint = new Point(width - distanceRight, bottom);
		realLines[0] = new Line(firstRealStartPoint, firstRealEndPoint);

		// 构建第二个边框
		Point secondBrokenStartPoint = new Point(0, paddingTop + rowHeight * 1);
		Point secondBrokenEndPoint = new Point(width - distanceRight,
				paddingTop + rowHeight * 1);
		brokenLines[0] = new Line(secondBrokenStartPoint, secondBrokenEndPoint);
		// 构建第三个边框
		Point thirdBrokenStartPoint = new Point(0, paddingTop + rowHeight * 2);
		Point thirdBrokenEndPoint = new Point(width - distanceRight,
				paddingTop + rowHeight * 2);
		brokenLines[1] = new Line(thirdBrokenStartPoint, thirdBrokenEndPoint);

		// 构建第四个边框
		Point fourthBrokenStartPoint = new Point(0, paddingTop + rowHeight * 3);
		Point fourthBrokenEndPoint = new Point(width - distanceRight,
				paddingTop + rowHeight * 3);
		brokenLines[2] = new Line(fourthBrokenStartPoint, fourthBrokenEndPoint);
	}

	/**
	 * 初始化该控件绘制K线的区域
	 */
	private void initKAvgFrame() {
		// Starts at x = 0 rather than paddingLeft and stops at the price scale. Touch hit tests,
		// the visible-candle count and the date labels all use this rectangle.
		kAvgLineFrame.left = 0;
		kAvgLineFrame.top = paddingTop;
		kAvgLineFrame.right = width - distanceRight;
		kAvgLineFrame.bottom = outerFrame.bottom;
	}

	/**
	 * 初始化指标框
	 */
	private void initKIndexFrame() {
		// Copies indexOuterRect's vertical extent but stops at the price scale, like
		// kAvgLineFrame. onScroll also pans when a drag starts inside it.
		kIndexFrame.left = 0;
		kIndexFrame.top = indexOuterRect.top;
		kIndexFrame.right = width - distanceRight;
		kIndexFrame.bottom = indexOuterRect.bottom;
	}

	/**
	 * 初始化指标滑动框
	 */
	private void initKIndexChangeFrame() {
		// Same bounds as kIndexFrame, taken from indexOuterRect, so initKLineIndexRect must run
		// before this.
		kIndexChangeFrame.left = 0;
		kIndexChangeFrame.top = indexOuterRect.top;
		kIndexChangeFrame.right = width - distanceRight;
		kIndexChangeFrame.bottom = indexOuterRect.bottom;
	}
	/**
	 * 加载指标设置框
	 */
	public void initKIndexSetView(){
		// Both views are inflated again on every call. onDraw removes the previous pair first, so
		// repeated layouts do not stack copies.
		index_set_sub=LayoutInflater.from(context).inflate(R.layout.foreexchge_indexset_subsidiary_layout, null);
		foreexchge_indexset_baseline=LayoutInflater.from(context).inflate(R.layout.foreexchge_indexset_baseline, null);
			
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The later setMargins call decides the margins: the top is INSERTPOSITION, and the bottom
		// leaves the price frame plus the 35 dp bar and boxPadding out of the height.
		int marginTop=INSERTPOSITION;
		params.setMargins(0, marginTop+50, 0, height-outerFrame.bottom-Utils.dip2px(context, 35)-boxPadding+50);
		params.setMargins(0, marginTop, 0, height-outerFrame.bottom-Utils.dip2px(context, 35)-boxPadding);
		addView(index_set_sub, params);
		// The baseline view gets params with no margins, so it sits at the top of this layout.
		// showPopwindow uses it as the popup's anchor.
		addView(foreexchge_indexset_baseline,params1);
		
		rg_indexset_sub=(RadioGroup) index_set_sub.findViewById(R.id.rg_indexset_subsidiary);
		iv_indexset_subsidiary=(ImageView) index_set_sub.findViewById(R.id.iv_indexset_subsidiary);
		iv_indexset_subsidiary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopwindow();
			}
		});
		
		//副图	
		rg_indexset_sub.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button to mSubIndex 1, 2 or 3. Any other id leaves the current
				// choice unchanged.
				switch (checkedId) {
				case R.id.rb_index_macd:
					mSubIndex=1;
					break;
				case R.id.rb_index_rsi:
					mSubIndex=2;
					break;
				case R.id.rb_index_kdj:
					mSubIndex=3;
					break;
				default:
					break;
				}
				if(indexSeted){
					
					refresh();
				}
			}
		});
		// Restores the checked button from the static mSubIndex, so the choice survives the
		// rebuild after a resize. indexSeted is still false at this point, so the listener does
		// not call refresh.
		if (mSubIndex == 1) {
			rg_indexset_sub.check(R.id.rb_index_macd);		
		}else if(mSubIndex== 2){
			rg_indexset_sub.check(R.id.rb_index_rsi);		
		}else if(mSubIndex==3){
			rg_indexset_sub.check(R.id.rb_index_kdj);		
		}
	}
  
	
	/**
	 * 修改技术指标参数PopupWindow
	 */
	protected void showPopwindow() {
		// A new popup and new view lookups are created on each call. The seek bar and label fields
		// always refer to the popup opened most recently.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_bottom_shezht, null);
		index_name=(TextView) view.findViewById(R.id.index_name);
		// The popup is two thirds of the selector's width and is offset by one sixth, which
		// centres it under the baseline anchor.
		window = new PopupWindow(view, index_set_sub.getWidth()*2/3, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);  
		window.setBackgroundDrawable(dw); 
		window.showAsDropDown(foreexchge_indexset_baseline, index_set_sub.getWidth()/6, 0);
		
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
		btn_comfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Seek bars count from 0 while every period starts at 2, so stored value =
				// progress + 2. Example: progress 4 stores 6. For MACD, bar two writes MACD3 and
				// bar three writes MACD2, matching how initSeekBar fills the bars.
				if (mSubIndex == 2) {
					index_name.setText("指标：RSI");
				    Constants.RSI1=sb_kline_index_argument_set_one.getProgress()+2;
				    Constants.RSI2=sb_kline_index_argument_set_two.getProgress()+2;
				    Constants.RSI3=sb_kline_index_argument_set_three.getProgress()+2;
				    // postInvalidate only schedules a redraw. The new periods show in the header
				    // label, which drawIndexTopPrice builds from Constants.
				    KLineView.this.postInvalidate();
				    window.dismiss();
				}else if (mSubIndex == 3) {
					index_name.setText("指标：KDJ");
					Constants.KDJDAY1=sb_kline_index_argument_set_one.getProgress()+2;
					Constants.KDJDAY2=sb_kline_index_argument_set_two.getProgress()+2;
					Constants.KDJDAY3=sb_kline_index_argument_set_three.getProgress()+2;
					KLineView.this.postInvalidate();
					window.dismiss();
				}else {
					index_name.setText("指标：MACD");
					Constants.MACD1=sb_kline_index_argument_set_one.getProgress()+2;
					Constants.MACD2=sb_kline_index_argument_set_three.getProgress()+2;
					Constants.MACD3=sb_kline_index_argument_set_two.getProgress()+2;
					KLineView.this.postInvalidate();
					window.dismiss();
				}
			}
		});
		Button btn_cancel=(Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});
		// Restores each indicator's default periods and moves the bars back to them. The popup
		// stays open and nothing is redrawn until confirm or the next invalidate.
		Button btn_restore = (Button) view.findViewById(R.id.btn_restore);
		btn_restore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSubIndex == 2) {
					index_name.setText("指标：RSI");
					Constants.RSI1=6;
					Constants.RSI2=12;
					Constants.RSI3=24;
				}else if (mSubIndex == 3) {
					index_name.setText("指标：KDJ");
					Constants.KDJDAY1=9;
					Constants.KDJDAY2=3;
					Constants.KDJDAY3=3;
				}else {
					index_name.setText("指标：MACD");
					Constants.MACD1=12;
					Constants.MACD2=26;
					Constants.MACD3=9;
				}
				initSeekBar();
			}
		});
		// Runs before the listeners below are attached, so the first setProgress calls leave label
		// text to initSeekBar itself.
		initSeekBar();
		sb_kline_index_argument_set_one
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// The label shows progress + 2 together with the allowed range for the
						// current indicator, which is the same value the confirm button will
						// store.
						if (mSubIndex == 2) {
							tv_kline_index_argument_set_one
									.setText("相对强弱1（2-30）：" + (progress + 2));
						}else if (mSubIndex == 3) {
							tv_kline_index_argument_set_one
							.setText("天数1（2-60）：" + (progress + 2));
						}else {
							tv_kline_index_argument_set_one
							.setText("快速平滑移动（2-60）：" + (progress + 2));
						}
							
					}
				});
		sb_kline_index_argument_set_two
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {	
						if (mSubIndex == 2) {
							tv_kline_index_argument_set_two
									.setText("相对强弱2（2-60）：" + (progress + 2));
						}else if (mSubIndex == 3) {
							tv_kline_index_argument_set_two
							.setText("天数2（2-90）：" + (progress + 2));
						}else {
							tv_kline_index_argument_set_two
							.setText("移动平均（2-90）：" + (progress + 2));
						}
					}
				});
		sb_kline_index_argument_set_three
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (mSubIndex == 2) {
							tv_kline_index_argument_set_three
									.setText("相对强弱3（2-90）：" + (progress + 2));
						}else if (mSubIndex == 3) {
							tv_kline_index_argument_set_three
							.setText("天数3（2-60）：" + (progress + 2));
						}else {
							tv_kline_index_argument_set_three
							.setText("慢速平滑移动（2-60）：" + (progress + 2));
						}
					}
				});
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
			}
		});
	}
	
	
	 
	/**
	 * 初始化绘制K线的起止索引
	 */
	public void initOperationModel() {
		// Anchors the window to the newest bars. Example: 200 bars with room for 40 gives start
		// 160 and stop 199. With 30 bars, visible becomes 30, start 0 and stop 29. With no bars,
		// stop is -1. Every call, including the one in zoom, resets any panning.
		int timeLineCount = dataList.size();
		int visibleCount = getVisibleKLineNum(kAvgLineFrame, klineRatio);
		visibleCount = visibleCount >= timeLineCount ? timeLineCount
				: visibleCount;
		int startIndex = timeLineCount - visibleCount;
		int stopIndex = startIndex + visibleCount - 1;

		operatorModel.setCount(timeLineCount);
		operatorModel.setVisibleCount(visibleCount);
		operatorModel.setStartIndex(startIndex);
		operatorModel.setStopIndex(stopIndex);
	}

	/**
	 * 初始化K线图绘制配置
	 */
	private void initKLineIndexRect() {
		// The indicator frame runs from below the selector bar down to one text line above the
		// view's bottom. Example: height 1200 and a 30 px font give bottom = 300 * 4 - 30 = 1170.
		int rowHeight1 = height / 4;
		int bottom1 = rowHeight1 * 4 - getFontHeight();
		//指标区
		indexOuterRect.left = paddingLeft;
		// Leaves boxPadding plus 35 dp under the price frame, which is where the selector bar from
		// initKIndexSetView is placed.
		indexOuterRect.top = outerFrame.bottom + boxPadding
				+ Utils.dip2px(context, 35);
		indexOuterRect.right = width - 1;
		indexOuterRect.bottom = bottom1;

		// Half the indicator height, which places the single midline of the indicator frame.
		int rowHeight = indexOuterRect.height() / 2;

		// 构建右边边框
		Point firstRealStartPoint = new Point(width - distanceRight,
				indexOuterRect.top);
		Point firstRealEndPoint = new Point(width - distanceRight,
				indexOuterRect.bottom);
		indexRealLine.setStartPoint(firstRealStartPoint);
		indexRealLine.setStopPoint(firstRealEndPoint);

		// 构建第二个边框
		Point firstBrokenStartPoint = new Point(0, indexOuterRect.top
				+ rowHeight * 1);
		Point firstBrokenEndPoint = new Point(width - distanceRight,
				indexOuterRect.top + rowHeight * 1);
		indexBrokenLine.setStartPoint(firstBrokenStartPoint);
		indexBrokenLine.setStopPoint(firstBrokenEndPoint);
	}
	
	/**
	 * Removes the previous box and clears the crosshair before inflating a new, hidden one. Every
	 * resize therefore starts with no selection shown.
	 */
	public void initFloatingBox(){
		if (kLineFloatingBox != null) {
			aboveLine.set(0, 0, 0, 0);
			belowLine.set(0, 0, 0, 0);
			removeView(kLineFloatingBox);
		}
		kLineFloatingBox = LayoutInflater.from(context).inflate(R.layout.wg_kline_floatingbox, null);
		kLineFloatingBox.setVisibility(View.GONE);
		tvDate =(TextView) kLineFloatingBox.findViewById(R.id.kline_date);
		tvOpen = (TextView) kLineFloatingBox.findViewById(R.id.kline_open);
		tvHigh = (TextView) kLineFloatingBox.findViewById(R.id.kline_high);
		tvLow = (TextView) kLineFloatingBox.findViewById(R.id.kline_low);
		tvClose = (TextView) kLineFloatingBox.findViewById(R.id.kline_close);
		
		int leftOfLeft = 0;
		int leftOfTop = paddingTop + 1;
		int leftOfRight = 0;
		int leftOfBottom = 0;
		
		int rightOfLeft = 0;
		int rightOfTop = leftOfTop;
		// The right-docked variant keeps a right margin of distanceRight so the box does not cover
		// the price scale.
		int rightOfRight = distanceRight;
		int rightOfBottom = 0;
		
		leftLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftLayoutParams.setMargins(leftOfLeft, leftOfTop, leftOfRight,leftOfBottom);
		
		rightLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightLayoutParams.setMargins(rightOfLeft, rightOfTop, rightOfRight,rightOfBottom);
		
		// The box starts docked on the left. changeFloatingBoxViewLayout swaps it to the other
		// side when the finger comes near it.
		addView(kLineFloatingBox,leftLayoutParams);
	}

	public int getTechnicalIndex() {
		return technicalIndex;
	}

	/**
	 * @param technicalIndex
	 */
	public void setTechnicalIndex(int technicalIndex) {
		this.technicalIndex = technicalIndex;
	}

	@Override
	protected void init(Context context) {
		super.init(context);
	}

	@Override
	protected void initFrame() {
		// Both paddings follow the font height, so the layout scales with text size. The order of
		// the calls matters: outerFrame.bottom feeds the candle and indicator rectangles, and
		// indexOuterRect feeds the two indicator frames.
		paddingTop = getFontHeight();
		boxPadding = getFontHeight() * 2 + 5;

		initKLineOuterRect();
		initKAvgFrame();
		initKLineIndexRect();
		initKIndexFrame();
		initKIndexChangeFrame();

		// Forces onDraw to rebuild the selector with the new geometry.
		indexSeted = false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initFrame();
		initFloatingBox();
		// Gives calc a reference to this view on each resize, before any drawing that uses calc.
		calc.setkLineView(this);
		// With one bar or none, the visible window is not set up here; fillData sets it later.
		if (dataList != null && dataList.size() > 1) {
			initOperationModel();
			invalidate();
		}
	}
	public void fillData(List<CycleData> kLineData,int count){
		// Bars are ordered by cycle time first, so the tail sublist below is the most recent
		// `count` bars.
		calc.Sort(kLineData, "getCycleTime", null);
		allDataList = kLineData;
		// Example: 500 bars with count 100 puts bars 400 to 499 into dataList and computes all 500
		// in calcInit on a worker thread. fillData1 installs them later.
		if (kLineData.size()>count) {
			dataList.clear();
			dataList.addAll(kLineData.subList(kLineData.size()-count, kLineData.size()));
			calc.setkLineData(dataList,false);
			Thread t=new Thread(new Runnable() {
				@Override
				public void run() {
					// Holds calcInit's monitor during the long computation.
					synchronized (calcInit) {
						calcInit.setkLineData(allDataList,false);
					}
				}
			});
			if (t.isAlive()) {
				t.interrupt();
			}
			t.start();
		}else {
			// This branch adds to dataList without clearing it, so the new bars follow whatever it
			// already held.
			dataList.addAll(kLineData);
			calc.setkLineData(dataList,false);
		}
		initOperationModel();
		refresh();
	}
	/**
	 * Called from onTouchEvent once calcInit reports its commit flag. calc receives the full list,
	 * then every derived array is copied from calcInit.
	 */
	public void fillData1() {
		dataList.clear();
		dataList.addAll(allDataList);
		calc.setkLineData(dataList,true);
		calc.setAvg5(calcInit.getAvg5());
		calc.setAvg10(calcInit.getAvg10());
		calc.setAvg20(calcInit.getAvg20());
		calc.setAvgBoll(calcInit.getAvgBoll());
		calc.setUpBoll20(calcInit.getUpBoll20());
		calc.setDownBoll20(calcInit.getDownBoll20());
		calc.setAvgZhuGeMA(calcInit.getAvgZhuGeMA());
		calc.setAvgZhuGeDEVIATION(calcInit.getAvgZhuGeDEVIATION());
		calc.setUpZhuGe1(calcInit.getUpZhuGe1());
		calc.setDownZhuGe1(calcInit.getDownZhuGe1());
		calc.setUpZhuGe2(calcInit.getUpZhuGe2());
		calc.setDownZhuGe2(calcInit.getDownZhuGe2());
		calc.setAvgZhuGeMA21(calcInit.getAvgZhuGeMA21());
		calc.setAvgZhuGeDEVIATION22(calcInit.getAvgZhuGeDEVIATION22());
		calc.setUpZhuGe21(calcInit.getUpZhuGe21());
		calc.setDownZhuGe21(calcInit.getDownZhuGe21());
		calc.setmClose(calcInit.getmClose());
		calc.setCCB(calcInit.getCCB());
		calc.setCTC(calcInit.getCTC());
		calc.setCBC(calcInit.getCBC());
		calc.setCCT(calcInit.getCCT());
		calc.setCCM(calcInit.getCCM());
		calc.setCMC(calcInit.getCMC());
		calc.setsZhuGe(calcInit.getsZhuGe());
		calc.setkZhuGe(calcInit.getkZhuGe());
		calc.setBarsLastZhuGe(calcInit.getBarsLastZhuGe());
		calc.setxZhuGe(calcInit.getxZhuGe());
		calc.setMergeOneZhuGe(calcInit.getMergeOneZhuGe());
		calc.setmZhuGe(calcInit.getmZhuGe());
		calc.setnZhuGe(calcInit.getnZhuGe());
		calc.setMergeTwoZhuGe(calcInit.getMergeTwoZhuGe());
		calc.setpZhuGe(calcInit.getpZhuGe());
		calc.setS1ZhuGe(calcInit.getS1ZhuGe());
		calc.setK1ZhuGe(calcInit.getK1ZhuGe());
		calc.setX1ZhuGe(calcInit.getX1ZhuGe());
		calc.setM1ZhuGe(calcInit.getM1ZhuGe());
		calc.setN1ZhuGe(calcInit.getN1ZhuGe());
		calc.setP1ZhuGe(calcInit.getP1ZhuGe());
		calc.setUpPoint1(calcInit.getUpPoint1());
		calc.setUpPoint2(calcInit.getUpPoint2());
		calc.setDownPoint1(calcInit.getDownPoint1());
		calc.setDownPoint2(calcInit.getDownPoint2());
		calc.setWy_line1(calcInit.getWy_line1());
		calc.setWy_line2(calcInit.getWy_line2());
		calc.setAvgTimeLine1(calcInit.getAvgTimeLine1());
		calc.setAvgTimeLine21(calcInit.getAvgTimeLine21());
		// Shifts the window by the number of bars prepended, so the same candles stay on screen.
		// Example: with FIRSTVISIBLECOUNT 100 and 500 bars in total, start 60 and stop 99 become
		// 460 and 499.
		if (operatorModel.getCount()<allDataList.size()) {
			operatorModel.setCount(dataList.size());
			operatorModel.setStartIndex(operatorModel.getStartIndex()+dataList.size()-Constants.FIRSTVISIBLECOUNT);
			operatorModel.setStopIndex(operatorModel.getStopIndex()+dataList.size()-Constants.FIRSTVISIBLECOUNT);
		}
		refresh();
	}
	
	/**
	 * 更新最新的一个k线数据
	 * @param model
	 */
	public void refreshData(CycleData model){
		// Overwrites the newest bar in place and redraws. The window and calc's list are not
		// reassigned.
		if (dataList != null && dataList.size() > 0) {
			dataList.set(dataList.size() - 1, model);
			refresh();
		}
	}
	/**
	 * Ignores an update whose price and time both match the newest bar.
	 */
	public void refreshData1(CycleData model){
		if (dataList != null && dataList.size() > 0) {
			int lastId = dataList.size() - 1;
			CycleData last = dataList.get(lastId);
			if (last.getLastPrice()!=model.getLastPrice()
					||last.getLastTime()!=model.getLastTime()) {
				// A time gap of more than 60, in getLastTime's units, starts a new bar; otherwise
				// the newest bar is replaced. Example: a last time of 1000 with an update at 1065
				// appends, while an update at 1030 replaces.
				if (Math.abs(model.getLastTime()-last.getLastTime())>60) {
					dataList.add(model);
					calc.setkLineData(dataList,false);
					// After an append the window is re-anchored to the newest bars, which discards
					// any panning.
					initOperationModel();
				}else{
					CycleData newMin1Data = replace(model);
					if (newMin1Data!=null) {
						dataList.set(lastId, newMin1Data);
					}
				}
				refresh();
			}
		}
	}
	private CycleData replace(CycleData model){
		// Builds a new message from the model's fields through the protobuf builder, so this
		// method always returns a non-null bar.
		CycleData.Builder builder =CycleData.newBuilder(model);
		return builder.build();
	}
	public void clear(){
		if (dataList != null && dataList.size() > 0) {
			dataList.clear();
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// isAvailable gates all drawing, including the selector rebuild.
		if (!isAvailable()) {
			return;
		}
		super.onDraw(canvas);
		
		// The frame, price labels and indicator header are drawn first. The header reads the
		// indicator lists and candle models stored by the previous draw, because they are
		// recomputed later in this method.
		drawKLineFrame(canvas);
		
		if (calc.getkLineData()!=null&&calc.getkLineData().size()>0) {
			// Must run before the steps below: it stores kLineViewModelList, which hit testing and
			// the price tag use.
			drawKLine(canvas,mMainIndex);
			
			drawTimeQuantum(canvas);
					
			drawCurrentTi(canvas);
			
			drawVertical(canvas);
			
			// Overlays are drawn only once the full history has more bars than
			// calc.getInitMiniNum().
			if (allDataList.size()>calc.getInitMiniNum()) {
				if (mMainIndex == 2) {
					// BOLL指标
					drawBollLine(canvas);
				}else if (mMainIndex==4){
					drawzhugeLine(canvas);
				}else{
					// 3条均线
					drawAvgLine(canvas);
				}
			}
			drawTop(canvas,mMainIndex);

			if (detailUI != null) {
				detailUI.setKLine(true);
			}
		}
		
		// Rebuilt after the first draw that follows a layout, so the selector uses the current
		// INSERTPOSITION and height.
		if (!indexSeted) {
			if (index_set_sub!=null) {
				removeView(index_set_sub);
			}
			if (foreexchge_indexset_baseline!=null) {
				removeView(foreexchge_indexset_baseline);
			}
			initKIndexSetView();
			indexSeted = true;
		}
	}
	/**
	 * 绘制红色分割线
	 * @param canvas
	 */
	private void drawVertical(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		// Draws at whatever coordinates findMarketModelAtPosition last set; after
		// hiddenFloatingBox both lines are collapsed to the origin.
		Painter.paintLine(aboveLine,paint, canvas);
		Painter.paintLine(belowLine,paint, canvas);
	}
	/**
	 * 绘制外框和虚线边框
	 * @param canvas
	 */
	private void drawKLineFrame(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.rgb(63, 63, 63));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1f);
		//外框
		Painter.paintRect(outerFrame, paint, canvas);
		//外框横坐标依赖线
		Painter.paintLines(realLines, paint, canvas);
		// The three row lines are drawn dashed, while the outer frame and the price-scale divider
		// are drawn solid.
		Painter.paintBrokenLines(brokenLines, paint, canvas);
		//指标框
		Painter.paintRect(indexOuterRect, paint, canvas);
		Painter.paintLine(indexRealLine, paint, canvas);
		// 边框右边的价格
		drawRightPrice(canvas);	
		//绘制指标顶部文字
		drawIndexTopPrice(canvas, technicalIndexLabel);
	}
	
	/**
	 * 上部顶边的labels
	 * @param canvas
	 */
	private void drawTop(Canvas canvas,int flags) {
		// 保存的价钱精度
		final int devideNumber = this.devide();
		// 各条线的值
		float ma5 = 0f, ma10 = 0f, ma20 = 0f,ma40=0f;
		// 4个点坐标
		int x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0, x4 = 0, y4 = 0;
		// 4个paint
		Paint paint1 = new Paint();
		paint1.setTextSize(textSize);
		Paint paint2 = new Paint();
		paint2.setTextSize(textSize);
		Paint paint3 = new Paint();
		paint3.setTextSize(textSize);
		Paint paint4 = new Paint();
		paint4.setTextSize(textSize);
		// 5个文字
		String tex0 = "", tex1 = "", tex2 = "", tex3 = "",tex4="";
		// The ZhuGe overlay has four values, so its labels are placed at quarters of the width.
		// The others use one eighth, the centre and the right edge. Example: left 0 and right 999
		// give 249, 498, 747 and 996, because the division truncates before the multiply.
		if (flags == 4) {
			x1 = (indexOuterRect.left + indexOuterRect.right) / 4;
			x2 = (indexOuterRect.left + indexOuterRect.right) / 4 * 2;
			x3 = (indexOuterRect.left + indexOuterRect.right) / 4 * 3;
			x4 = (indexOuterRect.left + indexOuterRect.right) / 4 * 4;
		} else {
			x1 = (indexOuterRect.left + indexOuterRect.right) / 8;
			x2 = (indexOuterRect.left + indexOuterRect.right) / 2;
			x3 = indexOuterRect.right;
		}
	
		// The labels sit above the price frame, in the paddingTop strip, raised by the font's
		// bottom metric.
		y1 = outerFrame.top;
		y2 = outerFrame.top;
		y3 = outerFrame.top;
		y4 = outerFrame.top;

		// Shows the newest bar unless a candle is selected. A selection is an offset in the
		// window, so startIndex is added to get the bar index.
		int selectedIndex = dataList.size() - 1;
		
		if (flags == 2) {
			// BOLL指标根据数据库所存取的不同参数进行标签上的赋值显示
			String initBOLLParameter = CacheUtils.getString(context, "BOLL_PARAMETER", "");
			if (!initBOLLParameter.equals("")) {
				String[] sss = initBOLLParameter.split(",");
				tex0 = "BOLL("+(Integer.valueOf(sss[0]).intValue()+2)+","+(Integer.valueOf(sss[1]).intValue()+1)+")";
			}else{
				tex0 = "BOLL(" +26+","+2+")";
			}
			tex1 = "UPPER: ";
			tex2 = "MID: ";
			tex3 = "LOWER: ";
			paint1.setColor(Color.rgb(255, 0, 0));
			paint2.setColor(Color.rgb(237, 163, 52));
			paint3.setColor(Color.rgb(0, 0, 255));
		} else if(flags==4){
			tex0 = "诸葛神线";
			tex1 = "TOP1: ";
			tex2 = "TOP2: ";
			tex3 = "BOTTOM1: ";
			tex4 = "BOTTOM2: ";
			paint1.setColor(Color.rgb(252, 136, 15));
			paint2.setColor(Color.rgb(252, 136, 15));
			paint3.setColor(Color.rgb(180, 0, 255));
			paint4.setColor(Color.rgb(180, 0, 255));
		}else {
			String initMAParameter = CacheUtils.getString(context, "MA_PARAMETER", "");
			if (!initMAParameter.equals("")) {
				String[] sss = initMAParameter.split(",");
				// Each moving-average offset is shown as value + 1. Example: "4,9,19" is shown as
				// MA(5,10,20).
				tex0 = "MA("+(Integer.valueOf(sss[0]).intValue()+1)+","+(Integer.valueOf(sss[1]).intValue()+1)+","+(Integer.valueOf(sss[2]).intValue()+1)+")";
			}else{
				tex0 = "MA(" +5+","+10+","+20+")";
			}
			tex1 = "MA1: ";
			tex2 = "MA2: ";
			tex3 = "MA3: ";
			paint1.setColor(Color.rgb(252, 136, 15));
			paint2.setColor(Color.rgb(38, 216, 189));
			paint3.setColor(Color.rgb(180, 0, 255));
		}

		if (operatorModel.getSelectedIndex() >= 0) {
			selectedIndex = operatorModel.getSelectedIndex()
					+ operatorModel.getStartIndex();
		}
		if (flags == 2) {
			// Each value is read only when its array reaches the index; otherwise it stays 0 and
			// the label shows 0.
			if (calc.getUpBoll20() != null&& calc.getUpBoll20().length > selectedIndex) {//上限
				ma5 = calc.getUpBoll20()[selectedIndex];
			}
			if (calc.getAvgBoll() != null && calc.getAvgBoll().length > selectedIndex) {//中间线
				ma10 = calc.getAvgBoll()[selectedIndex];
			}
			if (calc.getDownBoll20() != null&& calc.getDownBoll20().length > selectedIndex) {//下限
				ma20 = calc.getDownBoll20()[selectedIndex];
			}
		}else if(flags==4){
			if (calc.getUpZhuGe1() != null&& calc.getUpZhuGe1().length > selectedIndex) {//外上带
				ma5 = calc.getUpZhuGe1()[selectedIndex];
			}
			if (calc.getUpZhuGe2() != null && calc.getUpZhuGe2().length > selectedIndex) {//内上带
				ma10 = calc.getUpZhuGe2()[selectedIndex];
			}
			if (calc.getDownZhuGe1() != null&& calc.getDownZhuGe1().length > selectedIndex) {//外下带
				ma20 = calc.getDownZhuGe1()[selectedIndex];
			}
			if (calc.getDownZhuGe2() != null&& calc.getDownZhuGe2().length > selectedIndex) {//内下带
				ma40 = calc.getDownZhuGe2()[selectedIndex];
			}
			// The fourth label appears only for the ZhuGe overlay. It is right-aligned 30 px
			// inside its quarter mark.
			paint4.setTextAlign(Align.RIGHT);
			canvas.drawText(tex4 + DataUtil.formatFloat(ma40, format, devideNumber), x4-30, y4 - paint4.getFontMetrics().bottom, paint4);
		} else {
			// 5、10、20的cal计算
			if (calc.getAvg5() != null && calc.getAvg5().length > selectedIndex) {
				ma5 = calc.getAvg5()[selectedIndex];
			}
			if (calc.getAvg10() != null && calc.getAvg10().length > selectedIndex) {
				ma10 = calc.getAvg10()[selectedIndex];
			}
			if (calc.getAvg20() != null && calc.getAvg20().length > selectedIndex) {
				ma20 = calc.getAvg20()[selectedIndex];
			}
		}
		// 顶边的name
		paint2.setTextAlign(Align.LEFT);
		// The overlay name is drawn at x = 0 with paint2 left-aligned, before paint2 switches to
		// centre alignment for the middle value.
		canvas.drawText(tex0+"   ", 0, y1 - paint2.getFontMetrics().bottom, paint2);

		canvas.drawText(tex1 + DataUtil.formatFloat(ma5, format, devideNumber), x1+30, y1 - paint1.getFontMetrics().bottom, paint1);

		paint2.setTextAlign(Align.CENTER);
		canvas.drawText(tex2+ DataUtil.formatFloat(ma10, format, devideNumber), x2, y2 - paint2.getFontMetrics().bottom, paint2);

		paint3.setTextAlign(Align.RIGHT);
		canvas.drawText(tex3+ DataUtil.formatFloat(ma20, format, devideNumber), x3, y3 - paint3.getFontMetrics().bottom, paint3);
	}
	/**
	 * 绘制主图BOLL线
	 * @param canvas
	 */
	private void drawBollLine(Canvas canvas) {
		// 获取BOLL指标线
		List<List<Line>> list = calc.calcBoll();
		// Needs upper, middle and lower series. The colours match the three labels drawTop writes
		// in BOLL mode.
		if (list==null||list.size()<3) {
			return;
		}
		Paint paint1 = new Paint();
		paint1.setStyle(Style.STROKE);
		paint1.setColor(Color.rgb(255, 0, 0));
		Paint paint2 = new Paint();
		paint2.setStyle(Style.STROKE);
		paint2.setColor(Color.rgb(237, 163, 52));
		Paint paint3 = new Paint();
		paint3.setStyle(Style.STROKE);
		paint3.setColor(Color.rgb(0, 0, 255));
		Painter.paintLines(list.get(0), paint1, canvas);
		Painter.paintLines(list.get(1), paint2, canvas);
		Painter.paintLines(list.get(2), paint3, canvas);
	}
	
	private void drawzhugeLine(Canvas canvas) {
		// 获取诸葛神线
		List<List<Line>> list = calc.calcZGSX();
		// Needs five series: series 0 is painted red, series 1 and 2 orange, and series 3 and 4
		// purple.
		if (list==null||list.size()<5) {
			return;
		}
		Paint paint1 = new Paint();
		paint1.setStyle(Style.STROKE);
		paint1.setColor(Color.rgb(255, 0, 0));
		Paint paint2 = new Paint();
		paint2.setStyle(Style.STROKE);
		paint2.setColor(Color.rgb(252, 136, 15));
		Paint paint3 = new Paint();
		paint3.setStyle(Style.STROKE);
		paint3.setColor(Color.rgb(180, 0, 255));
		Painter.paintLines(list.get(0), paint1, canvas);
		Painter.paintLines(list.get(1), paint2, canvas);
		Painter.paintLines(list.get(2), paint2, canvas);
		Painter.paintLines(list.get(3), paint3, canvas);
		Painter.paintLines(list.get(4), paint3, canvas);
		// Passes the two orange series as a pair, and then the two purple ones, to paintTwoLines
		// with the same paints.
		Painter.paintTwoLines(list.get(1), list.get(2), paint2, canvas);
		Painter.paintTwoLines(list.get(3), list.get(4), paint3, canvas);
	}
	/** 画K线 */
	private void drawKLine(Canvas canvas,int index) {
		Paint paint = new Paint();
		paint.setStyle(Style.STROKE);
		// 画k线
		mKLineList = calc.calcKLine(index);
		setkLineViewModelList(mKLineList);
		// Main index 3 selects candle style 1; every other value selects style 2.
		if (index==3) {
			Painter.paintKLine(1, paint, canvas, mKLineList,klineRatio);
		}else {
			Painter.paintKLine(2, paint, canvas, mKLineList,klineRatio);
		}
		

	}

	/**
	 * 在k线中央画3条平均线
	 * @param canvas
	 */
	public void drawAvgLine(Canvas canvas) {
		// 获取均线list
		List<List<Line>> list = calc.calcAvg();
		// Needs three series. The list is stored only after that check, so an incomplete result
		// leaves the previous avgLineList in place.
		if (list==null||list.size()<3) {
			return;
		}
		// 保存均线list
		setAvgLineList(list);
		
		Paint paint1 = new Paint();
		paint1.setStyle(Style.STROKE);
		paint1.setColor(Color.rgb(252, 136, 15));
		Paint paint2 = new Paint();
		paint2.setStyle(Style.STROKE);
		paint2.setColor(Color.rgb(38, 216, 189));
		Paint paint3 = new Paint();
		paint3.setStyle(Style.STROKE);
		paint3.setColor(Color.rgb(180, 0, 255));
		Painter.paintLines(list.get(0), paint1, canvas);
		Painter.paintLines(list.get(1), paint2, canvas);
		Painter.paintLines(list.get(2), paint3, canvas);
	}

	/**
	 * 在k线下半部画指标坐标线
	 * @param canvas
	 */
	private void drawCurrentTi(Canvas canvas) {	
		// Any mSubIndex outside 1 to 3 leaves the indicator area empty apart from its frame.
		if (mSubIndex == 1) {
			drawMacd(canvas);
		}else if (mSubIndex == 2) {
			drawRSI(canvas);
		}else if (mSubIndex == 3) {
			drawKDJ(canvas);
		}
	}

	/**
	 * 画macd指标
	 * @param canvas
	 */
	private void drawMacd(Canvas canvas) {

		List<MacdBean> macdList = calc.calcMACD();
		// Stored before the empty check, so the header on the next draw reads exactly this list.
		setMacdList(macdList);
		if (macdList == null || macdList.size() <= 0) {
			return;
		}
		// 0轴直线的paint
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		Painter.paintLine(MacdBean.middleLine, paint, canvas);
		// 3条线的paint
		Paint paint1 = new Paint();
		paint1.setColor(Color.rgb(10, 10, 240));
		Paint paint2 = new Paint();
		paint2.setColor(Color.rgb(232, 115, 250));
		Paint paint3 = new Paint();
		paint1.setStrokeWidth(2);
		paint2.setStrokeWidth(2);
		// Histogram bars are as thick as a candle, so each bar lines up under its candle at any
		// zoom level. Each bean supplies its own bar colour.
		paint3.setStrokeWidth(klineRatio);
		// 对macdList 3条线进行绘制
		for (MacdBean macd : macdList) {
			if (macd.getMacdsLine() != null) {
				paint3.setColor(macd.getColor());
				Painter.paintLine(macd.getMacdsLine(), paint3, canvas);
			}
			if (macd.getDiffsLine() != null) {
				Painter.paintLine(macd.getDiffsLine(), paint1, canvas);
			}
			if (macd.getDealsLine() != null) {
				Painter.paintLine(macd.getDealsLine(), paint2, canvas);
			}

		}

	}

	/***
	 * 画出kdj指标
	 * @param canvas
	 */
	public void drawKDJ(Canvas canvas) {

		List<KdjBean> kdjList = calc.calcKDJ();
		// 设置kdjList
		setKdjList(kdjList);
		if (kdjList == null || kdjList.size() <= 0) {
			return;
		}
		// k,d,j线的paint
		Paint paint1 = new Paint();
		paint1.setColor(Color.rgb(0, 0, 255));
		Paint paint2 = new Paint();
		paint2.setColor(Color.rgb(237, 163, 52));
		Paint paint3 = new Paint();
		paint3.setColor(Color.rgb(232, 115, 250));
		paint1.setStrokeWidth(2);
		paint2.setStrokeWidth(2);
		paint3.setStrokeWidth(2);
		Paint midPaint = new Paint();
		midPaint.setColor(Color.BLACK);
		midPaint.setStyle(Paint.Style.STROKE);
		// 对kdjList进行绘制
		Painter.paintBrokenLine(KdjBean.middleLine,midPaint,canvas);
		for (KdjBean kdj : kdjList) {
			if (kdj.getKsLine() != null) {
				Painter.paintLine(kdj.getKsLine(), paint1, canvas);
			}
			if (kdj.getDsLine() != null) {
				Painter.paintLine(kdj.getDsLine(), paint2, canvas);
			}
			if (kdj.getJsLine() != null) {
				Painter.paintLine(kdj.getJsLine(), paint3, canvas);
			}
		}
	}

	/**
	 * 画rsi 指标
	 * @param canvas
	 */
	public void drawRSI(Canvas canvas) {
		List<RsiBean> rsiList = calc.calcRSI();
		// 设置rsiList
		setRsiList(rsiList);
		if (rsiList == null || rsiList.size() <= 0) {
			return;
		}

		Paint paint1 = new Paint();
		paint1.setColor(Color.rgb(237, 163, 52));
		Paint paint2 = new Paint();
		paint2.setColor(Color.rgb(177, 13, 246));
		Paint paint3 = new Paint();
		paint3.setColor(Color.rgb(36, 204, 14));
		paint1.setStrokeWidth(2);
		paint2.setStrokeWidth(2);
		paint3.setStrokeWidth(2);

		for (RsiBean rsi : rsiList) {
			// Line three is drawn first, so lines one and two stay visible where they overlap it.
			if (rsi.getRsiThreeLine() != null) {
				Painter.paintLine(rsi.getRsiThreeLine(), paint3, canvas);
			}
			if (rsi.getRsiOneLine() != null) {
				Painter.paintLine(rsi.getRsiOneLine(), paint1, canvas);
			}
			if (rsi.getRsiTwoLine() != null) {
				Painter.paintLine(rsi.getRsiTwoLine(), paint2, canvas);
			}
		}
	}

	/***
	 * 是否精度的转化，便于画价钱刻度
	 */
	private int devide() {
		// 保存的价钱精度
		format = DataUtil.getDataFormat(getStockCode());
		final int devideNumber = DataUtil.getDevideNumber(getStockCode());
		return devideNumber;
	}

	/**
	 * 画k线图四条虚线右边的价格
	 * @param canvas
	 */
	public void drawRightPrice(Canvas canvas) {
		// 取高低价
		final int devideNumber = devide();

		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));

		// 转换最高最低价
		float maxValue = KLineModel.maxValue;
		float minValue = KLineModel.minValue;
		// Five evenly spaced levels are drawn from the top of the frame to the bottom. Example:
		// max 110 and min 90 give 110, 105, 100, 95 and 90.
		final float halfPrice = (maxValue + minValue) / 2;

		final String hight = DataUtil.formatFloat(maxValue, format, devideNumber);
		final String hightHalf = DataUtil.formatFloat(
				(maxValue + halfPrice) / 2, format, devideNumber);
		final String half = DataUtil.formatFloat(halfPrice,
				format, devideNumber);
		final String lowHalf = DataUtil.formatFloat(
				(halfPrice + minValue) / 2, format, devideNumber);
		final String low = DataUtil.formatFloat(minValue,
				format, devideNumber);
		// x1最高价的x轴，x2二分一的x轴，x3半价的x轴，x4二分三的x轴，x5最低价的x轴
		int x1 = width - (distanceRight - 5);
		int x2 = x1;
		int x3 = x1;
		int x4 = x1;
		int x5 = x1;
		// y1、y2、y3、y4、y5跟x一样
		int y1 = outerFrame.top;
		int y2 = brokenLines[0].getStartY();
		int y3 = brokenLines[1].getStartY();
		int y4 = brokenLines[2].getStartY();
		int y5 = outerFrame.bottom;
		// 分别画出最高价、二分一价、半数价、二分三价和最低价
		paint.setTextSize(textSize);
		// The top label is lowered by the font's top metric, so it hangs inside the frame. The
		// middle labels sit just under their dashed lines, and the lowest label sits on the
		// frame's bottom edge.
		canvas.drawText(hight, x1, y1 - paint.getFontMetrics().top, paint);
		canvas.drawText(hightHalf, x2, y2 + paint.getFontMetrics().descent, paint);
		canvas.drawText(half, x3, y3 + paint.getFontMetrics().descent, paint);
		canvas.drawText(lowHalf, x4, y4 + paint.getFontMetrics().descent, paint);
		canvas.drawText(low, x5, y5, paint);
		// 绘制最新价标签
		if (dataList == null || dataList.size() <= 0 || kLineViewModelList == null
				|| kLineViewModelList.size() <= 0) {
			return;
		}
		// 获取最新的数据
		CycleData model = dataList.get(dataList.size() - 1);
		// 获取最新的一条k线
		final KLineModel klineModel = kLineViewModelList
				.get(kLineViewModelList.size() - 1);
		if (model == null || klineModel == null) {
			return;
		}
		// tag中保存上一次的最新价
		Long closeTag = (Long) getTag();
		// 判断Tag是否为空并赋值
		if (closeTag == null) {
			closeTag = model.getLastPrice();
			setTag(closeTag);
		} else {
			setTag(model.getLastPrice());
		}
		Paint paint2 = new Paint();
		// 获取右边标价的背景图
		Bitmap bitmap = getUpsDownsBitmap(model.getLastPrice(), closeTag);
		int h = bitmap.getHeight();
		int y6 = klineModel.getkRect().top;
		// y6下移2像素
		if (y6 >= outerFrame.top) {
			y6 = y6 + 2;
		}
		// 未超出外框底部时上移一个背景图高度
		if ((y6 + h) <= outerFrame.bottom) {
			y6 = y6 - h;
		}
		// 画出右边标价背景图
		canvas.drawBitmap(bitmap, x1, y6, paint2);
		// 设置右边标价背景的字体颜色
		Paint paint3 = new Paint();
		paint3.setColor(Color.rgb(255, 255, 255));
		paint3.setTextSize(textSize);
		// 绘制最新的一个数据值
		canvas.drawText(DataUtil.formatLong(model.getLastPrice(),
				format, devideNumber), x1 + 10, y6 + h / 2 + paint.getFontMetrics().bottom + paint.getFontMetrics().descent, paint3);
	}

	/**
	 * 绘制指标文字
	 * @param canvas
	 * @param type
	 */
	public void drawIndexTopPrice(Canvas canvas, int type) {
		// 价钱精度
		final int devideNumber = devide();
		String[] labels = null;
		// 指标文字
		String label1 = "";
		String label2 = "";
		String label3 = "";
		// This first choice, based on `type`, is replaced below whenever mSubIndex is 1, 2 or 3.
		if (type == KLineView.MACD_TECHNICALINDEX) {
			labels = KLineView.MACD;
			label1 = "MACD("+ Constants.MACD1+","+Constants.MACD2+","+ Constants.MACD3+")";
		} else if (type == KLineView.KDJ_TECHNICALINDEX) {
			labels = KLineView.KDJ;
			label1 = "KDJ("+ Constants.KDJDAY1+","+Constants.KDJDAY2+","+ Constants.KDJDAY3+")";
		} else if (type == KLineView.RSI_TECHNICALINDEX) {
			labels = KLineView.RSI;
			label1 = "RSI("+ Constants.RSI1+","+Constants.RSI2+","+ Constants.RSI3+")";
		}
		if (mSubIndex == 1) {
			type = KLineView.MACD_TECHNICALINDEX;
			labels = KLineView.MACD;
			label1 = "MACD("+ Constants.MACD1+","+Constants.MACD2+","+ Constants.MACD3+")";
		}else if (mSubIndex == 2) {
			type = KLineView.RSI_TECHNICALINDEX;
			labels = KLineView.RSI;
			label1 = "RSI("+ Constants.RSI1+","+Constants.RSI2+","+ Constants.RSI3+")";
		}else if (mSubIndex == 3) {
			type = KLineView.KDJ_TECHNICALINDEX;
			labels = KLineView.KDJ;
			label1 = "KDJ("+ Constants.KDJDAY1+","+Constants.KDJDAY2+","+ Constants.KDJDAY3+")";
		}
		float maxValue = 0;
		float minValue = 0;
		if (type == KLineView.MACD_TECHNICALINDEX) {
			if (macdList.size() <= 0) {
				return;
			}
			// Defaults to the newest value. A selected candle maps to startIndex + offset, and an
			// index past the end is clamped to the last entry.
			int selectedIndex = macdList.size() - 1;
			if (operatorModel.getSelectedIndex() >= 0) {
				selectedIndex = operatorModel.getSelectedIndex()
						+ operatorModel.getStartIndex();
			}
			// 防止越界
			if (selectedIndex >= macdList.size()) {
				selectedIndex = macdList.size() - 1;
			}
			if (selectedIndex >= macdList.size()) {
				return;
			}
			MacdBean macdModel = macdList.get(selectedIndex);
			if(macdModel==null){
				return;
			}
			if (labels != null) {
				// The cases fall through on purpose: a three-entry label set fills label3, then
				// label2, then label1. Example: MACD(12,26,9) followed by DIFF: and the DIFF
				// value.
				switch (labels.length) {
				case 3:
					label3 = label3
							+ labels[2]
							+ DataUtil.formatFloat(macdModel.getMacd(),
									format, devideNumber);
				case 2:
					label2 = label2
							+ labels[1]
							+ DataUtil.formatFloat(macdModel.getDeal(),
									format, devideNumber);
				case 1:
					label1 = label1
							+ labels[0]
							+ DataUtil.formatFloat(macdModel.getDiff(),
									format, devideNumber);
				}
			}

			// 传递最大值与最小值
			maxValue = MacdBean.maxMACD;
			minValue = MacdBean.minMACD;
		}
		// kdj指标
		if (type == KLineView.KDJ_TECHNICALINDEX) {
			if (kdjList.size() <= 0) {
				return;
			}
			int selectedIndex = kdjList.size() - 1;
			if (operatorModel.getSelectedIndex() >= 0) {
				selectedIndex = operatorModel.getSelectedIndex()
						+ operatorModel.getStartIndex();
			}
			// Unlike MACD, an index past the end skips the whole header instead of clamping.
			if (selectedIndex >= kdjList.size()) {
				return;
			}
			KdjBean kdjModel = kdjList.get(selectedIndex);
			if(kdjModel==null){
				return;
			}
			if (labels != null) {
				switch (labels.length) {
				case 3:
					label3 = label3
							+ labels[2]
							+ DataUtil.formatF(kdjModel.getJs(),
									format);
				case 2:
					label2 = label2
							+ labels[1]
							+ DataUtil.formatF(kdjModel.getDs(),
									format);
				case 1:
					label1 = label1
							+ labels[0]
							+ DataUtil.formatF(kdjModel.getKs(),
									format);
				}
			}
			// 传递最大值与最小值供画坐标
			maxValue = KdjBean.maxKDJ * 10000;
			minValue = KdjBean.minKDJ * 10000;
			// kdj右边坐标线
			drawIndexRightPrice(canvas, maxValue, minValue);
		}
		// RSI指标
		if (type == KLineView.RSI_TECHNICALINDEX) {
			if (rsiList.size() <= 0) {
				return;
			}
			int selectedIndex = rsiList.size() - 1;
			if (operatorModel.getSelectedIndex() >= 0) {
				selectedIndex = operatorModel.getSelectedIndex()
						+ operatorModel.getStartIndex();
			}
			if (selectedIndex >= rsiList.size()) {
				return;
			}
			RsiBean rsiModel = rsiList.get(selectedIndex);
			if(rsiModel==null){
				return;
			}
			if (labels != null) {
				switch (labels.length) {
				case 3:
					label3 = label3
							+ labels[2]
							+ DataUtil.formatF(rsiModel.getRsiThree(),
									format);
				case 2:
					label2 = label2
							+ labels[1]
							+ DataUtil.formatF(rsiModel.getRsiTwo(),
									format);
				case 1:
					label1 = label1
							+ labels[0]
							+ DataUtil.formatF(rsiModel.getRsiOne(),
									format);
				}
			}
			// 传递最大值与最小值供画坐标
			maxValue = RsiBean.maxRSI * 10000;
			minValue = RsiBean.minRSI * 10000;
			// rsi右边坐标线
			drawIndexRightPrice(canvas, maxValue, minValue);
		}

		// 绘制指标顶部的文字
		drawIndexTopPrice(canvas, label1, label2, label3, maxValue, minValue);
	}

	/**
	 * 绘制顶部指标文字
	 * @param canvas
	 * @param label1
	 * @param label2
	 * @param label3
	 * @param maxValue
	 * @param minValue
	 */
	private void drawIndexTopPrice(Canvas canvas, String label1, String label2,
			String label3, float maxValue, float minValue) {
		// The three labels go at the left edge, the centre and four fifths of the width, just
		// above the indicator frame.
		int x1 = indexOuterRect.left;
		int x2 = (indexOuterRect.left + indexOuterRect.right) * 1 / 2;
		int x3 = (indexOuterRect.left + indexOuterRect.right) * 4 / 5;
		int y1 = indexOuterRect.top;
		int y2 = indexOuterRect.top;
		int y3 = indexOuterRect.top;
		// 文字的paint
		Paint paint = new Paint();
		paint.setColor(Color.rgb(10, 10, 240));
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(label1, x1, y1 - paint.getFontMetrics().bottom, paint);
		paint.setTextAlign(Align.CENTER);
		paint.setColor(Color.rgb(232, 115, 250));
		canvas.drawText(label2, x2, y2 - paint.getFontMetrics().bottom, paint);
		paint.setTextAlign(Align.RIGHT);
		paint.setColor(Color.rgb(237, 82, 83));
		canvas.drawText(label3, x3, y3 - paint.getFontMetrics().bottom, paint);
	}

	/**
	 * 绘制时间段
	 * @param canvas
	 */
	private void drawTimeQuantum(Canvas canvas) {
		int x1 = kAvgLineFrame.left;
		int x2 = kAvgLineFrame.right;
		int y1 = kAvgLineFrame.bottom;
		int y2 = y1;
		String startDate = "";
		String stopDate = "";
		// Dates are shown only when dataList has at least count bars and the window start lies
		// inside it; otherwise both strings stay empty.
		if (dataList.size() >= operatorModel.getCount() && operatorModel.getStartIndex() < dataList.size()) {
			CycleData startCycleData = dataList.get(operatorModel.getStartIndex());
			CycleData stopCycleData = dataList.get(operatorModel.getStopIndex());
			if (startCycleData!=null) {
				startDate =DataUtil.formatLongDate(startCycleData.getCycleTime(), "yyyy/MM/dd HH:mm") ;
			}
			if (stopCycleData!=null) {
				stopDate =DataUtil.formatLongDate(stopCycleData.getCycleTime(), "yyyy/MM/dd HH:mm") ;
			}
		}
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		paint.setTextSize(textSize);
		paint.setTextAlign(Align.LEFT);
		// Both dates hang below the price frame's bottom, in the gap above the selector bar.
		canvas.drawText(startDate, x1, y1 - paint.getFontMetrics().top + paint.getFontMetrics().descent, paint);
		paint.setTextAlign(Align.RIGHT);
		canvas.drawText(stopDate, x2, y2 - paint.getFontMetrics().top+ paint.getFontMetrics().descent, paint);
	}
	
	/**
	 * 绘制指标画布右侧的刻度
	 * @param canvas
	 * @param maxValue
	 * @param minValue
	 */
	public void drawIndexRightPrice(Canvas canvas, float maxValue, float minValue) {
		
		Paint paint = new Paint();
		paint.setColor(Color.rgb(237, 82, 83));
		paint.setTextSize(textSize);	
		// 3条线,y1、y2、y3
		int x1 = width - (distanceRight - 5);
		int x2 = x1;
		int x3 = x1;
		
		// Max and min are formatted with the display precision and parsed back, so the scale uses
		// the rounded values.
		String max = DataUtil.formatFloat(maxValue, format);
		String min = DataUtil.formatFloat(minValue, format);
		// Maps each level v to bottom + (min - v) * height / (max - min). Example: min 0, max 100
		// and a frame from 900 to 1170 put 80 at y = 954, 50 at 1035 and 20 at 1116.
		int y1 = (int) (indexOuterRect.bottom + (Float.valueOf(min) - 80) * (indexOuterRect.bottom - indexOuterRect.top) / (Float.valueOf(max) - Float.valueOf(min)));
		int y2 = (int) (indexOuterRect.bottom + (Float.valueOf(min) - 50) * (indexOuterRect.bottom - indexOuterRect.top) / (Float.valueOf(max) - Float.valueOf(min)));
		int y3 = (int) (indexOuterRect.bottom + (Float.valueOf(min) - 20) * (indexOuterRect.bottom - indexOuterRect.top) / (Float.valueOf(max) - Float.valueOf(min)));

		canvas.drawText("80", x1, y1, paint);
		canvas.drawText("50", x2, y2, paint);
		canvas.drawText("20", x3, y3, paint);
		
		drawLine(y1, y2, y3);
	}
	/**
	 * 绘制指标RSI或KDJ刻度虚线
	 * @param y1
	 * @param y2
	 * @param y3
	 */
	private void drawLine(int y1,int y2,int y3){
		Paint paint = new Paint();
		paint.setColor(Color.rgb(63, 63, 63));
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(1f);
		// 构建第三个边框
		Point thirdBrokenStartPoint = new Point(0, y1);
		Point thirdBrokenEndPoint = new Point(width - distanceRight, y1);
		brokenSubLines[2] = new Line(thirdBrokenStartPoint, thirdBrokenEndPoint);
		
		// 构建第二个边框
		Point secondBrokenStartPoint=new Point(0, y2);
		Point secondBrokenEndPoint = new Point(width - distanceRight, y2);
		brokenSubLines[1] = new Line(secondBrokenStartPoint, secondBrokenEndPoint);
		
		// 构建第一个边框
		Point firstBrokenStartPoint = new Point(0, y3);
		Point firstBrokenEndPoint = new Point(width - distanceRight, y3);
		brokenSubLines[0] = new Line(firstBrokenStartPoint, firstBrokenEndPoint);
		
		Painter.paintBrokenLines(brokenSubLines,paint, canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flags=true;
		float x = event.getX();
		float y = event.getY();
		
		// Outside the candle area, a lift only clears the hold state. Every event still reaches
		// the gesture detector, so a drag in the indicator area can still pan.
		if (!kAvgLineFrame.contains((int)x, (int)y)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Long-press detection is switched off on every down. The 500 ms hold is detected
				// by MyThread instead.
				gestureDetector.setIsLongpressEnabled(false);
				break;
			case MotionEvent.ACTION_UP:
				isShowFloatingBox = false;
				scrollCount=0;
				hiddenFloatingBox();
				break;
			default:
				break;
			}
			flags = gestureDetector.onTouchEvent(event);
			return flags;
		}
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			gestureDetector.setIsLongpressEnabled(false);
			// While isActionMask is true (during a pinch), events are kept from the gesture
			// detector so a zoom cannot also pan.
			isActionMask = false;
			isZooming = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			isActionMask = false;
			isZooming = true;
			// Records the starting finger distance for the pinch. No zoom happens until a move
			// changes it.
			oldDist = spacing(event);
			break;
		case MotionEvent.ACTION_MOVE:// 移动事件
			if (isZooming) {
				isActionMask = true;
				float newDist = spacing(event);			
				if (oldDist > 0) {
					// The one-pixel dead band keeps small finger jitter from zooming. oldDist only
					// moves once a zoom step changes the candle width, or pushes against its limit.
					int oldRatio = klineRatio;
					if (newDist > oldDist + 1) { // 增大屏幕
						zoom(newDist / oldDist);
					}
					if (newDist < oldDist - 1) { // 缩小屏幕
						zoom(newDist / oldDist);
					}
					if (klineRatio != oldRatio || (klineRatio == MAX_RATIO && newDist > oldDist)
							|| (klineRatio == MIN_RATIO && newDist < oldDist)) {
						oldDist = newDist;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			isActionMask = false;
			isZooming = false;
			isShowFloatingBox=false;
			scrollCount=0;
			hiddenFloatingBox();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			isActionMask = false;
			isZooming = false;
			break;
		}
		// When the full history is ready, this event installs it through fillData1 instead of
		// reaching the gesture detector, and the commit flag is cleared so that happens only once.
		if (!isActionMask) {
			if (calcInit.isInitCommit()) {
				fillData1();
				calcInit.setInitCommit(false);
			}else{
				flags = gestureDetector.onTouchEvent(event);
			}
		}
		
		
		return flags;
	}

	/**
	 * 放大或缩小操作
	 * 
	 * @param ratio
	 */
	private void zoom(float ratio) {
		// The new width is rounded to the nearest int. For example, 16 * 1.1 = 17.6 becomes 18.
		klineRatio = Math.round(klineRatio * ratio);
		// Example: 32 * 1.2 = 38.4 rounds to 38 and is clamped to 32. 6 * 0.9 rounds to 5 and is
		// clamped to 6.
		if (klineRatio < MIN_RATIO) {
			klineRatio = MIN_RATIO;
		}

		if (klineRatio > MAX_RATIO) {
			klineRatio = MAX_RATIO;
		}

		hiddenFloatingBox();
		// The visible count changes with the width, and the window is re-anchored to the newest
		// bars.
		initOperationModel();
		refresh();
	}

	/**
	 * Touch gestures: a drag started within 500 ms pans the chart, while a longer hold shows the
	 * detail box and makes it follow the finger.
	 */
	class KLineViewGestureDetector extends GestureDetector.SimpleOnGestureListener {
		private MyThread mThread;
		@Override
		public boolean onDown(MotionEvent e) {
			int x = (int) e.getX();
			int y = (int) e.getY();
			// The down time and position are recorded, and MyThread starts watching for the 500 ms
			// hold.
			onDownTime = System.currentTimeMillis();
			saveDistance = 0;
			touchDownX = x;
			isShowFloatingBox = true;

			hiddenFloatingBox();
			mThread = new MyThread(x, y);
			mThread.start();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			float x = e2.getX();
			float y = e2.getY();
			// Only the first scroll after a down decides the mode, from the time since that down.
			if (scrollCount==0) {
				onScrollTime = System.currentTimeMillis();
				if (onScrollTime - onDownTime <= 500) {
					isShowFloatingBox=false;
				}else {
					isShowFloatingBox=true;
				}
			}
			scrollCount++;
			if (isShowFloatingBox) {
				CycleData model=findMarketModelAtPosition((int) x, (int) y);
				if(model!=null){
					showFloatingBox(model, (int) x, (int) y);
				}
			} else {
				if ( kAvgLineFrame.contains((int)x, (int)y) || kIndexFrame.contains((int)x, (int)y)) {
					hiddenFloatingBox();
					// 计算k线移动量
					float distance = x - touchDownX + saveDistance;
					// Casting truncates toward zero, and the remainder carries over. Example:
					// width 16 with a 40 px drag moves 2 bars and keeps 8. A further 10 px makes
					// 18, which moves 1 more bar and keeps 2. A drag of -40 gives -2 and keeps -8.
					int moveIndex = (int) (distance / getKlineRatio());
					saveDistance = distance % getKlineRatio();
					// move zero do nothing!
					if (moveIndex != 0) {
						if(dataList.size()<Constants.FIRSTVISIBLECOUNT){
							onMoveTo(moveIndex, operatorModel,0);
							refresh();
						}else{
							onMoveTo(moveIndex, operatorModel,0);
							refresh();
						}						
					}
					// Each scroll measures from the last position handled; saveDistance holds what
					// did not make a whole bar.
					touchDownX = x;
				}
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// In full-screen mode a fling is reported as not handled.
			if (isFullScreen()) {
				return false;
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
			float x = e.getX();
			float y = e.getY();
			CycleData model=findMarketModelAtPosition((int) x, (int) y);
			// The model may be null here. showFloatingBox then only makes the box visible, keeping
			// its old text.
			showFloatingBox(model, (int) x, (int) y);
		}
	}
	
	public interface OnSizeChangedListener {
		public void onSizeChanged();
	}
	
	private boolean isZooming = false;
	private boolean isActionMask = false;
	private float oldDist = 0;

	/**
	 * These field initialisers run right after the MarketView constructor returns, so the detector
	 * uses whatever context MarketView holds at that point.
	 */
	private GestureDetector gestureDetector = new GestureDetector(context,
			new KLineViewGestureDetector());

	public class FillDataThread extends Thread{
		@Override
		public void run() {
			
		}
		
	}
	private CycleData findMarketModelAtPosition(int x, int y) {
		if (kLineViewModelList != null && kLineViewModelList.size() > 0) {
			int size = kLineViewModelList.size();
			int selectedIndex = -1;
			int startIndex = operatorModel.getStartIndex();
			Rect rect=null;
			// Matches on x only, strictly inside a candle's left and right edges, and y is
			// ignored. The selection is stored as the offset i, and the returned bar is startIndex
			// + i. Example: start 160 and candle 5 give bar 165.
			for (int i = 0; i < size; i++) {
				KLineModel model = kLineViewModelList.get(i);
				if (model != null) {
					 rect = model.getkRect();
					if (rect != null && indexOuterRect != null
							&& x < rect.right && x > rect.left) {
						selectedIndex = i + startIndex;
						operatorModel.setSelectedIndex(i);
						break;
					}
				}
			}
			if (rect!= null) {
				// Both crosshair lines pass through the horizontal centre of the candle's
				// rectangle.
				aboveLine =new Line(rect.left+(rect.right-rect.left)/2, outerFrame.top,rect.left+(rect.right-rect.left)/2, outerFrame.bottom);
				belowLine =new Line(rect.left+(rect.right-rect.left)/2, indexOuterRect.top,rect.left+(rect.right-rect.left)/2, indexOuterRect.bottom);
			}
			CycleData data = null;
			if (selectedIndex != -1 && selectedIndex < dataList.size()) {
				data = dataList.get(selectedIndex);
			}
			return data;
		}
		return null;
	}

	public void showFloatingBox(CycleData model, int x, int y) {
		// Called first so format is current before the prices are formatted.
		final int devideNumber = devide();
		if (kLineFloatingBox.getVisibility() != View.VISIBLE) {
			kLineFloatingBox.setVisibility(View.VISIBLE);
		}
		if (model != null) {
			long open = model.getOpenPrice();
			long high = model.getHighestPrice();
			long low = model.getLowestPrice();
			long close = model.getLastPrice();
			String date="";
			// For daily, weekly and monthly bars, only the date part before the space is shown,
			// and only when the split yields exactly two parts. Shorter cycles show month, day and
			// time.
			if (DAILY.equals(getCycle())||WEEKLY.equals(getCycle())||MONTH.equals(getCycle())) {
				String[] d = DataUtil.getDate(
						model.getCycleTime()).split(
						" ");
				if (d!=null&&d.length == 2) {
					date=d[0];
				}
			}else {
				date=DataUtil.getTimeOfDate(model.getCycleTime(),"MM/dd HH:mm:ss");
			}
			
			tvDate.setText(date);
			// 在行情中通过move事件获取需要显示的数据
			tvOpen.setText(DataUtil.formatLong(open, format, devideNumber));
			tvHigh.setText(DataUtil.formatLong(high, format, devideNumber));
			tvLow.setText(DataUtil.formatLong(low, format, devideNumber));
			tvClose.setText(DataUtil.formatLong(close, format, devideNumber));
			changeFloatingBoxViewLayout(x, y);
		}
	}

	private void hiddenFloatingBox() {
		if (kLineFloatingBox.getVisibility() == View.VISIBLE) {
			kLineFloatingBox.setVisibility(View.GONE);
		}
		aboveLine.set(0, 0, 0, 0);
		belowLine.set(0, 0, 0, 0);
	}
	
	private void changeFloatingBoxViewLayout(int x, int y) {
		Rect kLineRect = getkAvgLineFrame();
		if (kLineRect != null && kLineFloatingBox != null) {
			// This local width is the box's own width and hides the view's width field.
			int width = kLineFloatingBox.getWidth();
			
			ViewGroup.LayoutParams currentLayoutParams = kLineFloatingBox
					.getLayoutParams();
			// The box jumps to the side away from the finger. Example: with a 200 px box in a 0 to
			// 900 frame, x = 150 moves it right and x = 750 moves it left. Between those two
			// points it stays where it is.
			if (x <= kLineRect.left + width) { // 当k线区域的x轴移动到顶部悬浮框的左侧时
				if (currentLayoutParams == leftLayoutParams) {
					updateViewLayout(kLineFloatingBox, rightLayoutParams);
				}
			} else if (x >= kLineRect.right - width) { // 当k线区域的x轴移动到顶部悬浮框的右侧时
				if (currentLayoutParams == rightLayoutParams) {
					updateViewLayout(kLineFloatingBox, leftLayoutParams);
				}
			} 
			// Redraws so the crosshair set during hit testing appears with the box.
			refresh();
		}
	}
	
	
	
	class MyThread extends Thread implements Runnable {
		float x,y;
		public MyThread(float x,float y){
			this.x=x;
			this.y=y;
		}
		@Override
		public void run() {
			// Runs until the first scroll arrives. After a 500 ms hold it posts the press position
			// to the UI-thread handler once. It exits early if a lift or quick drag clears
			// isShowFloatingBox.
			while (scrollCount==0) {
				long nowTime = System.currentTimeMillis();
				if (nowTime - onDownTime >= 500) {
					Message msg=Message.obtain();
					msg.what=0;
					msg.arg1=(int)x;
					msg.arg2=(int)y;
					showFloatBoxHandler.sendMessage(msg);
					break;
				} else if (!isShowFloatingBox) {
					break;
				}
			}
		}
	}

	private void nextTechnicalIndex(){
	}

	/**
	 * K线详情长按显示浮动框
	 */
	private Handler showFloatBoxHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int x = msg.arg1;
				int y = msg.arg2;
                // Message 0 carries the held position in arg1 and arg2. If nothing is hit, nothing
                // is shown.
                CycleData model=findMarketModelAtPosition(x, y);
                if(model!=null){
                	showFloatingBox(model, x, y);
                }
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Both calculators recompute, so a later fillData1 cannot copy older BOLL series from calcInit
	 * over calc's new ones.
	 */
	public void againCalBoll(){
		calc.againCalBollData();
		calcInit.againCalBollData();
	}
	/**
	 * As with againCalBoll, both calculators recompute their moving averages so calc and calcInit
	 * stay in step.
	 */
	public void againCalMA(){
		calc.againCalMAData();
		calcInit.againCalMAData();
	}
	/**
	 * Uses the popup fields set in showPopwindow, so it can only run after that lookup. Each max
	 * is the upper bound minus 2. Example: RSI1 uses max 28, which allows 2 to 30.
	 */
	private void initSeekBar(){
		if (mSubIndex == 2) {
			index_name.setText("指标：RSI");
			sb_kline_index_argument_set_one.setMax(28);
			sb_kline_index_argument_set_one.setProgress(Constants.RSI1-2);
			tv_kline_index_argument_set_one.setText("相对强弱1（2-30）："
					+ Constants.RSI1);
			sb_kline_index_argument_set_two.setMax(58);
			sb_kline_index_argument_set_two.setProgress(Constants.RSI2-2);
			tv_kline_index_argument_set_two.setText("相对强弱2（2-60）："
					+ Constants.RSI2);
			sb_kline_index_argument_set_three.setMax(88);
			sb_kline_index_argument_set_three.setProgress(Constants.RSI3-2);
			tv_kline_index_argument_set_three.setText("相对强弱3（2-90）："
					+ Constants.RSI3);
		}else if (mSubIndex == 3) {
			index_name.setText("指标：KDJ");
			sb_kline_index_argument_set_one.setMax(58);
			sb_kline_index_argument_set_one.setProgress(Constants.KDJDAY1-2);
			tv_kline_index_argument_set_one.setText("天数1（2-60）："
					+ Constants.KDJDAY1);
			sb_kline_index_argument_set_two.setMax(88);
			sb_kline_index_argument_set_two.setProgress(Constants.KDJDAY2-2);
			tv_kline_index_argument_set_two.setText("天数2（2-90）："
					+ Constants.KDJDAY2);
			sb_kline_index_argument_set_three.setMax(58);
			sb_kline_index_argument_set_three.setProgress(Constants.KDJDAY3-2);
			tv_kline_index_argument_set_three.setText("天数3（2-60）："
					+ Constants.KDJDAY3);
		}else {
			index_name.setText("指标：MACD");
			sb_kline_index_argument_set_one.setMax(58);
			sb_kline_index_argument_set_one.setProgress(Constants.MACD1-2);
			tv_kline_index_argument_set_one.setText("快速平滑移动（2-60）："
					+ Constants.MACD1);
			sb_kline_index_argument_set_two.setMax(88);
			// For MACD, bar two holds MACD3 and bar three holds MACD2. The confirm handler reads
			// them back the same way.
			sb_kline_index_argument_set_two.setProgress(Constants.MACD3-2);
			tv_kline_index_argument_set_two.setText("移动平均（2-90）："
					+ Constants.MACD3);
			sb_kline_index_argument_set_three.setMax(58);
			sb_kline_index_argument_set_three.setProgress(Constants.MACD2-2);
			tv_kline_index_argument_set_three.setText("慢速平滑移动（2-60）："
					+ Constants.MACD2);
		}
	}
}
