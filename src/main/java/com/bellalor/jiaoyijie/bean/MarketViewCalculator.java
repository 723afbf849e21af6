/*
 * Computes indicator series (moving averages, standard deviations, Bollinger-style and ZhuGe
 * bands, EMA, MACD, KDJ, RSI) and price-axis ranges for a candlestick view over a generic list of
 * bar objects. Bar values are read by reflection: a no-argument getter named like getLastPrice or
 * getHighestPrice is looked up on each element, and most readers cast its result to Long and
 * convert it to Float through its decimal string. Averages from buildAverage or MA feed
 * buildStds/buildStds1, which write the shared stds field that the band builders read right after
 * filling it. The findMostValues family gathers prices plus nonzero indicator values over an index
 * window and returns a padded max/min pair, which proportionShaftY maps to pixel rows.
 */
package com.bellalor.jiaoyijie.bean;

import android.graphics.Color;
import android.graphics.Paint;

import com.bellalor.jiaoyijie.common.constant.Constants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 计算方法类
 */
public class MarketViewCalculator<T> {

	/**
	 * Deviation array from the most recent buildStds or buildStds1 call; each call replaces it,
	 * and the band builders overwrite it too, so one instance holds only the latest series.
	 */
	private Double[] stds;

	/**
	 * 初始化数组,以免数组成员中有null的元素
	 * @param array
	 * @param len
	 */
	public void fillArray(Float[] array, int len) {
		// Every slot is set to a fresh zero so callers can use += on the boxed elements; unboxing
		// a null slot would throw NullPointerException.
		if (array == null)
			return;
		int length = array.length;
		if (length <= 0)
			return;
		for (int i = 0; i < length; i++) {
			array[i] = new Float(0);
		}
	}

	/**
	 * 初始化数组,以免数组成员中有null的元素
	 * @param array
	 * @param len
	 */
	public void fillArray(Double[] array, int len) {
		if (array == null)
			return;
		int length = array.length;
		if (length <= 0)
			return;
		for (int i = 0; i < length; i++) {
			array[i] = new Double(0);
		}
	}

