/*
 * Tests Tianya sign-in by handing the Tianya page's WebViewClient a callback URL whose code the
 * store maps to a third account. A code whose account has a userid logs that user in. Without one,
 * RelevanceShowFragment offers two ways to bind: to a phone registered there with an SMS code, or
 * to an existing phone and password.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Tianya sign-in; a bound account logs in, an unbound one is bound to a new or an existing phone account. */
@RunWith(RobolectricTestRunner.class)
public class TianYaLoginFragmentTest {

	/**
	 * Account "bound" belongs to user 1. "fresh" has no userid, so it must be bound first.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(data(
			"'users':[{'userid':1,'phone':'13800000001','password':'secret1','nick_name':'老用户'}],"
					+ "'third_accounts':[{'code':'bound','thirdId':'ty1','thirdType':'1','userName':'天涯甲','userid':1},"
					+ "{'code':'fresh','thirdId':'ty2','thirdType':'1','userName':'天涯乙','headimg':''}]"));

	/** Opens the Tianya page from the login screen and hands its client the redirect, as the sign-in page would. */
	private static MainActivity signIn(String code) {
		MainActivity main = startOnMine(null);
		// For a signed-out user the head's username row opens LoginFragment, and its Tianya button
		// opens the Tianya page.
		personal(main).headView.findViewById(R.id.rl_person_username).performClick();
		click(top(main, LoginFragment.class), R.id.login_tianya);
		WebView page = (WebView) view(top(main, TianYaLoginFragment.class), R.id.wv_tianya);
		// Calling shouldOverrideUrlLoading directly skips any real page load. The client takes the
		// code from the redirect URL.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"http://www.app-site.example/3rdPartyOauth/tycallback?code=" + code);
		return main;
	}

	@Test
	public void boundAccountLogsIn() {
		signIn("bound");
		waitFor(() -> BaseFragment.mUserInfoBean != null, "login");
		assertEquals(1, BaseFragment.mUserInfoBean.getUserid());
		// The logged-in token must be the one the store holds for user 1.
		assertEquals(Accounts.stored("1", "access_token"), BaseFragment.mUserInfoBean.getAccess_token());
	}

	@Test
	public void unboundAccountIsBoundToANewPhone() {
		MainActivity main = signIn("fresh");
		// btn_newnumber_commit picks the new-phone path, and the next test takes
		// btn_oldnumber_commit.
		click(top(main, RelevanceShowFragment.class), R.id.btn_newnumber_commit);
		RelevanceNewNumberFragment bind = top(main, RelevanceNewNumberFragment.class);
		type(bind, R.id.et_register_phone, "13900000002");
		click(bind, R.id.btn_register_verification_get);
		waitForToast("验证短信已成功发送至您的手机，请注意查收。");
		type(bind, R.id.et_register_verification, smsCode("13900000002"));
		type(bind, R.id.et_register_pwd, "abc123");
		type(bind, R.id.et_register_reinput_pwd, "abc123");
		click(bind, R.id.btn_register_commit);
		waitFor(() -> BaseFragment.mUserInfoBean != null, "login");
		assertEquals("13900000002", BaseFragment.mUserInfoBean.getUsername());
		// The new phone becomes user 2, and Tianya account ty2 now points at it.
		assertEquals("2", StandIns.store.find("third_accounts", "thirdId", "ty2").get("userid").getAsString());
	}

	@Test
	public void unboundAccountIsBoundToAnExistingPhone() {
		MainActivity main = signIn("fresh");
		click(top(main, RelevanceShowFragment.class), R.id.btn_oldnumber_commit);
		RelevanceOldNumberFragment bind = top(main, RelevanceOldNumberFragment.class);
		type(bind, R.id.et_login_mobile, "13800000001");
		type(bind, R.id.et_login_pwd, "secret1");
		click(bind, R.id.btn_login_commit);
		waitForToast("登录成功");
		assertEquals(1, BaseFragment.mUserInfoBean.getUserid());
		// Binding to the existing phone points ty2 at user 1 instead.
		assertEquals("1", StandIns.store.find("third_accounts", "thirdId", "ty2").get("userid").getAsString());
	}
}
