package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unread badge on 消息公告 and its reset; a staff user's invite share. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data("'users':[{'userid':1,'phone':'13800000001',"
			+ "'password':'secret1','nick_name':'小明','access_token':'tok1','notifications_count':3,"
			+ "'invited_user_type':'1','self_invited_code':'ABC1'}],'invite_share':{'title':'邀请','content':'来交易街'}"));

	@Test
	public void unreadBadgeIsResetOnOpeningTheNoticesAndStaffShareTheirInvite() {
		final MainActivity main = startOnMine("1");
		waitFor(() -> "3".equals(badge(main).getText().toString()) && badge(main).isShown(), "badge");
		row(main, 4).findViewById(R.id.rl_personal_item).performClick();
		top(main, NewsTipsFragment.class);
		waitFor(() -> stored("1", "notifications_count").equals("0"), "reset");

		main.goBack();
		idle();
		assertFalse(badge(main).isShown());
		assertEquals("(ABC1)", ((TextView) row(main, 2).findViewById(R.id.tv_personal_invited_code)).getText().toString());
		row(main, 2).findViewById(R.id.btn_personal_invited_code).performClick();
		// The share stand-in reports that it shared nothing, once the share board has opened.
		waitForToast("分享失败");
	}

	/** The row at this position of 我的's list, below its head. */
	private static View row(MainActivity main, int position) {
		layout(main);
		return ((ListView) view(personal(main), R.id.lv_personal)).getChildAt(position + 1);
	}

	private static Button badge(MainActivity main) {
		return (Button) row(main, 4).findViewById(R.id.btn_personal_red_tip);
	}
}
