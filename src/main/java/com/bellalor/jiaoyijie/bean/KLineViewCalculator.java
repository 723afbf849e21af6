/*
 * Turns a list of candle data into drawable geometry for KLineView. setkLineData stores the
 * candles and, unless told the values are already supplied, fills the moving-average, Bollinger
 * and ZhuGe arrays through builders inherited from MarketViewCalculator; the remaining arrays are
 * filled only through setters. Each calc method reads the view's start and stop indices, finds a
 * value range over that window, and maps values to pixels inside the view's frames. Ranges are
 * left in static fields of KLineModel, MacdBean, KdjBean and RsiBean. Because priceY reads
 * KLineModel's range, calcKLine must run before calcAvg, calcBoll and calcZGSX for the same
 * window.
 */
package com.bellalor.jiaoyijie.bean;

import android.graphics.Rect;

import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.common.view.KLineView;
import com.bellalor.jiaoyijie.common.view.graphics.Line;
import com.bellalor.jiaoyijie.common.view.graphics.model.KLineModel;
import com.bellalor.jiaoyijie.common.view.graphics.model.MarketViewOperatorModel;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图计算控制类：按K线数据算出均线、布林线、诸葛神线的数组（原始价格单位，0 表示还没有值），
 * 再按 KLineView 当前的可见区间算出K线、主图指标线和副图指标（MACD、RSI、KDJ）的坐标。
 */
public class KLineViewCalculator extends MarketViewCalculator<CycleData> {
	/**
	 * Name of CycleData's getter for the last price, passed as text to the inherited builders.
	 * Every average and band built here uses that value.
	 */
	private static final String CLOSE = "getLastPrice";

	/**
	 * Supplies the visible window, the candle width and the drawing frames. It must be set before
	 * any calc method reaches hasWindow or centerX, which dereference it.
	 */
	private KLineView kLineView;
	/**
	 * Candles in index order; the view's start and stop indices point into this list. A null entry
	 * yields a null KLineModel in calcKLine.
	 */
	private List<CycleData> kLineData;
	/** 后台线程算完全部数组后置 true，KLineView 据此换上完整数据 */
	private volatile boolean initCommit;

	/**
	 * Averages over Constants.MA1, MA2 and MA3, indexed like kLineData. priceLines treats 0 as no
	 * value and skips any segment touching it.
	 */
	private Float[] avg5, avg10, avg20;
	/**
	 * Bollinger middle, upper and lower lines. Both bands take avgBoll as input, so avgBoll must
	 * be rebuilt before them.
	 */
	private Float[] avgBoll, upBoll20, downBoll20;
	/**
	 * ZhuGe centre line, the second averaged series fed into the band builder, and outer (suffix
	 * 1) and inner (suffix 2) bands above and below.
	 */
	private Float[] avgZhuGeMA, avgZhuGeDEVIATION, upZhuGe1, downZhuGe1, upZhuGe2, downZhuGe2;

	/**
	 * 诸葛神线的其余序列：只在两个计算器之间传递，这里不计算
	 */
	private Float[] avgZhuGeMA21, avgZhuGeDEVIATION22, upZhuGe21, downZhuGe21, mClose, CCB, CTC,
			CBC, CCT, CCM, CMC, sZhuGe, kZhuGe, barsLastZhuGe, xZhuGe, mergeOneZhuGe, mZhuGe, nZhuGe,
			mergeTwoZhuGe, pZhuGe, s1ZhuGe, k1ZhuGe, x1ZhuGe, m1ZhuGe, n1ZhuGe, p1ZhuGe, upPoint1, upPoint2,
			downPoint1, downPoint2, wy_line1, wy_line2, avgTimeLine1, avgTimeLine21;

	public void setkLineView(KLineView kLineView) {
		this.kLineView = kLineView;
	}

	public List<CycleData> getkLineData() {
		return kLineData;
	}

	/**
	 * @param valuesGiven true 时只换数据，各指标数组随后由调用方设入；false 时在这里重新计算
	 */
	public void setkLineData(List<CycleData> kLineData, boolean valuesGiven) {
		// Stored before any rebuild so that the builders below read the new list.
		this.kLineData = kLineData;
		// With valuesGiven true, the arrays still hold the old series until the caller sets them,
		// and initCommit is not touched here.
		if (!valuesGiven) {
			againCalMAData();
			againCalBollData();
			calcZhuGeData();
			// Written last, after every array is built. A thread that reads true through this
			// volatile field therefore also sees the finished arrays.
			initCommit = true;
		}
	}

