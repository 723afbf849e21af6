/*
 * Logs in to account A2002, then uses the first view of the trading page's top bar to switch to
 * the other opened account and back. Moving to A1001 goes through the trading login with that
 * account already filled in, and the test waits until both the current account and its capital
 * data belong to A1001. Returning to A2002 needs no password, so only the current account id and
 * the top label change.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account switching via TransactionPopMenu: each opened account shows; switching to another logs in to it, switching back needs no login. */
@RunWith(RobolectricTestRunner.class)
public class TransactionAccountSwitchTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void switcherLogsInToOtherAccountAndBack() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		// The first child of this bar is the account label: clicking it opens the account popup,
		// and the test reads its text at the end to confirm the switch.
		ViewGroup top = (ViewGroup) trading.getView().findViewById(R.id.transaction_top);
		top.getChildAt(0).performClick();
		Trading.pickFromPopup(0); // 甲, the other opened account
		TransactionLoginFragment login = Trading.await(main, TransactionLoginFragment.class);
		assertEquals("A1001", Trading.text(login, R.id.edt_transaction_username));
		((EditText) login.getView().findViewById(R.id.edt_transaction_pwd)).setText("pw1001");
		login.getView().findViewById(R.id.btn_transaction_login).performClick();
		// The next line reads the capital bean, so the wait needs that bean to be non-null as well
		// as the account id to match.
		Trading.until(() -> "A1001".equals(TransactionAccountManager.getInstance().getCurrentAccoutId())
				&& TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean() != null);
		assertEquals("A1001", TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean().getLoginAccount());

		top.getChildAt(0).performClick();
		Trading.pickFromPopup(1); // back to 乙, still logged in
		Trading.until(() -> "A2002".equals(TransactionAccountManager.getInstance().getCurrentAccoutId()));
		assertEquals("乙", ((android.widget.TextView) top.getChildAt(0)).getText().toString());
	}
}
