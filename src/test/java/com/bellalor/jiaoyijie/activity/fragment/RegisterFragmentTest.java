/*
 * Runs the registration screen, opened from an ad's jyjapp link, against a store with one existing
 * user. A used phone, mismatched passwords and a wrong SMS code are each refused before the real
 * code taken from the store registers the phone and logs it in.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Register a phone, from an ad's link, with the SMS code from the stand-in, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data(
			"'users':[{'userid':1,'phone':'13800000001','password':'secret1','nick_name':'老用户'}]"));

	@Test
	public void usedPhoneMismatchedPasswordAndWrongCodeAreRefusedThenTheCodeRegisters() {
		MainActivity main = startOnMine(null);
		// An ad's link opens the registration.
		BaseFragment.clickAdverToPage(personal(main), "jyjapp://gojyjregister");
		RegisterFragment register = top(main, RegisterFragment.class);

		type(register, R.id.et_register_phone, "13800000001");
		click(register, R.id.btn_register_verification_get);
		waitForToast("该手机号已注册");

		type(register, R.id.et_register_phone, "13900000002");
		click(register, R.id.btn_register_verification_get);
		waitForToast("验证短信已成功发送至您的手机，请注意查收。");
		String code = smsCode("13900000002");
		type(register, R.id.et_register_pwd, "abc123");
		type(register, R.id.et_register_reinput_pwd, "abc124");
		type(register, R.id.et_register_verification, code);
		click(register, R.id.btn_register_commit);
		// This toast is read at once with toast(), without the wait used for the refusals from the
		// store.
		assertEquals("两次输入密码不一致，请重新输入", toast());

		type(register, R.id.et_register_reinput_pwd, "abc123");
		// Any code other than the real one will do. Choosing 1111 when the real code is 0000 makes
		// sure the code misses.
		type(register, R.id.et_register_verification, code.equals("0000") ? "1111" : "0000");
		click(register, R.id.btn_register_commit);
		waitForToast("验证码错误");

		type(register, R.id.et_register_verification, code);
		click(register, R.id.btn_register_commit);
		waitFor(() -> BaseFragment.mUserInfoBean != null, "login after registering");
		assertEquals("13900000002", BaseFragment.mUserInfoBean.getUsername());
		// The new user is stored as "2", after the seeded user 1. The access token kept in the
		// userinfo preferences must equal the one stored for that user.
		assertEquals(stored("2", "access_token"),
				main.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("access_token", ""));
		assertEquals("abc123", stored("2", "password"));
		// The used SMS code is gone from sms_codes.
		assertEquals(0, StandIns.store.list("sms_codes").size());
	}
}