	public boolean isInitCommit() {
		// Read across threads; the volatile field gives readers the latest write without locking.
		return initCommit;
	}

	public void setInitCommit(boolean initCommit) {
		// Lets a caller that supplied the arrays itself mark them complete, or clear the flag
		// before a reload.
		this.initCommit = initCommit;
	}

	/**
	 * 画主图指标线所需的最少K线数：最短的均线周期
	 */
	public int getInitMiniNum() {
		return Constants.MA1;
	}

	/** 按 Constants.MA1/MA2/MA3 重算三条均线 */
	public void againCalMAData() {
		// All three average CLOSE, the last price of each candle.
		avg5 = buildAverage(Constants.MA1, kLineData, CLOSE);
		avg10 = buildAverage(Constants.MA2, kLineData, CLOSE);
		avg20 = buildAverage(Constants.MA3, kLineData, CLOSE);
	}

	/** 按 Constants.BOLLDEVIATION（周期）和 BOLLWIDTH（倍数）重算布林线 */
	public void againCalBollData() {
		// Built first because both bands below take this middle line as input.
		avgBoll = buildAverage(Constants.BOLLDEVIATION, kLineData, CLOSE);
		// The boolean selects the side: true for the upper band, false for the lower. Both bands
		// use the same period as the middle line.
		upBoll20 = buildUpOrDownBoll(avgBoll, Constants.BOLLDEVIATION, kLineData, CLOSE, true);
		downBoll20 = buildUpOrDownBoll(avgBoll, Constants.BOLLDEVIATION, kLineData, CLOSE, false);
	}

	/**
	 * 诸葛神线：ZHUGEMA 日均线为中轨，ZHUGEDEVIATION 日标准差乘 ZHUGEWIDTH2 为外带、乘 ZHUGEWIDTH1 为内带
	 */
	private void calcZhuGeData() {
		// Both series use CLOSE. The second series uses the ZHUGEDEVIATION period and is passed,
		// together with the centre line, to every band call below.
		avgZhuGeMA = buildAverage(Constants.ZHUGEMA, kLineData, CLOSE);
		avgZhuGeDEVIATION = buildAverage(Constants.ZHUGEDEVIATION, kLineData, CLOSE);
		// All four bands use the ZHUGEDEVIATION period, not ZHUGEMA.
		int n = Constants.ZHUGEDEVIATION;
		// The boolean picks the side and the last argument picks the multiplier: ZHUGEWIDTH2 gives
		// the outer pair (suffix 1) and ZHUGEWIDTH1 gives the inner pair (suffix 2).
		upZhuGe1 = buildUpOrDownZhuGe(avgZhuGeMA, avgZhuGeDEVIATION, n, kLineData, CLOSE, true, Constants.ZHUGEWIDTH2);
		upZhuGe2 = buildUpOrDownZhuGe(avgZhuGeMA, avgZhuGeDEVIATION, n, kLineData, CLOSE, true, Constants.ZHUGEWIDTH1);
		downZhuGe1 = buildUpOrDownZhuGe(avgZhuGeMA, avgZhuGeDEVIATION, n, kLineData, CLOSE, false, Constants.ZHUGEWIDTH2);
		downZhuGe2 = buildUpOrDownZhuGe(avgZhuGeMA, avgZhuGeDEVIATION, n, kLineData, CLOSE, false, Constants.ZHUGEWIDTH1);
	}

	/** 可见区间是否落在 size 根数据之内 */
	private boolean hasWindow(int size) {
		MarketViewOperatorModel operatorModel = kLineView.getOperatorModel();
		int start = operatorModel.getStartIndex();
		int stop = operatorModel.getStopIndex();
		// Guards every later get(i) or values[i]. For example, start 10 and stop 59 over 60 values
		// passes, but stop 60 over 60 values fails, as does an inverted window with stop below
		// start.
		return start >= 0 && stop >= start && stop < size;
	}

	/** 第 index 根K线中线的横坐标 */
	private float centerX(int index) {
		// Each candle takes ratio pixels plus a 1-pixel gap, counted from the main frame's left
		// edge. For example, ratio 8, start 100 and index 103 give left + 3*9 + 4 = left + 31.
		int ratio = kLineView.getKlineRatio();
		int offset = index - kLineView.getOperatorModel().getStartIndex();
		return kLineView.getkAvgLineFrame().left + offset * (ratio + 1) + ratio / 2f;
	}

