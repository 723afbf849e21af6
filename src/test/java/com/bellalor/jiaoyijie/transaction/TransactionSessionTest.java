package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentTabHost;

import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A stale session key logs in again with the stored password; a dropped session returns to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class TransactionSessionTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void staleKeyLogsInAgainAndDroppedSessionGoesHome() {
		MainActivity main = Trading.start();
		Trading.login(main, "pw2002");
		final JsonObject account = Trading.account("A2002");
		synchronized (StandIns.store) {
			account.addProperty("tkey", "another"); // the server moved on to another key: the app's is stale (5802)
		}
		Trading.until(() -> !"another".equals(account.get("tkey").getAsString()));
		// Each request that met the stale key logs in again: wait until the last of those logins has come back.
		final int[] held = { 0 };
		Trading.until(() -> (held[0] = sameKey(account) ? held[0] + 1 : 0) == 10);

		synchronized (StandIns.store) {
			account.remove("tkey"); // the server dropped the session (5805): kicked
		}
		final FragmentTabHost tabs = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		Trading.until(() -> tabs.getCurrentTab() == 0);
		assertNull(BaseFragment.mUserInfoBean);
		assertEquals(false, TransactionAccountManager.getInstance().checkAccountLogin());
	}

	/** Whether the app is logged in with the key that the server holds. */
	private static boolean sameKey(JsonObject account) {
		synchronized (StandIns.store) {
			return TransactionAccountManager.getInstance().checkAccountLogin() && account.has("tkey") && account.get("tkey").getAsString()
					.equals(TransactionAccountManager.getInstance().getCurrentAccout().getmTransactionLoginBean().getTKEY());
		}
	}
}
