/*
 * Draws a minute-by-minute price chart on a MarketView: a grid frame, a five-step price scale on
 * the right, start and end time labels, the price line from TimeLineViewCalculator, a dashed
 * latest-price line and a touch cursor with a floating info box. fillData replaces dataList, hands
 * it to calc and redraws. refreshData and refreshData1 then append or replace the last point for
 * live updates. onSizeChanged has to run before useful drawing, because it builds both frames, the
 * grid lines and the floating box, and gives calc a reference back to this view. Touches look up
 * the touched x pixel in floatValues to pick the point shown in the box, and background threads
 * post message 0 to mHandler to get a redraw.
 */
package com.bellalor.jiaoyijie.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.bean.AvgBean;
import com.bellalor.jiaoyijie.bean.ShowPointBean;
import com.bellalor.jiaoyijie.bean.TimeLineViewCalculator;
import com.bellalor.jiaoyijie.common.view.graphics.Line;
import com.bellalor.jiaoyijie.common.view.graphics.Painter;
import com.bellalor.jiaoyijie.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.util.DataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 分时图 
 * 
 */  
public class TimeLineView extends MarketView {
	/**
	 * Line segments from the last calc run. drawAvgLine replaces this list on every draw, and
	 * refreshData, refreshData1 and drawRightFloatPrice do nothing while it is null or empty.
	 */
	private List<AvgBean> avgLines;
	/**
	 * The field is static, so every TimeLineView shares it. drawTimeQuantum parses it with
	 * Long.parseLong, formats it as HH:mm, and skips the labels while either end is null.
	 */
	private static String mStartDateTime = null;// 时间起始点
	private static String mEndDateTime = null; // 时间结束点
	/** 时间线图浮动框 */
	private View timeLineFloatingBox;
	
	/**
	 * Looked up in the detail screen's view rather than in this layout. It is hidden at first and
	 * hidden again when animFadeOut finishes.
	 */
	private TextView tv_lastprice;
	private Animation animFadeOut;
	/** 浮动框上，日期的文本框 */
	private TextView tvDate;
	/** 浮动框上，最新价的文本框 */
	private TextView tvLastPrice;
	/**
	 * Keyed by integer x pixel. onDown and onScroll look up (int) x, so a touch on a pixel with no
	 * entry shows no box.
	 */
	private Map<Integer, ShowPointBean> floatValues = new HashMap<Integer, ShowPointBean>();
	/** 时间线图的边框 */
	private RectF timeLineFrame = new RectF();
	/** 平均线的边框 */
	private Rect avgLineFrame = new Rect();
	
	/** 浮动框的布局参数，居左 */
	private RelativeLayout.LayoutParams leftLayoutParams;
	/** 浮动框的布局参数，居右 */
	private RelativeLayout.LayoutParams rightLayoutParams;
	//虚实线
	private Line[] realLines = new Line[2];
	/**
	 * Index 0 is the dashed vertical line at mid-width, index 1 the quarter row and index 2 the
	 * three-quarter row. drawRightPrice takes label heights from indexes 1 and 2.
	 */
	private Line[] brokenLines = new Line[3];
	/**
	 * devide calls equals on this value, so it must be set before any draw or touch path reaches
	 * devide.
	 */
	private String stockCode;
	private String[] openAndCloseTime;
	/** 分时的数据集合 */
	private List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> dataList = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();
	/** 分时图的算法类 */
	private TimeLineViewCalculator calc = new TimeLineViewCalculator();
	private int[] openAndCloseTimeForIint = new int[]{3, 0, 3, 0};
	/** 是否处于多点触控的拖动状态 */
	private boolean isActionMask = false;
	
	/**
	 * Vertical touch cursor drawn by drawVertical. Setting it to zero length makes it invisible.
	 */
	private Line line = new Line();
	private Paint paint = null;
	
	/**
	 * Built during field initialisation, which runs after the MarketView constructor returns and
	 * before init(context).
	 */
	private GestureDetector gestureDetector = new GestureDetector(context, new TimeLineViewGestureDetector());
	
