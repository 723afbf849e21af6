/*
 * Runs ChannelDao against the Robolectric database. Two rows added to the forePage table come back
 * from listAll as string maps ordered by orderId. updateValue matches rows by name and returns
 * false when none match. listCache filters with a where clause and its arguments, and a DAO for
 * infoPage sees none of the forePage rows.
 */
package com.bellalor.jiaoyijie.channel.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellalor.jiaoyijie.bean.ChannelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The channel tabs ChannelManage saves and reloads: rows by name, in orderId order, per page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDaoTest {

	@Test
	public void savedChannelsAreListedInOrderAndUpdatedByName() {
		ChannelDao fore = new ChannelDao(RuntimeEnvironment.getApplication(), "forePage");
		assertTrue(fore.addCache(new ChannelItem(0, "外汇", 1, 1, "FX")));
		assertTrue(fore.addCache(new ChannelItem(1, "贵金属", 0, 1, "AU")));

		List<Map<String, String>> all = fore.listAll();
		assertEquals(2, all.size());
		// 贵金属 was added second but has orderId 0, so it is listed first.
		assertEquals("贵金属", all.get(0).get("name"));
		assertEquals("AU", all.get(0).get("type"));
		// Every value comes back as a string, so the numeric id 0 reads as "0".
		assertEquals("0", all.get(1).get("id"));

		assertTrue(fore.updateValue(new ChannelItem(0, "外汇", 5, 0, "FX")));
		// No row is named 石油, so nothing changes and the call returns false.
		assertFalse(fore.updateValue(new ChannelItem(9, "石油", 2, 1, "OIL")));
		// After the update only 外汇 has selected 0, and its orderId is now 5.
		List<Map<String, String>> other = fore.listCache("selected= ?", new String[] { "0" });
		assertEquals(1, other.size());
		assertEquals("5", other.get(0).get("orderId"));

		// Rows are kept apart per page name, so this DAO starts empty.
		assertTrue(new ChannelDao(RuntimeEnvironment.getApplication(), "infoPage").listAll().isEmpty());
		fore.clearFeedTable();
		assertTrue(fore.listAll().isEmpty());
	}
}
