package com.bellalor.jiaoyijie.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The rules the quote screens rest on: codes grouped by channel, and the pinyin that search matches. */
@RunWith(RobolectricTestRunner.class) // BaseFragment keeps the channel types
public class QuoteRulesTest {

	private static ForeExchgeModel code(String code, String type, String market) {
		ForeExchgeModel m = new ForeExchgeModel();
		m.setCode(code);
		m.setType(type);
		m.setMarketName(market);
		return m;
	}

	@Test
	public void codesAreGroupedByTheChannelTypesInCodeListOrder() {
		List<ForeExchgeModel> list = new ArrayList<ForeExchgeModel>(Arrays.asList(code("AG", "T", "天津"),
				code("XAU", "M", "金银"), code("PT", "T", "天津"), code("EUR", "F", "外汇")));
		// channel names and types come out once each, in first-seen order and side by side
		assertEquals(Arrays.asList("天津", "金银", "外汇"), ForeExchgeListFilter.getCodeMarkets(list));
		assertEquals(Arrays.asList("T", "M", "F"), ForeExchgeListFilter.getCodeMarketsCode(list));
		List<String> types = BaseFragment.mTypes;
		try {
			// the types are the first list's; a code of another type belongs to no channel
			BaseFragment.mTypes = null;
			Map<String, List<String>> groups = ForeExchgeListFilter.groupCodeList(list);
			assertEquals(Arrays.asList("AG", "PT"), groups.get("T"));
			assertEquals(Arrays.asList("EUR"), groups.get("F"));
			list.add(code("OIL", "O", "原油"));
			assertEquals(3, ForeExchgeListFilter.groupCodeList(list).size());
			assertTrue(ForeExchgeListFilter.groupCodeList(new ArrayList<ForeExchgeModel>()).isEmpty());
		} finally {
			BaseFragment.mTypes = types;
		}
	}

	@Test
	public void pinyinSpellsHanziWithoutTonesAndKeepsOtherCharacters() {
		assertEquals("yingbangriyuan", HanziTOPinyin.toPinYin("英镑日元"));
		// a character with several readings takes its first; letters and digits stay as written
		assertEquals("xingqingCOMEX9", HanziTOPinyin.toPinYin("行情COMEX9"));
		assertEquals("lü", HanziTOPinyin.toPinYin("铝"));
		assertEquals("丆a", HanziTOPinyin.toPinYin("丆a"));
		assertEquals("", HanziTOPinyin.toPinYin(""));
	}
}