	private int priceY(float price) {
		Rect frame = kLineView.getkAvgLineFrame();
		// Uses the static range stored by calcKLine, so the result is meaningful only after
		// calcKLine has run for the current window.
		return proportionShaftY(price, KLineModel.maxValue, KLineModel.minValue, frame.top, frame.height());
	}

	private int indexY(float value, float max, float min) {
		Rect frame = kLineView.getkIndexFrame();
		// Maps into the indicator frame with a range supplied by the caller, unlike priceY, which
		// uses the shared price range.
		return proportionShaftY(value, max, min, frame.top, frame.height());
	}

	private static Float[] zeros(int length) {
		// A new Float[] holds nulls, so each slot is set to 0f, the value that the series arrays
		// use for "no value".
		Float[] array = new Float[length];
		for (int i = 0; i < length; i++) {
			array[i] = 0f;
		}
		return array;
	}

	/**
	 * 可见区间的K线。先按主图指标（2 布林，4 诸葛神线，其他为均线）求出价格区间，存入 KLineModel.maxValue/minValue
	 */
	public List<KLineModel> calcKLine(int mainIndex) {
		List<KLineModel> models = new ArrayList<KLineModel>();
		// Returns an empty list, not null, when there is no data or the view's window does not fit
		// the list.
		if (kLineData == null || !hasWindow(kLineData.size())) {
			return models;
		}
		int start = kLineView.getOperatorModel().getStartIndex();
		int stop = kLineView.getOperatorModel().getStopIndex();
		int count = kLineData.size();
		float[] most;
		// mainIndex 4 takes its range from the ZhuGe lines. Otherwise, zero arrays as long as the
		// candle list fill the unused slots of findMostValues, so mainIndex 2 ranges over the
		// Bollinger bands and any other value ranges over the three averages.
		if (mainIndex == 4) {
			most = findZGSXMostValues(upZhuGe1, upZhuGe2, avgZhuGeMA, downZhuGe1, downZhuGe2, start, stop, kLineData);
		} else {
			Float[] none = zeros(count);
			boolean boll = mainIndex == 2;
			most = findMostValues(boll ? upBoll20 : none, boll ? downBoll20 : none, none, none, none, none,
					boll ? none : avg5, boll ? none : avg10, boll ? none : avg20, start, stop, kLineData);
		}
		// Stored statically because priceY, and every line method through it, reads the range from
		// here. A call with a different mainIndex therefore rescales all of them.
		KLineModel.maxValue = most[0];
		KLineModel.minValue = most[1];

		int ratio = kLineView.getKlineRatio();
		for (int i = start; i <= stop; i++) {
			CycleData data = kLineData.get(i);
			// A null keeps its slot so that list position still equals i - start.
			if (data == null) {
				models.add(null);
				continue;
			}
			// The body spans ratio pixels centred on centerX. Its top and bottom come from the
			// smaller and larger of the open and close y values, so the Rect is valid whichever
			// way the candle moved.
			int left = (int) (centerX(i) - ratio / 2f);
			int openY = priceY(data.getOpenPrice());
			int closeY = priceY(data.getLastPrice());
			Rect rect = new Rect(left, Math.min(openY, closeY), left + ratio, Math.max(openY, closeY));
			float x = centerX(i);
			// The wick is a vertical line at the candle's centre, running from the high price to
			// the low price.
			Line line = new Line(x, priceY(data.getHighestPrice()), x, priceY(data.getLowestPrice()));
			// The colour compares the last price with the open price through the inherited up/down
			// rule.
			int color = getUpsDownsColor((float) data.getLastPrice(), (float) data.getOpenPrice());
			models.add(new KLineModel(rect, line, color));
		}
		return models;
	}

