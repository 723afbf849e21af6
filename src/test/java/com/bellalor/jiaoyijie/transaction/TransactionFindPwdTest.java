/*
 * Reaches the trading login through the capital deep link and follows the forgotten-password path.
 * The code page asks the store to send an SMS code. A wrong code is refused with a toast, and the
 * code that was actually sent opens the reset page. The reset page takes the new password twice
 * plus the ID number. The test waits first for the stored password to change and then for the
 * success toast.
 */
package com.bellalor.jiaoyijie.transaction;


import android.widget.EditText;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** From the trading login, an SMS code lets the user set a new trading password; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class TransactionFindPwdTest {
	@Rule
	public StandInRule standIns = StandInRule.data(Trading.DATA);

	@Test
	public void smsCodeLetsUserSetNewPassword() {
		MainActivity main = Trading.start();
		BaseFragment.clickAdverToPage(BaseFragment.mRootFrag, "jyjapp://gojyjtradingfund");
		TransactionLoginFragment login = Trading.await(main, TransactionLoginFragment.class);
		login.getView().findViewById(R.id.tv_transaction_forget_pwd).performClick();
		final TransactionGetTelphoneCode code = Trading.await(main, TransactionGetTelphoneCode.class);
		code.getView().findViewById(R.id.btn_traction_get_telphone_number_code).performClick();
		// Sending the code is asynchronous, so the test waits for its record before reading the
		// code that was sent.
		Trading.until(() -> StandIns.store.find("vcodes", "phone", "13800000002") != null);
		String sent = StandIns.store.find("vcodes", "phone", "13800000002").get("code").getAsString();
		EditText entered = (EditText) code.getView().findViewById(R.id.edt_traction_get_telphone_number_code);
		// The wrong code always differs from the sent one: it is 000000, unless 000000 was sent,
		// in which case it is 111111.
		entered.setText("000000".equals(sent) ? "111111" : "000000");
		code.getView().findViewById(R.id.btn_traction_get_telphone_number_next).performClick();
		Trading.until(() -> "验证失败:验证码不对".equals(ShadowToast.getTextOfLatestToast()));

		// The same field is reused, and this second attempt with the right code opens the reset
		// page.
		entered.setText(sent);
		code.getView().findViewById(R.id.btn_traction_get_telphone_number_next).performClick();
		TransactionFindPwd find = Trading.await(main, TransactionFindPwd.class);
		((EditText) find.getView().findViewById(R.id.edt_find_new_pwd)).setText("new2002");
		((EditText) find.getView().findViewById(R.id.edt_find_confirm_new_pwd)).setText("new2002");
		((EditText) find.getView().findViewById(R.id.edt_find_confirm_idCard)).setText("11010519491231002X");
		find.getView().findViewById(R.id.btn_confirm_find_pwd).performClick();
		// Waiting on the stored password shows that the server side accepted the change, not just
		// that the page reacted.
		Trading.until(() -> "new2002".equals(Trading.account("A2002").get("password").getAsString()));
		// The store changes before the answer reaches the app, which then says so.
		Trading.until(() -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
