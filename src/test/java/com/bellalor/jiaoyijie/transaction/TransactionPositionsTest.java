/*
 * Seeds one 2-lot buy at 1990 with a stop-loss of 1900 and works the positions screen.
 * openPositions logs in, turns to the positions tab, waits for that single row and keeps the list
 * fragment in the list field. floating renders the first data row through the adapter to read its
 * profit, and openDetail clicks that row and waits for the detail. The tests follow profit through
 * a quote change and a market close, rebuild after recreation, set take-profit and cancel
 * stop-loss, and close a position whose commodity appeared after login.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The position list with its floating profit from the pushed price; the detail closes it or sets stop-loss and take-profit. */
@RunWith(RobolectricTestRunner.class)
public class TransactionPositionsTest {
	/**
	 * The replace puts a positions table and a version entry in front of the quotes key, so the
	 * store holds the position before the app starts. A take_profit of 0 is the unset value, as
	 * the cancel test later expects of stop_loss.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA.replace("'quotes':", "'positions':[{'id':1,'trading_account':'A2002',"
			+ "'code':'AU','direction':'B','lots':2,'price':1990,'margin':398,'stop_loss':1900,'take_profit':0,"
			+ "'time':'2026-01-05 10:00:00'}],'version':{'versoncode':'1'},'quotes':"));

	/**
	 * Set by openPositions; later tests call onRefresh on it to make the list fetch again.
	 */
	private TransactionPositionsListFragment list;

	private ListView openPositions(MainActivity main) {
		TransactionFragment trading = Trading.login(main, "pw2002");
		main.findViewById(R.id.rg_transaction_position).performClick();
		final TransactionPositionFragment positions = Trading.page(trading, TransactionPositionFragment.class);
		// Waits until both the positions fragment's view and its child list fragment exist, since
		// the list is looked up inside that fragment.
		Trading.until(() -> positions.getView() != null && Trading.page(positions, TransactionPositionsListFragment.class) != null);
		list = Trading.page(positions, TransactionPositionsListFragment.class);
		final ListView view = (ListView) list.getView().findViewById(R.id.jyj_transaction_position_listview);
		// Counts data rows only, taking headers and footers off the adapter's count.
		Trading.until(() -> view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount() == 1);
		return view;
	}

	private static String floating(ListView view) {
		if (view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount() < 1)
			return ""; // refreshing
		// A fresh row is built from the adapter at the first data position, so the text does not
		// depend on which rows are laid out on screen.
		View row = view.getAdapter().getView(view.getHeaderViewsCount(), null, view);
		return ((android.widget.TextView) row.findViewById(R.id.tv_floating_rofit_loss)).getText().toString();
	}

	private static TransactionPositionsDetailFragment openDetail(MainActivity main, ListView view) {
		view.performItemClick(null, view.getHeaderViewsCount(), 0);
		return Trading.await(main, TransactionPositionsDetailFragment.class);
	}

	@Test
	public void floatingProfitFollowsPushedPriceAndCloseAtMarketEndsPosition() {
		MainActivity main = Trading.start();
		final ListView view = openPositions(main);
		assertEquals("20", floating(view)); // (2000 - 1990) * 2 lots
		// The gold price moves to 2010 on the quote table that the trading server prices from.
		StandIns.store.find("quotes", "code", "XAUUSD").addProperty("last", 201000);
		// (2010 - 1990) * 2 lots = 40 once the new quote reaches the app.
		Trading.until(() -> "40".equals(floating(view)));

		TransactionPositionsDetailFragment detail = openDetail(main, view);
		// The left switch picks closing at market before submit.
		detail.getView().findViewById(R.id.rg_transaction_switch_left).performClick();
		detail.getView().findViewById(R.id.traction_positions_detail_submit).performClick();
		Trading.until(() -> StandIns.store.list("positions").size() == 0);
		JsonObject deal = StandIns.store.list("deals").get(0).getAsJsonObject();
		assertEquals(40, deal.get("profit").getAsDouble(), 0);
		assertEquals(2010, deal.get("price").getAsDouble(), 0);
		// 10000 + 40 profit - 2 lots * 2010 * 0.001 fee
		assertEquals(10035.98, Trading.account("A2002").get("capital").getAsDouble(), 1e-9);
	}