	/** 可见区间内相邻两根都有值的点连成的折线 */
	private List<Line> priceLines(Float[] values) {
		List<Line> lines = new ArrayList<Line>();
		if (values == null || !hasWindow(values.length)) {
			return lines;
		}
		int start = kLineView.getOperatorModel().getStartIndex();
		int stop = kLineView.getOperatorModel().getStopIndex();
		// Starts at start + 1 because each segment joins a candle to its predecessor; for example,
		// window 10..12 gives at most two segments, 10-11 and 11-12.
		for (int i = start + 1; i <= stop; i++) {
			// A 0 at either end means the series has no value there yet, as for the first candles
			// of an average. That segment is skipped rather than drawn to price 0.
			if (values[i - 1] == 0 || values[i] == 0) {
				continue;
			}
			lines.add(new Line(centerX(i - 1), priceY(values[i - 1]), centerX(i), priceY(values[i])));
		}
		return lines;
	}

	/** 三条均线：MA1、MA2、MA3 */
	public List<List<Line>> calcAvg() {
		List<List<Line>> lists = new ArrayList<List<Line>>();
		// Each segment's y comes from the range stored by calcKLine, so calcKLine must run first
		// for this window.
		lists.add(priceLines(avg5));
		lists.add(priceLines(avg10));
		lists.add(priceLines(avg20));
		return lists;
	}

	/** 布林线：上轨、中轨、下轨 */
	public List<List<Line>> calcBoll() {
		List<List<Line>> lists = new ArrayList<List<Line>>();
		// Positions 0, 1 and 2 hold the upper, middle and lower lines; a caller picks each series
		// by its position.
		lists.add(priceLines(upBoll20));
		lists.add(priceLines(avgBoll));
		lists.add(priceLines(downBoll20));
		return lists;
	}

	/** 诸葛神线：中轨、外上带、内上带、外下带、内下带 */
	public List<List<Line>> calcZGSX() {
		List<List<Line>> lists = new ArrayList<List<Line>>();
		// Position 0 is the centre line, followed by the outer and inner upper bands and then the
		// outer and inner lower bands.
		lists.add(priceLines(avgZhuGeMA));
		lists.add(priceLines(upZhuGe1));
		lists.add(priceLines(upZhuGe2));
		lists.add(priceLines(downZhuGe1));
		lists.add(priceLines(downZhuGe2));
		return lists;
	}

	/**
	 * MACD（Constants.MACD1 快线、MACD2 慢线、MACD3 DEA 周期），每根K线一个；可见区间内的带坐标，
	 * 区间的最大最小值（含 0 轴）存入 MacdBean
	 */
	public List<MacdBean> calcMACD() {
		// Built over the whole candle list; only entries inside the window get lines set below.
		List<MacdBean> macds = buildMACD(kLineData, Constants.MACD1, Constants.MACD2, Constants.MACD3);
		if (!hasWindow(macds.size())) {
			return macds;
		}
		int start = kLineView.getOperatorModel().getStartIndex();
		int stop = kLineView.getOperatorModel().getStopIndex();
		// Starting both bounds at 0 keeps the zero axis inside the range; for example, values
		// between 0.2 and 0.5 give a range of 0 to 0.5.
		float max = 0;
		float min = 0;
		for (int i = start; i <= stop; i++) {
			MacdBean macd = macds.get(i);
			max = Math.max(max, Math.max(macd.getMacd(), Math.max(macd.getDiff(), macd.getDeal())));
			min = Math.min(min, Math.min(macd.getMacd(), Math.min(macd.getDiff(), macd.getDeal())));
		}
		MacdBean.maxMACD = max;
		MacdBean.minMACD = min;
		Rect frame = kLineView.getkIndexFrame();
		// Y of the zero axis; each histogram bar runs from here to its MACD value.
		int zeroY = indexY(0, max, min);
		MacdBean.middleLine = new Line(frame.left, zeroY, frame.right, zeroY);
		for (int i = start; i <= stop; i++) {
			MacdBean macd = macds.get(i);
			float x = centerX(i);
			macd.setMacdsLine(new Line(x, zeroY, x, indexY(macd.getMacd(), max, min)));
			// The colour follows the sign of the MACD value, using the same up/down rule as the
			// candles with 0 as the reference.
			macd.setColor(getUpsDownsColor(macd.getMacd(), 0f));
			// DIFF and DEA lines join i-1 to i, so the first visible entry gets no such segment
			// here.
			if (i > start) {
				MacdBean last = macds.get(i - 1);
				float lastX = centerX(i - 1);
				macd.setDiffsLine(new Line(lastX, indexY(last.getDiff(), max, min), x, indexY(macd.getDiff(), max, min)));
				macd.setDealsLine(new Line(lastX, indexY(last.getDeal(), max, min), x, indexY(macd.getDeal(), max, min)));
			}
		}
		return macds;
	}

