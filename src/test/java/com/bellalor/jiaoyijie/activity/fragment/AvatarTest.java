/*
 * Drives the profile screen from the head picture on 我的 through a gallery pick, then checks that
 * the picture's uploaded URL reaches four places: the user in StandIns.store,
 * BaseFragment.mUserInfoBean, the "userinfo" preferences, and the head view on 我的. The upload and
 * the profile save are answered off the main thread, so every check that depends on them waits
 * through waitFor rather than after a fixed idle.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;
import android.widget.ImageView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A picture from the gallery is uploaded as the avatar, saved in the profile and shown on 我的. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

	/**
	 * The seeded user carries an access_token, which startOnMine("1") needs to build the signed-in
	 * UserInfoBean.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(data("'users':[{'userid':1,'phone':'13800000001',"
			+ "'password':'secret1','nick_name':'小明','access_token':'tok1'}]"));

	@Test
	public void pickedPictureBecomesTheAvatar() throws Exception {
		MainActivity main = startOnMine("1");
		personal(main).headView.findViewById(R.id.iv_person_user_head).performClick();
		PersonalInfoFragment info = top(main, PersonalInfoFragment.class);
		// The profile rows are built from personModel, so clicking before it arrives would find no
		// row to tap.
		waitFor(() -> StandIns.store.find("users", "userid", "1") != null && info.personModel != null, "profile");
		// Without this measure and layout pass the ListView has no child views, and getChildAt(0)
		// would be null.
		layout(main);
		((ListView) view(info, R.id.person_lv)).getChildAt(0).findViewById(R.id.rl_person_item_head).performClick();
		info.menuWindow.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		// The gallery result must answer the very intent the app started; Gallery's query returns
		// the URI path as the _data column, so the app can resolve it to the file written on
		// external storage.
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Gallery.uri(picture("avatar.jpg", 0xff336699))));

		// Waits for both the store and the fragment's model, so the assertions below compare
		// finished values rather than values still in flight.
		waitFor(() -> !stored("1", "avatar_url").isEmpty() && info.personModel.getAvatar_url() != null
				&& !info.personModel.getAvatar_url().isEmpty(), "avatar_url");
		// The only upload in this run is the head image, and the saved profile must reuse that
		// upload's URL unchanged.
		JsonObject upload = StandIns.store.list("uploads").get(0).getAsJsonObject();
		assertEquals("headimg", upload.get("imgtype").getAsString());
		assertEquals(upload.get("img_url").getAsString(), stored("1", "avatar_url"));

		// layout_left leaves the profile, and only after that must the signed-in user and the
		// preferences carry the new URL.
		click(info, R.id.layout_left);
		assertEquals(stored("1", "avatar_url"), BaseFragment.mUserInfoBean.getAvatar_url());
		assertEquals(stored("1", "avatar_url"),
				main.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("avatar_url", ""));
		final ImageView head = (ImageView) personal(main).headView.findViewById(R.id.iv_person_user_head);
		// The written picture is 300 pixels wide, so a bitmap wider than 100 shows that the loaded
		// avatar, and not some small drawable, is in the head view.
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() > 100, "avatar shown");
	}
}
