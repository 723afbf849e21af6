/*
 * Parses the newest-price reply into TransactionBuyNewestPriceModel. R1 is the success flag and R0
 * is kept as a string. On success R4 is an array of rows, each turned into a bean keyed by the
 * code in column 9. On failure R4 is a string error code kept as is, and the price map stays empty
 * rather than null.
 */
package com.bellalor.jiaoyijie.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellalor.jiaoyijie.bean.TransactionBuyNewestPriceModel;
import com.bellalor.jiaoyijie.bean.TransactionNewestPriceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 9005 newest-price reply: R0..R3 plus R4 rows read by column (0-4 prices, 9 code). */
@RunWith(RobolectricTestRunner.class)
public class TransactionNewestPriceParserTest {

	@Test
	public void rowsBecomePricesKeyedByCode() {
		// Each row has ten columns: the five prices first, four zeros, then the code.
		String body = "{\"R0\":\"0\",\"R1\":true,\"R2\":\"\",\"R3\":\"\",\"R4\":["
				+ "[7.01,7.02,7.00,7.10,6.90,0,0,0,0,\"AG\"],"
				+ "[1300.5,1300.8,1300.2,1310,1290,0,0,0,0,\"AU\"]]}";
		TransactionBuyNewestPriceModel model = (TransactionBuyNewestPriceModel) new TransactionNewestPriceParser().parseJson(body);
		assertTrue(model.isR1());
		assertEquals("0", model.getR0());
		assertEquals(2, model.getMapNewestPriceBeans().size());
		TransactionNewestPriceBean au = model.getMapNewestPriceBeans().get("AU");
		assertEquals("AU", au.getCode());
		// Column 1 is read as the buy price and column 2 as the sell price: for AU, 1300.8 and
		// 1300.2. A delta of 0 needs an exact match, which holds because both sides come from the
		// same decimal text.
		assertEquals(1300.8, au.getBuyPrice(), 0);
		assertEquals(1300.2, au.getSellPrice(), 0);
	}

	@Test
	public void failureKeepsErrorCodeAndNoPrices() {
		// R4 is a string here instead of an array, and the parser must accept either.
		String body = "{\"R0\":\"-1\",\"R1\":false,\"R2\":\"\",\"R3\":\"\",\"R4\":\"20201\"}";
		TransactionBuyNewestPriceModel model = (TransactionBuyNewestPriceModel) new TransactionNewestPriceParser().parseJson(body);
		assertFalse(model.isR1());
		assertEquals("20201", model.getR4());
		assertTrue(model.getMapNewestPriceBeans().isEmpty());
	}
}
