/*
 * Opens feedback from row 10 of the 我的 list with nobody signed in, and checks that a send with no
 * description only shows a toast. It then fills the three picture slots from the gallery, adds a
 * phone and a description, and sends. The store must end with three uploads and one guestbook
 * entry, whose picture field lists the upload names comma-joined in slot order.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Feedback with three pictures; an empty message is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackFragmentTest {

	/**
	 * No users are seeded, so every step runs signed out.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(data("'users':[]"));

	@Test
	public void threePicturesAreUploadedThenTheMessageReachesTheStore() throws Exception {
		MainActivity main = startOnMine(null);
		// Laying out first makes row 10 exist as a child view.
		layout(main);
		((ListView) view(personal(main), R.id.lv_personal)).getChildAt(10).findViewById(R.id.rl_personal_item).performClick();
		FeedBackFragment feedback = top(main, FeedBackFragment.class);
		click(feedback, R.id.layout_right);
		// The empty description is refused on the spot, so toast() can be read right after the
		// click without waiting for an answer.
		assertEquals("问题描述不能为空", toast());

		int[] slots = { R.id.iv_suggesion_feedback_selectpic, R.id.iv_suggesion_feedback_selectpic1,
				R.id.iv_suggesion_feedback_selectpic2 };
		// Each slot gets a different extension spelling, so all three must be accepted as
		// pictures.
		String[] types = { ".jpg", ".jpeg", ".Png" }; // any letter case, and .jpeg too
		for (int i = 0; i < slots.length; i++) {
			click(feedback, slots[i]);
			// Each slot's click starts its own pick, and the result is delivered to exactly that
			// intent.
			Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
			shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
					new Intent().setData(Gallery.uri(picture("feedback" + i + types[i], 0xff102030 * (i + 1)))));
		}
		type(feedback, R.id.et_suggesion_feedback_number, "13800000001");
		type(feedback, R.id.et_suggesion_feedback_suggession, "行情刷新太慢");
		click(feedback, R.id.layout_right);
		waitForToast("反馈成功");
		assertEquals(3, StandIns.store.list("uploads").size());
		JsonObject message = StandIns.store.list("guestbook").get(0).getAsJsonObject();
		assertEquals("行情刷新太慢", message.get("problem_detail").getAsString());
		assertEquals("13800000001", message.get("mobile").getAsString());
		// The expected names follow the order in which the slots were filled.
		assertEquals("upload-1.jpg,upload-2.jpg,upload-3.jpg", message.get("problem_img_url").getAsString());
	}
}
