/*
 * Asks an analyst a question as logged-in user 7. The question starts from the analyst heads on
 * tab 3, goes through LiveDialogActivity into the store's questions, and then shows in the mail
 * list next to an answered question from the seed data.
 */
package com.bellalor.jiaoyijie.activity.live;

import static com.bellalor.jiaoyijie.activity.live.LiveRun.count;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.items;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveDialogActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.MyQuestionHistoryBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** A question to an analyst from the analyst's head reaches the store and shows in my questions. */
@RunWith(RobolectricTestRunner.class)
public class AskAnalystTest {

	@Rule
	public StandInRule standIns = StandInRule.data(TextLiveTest.data());

	@Test
	public void questionFromTheHeadReachesTheStoreAndMyQuestions() throws Exception {
		// User 7 with token t7 and type "0", over the seed from TextLiveTest.data().
		LiveRun.start(7, "t7", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		LiveRun.idle(100);
		final ViewGroup heads = (ViewGroup) main.findViewById(R.id.live_header_ll);
		// Two heads are expected, and the one at index 1 is the analyst with teachId 2.
		until(() -> heads.getChildCount() == 2);

		// Signed out, the head asks for a login and opens nothing.
		UserInfoBean user = BaseFragment.mUserInfoBean;
		// The shared user is cleared only for this click and restored afterwards, so the
		// signed-out path is checked in the same activity.
		BaseFragment.mUserInfoBean = null;
		heads.getChildAt(1).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		BaseFragment.mUserInfoBean = user;

		heads.getChildAt(1).performClick();
		Intent ask = shadowOf(main).getNextStartedActivity();
		assertEquals(2, ask.getIntExtra("teachId", 0));
		// The dialog is built from the intent the head would have started, since Robolectric
		// records started activities instead of launching them.
		LiveDialogActivity dialog = Robolectric.buildActivity(LiveDialogActivity.class, ask).setup().get();
		dialog.findViewById(R.id.analyst_question_transport).performClick();
		// An empty question is refused with a toast and the dialog stays open.
		assertEquals("您还没有输入问题呢？", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.et_question_custome)).setText("白银怎么看");
		dialog.findViewById(R.id.analyst_question_transport).performClick();
		// A sent question finishes the dialog, and the store row then carries teacher 2 and user
		// 7.
		until(dialog::isFinishing);
		JsonObject asked = StandIns.store.find("questions", "question_content", "白银怎么看");
		assertEquals("2", asked.get("teacher_id").getAsString());
		assertEquals("7", asked.get("userid").getAsString());

		main.findViewById(R.id.bt_message_mail).performClick();
		LiveRun.idle(100);
		final ListView mail = (ListView) main.findViewById(R.id.lv_full_mail);
		// The new question comes first and the seeded, already answered one second.
		until(() -> count(mail) == 2);
		assertEquals("白银怎么看", ((MyQuestionHistoryBean) items(mail).getItem(0)).getQuestion_content());
		MyQuestionHistoryBean answered = (MyQuestionHistoryBean) items(mail).getItem(1);
		assertEquals("答12", answered.getRelated_answer().getAnswer_content());
		assertTrue(answered.getRelated_answer().getAnswer_teacher_name().equals("张老师"));
	}
}
