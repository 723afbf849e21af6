/*
 * Walks the reset path from 我的 through login to find-password: it requests an SMS code, reads that
 * code from the store, and sets a new password. The LoginFragment opened at the start is reused
 * afterwards, first to show that the old password fails and then that the new one logs in.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password is reset with the SMS code; the new one logs in, the old one no longer does. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordFragmentTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data(
			"'users':[{'userid':1,'phone':'13800000001','password':'old123','nick_name':'小明'}]"));

	@Test
	public void theNewPasswordLogsInAndTheOldOneNoLongerDoes() {
		MainActivity main = startOnMine(null);
		personal(main).headView.findViewById(R.id.rl_person_username).performClick();
		LoginFragment login = top(main, LoginFragment.class);
		click(login, R.id.tv_find_pwd);
		FindPassWordFragment find = top(main, FindPassWordFragment.class);
		type(find, R.id.et_find_pwd_phone, "13800000001");
		click(find, R.id.btn_find_pwd_verification_get);
		waitForToast("验证短信已成功发送至您的手机，请注意查收。");
		// smsCode gives "" when no code was stored for the phone, so a code that never arrived
		// makes the commit fail instead of the lookup.
		type(find, R.id.et_find_pwd_verification, smsCode("13800000001"));
		type(find, R.id.et_find_pwd_pwd, "new456");
		type(find, R.id.et_find_pwd_reinput_pwd, "new456");
		click(find, R.id.btn_find_pwd_commit);
		waitForToast("修改成功");

		// The login page is still held from before the reset, so its fields are typed into again
		// directly.
		type(login, R.id.et_login_mobile, "13800000001");
		type(login, R.id.et_login_pwd, "old123");
		click(login, R.id.btn_login_commit);
		waitForToast("用户名或密码错误");
		type(login, R.id.et_login_pwd, "new456");
		click(login, R.id.btn_login_commit);
		waitForToast("登录成功");
	}
}
