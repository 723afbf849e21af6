/*
 * Seeds deals and orders dated by Trading.day, some from today and some older, and reads them on
 * the records and entrusts pages of the positions pager. Each list first shows only today's single
 * row. onLoadMore then adds a split line and the row from 3 days back, while the row from 20 days
 * back stays out. The entrusts test also sends two refreshes at once and expects the row count
 * unchanged, so a reply replaces today's part of the list rather than adding to it.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's deals and entrusts, then the history by "load more" over the week before yesterday. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordsTest {
	/**
	 * A deal of kind 1 shows as a market fill and one of kind 6 as a limit fill on the records
	 * page.
	 */
	private static String deal(int id, String time, int kind) {
		return "{'id':" + id + ",'trading_account':'A2002','order_id':" + id + ",'position_id':" + id + ",'kind':" + kind
				+ ",'order_type':1,'direction':'B','price':1990,'fee':3.98,'lots':2,'code':'AU','time':'" + time
				+ "','margin':398,'profit':0}";
	}

	/**
	 * A status 1 order shows as filled, and the kind 2 order with status 3 shows as cancelled.
	 */
	private static String order(int id, String time, int kind, int status) {
		return "{'id':" + id + ",'trading_account':'A2002','code':'AU','direction':'S','lots':1,'price':1995,'kind':" + kind
				+ ",'order_type':1,'status':" + status + ",'time':'" + time + "'}";
	}

	/**
	 * The rows go in ahead of the quotes key in the single-quoted data. Today's deal and order
	 * share one time, and the older rows sit 3 and 20 days back.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA.replace("'quotes':", "'deals':[" + deal(1, Trading.day(0) + " 09:30:00", 1)
			+ "," + deal(2, Trading.day(3) + " 10:00:00", 6) + "," + deal(3, Trading.day(20) + " 10:00:00", 1) + "],'orders':["
			+ order(1, Trading.day(0) + " 09:30:00", 1, 1) + "," + order(2, Trading.day(3) + " 10:00:00", 2, 3) + "],'quotes':"));

	@Test
	public void dealsOfTodayThenHistory() {
		MainActivity main = Trading.start();
		// Page 2 of the positions pager is the records page; the entrusts page is page 3.
		TransactionRecordFragment records = Trading.positionsPage(main, Trading.login(main, "pw2002"), 2, TransactionRecordFragment.class);
		final ListView list = (ListView) records.getView().findViewById(R.id.jyj_transaction_position_listview);
		Trading.until(() -> Trading.rows(list) == 1);
		assertEquals("市价成交", Trading.rowText(list, 0, R.id.tv_entrus_status));
		records.onLoadMore();
		Trading.until(() -> Trading.rows(list) == 3); // today's, the split line, the deal of 3 days ago (not the one of 20 days ago)
		assertEquals("指价成交", Trading.rowText(list, 2, R.id.tv_entrus_status));
	}

	@Test
	public void entrustsOfTodayThenHistory() {
		MainActivity main = Trading.start();
		TransactionEntrustRecordFragment entrusts = Trading.positionsPage(main, Trading.login(main, "pw2002"), 3,
				TransactionEntrustRecordFragment.class);
		final ListView list = (ListView) entrusts.getView().findViewById(R.id.jyj_transaction_position_listview);
		Trading.until(() -> Trading.rows(list) == 1);
		assertEquals("已成交", Trading.rowText(list, 0, R.id.tv_entrus_status));
		entrusts.onLoadMore();
		Trading.until(() -> Trading.rows(list) == 3);
		assertEquals("撤销", Trading.rowText(list, 2, R.id.tv_entrus_status));
		Trading.idle(300); // the positions page's own refresh, 250 ms after it turned to this page, goes first
		// Two refreshes in flight at once: each reply is the whole of today's list.
		org.greenrobot.eventbus.EventBus.getDefault().post(new Events.RequestRefreshEntrustListEvent(false));
		org.greenrobot.eventbus.EventBus.getDefault().post(new Events.RequestRefreshEntrustListEvent(false));
		final long posted = System.currentTimeMillis();
		// A fixed wait, since a second reply that changes nothing leaves no state to poll for.
		StandInRule.until(() -> System.currentTimeMillis() - posted > 2000, "both replies");
		assertEquals(3, Trading.rows(list));
	}
}
