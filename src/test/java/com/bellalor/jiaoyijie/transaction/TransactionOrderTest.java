/*
 * Places a 2-lot market buy from the buy page and a market sell from the sell page, each through
 * the confirm dialog. It checks the outcome on the store's positions and deals tables and on the
 * account bean's free margin. Trading.until polls because the orders are answered asynchronously.
 * The sell waits until its page shows the price 2000, so the order goes out with the quote loaded.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Market buy and sell from the buy and sell pages, through the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class TransactionOrderTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void marketBuyAndSellOpenPositionsAndTakeCapital() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		final TransactionBuyFragment buy = Trading.buyPage(main, trading);
		Trading.type(buy, R.id.btn_buy_delegate_num_editor, "2");
		buy.getView().findViewById(R.id.btn_transaction_buy_confirm).performClick();
		assertEquals("你确定要市价建仓吗？", Trading.dialogTitle());
		Trading.confirm();
		Trading.until(() -> StandIns.store.list("positions").size() == 1);
		JsonObject bought = StandIns.store.list("positions").get(0).getAsJsonObject();
		assertEquals("B", bought.get("direction").getAsString());
		assertEquals(2, bought.get("lots").getAsInt());
		// The buy fills at 2002 and the later sell at 2000, the two prices asserted for the two
		// sides.
		assertEquals(2002, bought.get("price").getAsDouble(), 0);
		// 2 lots at 2002: margin 400.4 and fee 4.004 leave 9595.596 free.
		Trading.until(() -> TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean()
				.getFreeMargin() == 9595.596);

		main.findViewById(R.id.rg_transaction_sell).performClick();
		final TransactionSellFragment sell = Trading.page(trading, TransactionSellFragment.class);
		Trading.until(() -> "2000".equals(Trading.text(sell, R.id.tv_buy_new_price_label)));
		sell.getView().findViewById(R.id.btn_transaction_buy_confirm).performClick();
		Trading.confirm();
		Trading.until(() -> StandIns.store.list("positions").size() == 2);
		JsonObject sold = StandIns.store.list("positions").get(1).getAsJsonObject();
		assertEquals("S", sold.get("direction").getAsString());
		assertEquals(2000, sold.get("price").getAsDouble(), 0);
		// One deal for each filled order: the buy and the sell.
		assertEquals(2, StandIns.store.list("deals").size());
	}
}
