/*
 * Adds one open buy position of 2 lots for A2002, then checks the equity figures on the positions
 * page header and on the capital detail page it opens. The header is awaited because it fills only
 * after the position and capital answers arrive. The detail page repeats the equity and adds
 * available margin and risk rate, all derived from the same three values.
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

/** The positions page header and the capital detail: interests and risk from the capital rows. */
@RunWith(RobolectricTestRunner.class)
public class TransactionAssetsTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA.replace("'quotes':", "'positions':[{'id':1,'trading_account':'A2002',"
			+ "'code':'AU','direction':'B','lots':2,'price':1990,'margin':398,'stop_loss':0,'take_profit':0,"
			+ "'time':'2026-01-05 10:00:00'}],'quotes':"));

	@Test
	public void headerAndDetailShowInterestsAndRisk() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		main.findViewById(R.id.rg_transaction_position).performClick();
		final TransactionPositionFragment positions = Trading.page(trading, TransactionPositionFragment.class);
		// occupied 398 + free 9602 + floating 20
		Trading.until(() -> "10020".equals(Trading.text(positions, R.id.jyj_transaction_position_top_interests_power)));
		assertEquals("20", Trading.text(positions, R.id.jyj_transaction_position_top_floating_profit_loss));
		positions.getView().findViewById(R.id.rl_person_to_capital_detail_iv).performClick();
		TransactionCapitalDetailFragment detail = Trading.await(main, TransactionCapitalDetailFragment.class);
		assertEquals("10020", Trading.text(detail, R.id.tv_interests_power));
		// Available margin is free margin plus floating profit: 9602 + 20 = 9622.
		assertEquals("9622", Trading.text(detail, R.id.tv_available_security_deposit));
		// 10020 / 398 = 25.1759, shown as a percentage with two decimals.
		assertEquals("2517.59%", Trading.text(detail, R.id.tv_fisk_rate)); // 10020 / 398
	}
}
