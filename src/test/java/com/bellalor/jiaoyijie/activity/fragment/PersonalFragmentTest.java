package com.bellalor.jiaoyijie.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.ClipImageActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A picture from the gallery is cropped and becomes the cover of the 我的 page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

	@Test
	public void croppedGalleryPictureBecomesTheCover() throws Exception {
		// The fragments keep the first MainActivity they see; this test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		ScreenManager.clearStack();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		idle();
		PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager().findFragmentByTag("我的");

		File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(picked);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The gallery's reply starts the crop screen on the picked file.
		personal.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(picked.getPath(), crop.intent.getStringExtra("path"));

		ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, crop.intent).setup().get();
		View root = clip.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		idle();
		clip.findViewById(R.id.btn_clip_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());

		// The crop result comes back to the fragment, which shows the cropped 2:1 strip as the cover.
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		Bitmap cover = ((BitmapDrawable) PersonalFragment.iv_personal_head.getDrawable()).getBitmap();
		assertEquals(2.0, (double) cover.getWidth() / cover.getHeight(), 0.05);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
