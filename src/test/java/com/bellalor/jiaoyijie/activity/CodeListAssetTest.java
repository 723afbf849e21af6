package com.bellalor.jiaoyijie.activity;

import static org.junit.Assert.assertEquals;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The first start seeds the favourites from the code list shipped in the assets, and the list
 * marks the four reference quotes the home page fills.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeListAssetTest {

	@Test
	public void firstStartSeedsFavouritesFromShippedCodeList() {
		Robolectric.buildActivity(LauncherActivity.class).setup();

		Set<String> seeded = new HashSet<String>();
		for (ForeSqlModel model : JiaoYiJieApplication.fSqlHelper.selectFreeCode()) {
			seeded.add(model.getStackCode());
		}
		assertEquals(new HashSet<String>(Arrays.asList("XAUUSD", "XAGUSD", "CLv1", "EURUSD", "TJPME@AG", "USD")),
				seeded);
		assertEquals(4, ForeExchgeListFilter.getDefaultReferencesCodes(BaseFragment.mAllCodeListModel).size());
	}
}