	/**
	 * 构造MA线数组
	 * 
	 * @param averageParam
	 * @param marketListModel
	 * @param methodName
	 * @return
	 */
	public Float[] buildAverage(int averageParam, List<T> marketListModel,String methodName) {
		// Simple moving average: avgs[i] is the mean of the averageParam values ending at i, and
		// earlier indexes stay 0. Example with averageParam 3 and values 10, 20, 30, 40: the
		// result is 0, 0, 20, 30.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count == 0) {
			return null;
		}
		Float[] avgs = new Float[count];
		fillArray(avgs, count);
		for (int i = 0; i < count; i++) {
			// Skips indexes that lack a full window, so they keep the zero set by fillArray.
			if ((i - (averageParam - 1)) < 0)
				continue;
			for (int j = 0; j < averageParam; j++) {
				T t = marketListModel.get(i - j);
				try {
					// getDeclaredMethod looks only at the element's own runtime class, so the
					// getter must be declared there and not merely inherited; on any failure the
					// value is left out of the sum but the division below still uses averageParam.
					Method m = t.getClass().getDeclaredMethod(methodName);
					// The getter must return Long; the string round trip gives a float, which
					// holds integers exactly only up to 2^24.
					Float result = Float.parseFloat(Long.toString((Long) m.invoke(t)));
					avgs[i] += result;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			avgs[i] /= averageParam;
		}
		return avgs;
	}

	/**
	 * 标准差数组
	 * 
	 * @param avgs
	 * @param averageParam
	 * @param marketListModel
	 * @param methodName
	 * @return
	 */
	public Double[] buildStds(Float[] avgs, int averageParam,List<T> marketListModel, String methodName) {
		// Population standard deviation of each window around the matching avgs entry, so avgs
		// must have at least as many elements as the list. Example: window 10, 20, 30 with average
		// 20 gives variance 200, 200 / 3 ≈ 66.67, square root ≈ 8.16.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count == 0) {
			return null;
		}
		Float[] variance = new Float[count];
		stds = new Double[count];
		fillArray(variance, count);
		fillArray(stds, count);
		for (int i = 0; i < count; i++) {
			// Indexes below averageParam keep a deviation of 0; with averageParam 3 results start
			// at index 3, while buildAverage's start at index 2.
			if ((i - averageParam) < 0)
				continue;
			for (int j = 0; j < averageParam; j++) {
				T t = marketListModel.get(i - j);
				try {
					Method m = t.getClass().getDeclaredMethod(methodName);
					Float result = Float.parseFloat(Long.toString((Long) m.invoke(t)));
					variance[i] += (result - avgs[i])* (result - avgs[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (i < variance.length && variance[i] != null)
				stds[i] = (Double) Math.sqrt(variance[i] / averageParam);
		}
		return stds;
	}

	/**
	 * 标准差数组
	 * 
	 * @param avgs
	 * @param averageParam
	 * @param marketListModel
	 * @param methodName
	 * @return
	 */
	public Double[] buildStds1(Float[] avgs, int averageParam,List<T> marketListModel, String methodName) {
		// Same deviation as buildStds, except that it returns null when the window is longer than
		// the list and fills every index from averageParam - 1 onward.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count == 0) {
			return null;
		}
		if (averageParam > count)
			return null;
		Float[] variance = new Float[count];
		stds = new Double[count];
		fillArray(variance, count);
		fillArray(stds, count);
		// Leading indexes without a full window get an explicit 0.0.
		for (int i = 0; i < averageParam - 1; i++) {
			stds[i] = 0.0;
		}
		for (int i = averageParam - 1; i < count; i++) {
			for (int j = 0; j < averageParam; j++) {
				T t = marketListModel.get(i - j);
				try {
					Method m = t.getClass().getDeclaredMethod(methodName);
					// Each price is divided by 10000 before the comparison, so avgs must already
					// be on that scaled unit.
					Float result =Float.parseFloat(Long.toString((Long) m.invoke(t)))/10000;
					variance[i] += (result - avgs[i])* (result - avgs[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (variance[i] != null)
				stds[i] = (Double) Math.sqrt(variance[i] / averageParam);
		}
		return stds;
	}

	/**
	 * 上布林浅色线和上布林深色线计算
	 * 
	 * @param avgs
	 * @param averageParam
	 * @param marketListModel
	 * @param methodName
	 * @param isUp :true - 上布林线；false-下布林线
	 * @return
	 */
	public Float[] buildUpOrDownBoll(Float[] avgs, int averageParam,List<T> marketListModel, String methodName, boolean isUp) {
		// Builds one band as avgs[i] ± BOLLWIDTH × stds[i], rebuilding stds through buildStds
		// first. avgs must be non-null and cover every list index. Example: average 20 and
		// deviation 8.16 give 20 + BOLLWIDTH × 8.16 for the upper band.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count != 0) {
			if (avgs.length == 0) {
				return null;
			} else {
				Float[] upOrDownBoll = new Float[count];
				stds = buildStds(avgs, averageParam, marketListModel,methodName);
				for (int i = 0; i < count; i++) {
					// A zero average or zero deviation marks a point with no value and yields 0,
					// which the findMostValues methods skip when building the axis range.
					if (avgs[i] == 0 || stds[i] == 0) {
						upOrDownBoll[i] = 0f;
						continue;
					}
					if (isUp) {
						upOrDownBoll[i] = (float) (avgs[i] + Constants.BOLLWIDTH * stds[i]);
					} else {
						upOrDownBoll[i] = (float) (avgs[i] - Constants.BOLLWIDTH * stds[i]);
					}
				}
				return upOrDownBoll;
			}
		} else {
			return null;
		}
	}

	/**
	 * 上诸葛线深色线和上诸葛线浅色线计算
	 * 
	 * @param avgsMa
	 * @param avgsDeviation
	 * @param averageParam
	 * @param marketListModel
	 * @param methodName
	 * @param up
	 * @return
	 */
	public Float[] buildUpOrDownZhuGe(Float[] avgsMa, Float[] avgsDeviation,int averageParam, List<T> marketListModel, String methodName,boolean up,double ZHUGEWIDTH) {
		// ZhuGe band: avgsMa[i] ± stds[i] × ZHUGEWIDTH, where stds comes from buildStds over
		// avgsDeviation rather than over avgsMa.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count != 0) {
			if (avgsMa.length == 0) {
				return null;
			} else {
				// The output length is capped at the shortest of the list, avgsMa and
				// avgsDeviation.
				if (count > avgsMa.length)
					count = avgsMa.length;
				if (count > avgsDeviation.length)
					count = avgsDeviation.length;
				Float[] upOrDownZhuGe = new Float[count];
				stds = buildStds(avgsDeviation, averageParam, marketListModel,methodName);
				for (int i = 0; i < count; i++) {
					// Only a zero moving average yields 0 here; a zero deviation leaves the band
					// equal to the average.
					if (avgsMa[i] == 0) {
						upOrDownZhuGe[i] = 0f;
						continue;
					}
					if (up) {
						upOrDownZhuGe[i] = (float) (avgsMa[i] + stds[i]* ZHUGEWIDTH);
					} else {
						upOrDownZhuGe[i] = (float) (avgsMa[i] - stds[i]* ZHUGEWIDTH);
					}
				}
				return upOrDownZhuGe;
			}
		} else {
			return null;
		}
	}

	/**
	 * 上诸葛线深色线和上诸葛线浅色线计算（下线最小为0）
	 * 
	 * @param avgsMa
	 * @param avgsDeviation
	 * @param averageParam
	 * @param marketListModel
	 * @param methodName
	 * @param up
	 * @return
	 */
	public Float[] buildUpOrDownZhuGe1(Float[] avgsMa, Float[] avgsDeviation,int averageParam, List<T> marketListModel, String methodName,boolean up, double ZHUGEWIDTH) {
		// Like buildUpOrDownZhuGe but uses buildStds1, so avgsDeviation must be on the /10000
		// scale. There is no length cap, so avgsMa must cover every list index.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count != 0) {
			if (avgsMa.length == 0) {
				return null;
			} else {
				if (averageParam > count)
					return null;
				Float[] upOrDownZhuGe = new Float[count];
				stds = buildStds1(avgsDeviation, averageParam, marketListModel, methodName);
				for (int i = 0; i < count; i++) {
					if (up) {
						upOrDownZhuGe[i] = (float) (avgsMa[i] + stds[i]* ZHUGEWIDTH);
					} else {
						upOrDownZhuGe[i] = (float) (avgsMa[i] - stds[i]* ZHUGEWIDTH);
						// Only the lower line is clamped, so it never goes below 0.
						if (upOrDownZhuGe[i] < 0)
							upOrDownZhuGe[i] = 0f;
					}
				}
				return upOrDownZhuGe;
			}
		} else {
			return null;
		}
	}

	/**
	 * 指数平均数指标
	 * 
	 * @param data
	 * @param iNumber
	 * @return
	 */
	private Float[] EMA(Float[] data, int iNumber) {
		// Exponential average with weight 2 / (n + 1), seeded with the first value; n is capped at
		// the data length. Example with n 3 and data 10, 20: m[1] = (2×20 + 2×10) / 4 = 15. An
		// empty array returns an empty array. A null element in data would throw on unboxing.
		int m_MaxNumber = data.length;
		Float[] m_MidArray = new Float[m_MaxNumber];
		fillArray(m_MidArray, m_MaxNumber);
		if (m_MaxNumber > 0) {
			if (iNumber > m_MaxNumber) {
				iNumber = m_MaxNumber;
			}
			// The average starts at the first value.
			m_MidArray[0] = data[0];
			for (int i = 1; i < m_MaxNumber; i++) {
				m_MidArray[i] = (2 * data[i] + (iNumber - 1) * m_MidArray[i - 1]) / (iNumber + 1);
			}
		}
		return m_MidArray;
	}

	/**
	 * EMA曲线AZhuline1（三重指数平滑平均线）
	 * AZhuline2（单线）
	 * @param averageParam
	 * @param marketListModel
	 * @return
	 */
	public List<Float[]> buildEMA(int averageParam, List<T> marketListModel) {
		// Returns four series in a fixed order that callers index by position: a 2-bar average of
		// the triple-EMA percent change, that change itself (a 1-bar average), the close itself,
		// and a 21-bar average of the close. Returns null for a null or empty list.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.size();
		}
		if (count != 0) {
			Float[] avgs = new Float[count];
			Float[] avgs1 = new Float[count];
			fillArray(avgs, count);
			fillArray(avgs1, count);
			for (int i = 0; i < count; i++) {
				T t = marketListModel.get(i);
				try {
					Method m1 = t.getClass().getDeclaredMethod("getLastPrice");
					Float close = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
					Method m2 = t.getClass().getDeclaredMethod("getHighestPrice");
					Float high = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
					Method m3 = t.getClass().getDeclaredMethod("getLowestPrice");
					Float low = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
					// Weighted typical price (2×close + high + low) / 4; a bar whose reflection
					// fails keeps 0 here.
					avgs[i] = (2 * close + high + low) / 4;
					avgs1[i] = close;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Smoothing three times in a row gives the triple EMA whose bar-to-bar change is
			// measured below.
			Float[] wy_A002 = EMA(avgs, averageParam);
			Float[] wy_A003 = EMA(wy_A002, averageParam);
			Float[] wy_A004 = EMA(wy_A003, averageParam);
			int len = wy_A004.length;
			Float[] wy_AZhu = new Float[len];
			for (int i = 0; i < len; i++) {
				// The first bar has no previous value, so its change is 0.
				if (i == 0) {
					wy_AZhu[i] = 0f;
				} else {
					// Percent change from the previous bar; a previous value of 0 makes float
					// division give Infinity or NaN instead of throwing.
					wy_AZhu[i] = ((wy_A004[i] - wy_A004[i - 1])/ wy_A004[i - 1]) * 100;
				}
			}
			Float[] wy_ALine1 = MA(2, wy_AZhu);
			Float[] wy_ALine2 = MA(1, wy_AZhu);
			Float[] avgTimeLine1 = MA(1, avgs1);
			Float[] avgTimeLine21 = MA(21, avgs1);
			List<Float[]> lis = new ArrayList<Float[]>();
			lis.add(wy_ALine1);
			lis.add(wy_ALine2);
			lis.add(avgTimeLine1);
			lis.add(avgTimeLine21);
			return lis;
		} else {
			return null;
		}
	}

	/**
	 * 取出每个元素上名为 methodName 的 Long getter 的值
	 */
	private Float[] getValues(List<T> marketListModel, String methodName) {
		// Reads one getter value per element into a Float array; an element whose reflection fails
		// stays 0 and the loop goes on.
		Float[] values = new Float[marketListModel.size()];
		fillArray(values, values.length);
		for (int i = 0; i < values.length; i++) {
			T t = marketListModel.get(i);
			try {
				Method m = t.getClass().getDeclaredMethod(methodName);
				values[i] = Float.parseFloat(Long.toString((Long) m.invoke(t)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return values;
	}

	/**
	 * MACD：DIFF = EMA(收盘价, fast) - EMA(收盘价, slow)，DEA = EMA(DIFF, signal)，
	 * MACD柱 = 2 × (DIFF - DEA)，每根K线一个，单位同价格
	 */
	public List<MacdBean> buildMACD(List<T> marketListModel, int fast, int slow, int signal) {
		// Returns an empty list, not null, for null or empty input. Example: DIFF 1.5 and DEA 1.0
		// give a bar of 2 × 0.5 = 1.0.
		List<MacdBean> macds = new ArrayList<MacdBean>();
		if (marketListModel == null || marketListModel.isEmpty()) {
			return macds;
		}
		Float[] closes = getValues(marketListModel, "getLastPrice");
		Float[] emaFast = EMA(closes, fast);
		Float[] emaSlow = EMA(closes, slow);
		Float[] diffs = new Float[closes.length];
		for (int i = 0; i < closes.length; i++) {
			diffs[i] = emaFast[i] - emaSlow[i];
		}
		Float[] deas = EMA(diffs, signal);
		for (int i = 0; i < closes.length; i++) {
			macds.add(new MacdBean(diffs[i], deas[i], 2 * (diffs[i] - deas[i])));
		}
		return macds;
	}

	/**
	 * KDJ：RSV = (收盘 - n日最低) / (n日最高 - n日最低) × 100，不足n根时取已有的K线，最高等于最低时 RSV 取 50；
	 * K = ((m1 - 1) × 前K + RSV) / m1，D = ((m2 - 1) × 前D + K) / m2，J = 3K - 2D，K、D 从 50 起算
	 */
	public List<KdjBean> buildKDJ(List<T> marketListModel, int n, int m1, int m2) {
		// Returns an empty list for null or empty input. Example with m1 = m2 = 3, starting K = D
		// = 50: close 18 in a 10 to 20 range gives RSV 80, K = (100 + 80) / 3 = 60, D = (100 + 60)
		// / 3 ≈ 53.33, J ≈ 73.33.
		List<KdjBean> kdjs = new ArrayList<KdjBean>();
		if (marketListModel == null || marketListModel.isEmpty()) {
			return kdjs;
		}
		Float[] highs = getValues(marketListModel, "getHighestPrice");
		Float[] lows = getValues(marketListModel, "getLowestPrice");
		Float[] closes = getValues(marketListModel, "getLastPrice");
		float k = 50;
		float d = 50;
		for (int i = 0; i < closes.length; i++) {
			float high = highs[i];
			float low = lows[i];
			// The current bar already seeded high and low, so only earlier bars in the window are
			// scanned, and fewer are scanned near the start.
			for (int j = Math.max(0, i - n + 1); j < i; j++) {
				high = Math.max(high, highs[j]);
				low = Math.min(low, lows[j]);
			}
			// A flat window would divide by zero, so RSV is fixed at 50.
			float rsv = high == low ? 50 : (closes[i] - low) / (high - low) * 100;
			k = ((m1 - 1) * k + rsv) / m1;
			d = ((m2 - 1) * d + k) / m2;
			kdjs.add(new KdjBean(k, d, 3 * k - 2 * d));
		}
		return kdjs;
	}

	/**
	 * RSI：SMA(上涨幅度, N, 1) / SMA(涨跌幅度的绝对值, N, 1) × 100，三个周期各一个值；还没有涨跌时取 50
	 */
	public List<RsiBean> buildRSI(List<T> marketListModel, int n1, int n2, int n3) {
		// ups and moves hold the running smoothed gain and the smoothed absolute change for each
		// of the three periods in parallel. Example with period 6: a +6 move gives 1/1, so RSI is
		// 100; then a -3 move gives ups 0.833 and moves 1.333, so RSI is 62.5.
		List<RsiBean> rsis = new ArrayList<RsiBean>();
		if (marketListModel == null || marketListModel.isEmpty()) {
			return rsis;
		}
		Float[] closes = getValues(marketListModel, "getLastPrice");
		int[] periods = { n1, n2, n3 };
		float[] ups = new float[3];
		float[] moves = new float[3];
		for (int i = 0; i < closes.length; i++) {
			// The first bar counts as no move, so all three values start at 50.
			float change = i == 0 ? 0 : closes[i] - closes[i - 1];
			float[] rsi = new float[3];
			for (int p = 0; p < 3; p++) {
				ups[p] = (Math.max(change, 0) + (periods[p] - 1) * ups[p]) / periods[p];
				moves[p] = (Math.abs(change) + (periods[p] - 1) * moves[p]) / periods[p];
				rsi[p] = moves[p] == 0 ? 50 : ups[p] / moves[p] * 100;
			}
			RsiBean bean = new RsiBean();
			bean.setRsiOne(rsi[0]);
			bean.setRsiTwo(rsi[1]);
			bean.setRsiThree(rsi[2]);
			rsis.add(bean);
		}
		return rsis;
	}

	/**
	 * 行情指标MA通用
	 * 
	 * @param averageParam
	 * @param marketListModel
	 * @return
	 */
	public Float[] MA(int averageParam,Float[] marketListModel) {
		// Array form of buildAverage: the first averageParam - 1 slots stay 0, and null or empty
		// input returns null. Elements must be non-null, since += unboxes them.
		int count = 0;
		if (marketListModel != null) {
			count = marketListModel.length;
		}
		if (count == 0) {
			return null;
		}
		Float[] avgs = new Float[count];
		fillArray(avgs, count);
		for (int i = 0; i < count; i++) {
			if ((i - (averageParam - 1)) < 0)
				continue;
			for (int j = 0; j < averageParam; j++) {
				avgs[i] += marketListModel[i - j];
			}
			avgs[i] /= averageParam;
		}
		return avgs;
	}

	/***
	 * 获取最大值与最小值坐标
	 * 
	 * @param list
	 * @return
	 */
	public float[] getMostValueArray(List<Float> list) {
		// Returns [max, min], each pushed outward by 1/15 of the range as chart margin. Example:
		// max 150, min 0 gives padding 10 and the result [160, -10]. An empty or null list gives
		// [0, 0].
		float minValue = 0.0f;
		float maxValue = 0.0f;
		float[] mostArray = new float[2];
		if (list != null && list.size() > 0) {
			Float[] array = list.toArray(new Float[0]);
			minValue = array[0];
			maxValue = array[0];
			for (float a : array) {
				if (a < minValue)
					minValue = a;
				if (a > maxValue)
					maxValue = a;
			}
			mostArray[0] = maxValue;
			mostArray[1] = minValue;
		}
		float f = (mostArray[0] - mostArray[1])/15;
		mostArray[0] = mostArray[0] + f;
		mostArray[1] = mostArray[1] - f;
		return mostArray;
	}

	// 找出最大值和最小值
	public float[] findMostValues(Float[] upBoll20, Float[] downBoll20,
			Float[] downZhuGe1, Float[] downZhuGe2, Float[] upZhuGe1,
			Float[] upZhuGe2, Float[] avg5Values, Float[] avg10Values,
			Float[] avg20Values, int startindex, int endindex, List<T> marketList) {

		// Scans the inclusive window startindex..endindex, so every array must reach endindex.
		// Zero values count as not computed and are skipped. Returns null only for a null or empty
		// list.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		// 需要教研startindex是否越界
		if (count != 0) {
			List<Float> list = new ArrayList<Float>();

			// An exception stops the scan at the failing bar, but the values already gathered
			// still decide the range.
			try {

				for (int i = startindex; i <= endindex; i++) {
					T t = marketList.get(i);
					if (t != null) {
						Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
						Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
						Method m3 = t.getClass().getDeclaredMethod("getOpenPrice");
						Method m4 = t.getClass().getDeclaredMethod("getLastPrice");
						float high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
						float low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
						float open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
						float close = Float.parseFloat(Long.toString((Long) m4.invoke(t)));

						list.add(high);
						list.add(low);
						list.add(open);
						list.add(close);
						// 二次元的值
						if (upBoll20[i] != 0)
							list.add(upBoll20[i]);
						if (downBoll20[i] != 0)
							list.add(downBoll20[i]);
						if (downZhuGe1[i] != 0)
							list.add(downZhuGe1[i]);
						if (downZhuGe2[i] != 0)
							list.add(downZhuGe2[i]);
						if (upZhuGe1[i] != 0)
							list.add(upZhuGe1[i]);
						if (upZhuGe2[i] != 0)
							list.add(upZhuGe2[i]);
						// ma线
						if (avg5Values[i] != 0)
							list.add(avg5Values[i]);
						if (avg10Values[i] != 0)
							list.add(avg10Values[i]);
						if (avg20Values[i] != 0)
							list.add(avg20Values[i]);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return getMostValueArray(list);
		} else {
			return null;
		}
	}

	// 找出最大值和最小值 参数
	public float[] findMostValues(Float[] avg5Values, Float[] avg10Values,List<T> marketList) {
		// Scans the whole list's prices plus the nonzero values of two MA arrays, which must be at
		// least as long as the list.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count == 0) {
			return null;
		}
		List<Float> list = new ArrayList<Float>();
		try {
			for (int i = 0; i < marketList.size(); i++) {
				T t = marketList.get(i);
				if (t != null) {
					Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
					Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
					Method m3 = t.getClass().getDeclaredMethod("getOpenPrice");
					Method m4 = t.getClass().getDeclaredMethod("getLastPrice");
					float high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
					float low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
					float open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
					float close = Float.parseFloat(Long.toString((Long) m4.invoke(t)));
					list.add(high);
					list.add(low);
					list.add(open);
					list.add(close);
					// ma线
					if (avg5Values[i] != 0)
						list.add(avg5Values[i]);
					if (avg10Values[i] != 0)
						list.add(avg10Values[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getMostValueArray(list);
	}

	/**
	 * 取开高低收最大值和最小值
	 * 
	 * @param marketList
	 * @return
	 */
	public float[] findMostValues(List<T> marketList) {
		// Range of open, high, low and close only, over the whole list; null elements are skipped.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count == 0) {
			return null;
		}
		List<Float> list = new ArrayList<Float>();
		try {
			for (int i = 0; i < marketList.size(); i++) {
				T t = marketList.get(i);
				if (t != null) {
					Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
					Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
					Method m3 = t.getClass().getDeclaredMethod("getOpenPrice");
					Method m4 = t.getClass().getDeclaredMethod("getLastPrice");
					float high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
					float low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
					float open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
					float close = Float.parseFloat(Long.toString((Long)m4.invoke(t)));
					list.add(high);
					list.add(low);
					list.add(open);
					list.add(close);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getMostValueArray(list);
	}

	// 找出最大值和最小值 参数avg5Values
	public float[] findMostValues(Float[] avg5Values, int startIndex,int endIndex, List<T> marketList) {
		// Inclusive window of prices plus the nonzero values of one MA array.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count != 0) {
			List<Float> list = new ArrayList<Float>();
			try {
				for (int i = startIndex; i <= endIndex; i++) {
					T t = marketList.get(i);
					if (t != null) {
						Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
						Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
						Method m3 = t.getClass().getDeclaredMethod("getOpenPrice");
						Method m4 = t.getClass().getDeclaredMethod("getLastPrice");
						float high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
						float low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
						float open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
						float close = Float.parseFloat(Long.toString((Long)m4.invoke(t)));
						list.add(high);
						list.add(low);
						list.add(open);
						list.add(close);
						// ma线
						if (avg5Values[i] != 0)
							list.add(avg5Values[i]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return getMostValueArray(list);
		} else {
			return null;
		}
	}

	/**
	 * 成交量和持仓量最大值最小值
	 * 
	 * @param marketList
	 * @return
	 */
	public long[] findMostValues(List<T> marketList, int startIndex,int endIndex, String methodNme) {
		// Collects a Long getter over the inclusive window, sorts ascending and returns [largest,
		// smallest] with no padding. If reading fails part way, the remaining slots stay 0 and
		// take part in the sort. An endIndex below startIndex gives a negative array size, which
		// throws.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count != 0) {
			int i = 0;
			long[] l = new long[endIndex - startIndex + 1];
			try {
				for (int k = startIndex; k <= endIndex; k++) {
					long a = 0;
					T t = marketList.get(k);
					Method m = t.getClass().getDeclaredMethod(methodNme);
					a = (Long) m.invoke(t);
					l[i] = a;
					i++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 这里再找最大值最小值
			sort(l, true);
			long[] maxAndmin = new long[2];
			maxAndmin[0] = l[endIndex - startIndex];
			maxAndmin[1] = l[0];
			return maxAndmin;
		} else {
			return null;
		}
	}

	/**
	 * 成交量和持仓量最大值最小值
	 * 
	 * @param marketList
	 * @return
	 */
	public long[] findMostValues2(List<T> marketList, int startIndex,int endIndex, String methodNme) {
		// Same computation and result as the four-argument long findMostValues.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count != 0) {
			int i = 0;
			long[] l = new long[endIndex - startIndex + 1];
			try {
				for (int k = startIndex; k <= endIndex; k++) {
					long a = 0;
					T t = marketList.get(k);
					Method m = t.getClass().getDeclaredMethod(methodNme);
					a = (Long) m.invoke(t);
					l[i] = a;
					i++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 这里再找最大值最小值
			sort(l, true);
			long[] maxAndmin = new long[2];
			maxAndmin[0] = l[endIndex - startIndex];
			maxAndmin[1] = l[0];
			return maxAndmin;
		} else {
			return null;
		}
	}

	/***
	 * 获取最大值与最小值坐标（用于集合和指定方法排序）只获取最大值与最小值
	 * 
	 * @param marketList
	 * @param methodNme
	 * @return
	 */
	public long[] findMostValues1(List<T> marketList, String methodNme) {
		// Whole-list form of the long max/min: the values are sorted ascending, and the last and
		// first become [max, min].
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count == 0) {
			return null;
		}
		int i = 0;
		long[] l = new long[marketList.size()];
		try {
			for (T t : marketList) {
				long a = 0;
				Method m = t.getClass().getDeclaredMethod(methodNme);
				a = (Long) m.invoke(t);
				l[i] = a;
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 这里再找最大值最小值
		sort(l, true);
		long[] maxAndmin = new long[2];
		maxAndmin[0] = l[marketList.size() - 1];
		maxAndmin[1] = l[0];
		return maxAndmin;
	}

	/***
	 * 获取最大值与最小值坐标（用于集合和指定方法排序）只获取最大值与最小值
	 * 
	 * @param marketList
	 * @param methodNme
	 * @return
	 */
	public float[] findMostValues(List<T> marketList, String methodNme) {
		// Whole-list max/min for a getter that returns Float, since the result is cast to Float
		// rather than Long.
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count != 0) {
			int i = 0;
			float[] f = new float[marketList.size()];
			try {
				for (int k = 0; k < marketList.size(); k++) {
					float a = 0;
					T t = marketList.get(k);
					Method m = t.getClass().getDeclaredMethod(methodNme);
					a = (Float) m.invoke(t);
					f[i] = a;
					i++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 这里再找最大值最小值
			sort(f, true);
			float[] maxAndmin = new float[2];
			maxAndmin[0] = f[marketList.size() - 1];
			maxAndmin[1] = f[0];
			return maxAndmin;
		} else {
			return null;
		}
	}

	/***
	 * 选择法排序
	 * 
	 * @param arr
	 * @param asc
	 */
	public void sort(float[] arr, boolean asc) {
		// In-place selection sort: each pass swaps the smallest (asc) or largest remaining value
		// into position i, so it takes O(n²) comparisons.
		int i = 0;
		if (asc)
			for (; i < arr.length - 1; i++) {
				int k = i;
				for (int j = i + 1; j < arr.length; j++) {
					if (arr[j] < arr[k])
						k = j;
				}
				if (k != i) {
					float p = arr[k];
					arr[k] = arr[i];
					arr[i] = p;
				}
			}
		else
			for (; i < arr.length - 1; i++) {
				int k = i;
				for (int j = i + 1; j < arr.length; j++) {
					if (arr[j] > arr[k])
						k = j;
				}
				if (k != i) {
					float p = arr[k];
					arr[k] = arr[i];
					arr[i] = p;
				}
			}
	}

	/***
	 * 选择法排序
	 * 
	 * @param arr
	 * @param asc
	 */
	public void sort(long[] arr, boolean asc) {
		// Same selection sort for long values.
		int i = 0;
		if (asc)
			for (; i < arr.length - 1; i++) {
				int k = i;
				for (int j = i + 1; j < arr.length; j++) {
					if (arr[j] < arr[k])
						k = j;
				}
				if (k != i) {
					long p = arr[k];
					arr[k] = arr[i];
					arr[i] = p;
				}

			}
		else
			for (; i < arr.length - 1; i++) {
				int k = i;
				for (int j = i + 1; j < arr.length; j++) {
					if (arr[j] > arr[k]) {
						k = j;
					}
				}
				if (k != i) {
					long p = arr[k];
					arr[k] = arr[i];
					arr[i] = p;
				}

			}
	}

	/**
	 * 排序集合
	 * 
	 * @param list
	 * @param method
	 *            ：排序字段
	 * @param sort
	 *            :desc asc
	 */

	public void Sort(List<T> list, final String method, final String sort) {
		// Orders the list in place by the toString() of a public getter found with getMethod,
		// which also finds inherited methods. The text comparison puts "10" before "9". Any value
		// other than "desc" sorts ascending.
		Collections.sort(list, new Comparator() {
			public int compare(Object a, Object b) {
				// Null elements and reflection failures return 0, so they count as equal to their
				// partner.
				int ret = 0;
				try {
					if (a != null && b != null) {
						Method m1 = ((T) a).getClass().getMethod(method, null);
						Method m2 = ((T) b).getClass().getMethod(method, null);
						if (sort != null && "desc".equals(sort)) { // 倒序
							ret = m2.invoke(((T) b), null).toString().compareTo(m1.invoke(((T) a), null).toString());
						} else { // 正序
							ret = m1.invoke(((T) a), null).toString().compareTo(m2.invoke(((T) b), null).toString());
						}
					}
				} catch (NoSuchMethodException ne) {
				} catch (IllegalAccessException ie) {
				} catch (InvocationTargetException it) {
				}
				return ret;
			}
		});
	}

	/**
	 * Y轴比例计算公式
	 * 
	 * @param price
	 * @param maxPrice
	 * @param minPrice
	 * @param kBoxY
	 * @param kBoxHeight
	 * @return
	 */
	public int proportionShaftY(float price, float maxPrice, float minPrice,
			int kBoxY, int kBoxHeight) {
		// Linear map with maxPrice at kBoxY and minPrice at kBoxY + kBoxHeight. Example: range -10
		// to 160, kBoxY 20, height 340, price 75 gives 20 + 340 × 85 / 170 = 190. A flat range
		// returns kBoxY - 1.
		return (maxPrice - minPrice) == 0 ? kBoxY - 1 : (int) (kBoxY+ (((kBoxHeight * (maxPrice - price)) / (maxPrice - minPrice))));
	}

	/**
	 * Maps over a span of kBoxHeight - kBoxY without adding kBoxY, then clamps with a 15-pixel
	 * margin. Example: kBoxY 20, height 300, range 0 to 100: price 100 maps to 0 and becomes 35,
	 * and price 0 maps to 280 and becomes 265.
	 */
	public float proportionShaftY1(float price, float maxPrice, float minPrice,
			int kBoxY, int kBoxHeight) {
		float psy = 0;
		if ((maxPrice - minPrice) == 0) {
			psy = kBoxY - 1;
		} else {
			psy = (((kBoxHeight - kBoxY) * (maxPrice - price)) / (maxPrice - minPrice));
			if (psy <= kBoxY)
				psy = kBoxY + 15;
			if (psy >= (kBoxHeight - kBoxY))
				psy = kBoxHeight - kBoxY - 15;
		}
		return psy;
	}

	/**
	 * 根据开盘价和收盘价判断涨跌
	 * 
	 * @param newPrice
	 * @param oldPrice
	 * @return
	 */
	public int getUpsDownsColor(float newPrice, float oldPrice) {
		// A strict rise gives the red shade; an equal or lower price gives green.
		return newPrice > oldPrice ? Color.rgb(237, 82, 83): Color.rgb(93, 207, 93);
	}

	/**
	 * Integer form: a rise gives red, and anything else gives the fixed ARGB cyan value.
	 */
	public int getUpsDownsColor2(int newPrice, int oldPrice) {
		return newPrice > oldPrice ? Color.RED : 0xff52faff;
	}

	/***
	 * 根据开盘价和收盘价判断线条空心和实心
	 * 
	 * @param newPrice
	 * @param oldPrice
	 * @return
	 */
	public Paint.Style getUpsDownsPaintStyle(float newPrice, float oldPrice) {
		// Returns FILL whatever the prices.
		return Paint.Style.FILL;
	}

	/**
	 * Three-way: a rise gives red, a fall gives cyan, and an equal price gives white.
	 */
	public int getUpsDownsColor(long newPrice, int oldPrice) {
		return newPrice > oldPrice ? Color.RED : (newPrice < oldPrice? 0xff52faff : Color.WHITE);
	}

	/**
	 * Axis range for the ZhuGe chart: prices in the inclusive window plus the nonzero values of
	 * five band arrays, each of which must reach endIndex; the result is padded by
	 * getMostValueArray.
	 */
	public float[] findZGSXMostValues(Float[] up1, Float[] up2, Float[] mid,
			Float[] down1, Float[] down2, int startIndex, int endIndex,
			List<T> marketList) {
		int count = 0;
		if (marketList != null) {
			count = marketList.size();
		}
		if (count != 0) {
			List<Float> list = new ArrayList<Float>();
			try {
				for (int i = startIndex; i <= endIndex; i++) {
					T t = marketList.get(i);
					if (t != null) {
						Method m1 = t.getClass().getDeclaredMethod("getHighestPrice");
						Method m2 = t.getClass().getDeclaredMethod("getLowestPrice");
						Method m3 = t.getClass().getDeclaredMethod("getOpenPrice");
						Method m4 = t.getClass().getDeclaredMethod("getLastPrice");
						float high = Float.parseFloat(Long.toString((Long) m1.invoke(t)));
						float low = Float.parseFloat(Long.toString((Long) m2.invoke(t)));
						float open = Float.parseFloat(Long.toString((Long) m3.invoke(t)));
						float close = Float.parseFloat(Long.toString((Long)m4.invoke(t)));
						list.add(high);
						list.add(low);
						list.add(open);
						list.add(close);
						if (up1[i] != 0)
							list.add(up1[i]);
						if (up2[i] != 0)
							list.add(up2[i]);
						if (mid[i] != 0)
							list.add(mid[i]);
						if (down1[i] != 0)
							list.add(down1[i]);
						if (down2[i] != 0)
							list.add(down2[i]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return getMostValueArray(list);
		}else
			return null;
	};

}
