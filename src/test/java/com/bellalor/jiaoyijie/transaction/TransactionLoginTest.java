/*
 * Marks account A1001 as abnormal, then follows the capital deep link to the trading login, which
 * opens with A2002 filled in. An empty password and a switch to the abnormal account are both
 * refused with toasts, and the username stays A2002. A wrong password is refused through a dialog.
 * The right password opens the trading page on its capital tab and saves the exchange on the user
 * as the last one used.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The capital route reaches the trading login on the last exchange; the login checks its fields and the account state, then opens the capital page. */
@RunWith(RobolectricTestRunner.class)
public class TransactionLoginTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void capitalRouteLogsInOnLastExchangeAndOpensCapitalPage() throws Exception {
		MainActivity main = Trading.start();
		// The status is changed before the deep link, so the login page meets an account whose
		// status is not normal.
		Trading.account("A1001").addProperty("trading_status", -1);
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://gojyjtradingfund");
		TransactionLoginFragment login = Trading.await(main, TransactionLoginFragment.class);
		assertEquals("A2002", Trading.text(login, R.id.edt_transaction_username));
		EditText password = (EditText) login.getView().findViewById(R.id.edt_transaction_pwd);
		login.getView().findViewById(R.id.btn_transaction_login).performClick();
		// An empty password is refused with a toast; no request is awaited.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		login.getView().findViewById(R.id.rl_tranaction_exchange).performClick();
		Trading.pickFromPopup(R.id.lv_pop_transaction_column, 0); // 甲: trading_status -1
		// The refused switch leaves the form on the previous account, as the next line checks.
		assertEquals("异常状态不能进行登录!", ShadowToast.getTextOfLatestToast());
		assertEquals("A2002", Trading.text(login, R.id.edt_transaction_username));

		password.setText("wrong");
		login.getView().findViewById(R.id.btn_transaction_login).performClick();
		// The server's refusal arrives asynchronously as a dialog, so the test waits for its
		// message.
		Trading.until(() -> "请输入正确的交易密码".equals(Trading.dialogMessage()));

		password.setText("pw2002");
		login.getView().findViewById(R.id.btn_transaction_login).performClick();
		Trading.await(main, TransactionFragment.class);
		// The capital route selects the capital tab, and its radio button becomes checked only
		// after the page settles.
		Trading.until(() -> ((android.widget.RadioButton) main.findViewById(R.id.rg_transaction_capital)).isChecked());
		assertEquals("A2002", TransactionAccountManager.getInstance().getCurrentAccoutId());
		// User 7's last_exchange_id is read from the store, so it shows the successful login was
		// saved on the server side.
		assertEquals(2, StandIns.store.find("users", "userid", "7").get("last_exchange_id").getAsInt());
	}
}