	/**
	 * KDJ（Constants.KDJDAY1/2/3），每根K线一个；区间至少含 20-80，存入 KdjBean
	 */
	public List<KdjBean> calcKDJ() {
		List<KdjBean> kdjs = buildKDJ(kLineData, Constants.KDJDAY1, Constants.KDJDAY2, Constants.KDJDAY3);
		if (!hasWindow(kdjs.size())) {
			return kdjs;
		}
		int start = kLineView.getOperatorModel().getStartIndex();
		int stop = kLineView.getOperatorModel().getStopIndex();
		// Starting at 80 and 20 keeps those levels in range. For example, values between 30 and 60
		// still give 20 to 80, while a J of 105 raises max to 105.
		float max = 80;
		float min = 20;
		for (int i = start; i <= stop; i++) {
			KdjBean kdj = kdjs.get(i);
			max = Math.max(max, Math.max(kdj.getJs(), Math.max(kdj.getKs(), kdj.getDs())));
			min = Math.min(min, Math.min(kdj.getJs(), Math.min(kdj.getKs(), kdj.getDs())));
		}
		KdjBean.maxKDJ = max;
		KdjBean.minKDJ = min;
		Rect frame = kLineView.getkIndexFrame();
		// A horizontal guide line at 50 across the indicator frame, stored statically in KdjBean.
		int midY = indexY(50, max, min);
		KdjBean.middleLine = new Line(frame.left, midY, frame.right, midY);
		// Starts at start + 1 because each K, D and J segment joins the previous candle's value.
		for (int i = start + 1; i <= stop; i++) {
			KdjBean last = kdjs.get(i - 1);
			KdjBean kdj = kdjs.get(i);
			float lastX = centerX(i - 1);
			float x = centerX(i);
			kdj.setKsLine(new Line(lastX, indexY(last.getKs(), max, min), x, indexY(kdj.getKs(), max, min)));
			kdj.setDsLine(new Line(lastX, indexY(last.getDs(), max, min), x, indexY(kdj.getDs(), max, min)));
			kdj.setJsLine(new Line(lastX, indexY(last.getJs(), max, min), x, indexY(kdj.getJs(), max, min)));
		}
		return kdjs;
	}

	/**
	 * RSI（Constants.RSI1/2/3），每根K线一个；区间至少含 20-80，存入 RsiBean
	 */
	public List<RsiBean> calcRSI() {
		List<RsiBean> rsis = buildRSI(kLineData, Constants.RSI1, Constants.RSI2, Constants.RSI3);
		if (!hasWindow(rsis.size())) {
			return rsis;
		}
		int start = kLineView.getOperatorModel().getStartIndex();
		int stop = kLineView.getOperatorModel().getStopIndex();
		// As in calcKDJ, the range always covers 20 to 80; no guide line is set in this method.
		float max = 80;
		float min = 20;
		for (int i = start; i <= stop; i++) {
			RsiBean rsi = rsis.get(i);
			max = Math.max(max, Math.max(rsi.getRsiOne(), Math.max(rsi.getRsiTwo(), rsi.getRsiThree())));
			min = Math.min(min, Math.min(rsi.getRsiOne(), Math.min(rsi.getRsiTwo(), rsi.getRsiThree())));
		}
		RsiBean.maxRSI = max;
		RsiBean.minRSI = min;
		// Each of the three RSI periods gets one segment for each adjacent pair of candles in the
		// window.
		for (int i = start + 1; i <= stop; i++) {
			RsiBean last = rsis.get(i - 1);
			RsiBean rsi = rsis.get(i);
			float lastX = centerX(i - 1);
			float x = centerX(i);
			rsi.setRsiOneLine(new Line(lastX, indexY(last.getRsiOne(), max, min), x, indexY(rsi.getRsiOne(), max, min)));
			rsi.setRsiTwoLine(new Line(lastX, indexY(last.getRsiTwo(), max, min), x, indexY(rsi.getRsiTwo(), max, min)));
			rsi.setRsiThreeLine(new Line(lastX, indexY(last.getRsiThree(), max, min), x, indexY(rsi.getRsiThree(), max, min)));
		}
		return rsis;
	}

