/*
 * Opens the buy page for A2002, switches it to limit pricing and places a buy at 1990 with
 * stop-loss 1980 and take-profit 2050, confirmed in a dialog. The store then holds one order with
 * those prices and no position, which shows the order is resting. The second tab of the positions
 * page lists the order. Cancelling it from its row and confirming changes the order's status in
 * the store and empties the list.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A limit buy with stop-loss and take-profit rests in the limit list; cancelling it removes it. */
@RunWith(RobolectricTestRunner.class)
public class TransactionLimitOrderTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void limitBuyRestsInLimitListUntilCancelled() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		final TransactionBuyFragment buy = Trading.buyPage(main, trading);
		// The right-hand switch selects limit pricing, which brings up the allowed price range
		// label.
		buy.getView().findViewById(R.id.rg_transaction_switch_right).performClick();
		// Limit prices lie at or below 1990 or at or above 2012; stop-loss below price-5, take-profit above price+5.
		assertEquals("( <=1990或=>2012)", Trading.text(buy, R.id.tv_buy_price_range_label));
		Trading.type(buy, R.id.btn_buy_price_range_editor, "1990");
		buy.getView().findViewById(R.id.cb_stop_loss).performClick();
		buy.getView().findViewById(R.id.cb_stop_profit).performClick();
		// The bounds follow the typed price: 1990 - 5 = 1985 and 1990 + 5 = 1995. The values 1980
		// and 2050 then lie on the valid side of each bound.
		assertEquals("(< 1985)", Trading.text(buy, R.id.tv_stop_loss_label));
		assertEquals("(> 1995)", Trading.text(buy, R.id.tv_stop_profit_label));
		Trading.type(buy, R.id.btn_stop_loss_editor, "1980");
		Trading.type(buy, R.id.btn_stop_profit_editor, "2050");
		buy.getView().findViewById(R.id.btn_transaction_buy_confirm).performClick();
		assertEquals("您确定要指价建仓吗？", Trading.dialogTitle());
		Trading.confirm();
		// Placing the order is asynchronous, so the test waits until the store holds it.
		Trading.until(() -> StandIns.store.list("orders").size() == 1);
		JsonObject order = StandIns.store.list("orders").get(0).getAsJsonObject();
		assertEquals(1990, order.get("price").getAsDouble(), 0);
		assertEquals(1980, order.get("stop_loss").getAsDouble(), 0);
		assertEquals(2050, order.get("take_profit").getAsDouble(), 0);
		assertEquals(0, StandIns.store.list("positions").size());

		main.findViewById(R.id.rg_transaction_position).performClick();
		TransactionPositionFragment positions = Trading.page(trading, TransactionPositionFragment.class);
		// The positions fragment creates its view after the tab click, so its widgets are read
		// only once the view exists.
		Trading.until(() -> positions.getView() != null);
		positions.getView().findViewById(R.id.jyj_transaction_position_radiogroup);
		((android.widget.RadioGroup) positions.getView().findViewById(R.id.jyj_transaction_position_radiogroup)).getChildAt(1)
				.performClick();
		final TransactionLimitPriceListFragment limits = Trading.page(positions, TransactionLimitPriceListFragment.class);
		final ListView list = (ListView) limits.getView().findViewById(R.id.jyj_transaction_position_listview);
		// The adapter count includes header and footer rows, so these are subtracted to count data
		// rows only.
		Trading.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		// The first data row comes right after the headers. Asking the adapter for it builds the
		// row without needing a layout pass.
		android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("单号: " + order.get("id").getAsString(),
				((android.widget.TextView) row.findViewById(R.id.tv_order_code)).getText().toString());
		row.findViewById(R.id.btn_entrus_status).performClick();
		Trading.confirm();
		// Both waits are needed: the stored status shows that the cancel was processed, and the
		// empty list shows that the page reloaded.
		Trading.until(() -> order.get("status").getAsInt() == 3);
		Trading.until(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0);
	}
}
