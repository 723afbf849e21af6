/*
 * Opens login from the head of 我的 and checks the order of its refusals: empty phone first, then
 * empty password, both without a server call, then a wrong password answered by the server. The
 * right password must leave the same token in the store and in "userinfo", store the phone under
 * "admin" in "login_admin", and send PERSON_LOFIN_CALLBACK. It must also show the nick name on 我的,
 * open one chat connection, and set the signed-in userid.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Log in from 我的 with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	/**
	 * The token starts empty, so it stays "" until a login actually succeeds.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(data(
			"'users':[{'userid':1,'phone':'13800000001','password':'secret1','nick_name':'小明','access_token':''}]"));

	@Test
	public void emptyAndWrongPasswordAreRefusedThenTheRightOneLogsIn() {
		MainActivity main = startOnMine(null);
		PersonalFragment personal = personal(main);
		personal.headView.findViewById(R.id.rl_person_username).performClick();
		LoginFragment login = top(main, LoginFragment.class);

		click(login, R.id.btn_login_commit);
		assertEquals("手机号码不能为空", toast());
		type(login, R.id.et_login_mobile, "13800000001");
		click(login, R.id.btn_login_commit);
		assertEquals("密码不能为空", toast());
		// Still "" after the two refusals, so neither of them logged in.
		assertEquals("", stored("1", "access_token"));

		type(login, R.id.et_login_pwd, "wrong1");
		click(login, R.id.btn_login_commit);
		waitForToast("用户名或密码错误");

		type(login, R.id.et_login_pwd, "secret1");
		click(login, R.id.btn_login_commit);
		waitForToast("登录成功");
		// The token is read back from the store, so the app must have saved the one the server
		// issued.
		String token = stored("1", "access_token");
		assertEquals(token, main.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("access_token", ""));
		assertEquals("13800000001", main.getSharedPreferences("login_admin", Context.MODE_PRIVATE).getString("admin", ""));
		// Every broadcast sent since start is scanned, and one with this action, spelled as the
		// app sends it, is enough.
		boolean sent = false;
		for (Intent i : shadowOf(main.getApplication()).getBroadcastIntents())
			sent |= "PERSON_LOFIN_CALLBACK".equals(i.getAction());
		assertTrue(sent);
		assertEquals("小明", ((TextView) personal.headView.findViewById(R.id.tv_person_username)).getText().toString());
		// Exactly one chat connection: the login opens the socket once.
		waitFor(() -> StandIns.chat.connections().size() == 1, "chat socket");
		assertEquals(1, BaseFragment.mUserInfoBean.getUserid());
	}
}