	@Test
	public void positionsPagesComeBackWhenTheSystemRecreatesTheScreen() {
		MainActivity main = Trading.start();
		openPositions(main);
		// the pager builds the deals and entrusts pages as it turns to the last one
		Trading.positionsPage(main, Trading.await(main, TransactionFragment.class), 3, TransactionEntrustRecordFragment.class);
		// Recreates the activity as the system would, then finds the positions page inside the new
		// TransactionFragment.
		MainActivity again = StandInRule.screen(main).recreate().get();
		TransactionPositionFragment positions = Trading.page(Trading.await(again, TransactionFragment.class),
				TransactionPositionFragment.class);
		list = Trading.page(positions, TransactionPositionsListFragment.class);
		// The recreated list fragment is refreshed by hand and must load the one position again.
		list.onRefresh();
		final ListView view = (ListView) list.getView().findViewById(R.id.jyj_transaction_position_listview);
		Trading.until(() -> Trading.rows(view) == 1);
	}

	@Test
	public void detailSetsTakeProfitAndCancelsStopLoss() {
		MainActivity main = Trading.start();
		ListView view = openPositions(main);
		TransactionPositionsDetailFragment detail = openDetail(main, view);
		detail.getView().findViewById(R.id.rg_transaction_switch_right).performClick();
		// Take-profit on this buy must be above the current 2000 by 5, so the label reads 2005.
		assertEquals("(> 2005)", Trading.text(detail, R.id.tv_stop_profit_label));
		detail.getView().findViewById(R.id.cb_stop_profit).performClick();
		Trading.type(detail, R.id.btn_stop_profit_editor, "2100");
		detail.getView().findViewById(R.id.traction_positions_detail_submit).performClick();
		assertEquals("确认要止盈止损？", Trading.dialogTitle());
		Trading.confirm();
		final JsonObject position = StandIns.store.list("positions").get(0).getAsJsonObject();
		Trading.until(() -> position.get("take_profit").getAsDouble() == 2100);
		assertEquals(1900, position.get("stop_loss").getAsDouble(), 0);

		detail = openDetail(main, view);
		detail.getView().findViewById(R.id.rg_transaction_switch_right).performClick();
		// Clicking the box of a stop-loss that is already set asks at once to cancel it, with no
		// submit.
		detail.getView().findViewById(R.id.cb_stop_loss).performClick();
		assertEquals("确认撤销止损？", Trading.dialogTitle());
		Trading.confirm();
		Trading.until(() -> position.get("stop_loss").getAsDouble() == 0);
		assertEquals(2100, position.get("take_profit").getAsDouble(), 0);
	}

	@Test
	public void marketCloseOfPositionWithoutCommodityDetailTipsInsteadOfCrashing() {
		MainActivity main = Trading.start();
		final ListView view = openPositions(main);
		// Silver is listed after the login (when the app read the commodities), and a position on it appears.
		synchronized (StandIns.store) {
			JsonObject silver = StandIns.store.find("commodities", "code", "AU").deepCopy();
			silver.addProperty("code", "AG");
			silver.addProperty("name", "白银");
			silver.addProperty("quote", "XAGUSD");
			StandIns.store.list("commodities").add(silver);
			// A copy of the first position with a new id, code and later time, so the newest-first
			// list shows it as the row openDetail opens.
			JsonObject position = StandIns.store.list("positions").get(0).getAsJsonObject().deepCopy();
			position.addProperty("id", 2);
			position.addProperty("code", "AG");
			position.addProperty("price", 199);
			position.addProperty("time", "2026-01-06 10:00:00");
			StandIns.store.list("positions").add(position);
		}
		list.onRefresh();
		Trading.until(() -> Trading.rows(view) == 2);
		TransactionPositionsDetailFragment detail = openDetail(main, view); // the newest row: silver
		detail.getView().findViewById(R.id.rg_transaction_switch_left).performClick();
		// Cleared so the toast read next comes from this submit.
		ShadowToast.reset();
		detail.getView().findViewById(R.id.traction_positions_detail_submit).performClick();
		assertEquals("数据没有加载完成", ShadowToast.getTextOfLatestToast());
		// Gives any close request time to reach the store before the count shows that nothing was
		// closed.
		Trading.idle(1000);
		assertEquals(2, StandIns.store.list("positions").size());
	}
}
