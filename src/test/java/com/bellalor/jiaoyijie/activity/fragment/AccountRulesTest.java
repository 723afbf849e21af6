package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseActivity;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import standin.HttpStandIn;
import standin.StandIns;

/** The rules the account jobs rest on: registration input, the email format, the forced-logout retcodes. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data("'users':[{'userid':1,'phone':'13800000001',"
			+ "'password':'secret1','nick_name':'小明','access_token':'tok1'}]"));

	@Test
	public void registrationRefusesBadPhoneCodeAndPasswordBeforeAnyRequest() {
		MainActivity main = startOnMine(null);
		personal(main).headView.findViewById(R.id.rl_person_username).performClick();
		click(top(main, LoginFragment.class), R.id.tv_login_register);
		RegisterFragment register = top(main, RegisterFragment.class);
		// Each row breaks one field of otherwise valid input. The padded password expects the
		// length tip, so the check counts it without its spaces (abc12, five characters).
		String[][] cases = { // phone, code, password, again, tip
				{ "12800000002", "1234", "abc123", "abc123", "请输入合法的手机号码" },
				{ "13900000002", "123", "abc123", "abc123", "请输入正确格式的手机验证码" },
				{ "13900000002", "12a4", "abc123", "abc123", "请输入正确格式的手机验证码" },
				{ "13900000002", "1234", " abc12 ", " abc12 ", "密码长度必须大于等于6" },
				{ "13900000002", "1234", "abc123", "", "请输入确认密码" } };
		for (String[] c : cases) {
			type(register, R.id.et_register_phone, c[0]);
			type(register, R.id.et_register_verification, c[1]);
			type(register, R.id.et_register_pwd, c[2]);
			type(register, R.id.et_register_reinput_pwd, c[3]);
			click(register, R.id.btn_register_commit);
			assertEquals(c[4], toast());
		}
		assertEquals(1, StandIns.store.list("users").size());
	}

	@Test
	public void emailFormat() {
		assertTrue(PersonEmailFragment.isEmailValid("ming.li@example.com"));
		assertTrue(PersonEmailFragment.isEmailValid("a@b.cn"));
		assertFalse(PersonEmailFragment.isEmailValid("ming@example"));
		assertFalse(PersonEmailFragment.isEmailValid("@example.com"));
		assertFalse(PersonEmailFragment.isEmailValid("ming li@example.com"));
	}

	@Test
	public void retcodesFromMinus200ToMinus299LogTheUserOut() throws Exception {
		MainActivity main = startOnMine("1");
		final int[] retcode = { 0 };
		// The route answers path probe with whatever retcode[0] holds when the request arrives, so
		// each round below can change it.
		StandIns.http.route(r -> HttpStandIn.answer(retcode[0], "会话", null), "probe");
		Method get = BaseActivity.class.getDeclaredMethod("httpClientRequest", String.class, ActivityCallback.class,
				int.class, RequestParams.class);
		get.setAccessible(true);
		// -200 and -299 are the ends of the range and -199 and -300 lie just outside it, so both
		// boundaries are tested.
		int[] codes = { -199, -200, -299, -300 };
		boolean[] loggedOut = { false, true, true, false };
		for (int i = 0; i < codes.length; i++) {
			// The user is set again each round, because a logout leaves mUserInfoBean null.
			BaseFragment.mUserInfoBean = new UserInfoBean("tok1", 1, "13800000001", "小明", "", 0, 0, 0, "0", "");
			retcode[0] = codes[i];
			final Object[] answered = { null };
			get.invoke(main, "http://api.tradeapp.example/app_api_v20/probe", (ActivityCallback) (id, data) -> answered[0] = data,
					1, DateUtils.getCommonParams());
			waitFor(() -> answered[0] != null, "answer " + codes[i]);
			assertEquals("retcode " + codes[i], loggedOut[i], BaseFragment.mUserInfoBean == null);
		}
	}
}