	public TimeLineView(Context context) {
		super(context);
		init(context);
	}
	
	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		// Instance paint used by drawAvgLine for the price line, set to a 2px stroke.
		paint = new Paint();
		paint.setColor(Color.parseColor("#469cff"));
		paint.setStrokeWidth(2f);
	}

	/**
	 * 初始化边框
	 */
	@Override
	protected void initFrame() {
		// Both frames are derived from width and height, which is why onSizeChanged calls this.
		initTimeLineFrame();
		initAvgFrame();
	}
	
	/**
	 * 初始化浮动框
	 */
	public void initFloatingBox() {
		// When the size changes again, the cursor is cleared and the old box is detached so that
		// only one floating box stays attached.
		if (timeLineFloatingBox != null) {
			line.set(0, 0, 0, 0);
			removeView(timeLineFloatingBox);
		}
		
		// Inflated without a parent; its layout params are supplied later by addView and
		// updateViewLayout.
		timeLineFloatingBox = LayoutInflater.from(context).inflate(R.layout.wg_timeline_floatingbox, null);
		timeLineFloatingBox.setVisibility(View.GONE);
		
		tvDate = (TextView) timeLineFloatingBox.findViewById(R.id.kline_date);
		tvLastPrice = (TextView) timeLineFloatingBox.findViewById(R.id.kline_open);
		
		// Puts the box one pixel below the top padding.
		int lastPriceMargins = paddingTop + 1;
		
		leftLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftLayoutParams.setMargins(0, lastPriceMargins, 0, 0);
		
		rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right margin of distanceRight keeps the box off the price-scale column.
		rightLayoutParams.setMargins(0, lastPriceMargins, distanceRight, 0);
		
		// The box starts out left-aligned; changeFloatingBoxViewLayout flips it between the two
		// params objects.
		addView(timeLineFloatingBox, leftLayoutParams);
	}
	
	/**
	 * 填充分时数据
	 * 
	 * @param timeLineData
	 */
	public void fillData(List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> timeLineData) {
		// clear empties the current list before it is replaced. If timeLineData is that same list
		// object, it is emptied too. Later live updates change the list passed in here.
		clear();
		dataList = timeLineData;
		calc.setData(dataList);
		// Resets the visible range so that every point is shown.
		initOperationModel();
		refresh();
	}
	
	public void refreshData(Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		// Waits until the price line has been drawn at least once. dataList must then hold at
		// least one point, because with an empty list lastId would be -1.
		if(getAvgLines() == null ||getAvgLines().size() <= 0) return;
		initOperationModel();
		int lastId = dataList.size() - 1;
		Min1QuoteData.Min1QuoteDataResponse.Min1Data last = dataList.get(lastId);
		// A tick with the same price and time as the last point is ignored. Any other tick is
		// appended and its coordinates are computed off the main thread.
		if (last.getLastPrice() != model.getLastPrice() || last.getLastTime() != model.getLastTime()) {
			dataList.add(model);
			calc.setData(dataList);	
			refreshCoordinate(model);
		}
	}
	
	public void refreshData1(Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		if(getAvgLines() == null ||getAvgLines().size() <= 0) return;
		
		int lastId = dataList.size() - 1;
		Min1QuoteData.Min1QuoteDataResponse.Min1Data last = dataList.get(lastId);
		if (last.getLastPrice() != model.getLastPrice() || last.getLastTime() != model.getLastTime()) {
			// A time gap above 60 reloads the whole series. For example, with a last time of 1000,
			// a tick at 1061 calls requestTimeLine(0), while a tick at 1030 replaces the last
			// point instead. The view is redrawn in both cases.
			if(Math.abs(model.getLastTime() - last.getLastTime())>60){	//更新分时完整数据
				detailUI.requestTimeLine(0);
			}else{	//只更新分时当前点
				// Stores a builder-made copy of the tick rather than the object that was passed
				// in.
				Min1QuoteData.Min1QuoteDataResponse.Min1Data newMin1Data = replace(model); 
				if (newMin1Data != null) {
					dataList.set(lastId, newMin1Data);
				}
			}
			refresh();
		}
	}
	
	/**
	 * 复制一份分钟线点数据
	 * @param model
	 * @return
	 */
	private Min1QuoteData.Min1QuoteDataResponse.Min1Data replace(Min1QuoteData.Min1QuoteDataResponse.Min1Data model) {
		// newBuilder(model) starts from all of model's fields, so build() returns an equal but
		// separate message.
		Min1QuoteData.Min1QuoteDataResponse.Min1Data.Builder builder = Min1QuoteData.Min1QuoteDataResponse.Min1Data.newBuilder(model);
		return builder.build();
	}
	
	/**
	 * Runs calc.refreshCoordinate1 on a new thread and asks for a redraw only when it returns
	 * true. mHandler moves that redraw onto its own thread.
	 */
	private void refreshCoordinate(final Min1QuoteData.Min1QuoteDataResponse.Min1Data model){
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (calc.refreshCoordinate1(model, getAvgLines())) {
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	
	/**
	 * 通用的画线条的函数
	 * 
	 * @param avg
	 *            要画的平均线
	 */
	public void drawTimeLine(AvgBean avg) {
		// Draws a single AvgBean's line in red on the inherited canvas field, not on a canvas
		// passed in.
		Paint paint = new Paint();
		// 设置画笔的颜色
		paint.setColor(Color.RED);
		// 画平均线
		Painter.paintLineF(avg.getLine(), paint, canvas);
	}
	
	/**
	 * 清空数据的方法
	 */
	public void clear() {
		// 清空所有计算过的值
		if (dataList != null && dataList.size() > 0) {
			// Only the two lists are emptied; floatValues and operatorModel keep their contents.
			dataList.clear();
		}
		if (avgLines != null && avgLines.size() > 0) {
			avgLines.clear();
		}
	}
	
	
	/**
	 * This getter and the ones below return the field object itself, so changes made by callers
	 * affect what the view draws.
	 */
	public RectF getTimeLineFrame() {
		return timeLineFrame;
	}

	public void setTimeLineFrame(RectF timeLineFrame) {
		this.timeLineFrame = timeLineFrame;
	}

	public Rect getAvgLineFrame() {
		return avgLineFrame;
	}

	public void setAvgLineFrame(Rect avgLineFrame) {
		this.avgLineFrame = avgLineFrame;
	}

	@Override
	public MarketViewOperatorModel getOperatorModel() {
		return operatorModel;
	}

	public void setOperatorModel(MarketViewOperatorModel operatorModel) {
		this.operatorModel = operatorModel;
	}

	public List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> getDataList() {
		return dataList;
	}

	public void setDataList(List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> dataList) {
		this.dataList = dataList;
	}

	public List<AvgBean> getAvgLines() {
		return avgLines;
	}

	public void setAvgLines(List<AvgBean> avgLines) {
		this.avgLines = avgLines;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Frames and grid lines depend on the new width and height, so they are rebuilt before the
		// box and calc are wired up.
		initFrame();
		initFloatingBox();
		calc.setTimeLineView(this);
		// Requires detailUI and its view to exist by the first size change.
		tv_lastprice = (TextView) detailUI.getView().findViewById(R.id.tv_lastprice);
		tv_lastprice.setBackgroundColor(Color.GREEN);
		tv_lastprice.setVisibility(View.GONE);
		// Fades from full opacity to 0.2 over 3000 ms; fadeOutListener then hides the text.
		animFadeOut = new AlphaAnimation(1, 0.2f); // Change alpha from
        										   // fully visible to 0.2
        animFadeOut.setDuration(3000);        	   // duration - three seconds
        animFadeOut.setAnimationListener(fadeOutListener); // for the animation with listener
	};
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Order matters. drawAvgLine refreshes avgLines before drawRightFloatPrice reads them, and
		// the cursor is drawn last so it sits on top.
		if (isAvailable()) {
			super.onDraw(canvas);
			drawRightPrice(canvas);
			drawTimeLineFrame(canvas);
			if (calc.getData() != null) {
				drawTimeQuantum(canvas);
				drawAvgLine(canvas);
				drawRightFloatPrice(canvas);
				drawVertical(canvas);
				if(detailUI != null) detailUI.setBack(true);
			} 
		}
	}
	
	/**
	 * AnimationListener for when the text goes completely invisible.
	 */
	private Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() 
	{
		@Override public void onAnimationEnd(Animation animation) 
		{
			// Hides the text only once the fade has finished.
			tv_lastprice.setVisibility(View.GONE);
		}
		@Override public void onAnimationRepeat(Animation animation) {}
		@Override public void onAnimationStart(Animation animation) {}
	};
	/**
	 * Draws the start and end times just below avgLineFrame. Baseline = bottom − top + descent,
	 * and top is negative; for example, bottom 300, top −20 and descent 5 give 325.
	 */
	private void drawTimeQuantum(Canvas canvas) {
		if(dataList == null || dataList.size() == 0) return;
		int x1 = avgLineFrame.left;
		int x2 = avgLineFrame.right;
		int y2 = avgLineFrame.bottom;
		int y1 = y2;
		int startIndex = operatorModel.getStartIndex();
		// initOperationModel always sets startIndex to 0, so this passes whenever there is at
		// least one point.
		if (startIndex >= dataList.size()) return;
		if (mStartDateTime == null || mEndDateTime == null) {
			return;
		}
		String startDate = DataUtil.formatLongDate(Long.parseLong(mStartDateTime), "HH:mm");
		String stopDate = DataUtil.formatLongDate(Long.parseLong(mEndDateTime), "HH:mm");
		/** 绘制日期文本的画笔 */
		Paint paint = new Paint();
		
		paint.setColor(Color.WHITE);
		
		paint.setTextSize(textSize);
		
		// The left label is left-aligned and the right label is right-aligned, so neither runs
		// past the frame.
		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(startDate, x1, y1 - paint.getFontMetrics().top + paint.getFontMetrics().descent, paint);
		paint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(stopDate, x2, y2 - paint.getFontMetrics().top + paint.getFontMetrics().descent, paint);
	}
	
	/**
	 * 初始化分时图的边框和格线
	 */
	private void initTimeLineFrame() {
		// Integer division. For example, height 403 gives row 100, grid lines at y 100, 200 and
		// 300, and a bottom of 400 − fontHeight, which leaves room for the time labels.
		int row = height / 4;
		int bottomB = row * 4 - getFontHeight();
		
		timeLineFrame.left = paddingLeft;
		timeLineFrame.top = paddingTop;
		// The frame reaches width − 1, so the price-scale column lies inside the outer rectangle.
		timeLineFrame.right = width - 1;
		timeLineFrame.bottom = bottomB;

		//虚实线
		//右边
		Point point = new Point(width - distanceRight, paddingTop);
		Point pointStop = new Point(width - distanceRight, bottomB);
		realLines[0] = new Line(point, pointStop);
		//中间
		point = new Point(0, row * 2);
		pointStop = new Point(width - distanceRight, row * 2);
		realLines[1] = new Line(point, pointStop);
		
		//中间竖线
		point = new Point((width - distanceRight) / 2, 0);
		pointStop = new Point((width - distanceRight) / 2, bottomB);
		brokenLines[0] = new Line(point, pointStop);
		//上边
		point = new Point(0, row * 1);
		pointStop = new Point(width - distanceRight, row * 1);
		brokenLines[1] = new Line(point, pointStop);
		//下边
		point = new Point(0, row * 3);
		pointStop = new Point(width - distanceRight, row * 3);
		brokenLines[2] = new Line(point, pointStop);
	}

	/**
	 * 初始化平均线的边框
	 */
	private void initAvgFrame() {
		// Same vertical bounds as timeLineFrame but stops at width − distanceRight, so the price
		// line and time labels stay left of the scale.
		int row = height / 4;
		int bottomB = row * 4 - getFontHeight();
		avgLineFrame.left = 1;
		avgLineFrame.top = paddingTop;
		avgLineFrame.right = width - distanceRight;
		avgLineFrame.bottom = bottomB;
	}

	
	/**
	 * 在设置数据后，设置操作模型，可以设置开始显示的序号，结束显示的序号，显示的数量，和总数量
	 */
	public void initOperationModel() {
		// 初始化操作模型，显示全部数据
		int count = dataList == null ? 0 : dataList.size();
		// Always shows everything. For example, count 240 gives indexes 0 to 239, and an empty
		// list gives a stopIndex of −1.
		int visibleCount = count;
		int startIndex = count - visibleCount;
		int stopIndex = startIndex + visibleCount - 1;

		operatorModel.setCount(count);
		operatorModel.setVisibleCount(visibleCount);
		operatorModel.setStartIndex(startIndex);
		operatorModel.setStopIndex(stopIndex);

	}
	
	/**画出分时图的边框和格子
	 * 
	 * @param canvas
	 *            画布
	 */
	protected void drawTimeLineFrame(Canvas canvas) {
		// The rectangle, the solid lines and the dashed lines all share this 1px stroke paint.
		Paint framePaint = new Paint();
		framePaint.setColor(Color.rgb(63, 63, 63));
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(1f);

		// 画边框
		Painter.paintRectF(timeLineFrame, framePaint, canvas);
		
		
		
		Painter.paintLines(realLines, framePaint, canvas);
		Painter.paintBrokenLines(brokenLines, framePaint, canvas);
	}
	
	private void drawVertical(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// Draws nothing visible after hiddenFloatingBox has collapsed the cursor to zero length.
		Painter.paintLineF(line, paint, canvas);
	}
	
	
	/**
	 * 绘制分时图的平均线
	 * 
	 * @param canvas
	 *            画布
	 */
	public void drawAvgLine(Canvas canvas) {
		// Recomputed on the UI thread at every draw and stored, so that refreshData and
		// drawRightFloatPrice see the newest segments. Entries with no line are skipped.
		List<AvgBean> avgList = calc.calcLastPriceAvgLineForOld1();
		setAvgLines(avgList);
		for (AvgBean avg : avgList) {
			if(avg.getLine() != null)
				Painter.paintLineF(avg.getLine(), paint, canvas);
		}
	}
	
	/**
	 * 绘制分时图的平均线，没有坐标时先在后台计算
	 * 
	 * @param canvas
	 *            画布
	 */
	public void drawAvgLine1(Canvas canvas) {
		// Draws cached segments when there are any. Otherwise it starts a background calculation
		// that redraws through mHandler once done.
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		List<AvgBean> avgList = getAvgLines();
		if(avgList != null && avgList.size() > 0){
			for (AvgBean avg : avgList) {
				if(avg.getLine() != null)
					Painter.paintLineF(avg.getLine(), paint, canvas);
			}
			if(detailUI != null) detailUI.setBack(true);
		}else caculateCoordinate();
		setAvgLines(avgList);
	}

	private void caculateCoordinate(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Assigns avgLines from the worker thread, then posts message 0 so that refresh
				// runs on mHandler's thread.
				avgLines = calc.calcLastPriceAvgLineForOld1();
				setAvgLines(avgLines);
				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}
	/**
	 * 绘制底部的时间
	 * 
	 * @param canvas
	 *            画布
	 */
	public void drawBottomTime(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		// Fixed text at both ends, with the baseline just under the frame. The centre label is an
		// empty string drawn at the foot of the middle dashed line.
		canvas.drawText("03:00", avgLineFrame.left, avgLineFrame.bottom - paint.getFontMetrics().top, paint);
		canvas.drawText("03:00", avgLineFrame.right, avgLineFrame.bottom - paint.getFontMetrics().top, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("", brokenLines[0].getStopX(), brokenLines[0].getStopY() - paint.getFontMetrics().top + 2, paint);
	}
	
	/**
	 * 绘制价格坐标刻度，将最大值、均分之一、均分之二、均分之三、最小值分别写在图右侧
	 * 
	 * @param canvas
	 *            画布
	 */
	public void drawRightPrice(Canvas canvas) {
		if(dataList == null || dataList.size() <= 0) return;
		// devide also refreshes the inherited format field, so it must run before the formatPrice
		// calls.
		int devideNumber =devide();
		Paint paint = new Paint();
		paint.setColor(context.getResources().getColor(R.color.word_time));
		paint.setTextSize(textSize);
		// Labels start 5px inside the price-scale column.
		int x = width - (distanceRight - 5);
		int x1 = x,x2 = x,x3 = x,x4 = x,x5 = x;
		float y1 = timeLineFrame.top;
		int y2 = brokenLines[1].getStartY();    
		int y3 = realLines[1].getStartY();  
		int y4 = brokenLines[2].getStartY();
		float y5 = timeLineFrame.bottom;
		
		long oneQuarterValue = AvgBean.maxValue;
		long threeQuarterValue = AvgBean.minValue;
		// The step is (max − min) / 4. For example, max 1000 and min 600 give labels 1000, 900,
		// 800, 700 and 600. With max 1003 the labels are 1003, 903, 800, 700 and 600, because the
		// top two are measured from max and the rest from min.
		long maxDiffValue = getMaxDiff(oneQuarterValue, threeQuarterValue);
		String str1 = DataUtil.formatPrice(oneQuarterValue,format,devideNumber);// 四个格子处的价格
		String str2 = DataUtil.formatPrice(oneQuarterValue - maxDiffValue,format,devideNumber);// 四个格子处的价格
		String str3 = DataUtil.formatPrice(threeQuarterValue + 2 * maxDiffValue,format,devideNumber);// 四个格子处的价格
		String str4 = DataUtil.formatPrice(threeQuarterValue + maxDiffValue,format,devideNumber);// 四个格子处的价格
		String str5 = DataUtil.formatPrice(threeQuarterValue,format,devideNumber);// 四个格子处的价格
		// The top label hangs below the frame top, the three middle labels sit at their grid lines
		// plus descent, and the last one sits on the frame bottom.
		canvas.drawText(str1, x1, y1 - paint.getFontMetrics().top, paint);
		canvas.drawText(str2, x2, y2 + paint.getFontMetrics().descent, paint);
		canvas.drawText(str3, x3, y3 + paint.getFontMetrics().descent, paint);
		canvas.drawText(str4, x4, y4 + paint.getFontMetrics().descent, paint);
		canvas.drawText(str5, x5, y5, paint);
	}
	
	/**
	 * 在图右侧绘制浮动的最新价，并画出该价格的水平虚线
	 * 
	 * @param canvas
	 *            画布
	 */
	public void drawRightFloatPrice(Canvas canvas) {
		int devideNumber =devide();
		// The latest price is taken from the last segment, so nothing is drawn until drawAvgLine
		// has produced segments.
		if(dataList == null || dataList.size() <= 0 || getAvgLines() == null || getAvgLines().size() <= 0) return;
		int x = width - (distanceRight - 5);
		AvgBean avg = getAvgLines().get(getAvgLines().size() - 1);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setTextSize(textSize);
		String str = DataUtil.formatLong(avg.getLastPrice(),format,devideNumber);
		float y =avg.getLine().getStopYF(); 
		// Text that would clip at the top is pushed down. For example, with top −20, a y of 4
		// becomes 4 − (−20 + 5) = 19.
		y = y <= 10 ? y - (paint.getFontMetrics().top + 5) : y;
		// 绘制最新价文本
		canvas.drawText(str, x, y, paint);
		// A dashed horizontal line at the latest price's height, running across the plot width
		// only.
		Point point = new Point(0, (int) avg.getLine().getStopYF() * 1);
		Point pointStop = new Point(width - distanceRight, (int) avg.getLine().getStopYF() * 1);
		Line[] brokenLine = new Line[1];
		brokenLine[0] = new Line(point, pointStop);
		Paint framePaint = new Paint();
		framePaint.setColor(Color.BLUE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(1.5f);
		Painter.paintBrokenLines(brokenLine, framePaint, canvas);
	}
	
	private int devide(){
		// Divisor passed to DataUtil formatting: 100 for the four listed codes, 10000 for any
		// other code.
		int devide = 10000;
		format = DataUtil.getDataFormat(getStockCode());
		if(getStockCode().equals("HN@AG50KG") || getStockCode().equals("HN@AG25KG")
		|| getStockCode().equals("HN@AG5KG") || getStockCode().equals("HN@AG100KG"))
			devide = 100;
		return devide;
	}
	
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// 多点触控时进入拖动状态
		if (timeLineFrame.contains((int) x, (int) y)) {
			// Tracking happens only for touches inside the frame. A second finger turns on drag
			// mode, and any finger going up turns it off.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				isActionMask = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				isActionMask = true;
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				isActionMask = false;
				break;
			case MotionEvent.ACTION_UP:
				isActionMask = false;
				break;
			}	
		}
		
		// Every event goes on to the detector, whatever its position.
		return gestureDetector.onTouchEvent(event);
	}
	
	class TimeLineViewGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
		}
		
		@Override
		public boolean onDown(MotionEvent e) {
			float x = e.getX();
			float y = e.getY();
			// Resets drag state and the leftover distance, and records where the finger went down.
			isActionMask = false;
			saveDistance = 0;
			touchDownX = x;
			// Returns true even outside the frame, so that the detector keeps delivering the rest
			// of the gesture.
			if(timeLineFrame == null || !timeLineFrame.contains(x, y)) return true;
			ShowPointBean model = getFloatValues().get((int) x);
			// The cursor is drawn at x even when floatValues has no entry; the box appears only
			// when it does.
			line = new Line(x, timeLineFrame.top, x, timeLineFrame.bottom);
			refresh();
			if (model != null) showFloatingBox(model, x, y);
			
			return true;
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			float x = e2.getX();
			float y = e2.getY();
			if(timeLineFrame.contains(x, y)){
				if (isActionMask) {
					// Every 2px of drag moves one step, and the remainder carries over. For
					// example, touchDownX 100 and x 105 give distance 5, move 2 and a carry of 1;
					// then x 108 gives 3 + 1 = 4, move 2 and a carry of 0. Java division and %
					// keep the sign, so a leftward drag gives a negative move.
					float distance = x - touchDownX + saveDistance;
					int move = (int) (distance / (2));
					saveDistance = distance % (2);
						
					if (move != 0) {
						onMoveTo(move, operatorModel, 0);
						refresh();
					}
					touchDownX = x;
					// The box and cursor are hidden while dragging; the redraw above happens only
					// when move is non-zero.
					hiddenFloatingBox();
				} else {
					// With one finger, the cursor follows only onto x pixels that have an entry;
					// on other pixels it returns false and stays put.
					ShowPointBean model = getFloatValues().get((int) x);
					if (model != null){
						line = new Line(x, timeLineFrame.top, x, timeLineFrame.bottom);
						refresh();
						showFloatingBox(model, x, y);
					} else return false;
				}
				return true;
			} else return false;
		}
	}
	
	
	public void showFloatingBox(ShowPointBean model, float x, float y) {
		// Called for its side effect of refreshing format, so stockCode must be set.
		int devideNumber =devide();
		if (timeLineFloatingBox.getVisibility() != View.VISIBLE) {
			timeLineFloatingBox.setVisibility(View.VISIBLE);
		}
		if (model != null) {
			// Fills the box from the touched point's Min1Data, then repositions the box away from
			// the finger.
			String date = DataUtil.getTimeOfDate(model.getMin1Data().getLastTime());
			long highPrice = model.getMin1Data().getLastPrice();
			tvDate.setText(date);
			tvLastPrice.setText(DataUtil.formatLong(highPrice,format,devideNumber));
			changeFloatingBoxViewLayout(x, y);
		} 
	}
	/**
	 * 隐藏浮动框
	 */
	private void hiddenFloatingBox() {
		if (timeLineFloatingBox.getVisibility() == View.VISIBLE) {
			timeLineFloatingBox.setVisibility(View.GONE);
		}
		// Does not redraw by itself; the cursor disappears at the next refresh.
		line.set(0, 0, 0, 0);
	}
	
	/**
	 * 改变浮动框的布局，使浮动框处于正确的位置
	 * 
	 * @param x
	 *            触屏的横坐标
	 * @param y
	 *            触屏的纵坐标
	 */
	private void changeFloatingBoxViewLayout(float x, float y) {
		Rect kLineRect = getAvgLineFrame();
		if (kLineRect == null || timeLineFloatingBox == null) {
			return;
		}

		int boxWidth = timeLineFloatingBox.getWidth();
		ViewGroup.LayoutParams currentLayoutParams = timeLineFloatingBox.getLayoutParams();

		// The box moves to the right when the touch is within one box width of the left edge, and
		// back to the left near the right edge. For example, with left 1 and a box width of 150, x
		// = 100 is at most 151, so the box moves right. getWidth returns 0 before the box has been
		// laid out.
		if (x <= kLineRect.left + boxWidth) {

			// Comparing by identity works because only the two params objects built in
			// initFloatingBox are ever applied.
			if (currentLayoutParams == leftLayoutParams) {

				updateViewLayout(timeLineFloatingBox, rightLayoutParams);
			}

		} else if (x >= kLineRect.right - boxWidth) {
			if (currentLayoutParams == rightLayoutParams) {
				updateViewLayout(timeLineFloatingBox, leftLayoutParams);
			}
		}
		refresh();
	}

	/**
	 * 很据一个高值和一个低值获取四个等分值里的最大差值
	 * 
	 * @param oneQuarterValue
	 *            一个高值
	 * @param threeQuarterValue
	 *            一个低值
	 * @return 四个等分值里的最大差值
	 */
	private long getMaxDiff(long oneQuarterValue, long threeQuarterValue) {
		// Long division truncates toward zero, so up to three units of the range can be lost.
		long maxDiffValue = (oneQuarterValue - threeQuarterValue) / 4;

		return maxDiffValue;
	}

	public String[] getOpenAndCloseTime() {
		return openAndCloseTime;
	}

	public void setOpenAndCloseTime(String[] openAndCloseTime) {
		this.openAndCloseTime = openAndCloseTime;
	}

	public int[] getOpenAndCloseTimeForIint() {
		return openAndCloseTimeForIint;
	}

	public void setOpenAndCloseTimeForIint(int[] openAndCloseTimeForIint) {
		this.openAndCloseTimeForIint = openAndCloseTimeForIint;
	}

	public Map<Integer, ShowPointBean> getFloatValues() {
		return floatValues;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void putFloatValues(int x, ShowPointBean model) {
		if (floatValues != null) {
			// Writes lock on the map. onDown and onScroll read it with get and do not take that
			// lock.
			synchronized (floatValues) {
				floatValues.put(x, model);
			}	
		}
		
	}

	public void setFloatValues(Map<Integer, ShowPointBean> floatValues) {
		this.floatValues = floatValues;
	}

	public String getmStartDateTime() {
		return mStartDateTime;
	}

	public void setmStartDateTime(String mStartDateTime) {
		// This instance method writes the static field, so it changes the start time for every
		// TimeLineView.
		TimeLineView.mStartDateTime = mStartDateTime;
	}

	public static String getmEndDateTime() {
		return mEndDateTime;
	}

	public static void setmEndDateTime(String mEndDateTime) {
		// Also static and shared by every instance.
		TimeLineView.mEndDateTime = mEndDateTime;
	}
	
	/**
	 * 更新UI主线程
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				refresh();
				break;

			default:
				break;
			}
		}
	};
}
