/*
 * Drives the capital page of account A2002 through its bank details, deposit checks, deposits and
 * withdrawals made with the password pad, and the flow list. Each transfer types an amount and
 * presses the confirm button. When a password is given, it also types that password into the
 * capital password pad popup; no other button is pressed, so filling the pad is what submits the
 * transfer. The store's account capital is checked after each change, and the client's free margin
 * after the first deposit. The second test widens the bank's deposit range to show that the amount
 * reaches the store exactly as typed.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Deposit and withdraw with the capital password pad change the capital; the flow lists them. */
@RunWith(RobolectricTestRunner.class)
public class TransactionCapitalTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	/**
	 * Each test assigns this field before calling transfer, because the helper finds its views
	 * through it.
	 */
	private TransactionCapitalFragment capital;

	/**
	 * A null password stops right after the button. The caller then either expects local
	 * validation to reject the amount with a toast, or wants to inspect the pad before typing into
	 * it.
	 */
	private void transfer(int field, int button, String amount, String password) {
		((EditText) capital.getView().findViewById(field)).setText(amount);
		capital.getView().findViewById(button).performClick();
		if (password != null)
			((EditText) Trading.popup(R.id.gv_pop_transaction_capital_pwd)).setText(password);
	}

	@Test
	public void depositAndWithdrawChangeCapitalAndShowInFlow() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		capital = Trading.page(trading, TransactionCapitalFragment.class);
		Trading.until(() -> "工商银行".equals(Trading.text(capital, R.id.tv_transaction_capital_in_bank_name)));
		assertEquals("(尾号2222)", Trading.text(capital, R.id.tv_transaction_capital_in_bank_last_num));
		transfer(R.id.edt_transaction_in_capital_account, R.id.btn_transaction_in_confirm, "99.99", null);
		// 99.99 lies below the allowed deposit range, so the check answers at once with a toast.
		assertEquals("输入金额不在允许区间范围内!", ShadowToast.getTextOfLatestToast());
		transfer(R.id.edt_transaction_in_capital_account, R.id.btn_transaction_in_confirm, "100.001", null);
		// 100.001 is inside the range but has three decimals, which the second check refuses.
		assertEquals("最多只能输入两位小数!", ShadowToast.getTextOfLatestToast());
		transfer(R.id.edt_transaction_in_capital_account, R.id.btn_transaction_in_confirm, "500", "000000");
		// A wrong pad password is refused through a dialog and leaves the capital at its starting
		// 10000.
		Trading.until(() -> "请输入正确的交易密码".equals(Trading.dialogMessage()));
		final JsonObject account = Trading.account("A2002");
		assertEquals(10000, account.get("capital").getAsDouble(), 0);

		transfer(R.id.edt_transaction_in_capital_account, R.id.btn_transaction_in_confirm, "500", "222222");
		Trading.until(() -> account.get("capital").getAsDouble() == 10500);
		// The client's own copy of free margin is polled separately, because it can trail the
		// store's capital.
		Trading.until(() -> TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean().getFreeMargin() == 10500);

		// Switches the page to the withdraw form, which has its own amount field and confirm
		// button.
		capital.getView().findViewById(R.id.tv_transaction_capital_out).performClick();
		transfer(R.id.edt_transaction_out_capital_account, R.id.btn_transaction_out_confirm, "200", "222222");
		Trading.until(() -> account.get("capital").getAsDouble() == 10300);

		capital.getView().findViewById(R.id.tv_transaction_capital_query).performClick();
		final ListView flow = (ListView) capital.getView().findViewById(R.id.lv_transaction_capital_query);
		// Only the two accepted transfers appear, deposit first and then withdrawal; the refused
		// attempts added no rows.
		Trading.until(() -> Trading.rows(flow) == 2);
		assertEquals("入金", Trading.rowText(flow, 0, R.id.tv_second));
		assertEquals("出金", Trading.rowText(flow, 1, R.id.tv_second));
		assertEquals("已成交", Trading.rowText(flow, 1, R.id.tv_four));
	}

	@Test
	public void depositSendsTheAmountAsTyped() {
		StandIns.store.find("banks", "bid", "5").addProperty("inMoney", "100-300000"); // room for this deposit only
		MainActivity main = Trading.start();
		capital = Trading.page(Trading.login(main, "pw2002"), TransactionCapitalFragment.class);
		Trading.until(() -> "工商银行".equals(Trading.text(capital, R.id.tv_transaction_capital_in_bank_name)));
		transfer(R.id.edt_transaction_in_capital_account, R.id.btn_transaction_in_confirm, "200000.01", null);
		// The pad shows the amount with both decimals, exactly as it was typed.
		assertEquals("￥200000.01", ((android.widget.TextView) Trading.popup(R.id.tv_pop_transaction_capital_amount)).getText().toString());
		((EditText) Trading.popup(R.id.gv_pop_transaction_capital_pwd)).setText("222222");
		Trading.until(() -> StandIns.store.list("capital_flows").size() == 1);
		// A delta of 0 requires the exact double 200000.01, so any rounding of the amount on its
		// way to the store fails here.
		assertEquals(200000.01, StandIns.store.list("capital_flows").get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
		// 10000 + 200000.01 need not be exact in binary floating point, hence the small tolerance.
		assertEquals(210000.01, Trading.account("A2002").get("capital").getAsDouble(), 1e-9);
	}
}
