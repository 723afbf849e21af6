package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellalor.jiaoyijie.Setting;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LauncherActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** The logs that trading writes are uploaded (9009) at the next launch and deleted once the server took them. */
@RunWith(RobolectricTestRunner.class)
public class TransactionMonitorLogTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void tradingLogsReachServerAtLaunchAndAreDeleted() {
		MainActivity main = Trading.start();
		Trading.login(main, "pw2002");
		Trading.until(() -> BaseFragment.numberOfLogDetailInLocal() > 0);
		StandInRule.closeScreens();
		Trading.idle(1000);
		Setting.setMbFirstUse(false);
		Robolectric.buildActivity(LauncherActivity.class).setup();
		Trading.until(() -> BaseFragment.numberOfLogDetailInLocal() == 0);
		assertTrue(StandIns.store.list("monitor_logs").get(0).getAsJsonObject().get("data").getAsString().contains("\"desc\":\"交易模块\""));
		// Each request keeps its own entry, and the login's keeps the password's place but not the password.
		String uploaded = StandIns.store.list("monitor_logs").toString();
		assertTrue(uploaded.contains("交易登录") && uploaded.contains("******"));
		assertFalse(uploaded.contains("pw2002"));
	}
}