	/**
	 * Returns the stored array itself, so a caller's changes show in the next priceLines call.
	 */
	public Float[] getAvg5() {
		return avg5;
	}

	/**
	 * Used when setkLineData ran with valuesGiven true. The array must be indexed like kLineData,
	 * because priceLines reads it by candle index and checks only the array's own length.
	 */
	public void setAvg5(Float[] avg5) {
		this.avg5 = avg5;
	}

	public Float[] getAvg10() {
		return avg10;
	}

	public void setAvg10(Float[] avg10) {
		this.avg10 = avg10;
	}

	public Float[] getAvg20() {
		return avg20;
	}

	public void setAvg20(Float[] avg20) {
		this.avg20 = avg20;
	}

	public Float[] getAvgBoll() {
		return avgBoll;
	}

	public void setAvgBoll(Float[] avgBoll) {
		this.avgBoll = avgBoll;
	}

	public Float[] getUpBoll20() {
		return upBoll20;
	}

	public void setUpBoll20(Float[] upBoll20) {
		this.upBoll20 = upBoll20;
	}

	public Float[] getDownBoll20() {
		return downBoll20;
	}

	public void setDownBoll20(Float[] downBoll20) {
		this.downBoll20 = downBoll20;
	}

	public Float[] getAvgZhuGeMA() {
		return avgZhuGeMA;
	}

	public void setAvgZhuGeMA(Float[] avgZhuGeMA) {
		this.avgZhuGeMA = avgZhuGeMA;
	}

	public Float[] getAvgZhuGeDEVIATION() {
		return avgZhuGeDEVIATION;
	}

	public void setAvgZhuGeDEVIATION(Float[] avgZhuGeDEVIATION) {
		this.avgZhuGeDEVIATION = avgZhuGeDEVIATION;
	}

	public Float[] getUpZhuGe1() {
		return upZhuGe1;
	}

	public void setUpZhuGe1(Float[] upZhuGe1) {
		this.upZhuGe1 = upZhuGe1;
	}

	public Float[] getDownZhuGe1() {
		return downZhuGe1;
	}

	public void setDownZhuGe1(Float[] downZhuGe1) {
		this.downZhuGe1 = downZhuGe1;
	}

	public Float[] getUpZhuGe2() {
		return upZhuGe2;
	}

	public void setUpZhuGe2(Float[] upZhuGe2) {
		this.upZhuGe2 = upZhuGe2;
	}

	public Float[] getDownZhuGe2() {
		return downZhuGe2;
	}

	public void setDownZhuGe2(Float[] downZhuGe2) {
		this.downZhuGe2 = downZhuGe2;
	}

