package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandIns;

/** Log out through the confirm dialog; forced logout when the user signed in elsewhere, on 我的 or its profile page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentLogoutTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data(
			"'users':[{'userid':1,'phone':'13800000001','password':'secret1','nick_name':'小明','access_token':'tok1'}]"));

	@Test
	public void confirmedLogoutClearsTheUser() {
		MainActivity main = startOnMine("1");
		PersonalFragment personal = personal(main);
		layout(main);
		personal.getView().findViewById(R.id.btn_exit_login).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_simple_dialog_positive).performClick();
		waitForToast("退出登录成功");
		assertNull(BaseFragment.mUserInfoBean);
		assertEquals("", stored("1", "access_token"));
		assertEquals("", main.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("access_token", ""));
		assertTrue(sent(main, "USER_LOGOUT"));
		assertEquals("点击登录", ((TextView) personal.headView.findViewById(R.id.tv_person_username)).getText().toString());
	}

	@Test
	public void aLoginElsewhereLogsThisOneOutAtTheNextRequest() {
		MainActivity main = startOnMine("1");
		PersonalFragment personal = personal(main);
		loginElsewhere();
		// The 我的 page asks for unread counts once a minute, with the token it has.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		waitForToast("您的账号在另一台设备上登录，已被挤下线了。");
		assertNull(BaseFragment.mUserInfoBean);
		assertTrue(sent(main, "USER_LOGOUT_BY_FORCED"));
		assertEquals("点击登录", ((TextView) personal.headView.findViewById(R.id.tv_person_username)).getText().toString());
	}

	@Test
	public void aStaleTokenOnTheProfilePageLogsOutWithoutACrash() {
		MainActivity main = startOnMine("1");
		PersonalFragment personal = personal(main);
		loginElsewhere();
		personal.headView.findViewById(R.id.iv_person_user_head).performClick();
		top(main, PersonalInfoFragment.class);
		waitForToast("您的账号在另一台设备上登录，已被挤下线了。");
		idle();
		assertNull(BaseFragment.mUserInfoBean);
		assertTrue(sent(main, "USER_LOGOUT_BY_FORCED"));
		// Back leaves the profile page for 我的, which shows nobody signed in.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(personal.isVisible());
		assertNull(BaseFragment.mUserInfoBean);
		assertEquals("点击登录", ((TextView) personal.headView.findViewById(R.id.tv_person_username)).getText().toString());
	}

	/** The user signs in on another device: the stand-in gives the user a new token. */
	private static void loginElsewhere() {
		synchronized (StandIns.store) {
			StandIns.store.find("users", "userid", "1").addProperty("access_token", "tok2");
		}
	}

	private static boolean sent(MainActivity main, String action) {
		for (Intent i : shadowOf(main.getApplication()).getBroadcastIntents())
			if (action.equals(i.getAction()))
				return true;
		return false;
	}
}
