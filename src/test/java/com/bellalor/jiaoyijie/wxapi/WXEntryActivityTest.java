package com.bellalor.jiaoyijie.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat callback: declared where WeChat looks for it, exported, and closing once started, as its base does. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void declaredExportedAndClosesAtOnce() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
				new ComponentName("com.bellalor.jiaoyijie", "com.bellalor.jiaoyijie.wxapi.WXEntryActivity"), 0).exported);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}
}