	/**
	 * These accessors return the array as set, or null if it was never set; nothing else in this
	 * class reads or changes them.
	 */
	public Float[] getAvgZhuGeMA21() { return avgZhuGeMA21; }
	public void setAvgZhuGeMA21(Float[] avgZhuGeMA21) { this.avgZhuGeMA21 = avgZhuGeMA21; }
	public Float[] getAvgZhuGeDEVIATION22() { return avgZhuGeDEVIATION22; }
	public void setAvgZhuGeDEVIATION22(Float[] avgZhuGeDEVIATION22) { this.avgZhuGeDEVIATION22 = avgZhuGeDEVIATION22; }
	public Float[] getUpZhuGe21() { return upZhuGe21; }
	public void setUpZhuGe21(Float[] upZhuGe21) { this.upZhuGe21 = upZhuGe21; }
	public Float[] getDownZhuGe21() { return downZhuGe21; }
	public void setDownZhuGe21(Float[] downZhuGe21) { this.downZhuGe21 = downZhuGe21; }
	public Float[] getmClose() { return mClose; }
	public void setmClose(Float[] mClose) { this.mClose = mClose; }
	public Float[] getCCB() { return CCB; }
	public void setCCB(Float[] CCB) { this.CCB = CCB; }
	public Float[] getCTC() { return CTC; }
	public void setCTC(Float[] CTC) { this.CTC = CTC; }
	public Float[] getCBC() { return CBC; }
	public void setCBC(Float[] CBC) { this.CBC = CBC; }
	public Float[] getCCT() { return CCT; }
	public void setCCT(Float[] CCT) { this.CCT = CCT; }
	public Float[] getCCM() { return CCM; }
	public void setCCM(Float[] CCM) { this.CCM = CCM; }
	public Float[] getCMC() { return CMC; }
	public void setCMC(Float[] CMC) { this.CMC = CMC; }
	public Float[] getsZhuGe() { return sZhuGe; }
	public void setsZhuGe(Float[] sZhuGe) { this.sZhuGe = sZhuGe; }
	public Float[] getkZhuGe() { return kZhuGe; }
	public void setkZhuGe(Float[] kZhuGe) { this.kZhuGe = kZhuGe; }
	public Float[] getBarsLastZhuGe() { return barsLastZhuGe; }
	public void setBarsLastZhuGe(Float[] barsLastZhuGe) { this.barsLastZhuGe = barsLastZhuGe; }
	public Float[] getxZhuGe() { return xZhuGe; }
	public void setxZhuGe(Float[] xZhuGe) { this.xZhuGe = xZhuGe; }
	public Float[] getMergeOneZhuGe() { return mergeOneZhuGe; }
	public void setMergeOneZhuGe(Float[] mergeOneZhuGe) { this.mergeOneZhuGe = mergeOneZhuGe; }
	public Float[] getmZhuGe() { return mZhuGe; }
	public void setmZhuGe(Float[] mZhuGe) { this.mZhuGe = mZhuGe; }
	public Float[] getnZhuGe() { return nZhuGe; }
	public void setnZhuGe(Float[] nZhuGe) { this.nZhuGe = nZhuGe; }
	public Float[] getMergeTwoZhuGe() { return mergeTwoZhuGe; }
	public void setMergeTwoZhuGe(Float[] mergeTwoZhuGe) { this.mergeTwoZhuGe = mergeTwoZhuGe; }
	public Float[] getpZhuGe() { return pZhuGe; }
	public void setpZhuGe(Float[] pZhuGe) { this.pZhuGe = pZhuGe; }
	public Float[] getS1ZhuGe() { return s1ZhuGe; }
	public void setS1ZhuGe(Float[] s1ZhuGe) { this.s1ZhuGe = s1ZhuGe; }
	public Float[] getK1ZhuGe() { return k1ZhuGe; }
	public void setK1ZhuGe(Float[] k1ZhuGe) { this.k1ZhuGe = k1ZhuGe; }
	public Float[] getX1ZhuGe() { return x1ZhuGe; }
	public void setX1ZhuGe(Float[] x1ZhuGe) { this.x1ZhuGe = x1ZhuGe; }
	public Float[] getM1ZhuGe() { return m1ZhuGe; }
	public void setM1ZhuGe(Float[] m1ZhuGe) { this.m1ZhuGe = m1ZhuGe; }
	public Float[] getN1ZhuGe() { return n1ZhuGe; }
	public void setN1ZhuGe(Float[] n1ZhuGe) { this.n1ZhuGe = n1ZhuGe; }
	public Float[] getP1ZhuGe() { return p1ZhuGe; }
	public void setP1ZhuGe(Float[] p1ZhuGe) { this.p1ZhuGe = p1ZhuGe; }
	public Float[] getUpPoint1() { return upPoint1; }
	public void setUpPoint1(Float[] upPoint1) { this.upPoint1 = upPoint1; }
	public Float[] getUpPoint2() { return upPoint2; }
	public void setUpPoint2(Float[] upPoint2) { this.upPoint2 = upPoint2; }
	public Float[] getDownPoint1() { return downPoint1; }
	public void setDownPoint1(Float[] downPoint1) { this.downPoint1 = downPoint1; }
	public Float[] getDownPoint2() { return downPoint2; }
	public void setDownPoint2(Float[] downPoint2) { this.downPoint2 = downPoint2; }
	public Float[] getWy_line1() { return wy_line1; }
	public void setWy_line1(Float[] wy_line1) { this.wy_line1 = wy_line1; }
	public Float[] getWy_line2() { return wy_line2; }
	public void setWy_line2(Float[] wy_line2) { this.wy_line2 = wy_line2; }
	public Float[] getAvgTimeLine1() { return avgTimeLine1; }
	public void setAvgTimeLine1(Float[] avgTimeLine1) { this.avgTimeLine1 = avgTimeLine1; }
	public Float[] getAvgTimeLine21() { return avgTimeLine21; }
	public void setAvgTimeLine21(Float[] avgTimeLine21) { this.avgTimeLine21 = avgTimeLine21; }
}
