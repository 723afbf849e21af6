/*
 * Logs in to A2002 and opens the buy page, which shows the first commodity and the most lots the
 * capital allows. Changing a quote in the store while the page is open shows that prices are
 * polled and redrawn. Picking the second commodity, which is closed, makes the confirm button
 * refuse with a toast and send no order.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Capital, commodities and prices fill the buy page and refresh; a closed commodity takes no order. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDataLoopTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void pricesRefreshAndClosedCommodityTakesNoOrder() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		final TransactionBuyFragment buy = Trading.buyPage(main, trading);
		assertEquals("黄金", Trading.text(buy, R.id.tv_transaction_good));
		// The quotient 10000 / 202.202 = 49.45 is floored to 49 whole lots.
		assertEquals("最大可买数量49手", Trading.text(buy, R.id.tv_max_delegate_num)); // 10000 / (200.2 margin + 2.002 fee)
		StandIns.store.find("quotes", "code", "XAUUSD").addProperty("last", 201000);
		// The quote is changed in the store only, so the label can change only if the page fetches
		// prices again.
		Trading.until(() -> "2012".equals(Trading.text(buy, R.id.tv_buy_new_price_label)));

		buy.getView().findViewById(R.id.tv_transaction_good).performClick();
		Trading.pickFromPopup(1);
		assertEquals("原油", Trading.text(buy, R.id.tv_transaction_good));
		buy.getView().findViewById(R.id.btn_transaction_buy_confirm).performClick();
		assertEquals("休市中，请在开市后操作", ShadowToast.getTextOfLatestToast());
		// Idling gives any request the click might have sent time to reach the store before the
		// empty order list is checked.
		Trading.idle(1000);
		assertEquals(0, StandIns.store.list("orders").size());
	}
}
