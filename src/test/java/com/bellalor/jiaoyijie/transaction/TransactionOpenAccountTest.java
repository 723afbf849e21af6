/*
 * Covers users who have no trading account on an exchange. When every account is removed, the
 * capital deep link leads to the rapid open-account page. When an exchange without an account is
 * picked at the login, the same page opens and leads through four steps. First comes basic info
 * with an SMS code and two ID photos, which the store reads back into the form. Next come the
 * exchange and capital passwords, which create the account in the store, then bank binding with a
 * second SMS code. Last is completion, after which the app logs in to the new account and loads
 * its capital and prices. The helpers fill fields, read the latest code for a phone, and deliver
 * camera and gallery results.
 */
package com.bellalor.jiaoyijie.transaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.TransactionAccountManager;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandIns;

/** An exchange without account opens one: basic info with SMS code and ID photos, passwords, bank, then the auto login. */
@RunWith(RobolectricTestRunner.class)
public class TransactionOpenAccountTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA.replace("'banks':[", "'id_cards':[{'phone':'13900000009',"
			+ "'name':'李四','address':'北京市东城区','identity':'11010519491231002X'}],'banks':[{'bid':7,'bankCode':'CCB',"
			+ "'bankName':'建设银行','shortName':'建行','bankLogo':'','bankStatus':1,'exchangeId':3,'inMoney':'100-50000',"
			+ "'inMoneyTips':'','inTime':'00:00-23:59','inTimeTips':'','outMoney':'100-50000','outMoneyTips':'',"
			+ "'outTime':'00:00-23:59','outTimeTips':''},"));

	private static void set(Fragment f, int id, String text) {
		((EditText) f.getView().findViewById(id)).setText(text);
	}

	/**
	 * Walks every stored code and keeps the last one sent to the phone, so after a second request
	 * it returns the newer code. It returns null while no code has been sent.
	 */
	private static String code(String phone) {
		JsonObject last = null;
		for (com.google.gson.JsonElement e : StandIns.store.list("vcodes"))
			if (phone.equals(e.getAsJsonObject().get("phone").getAsString()))
				last = e.getAsJsonObject();
		return last == null ? null : last.get("code").getAsString();
	}

	/** The camera takes a picture of one side of the ID card. */
	private static void photo(MainActivity main, Fragment basic, int side, String name) throws Exception {
		basic.getView().findViewById(side).performClick();
		Trading.popup(R.id.btn_take_photo).performClick();
		// Robolectric does not run the camera; it records the intent, so its output Uri can be
		// filled by the test.
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap card = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888);
		// The same JPEG is written both to the camera's output path and under jiaoyijie/idcard
		// with the given name, so a picture is found in either place.
		for (File file : new File[] { new File(out.getPath()), new File(Environment.getExternalStorageDirectory(), "jiaoyijie/idcard/" + name) }) {
			// Missing folders are created first, because FileOutputStream fails when the parent
			// directory does not exist.
			file.getParentFile().mkdirs();
			FileOutputStream stream = new FileOutputStream(file);
			card.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			stream.close();
		}
		// The result carries an empty intent, because a camera returns its picture through the
		// output file rather than the intent.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
	}

	/** The gallery gives a picture of one side of the ID card, of any letter case. */
	private static void pick(MainActivity main, Fragment basic, int side, String name) throws Exception {
		basic.getView().findViewById(side).performClick();
		Trading.popup(R.id.btn_pick_photo).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream stream = new FileOutputStream(file);
		Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
		stream.close();
		// The pending pick request is answered with a data Uri built for the file just written.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(com.bellalor.jiaoyijie.activity.fragment.Accounts.Gallery.uri(file)));
	}

	@Test
	public void userWithoutAccountGetsOpenAccountListOnCapitalRoute() {
		MainActivity main = Trading.start();
		// Removing both accounts leaves the user with none, so the capital route leads to opening
		// one instead of to the login.
		StandIns.store.list("trading_accounts").remove(Trading.account("A1001"));
		StandIns.store.list("trading_accounts").remove(Trading.account("A2002"));
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://gojyjtradingfund");
		TransactionRapidlyOpenAccountFragment rapid = Trading.await(main, TransactionRapidlyOpenAccountFragment.class);
		// With no accounts at all, the rapid page shows the first exchange.
		assertEquals("甲交易所", Trading.text(rapid, R.id.tv_transction_rapidly_open_account_exchange_detail));
		assertEquals(3, BaseFragment.noOpen.size());
	}

	@Test
	public void exchangeWithoutAccountOpensOneThatLogsInAndTrades() throws Exception {
		MainActivity main = Trading.start();
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://gojyjtradingfund");
		TransactionLoginFragment login = Trading.await(main, TransactionLoginFragment.class);
		login.getView().findViewById(R.id.rl_tranaction_exchange).performClick();
		Trading.pickFromPopup(R.id.lv_pop_transaction_column, 2); // 丙: no account yet
		TransactionRapidlyOpenAccountFragment rapid = Trading.await(main, TransactionRapidlyOpenAccountFragment.class);
		assertEquals("丙交易所", Trading.text(rapid, R.id.tv_transction_rapidly_open_account_exchange_detail));
		// This button starts the four-step opening for the exchange shown on the rapid page.
		rapid.getView().findViewById(R.id.btn_transaction_login_rapidly_open_account).performClick();

		final TransactionOpenAccountBasicInfo basic = Trading.await(main, TransactionOpenAccountBasicInfo.class);
		set(basic, R.id.edt_traction_open_account_telphone, "13900000009");
		basic.getView().findViewById(R.id.btn_traction_open_account_code).performClick();
		// Sending the code is asynchronous, so the field is filled only once the store holds a
		// code for this phone.
		Trading.until(() -> code("13900000009") != null);
		set(basic, R.id.edt_traction_open_account_code, code("13900000009"));
		photo(main, basic, R.id.iv_traction_open_account_idcard_first, "pick_first.jpg");
		// One side comes from the camera and the other from the gallery, so both result paths run.
		// The upper-case .JPEG name checks that the gallery file is accepted whatever the case of
		// its extension.
		pick(main, basic, R.id.iv_traction_open_account_idcard_second, "card_back.JPEG");
		// The broker reads the card: name, ID number and address come back into the form.
		Trading.until(() -> "李四".equals(Trading.text(basic, R.id.edt_traction_open_account_name)));
		assertEquals("11010519491231002X", Trading.text(basic, R.id.edt_traction_open_account_idcard));
		assertEquals("北京市东城区", Trading.text(basic, R.id.edt_traction_open_account_live_place));
		// Submits the basic info and moves on to the password step.
		basic.getView().findViewById(R.id.btn_traction_open_account_first).performClick();

		TransactionOpenAccountInstalledPwd passwords = Trading.await(main, TransactionOpenAccountInstalledPwd.class);
		set(passwords, R.id.edt_traction_open_account_exchange_pwd, "abc123");
		set(passwords, R.id.edt_traction_open_account_confirm_exchange_pwd, "abc123");
		set(passwords, R.id.edt_traction_open_account_capital_pwd, "654321");
		set(passwords, R.id.edt_traction_open_account_confirm_capital_pwd, "654321");
		// Ticks the step's checkbox before submitting both passwords.
		passwords.getView().findViewById(R.id.cb_traction_open_account_first).performClick();
		passwords.getView().findViewById(R.id.btn_traction_open_account_second).performClick();
		// The account is created at this step, so it can be found by the phone number given in the
		// first step.
		Trading.until(() -> StandIns.store.find("trading_accounts", "phone", "13900000009") != null);
		final JsonObject opened = StandIns.store.find("trading_accounts", "phone", "13900000009");
		assertEquals("abc123", opened.get("password").getAsString());
		assertEquals("654321", opened.get("capital_password").getAsString());

		final TransactionOpenAccountBindBank bank = Trading.await(main, TransactionOpenAccountBindBank.class);
		final GridView banks = (GridView) bank.getView().findViewById(R.id.gv_traction_open_account_bank);
		// The bank grid fills only after its request returns, and clicking an item before the
		// adapter exists would find nothing.
		Trading.until(() -> banks.getAdapter() != null);
		// Item 0 is bank 7, which the rule's data placed first; the line that reads bank_id
		// confirms it.
		banks.performItemClick(null, 0, 0);
		set(bank, R.id.edt_traction_open_account_telphone_num, "13900000009");
		bank.getView().findViewById(R.id.btn_traction_open_account_get_telphone_number_code).performClick();
		// The second code sent to the same phone makes two codes in all, and code() then returns
		// the newer one.
		Trading.until(() -> StandIns.store.list("vcodes").size() == 2);
		set(bank, R.id.edt_traction_open_account_get_telphone_num_code, code("13900000009"));
		set(bank, R.id.edt_traction_open_account_real_name, "李四");
		set(bank, R.id.edt_traction_open_account_bank_num, "6227000012345678");
		bank.getView().findViewById(R.id.cb_traction_open_account_bind_bank).performClick();
		bank.getView().findViewById(R.id.btn_traction_open_account_third).performClick();
		// opened is the account object taken from the store, so waiting on its bank_status sees
		// the binding arrive.
		Trading.until(() -> opened.get("bank_status").getAsInt() == 1);
		assertEquals("7", opened.get("bank_id").getAsString());

		TransactionOpenAccountComplete complete = Trading.await(main, TransactionOpenAccountComplete.class);
		complete.getView().findViewById(R.id.btn_traction_open_account_complete).performClick();
		// The account number is assigned when the store creates the account, so the test reads it
		// back rather than using a fixed value.
		final String account = opened.get("trading_account").getAsString();
		// The next line reads the capital bean, so the wait needs it to be non-null as well as the
		// current id to match.
		Trading.until(() -> account.equals(TransactionAccountManager.getInstance().getCurrentAccoutId())
				&& TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean() != null);
		assertEquals(account, TransactionAccountManager.getInstance().getCurrentAccout().getTransactionCapitalBean().getLoginAccount());
		// Two newest-price entries show that prices also load for the newly opened account.
		Trading.until(() -> TransactionAccountManager.getInstance().getCurrentAccout().getMapNewestPriceBeans().size() == 2);
	}
}
