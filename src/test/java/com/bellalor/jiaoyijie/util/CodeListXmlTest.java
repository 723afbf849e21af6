/*
 * Parses a two-item code list through Utils.parseCodeListXml and checks that each attribute comes
 * out as a string on ForeExchgeModel, with null for an attribute the item leaves out. The DataUtil
 * checks then take the scale from the parsed items: mul and dec give the divisor and the decimals,
 * and a code without them gets the defaults.
 */
package com.bellalor.jiaoyijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bellalor.jiaoyijie.bean.ForeExchgeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

/** The downloaded code list gives the products, and their price scale for DataUtil. */
@RunWith(RobolectricTestRunner.class)
public class CodeListXmlTest {

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<CodeList>\n"
			+ "<Item code=\"TJPME@AG\" chtName=\"津贵银\" type=\"TJPME\" marketName=\"津贵所\""
			+ " mul=\"100\" dec=\"1\" freeorder=\"2\" references=\"1\"/>\n"
			+ "<Item code=\"EURUSD\" chtName=\"欧元美元\" type=\"Foreign(Direct)\" marketName=\"外汇\"/>\n"
			+ "</CodeList>";

	@Test
	public void itemsBecomeModelsAndSetThePriceFormat() throws Exception {
		List<ForeExchgeModel> list = Utils.parseCodeListXml(new ByteArrayInputStream(XML.getBytes("UTF-8")));

		assertEquals(2, list.size());
		ForeExchgeModel silver = list.get(0);
		assertEquals("TJPME@AG", silver.getCode());
		assertEquals("津贵银", silver.getChtName());
		assertEquals("TJPME", silver.getType());
		assertEquals("津贵所", silver.getMarketName());
		assertEquals("100", silver.getMul());
		assertEquals("1", silver.getDec());
		assertEquals("2", silver.getFreeorder());
		assertEquals("1", silver.getReferences());
		assertEquals("EURUSD", list.get(1).getCode());
		assertNull(list.get(1).getMul());

		// 345670 / 100 = 3456.7, printed with the single decimal that dec=1 gives.
		assertEquals("3456.7", DataUtil.formatLong(345670, DataUtil.getDataFormat("TJPME@AG"),
				DataUtil.getDevideNumber("TJPME@AG")));
		// EURUSD has no mul or dec, so it gets two decimals and a divisor of 10000.
		assertEquals("0.00", DataUtil.getDataFormat("EURUSD"));
		assertEquals(10000, DataUtil.getDevideNumber("EURUSD"));
	}
}
