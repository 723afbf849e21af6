/*
 * Tests MarketViewCalculator's K-line indicators on tiny CycleData series: four bars worked out by
 * hand, and a flat series shorter than every period, comparing floats within E.
 */
package com.bellalor.jiaoyijie.bean;

import static org.junit.Assert.assertEquals;

import com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The indicators under the K-line chart, checked against values worked out by hand. */
@RunWith(RobolectricTestRunner.class) // Constants reads the SD card path
public class KLineIndicatorTest {
	/**
	 * Tolerance for float comparisons, as the hand values are rounded.
	 */
	private static final float E = 0.001f;
	private final MarketViewCalculator<CycleData> calc = new MarketViewCalculator<CycleData>();

	/** bars as {high, low, close} */
	private static List<CycleData> bars(long[]... hlc) {
		List<CycleData> list = new ArrayList<CycleData>();
		for (long[] b : hlc) {
			list.add(CycleData.newBuilder().setHighestPrice(b[0]).setLowestPrice(b[1]).setLastPrice(b[2]).build());
		}
		return list;
	}

	@Test
	public void indicatorsOfShortSeries() {
		List<CycleData> data = bars(new long[] { 12, 8, 10 }, new long[] { 14, 10, 13 },
				new long[] { 13, 9, 9 }, new long[] { 15, 11, 14 });

		// MACD(2,3,2): EMA2 10,12,10,12.667; EMA3 10,11.5,10.25,12.125
		MacdBean macd = calc.buildMACD(data, 2, 3, 2).get(3);
		assertEquals(0.541667f, macd.getDiff(), E);
		// DEA smooths DIFF with period 2 (weight 2/3); DIFF runs 0, 0.5, −0.25, 0.5417, giving DEA
		// 0, 0.3333, −0.0556, 0.3426.
		assertEquals(0.342593f, macd.getDeal(), E);
		// MACD is twice DIFF minus DEA: 2 × (0.5417 − 0.3426) = 0.398.
		assertEquals(0.398148f, macd.getMacd(), E);

		// KDJ(3,3,3): the last RSV uses bars 1..3 only, (14 - 9) / (15 - 9) = 83.33
		List<KdjBean> kdj = calc.buildKDJ(data, 3, 3, 3);
		// K is 2/3 of the previous K plus 1/3 of RSV, starting from 50; bar 1's RSV is (13 − 8) /
		// (14 − 8) = 83.33, so K = 33.33 + 27.78.
		assertEquals(61.1111f, kdj.get(1).getKs(), E);
		assertEquals(58.6420f, kdj.get(3).getKs(), E);
		assertEquals(53.7037f, kdj.get(3).getDs(), E);
		// J = 3K − 2D = 175.93 − 107.41.
		assertEquals(68.5185f, kdj.get(3).getJs(), E);

		// RSI(2): moves +3, -4, +5
		assertEquals(74.1935f, calc.buildRSI(data, 2, 2, 2).get(3).getRsiOne(), E);

		// MA2 and the upper BOLL band (2 deviations of 2 bars): 11.5 + 2 * 2.5
		Float[] ma = calc.buildAverage(2, data, "getLastPrice");
		assertEquals(11.5f, ma[3], E);
		// 2.5 is the population deviation of closes 9 and 14 about their mean 11.5.
		assertEquals(16.5f, calc.buildUpOrDownBoll(ma, 2, data, "getLastPrice", true)[3], E);
	}

	@Test
	public void flatSeriesShorterThanPeriodsStaysNeutral() {
		// Two equal bars give zero range and no price moves, so K, J and RSI stay at 50 and MACD
		// at 0.
		List<CycleData> data = bars(new long[] { 100, 100, 100 }, new long[] { 100, 100, 100 });
		KdjBean kdj = calc.buildKDJ(data, 9, 3, 3).get(1);
		assertEquals(50f, kdj.getKs(), E);
		assertEquals(50f, kdj.getJs(), E);
		assertEquals(50f, calc.buildRSI(data, 6, 12, 24).get(1).getRsiThree(), E);
		assertEquals(0f, calc.buildMACD(data, 12, 26, 9).get(1).getMacd(), E);
	}
}
