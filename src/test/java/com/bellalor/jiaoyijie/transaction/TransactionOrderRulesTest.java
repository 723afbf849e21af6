/*
 * Drives the buy page's pre-order checks by typing into its editors, clicking confirm and reading
 * the dialog that results, then tests AuthenticateUtil.checkAuth on reply JSON. The order test
 * lowers free margin straight on the account bean to force the capital check. The buy field must
 * be set before submit() runs.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.util.AuthenticateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks the buy page makes before an order (lots, free capital, limit price, stop-loss/take-profit sides), and the session codes. */
@RunWith(RobolectricTestRunner.class)
public class TransactionOrderRulesTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	private TransactionBuyFragment buy;

	/**
	 * A rejection arrives under the title 提示 with its reason as the message, while a confirmation
	 * carries its question as the title. This returns whichever text matters, so one assertEquals
	 * covers both kinds of dialog.
	 */
	private String submit() {
		buy.getView().findViewById(R.id.btn_transaction_buy_confirm).performClick();
		return Trading.dialogTitle().equals("提示") ? Trading.dialogMessage() : Trading.dialogTitle();
	}

	@Test
	public void lotsCapitalPriceAndStopSidesAreChecked() {
		MainActivity main = Trading.start();
		TransactionFragment trading = Trading.login(main, "pw2002");
		buy = Trading.buyPage(main, trading);
		// At most 49 lots (10000 / 202.202 of margin and fee a lot); 4 lots take 808.808, 5 lots 1011.01.
		Trading.type(buy, R.id.btn_buy_delegate_num_editor, "0");
		assertEquals("请输入正确的交易手数!", submit());
		// 50 is one over the bound of 49, so the upper edge is rejected.
		Trading.type(buy, R.id.btn_buy_delegate_num_editor, "50");
		assertEquals("请输入正确的交易手数!", submit());
		Trading.type(buy, R.id.btn_buy_delegate_num_editor, "5");
		assertEquals("你确定要市价建仓吗？", submit());
		// With 1000 free, 5 lots need 1011.01 and fail, while 4 lots need 808.808 and pass.
		TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean().setFreeMargin(1000);
		assertEquals("您的可用资金不足，请转入资金!", submit());
		Trading.type(buy, R.id.btn_buy_delegate_num_editor, "4");
		assertEquals("你确定要市价建仓吗？", submit());

		// The right switch turns the page to a limit order, whose price editor is checked next.
		buy.getView().findViewById(R.id.rg_transaction_switch_right).performClick();
		Trading.type(buy, R.id.btn_buy_delegate_num_editor, "1");
		Trading.type(buy, R.id.btn_buy_price_range_editor, "1991"); // limit prices: <= 1990 or >= 2012
		assertEquals("请输入正确的交易价格!", submit());
		Trading.type(buy, R.id.btn_buy_price_range_editor, "2012");
		buy.getView().findViewById(R.id.cb_stop_loss).performClick();
		buy.getView().findViewById(R.id.cb_stop_profit).performClick();
		// Take-profit is set to a valid value first, so only the stop-loss side can fail here.
		Trading.type(buy, R.id.btn_stop_profit_editor, "2050");
		Trading.type(buy, R.id.btn_stop_loss_editor, "2007"); // below 2012 - 5 only
		assertEquals("请输入正确的止损价!", submit());
		Trading.type(buy, R.id.btn_stop_loss_editor, "2006");
		Trading.type(buy, R.id.btn_stop_profit_editor, "2017"); // above 2012 + 5 only
		assertEquals("请输入正确的止盈价!", submit());
		Trading.type(buy, R.id.btn_stop_profit_editor, "2018");
		assertEquals("您确定要指价建仓吗？", submit());
	}

	@Test
	public void staleKeyCodesMeanReLoginAndDroppedCodesMeanKicked() {
		// R1 false with R4 5802 or 5803 gives 1, with 5805 or 22001 gives 2, and with 28002 gives
		// 0. R1 true gives 0 whatever R4 holds.
		assertEquals(1, AuthenticateUtil.checkAuth("{\"R1\":false,\"R4\":\"5802\"}"));
		assertEquals(1, AuthenticateUtil.checkAuth("{\"R1\":false,\"R4\":\"5803\"}"));
		assertEquals(2, AuthenticateUtil.checkAuth("{\"R1\":false,\"R4\":\"5805\"}"));
		assertEquals(2, AuthenticateUtil.checkAuth("{\"R1\":false,\"R4\":\"22001\"}"));
		assertEquals(0, AuthenticateUtil.checkAuth("{\"R1\":false,\"R4\":\"28002\"}"));
		assertEquals(0, AuthenticateUtil.checkAuth("{\"R1\":true,\"R4\":\"5802\"}"));
	}
}
