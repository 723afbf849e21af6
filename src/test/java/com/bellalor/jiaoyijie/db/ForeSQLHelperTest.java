/*
 * Uses ForeSQLHelper against the Robolectric database the way the screens do. It inserts three
 * quotes, two marked YES as favourites, reads one back by code and lists the favourites. It then
 * unmarks one through updateCache and looks rows up by an array of codes.
 */
package com.bellalor.jiaoyijie.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.bellalor.jiaoyijie.bean.ForeSqlModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The quote cache and favourites (isFree) kept in fore_realdata, used as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class ForeSQLHelperTest {

	/**
	 * Derives the Chinese name from the code and fixes the price, so each field read back can be
	 * checked against known values.
	 */
	private static ForeSqlModel model(String code, String isFree, String insertTime) {
		ForeSqlModel m = new ForeSqlModel();
		m.setStackCode(code);
		m.setIsFree(isFree);
		m.setInsertTime(insertTime);
		m.setChsName("名" + code);
		m.setLastPrice("1.5");
		return m;
	}

	@Test
	public void favouritesAreInsertedSelectedAndUnsaved() {
		ForeSQLHelper helper = new ForeSQLHelper(RuntimeEnvironment.getApplication());
		assertTrue(helper.insertData(model("AG", "YES", "20")));
		assertTrue(helper.insertData(model("AU", "YES", "10")));
		assertTrue(helper.insertData(model("CU", "NO", "5")));

		ForeSqlModel ag = helper.selectOneData("AG");
		assertEquals("名AG", ag.getChsName());
		assertEquals("1.5", ag.getLastPrice());
		// A code never inserted gives null, not an empty model.
		assertNull(helper.selectOneData("PT"));

		// Favourites come back by insertTime, AU (10) before AG (20); CU is NO and left out.
		List<ForeSqlModel> free = helper.selectFreeCode();
		assertEquals(2, free.size());
		assertEquals("AU", free.get(0).getStackCode());
		assertEquals("AG", free.get(1).getStackCode());

		ContentValues values = new ContentValues();
		values.put("isFree", "NO");
		assertTrue(helper.updateCache(values, "stackCode=?", new String[] { "AU" }));
		// No row has code PT, so nothing is updated and the call returns false.
		assertFalse(helper.updateCache(values, "stackCode=?", new String[] { "PT" }));
		free = helper.selectFreeCode();
		assertEquals(1, free.size());
		assertEquals("AG", free.get(0).getStackCode());

		// The result follows the order of the array, CU then AG, not insertion order (AG was
		// inserted first), and the absent PT is skipped.
		List<ForeSqlModel> byCodes = helper.selectByCodeArray(new String[] { "CU", "PT", "AG" });
		assertEquals(2, byCodes.size());
		assertEquals("CU", byCodes.get(0).getStackCode());
		assertEquals("AG", byCodes.get(1).getStackCode());
	}
}
