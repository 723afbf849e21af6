/*
 * Starts MainActivity with the extras a push carries and takes ScreenManager's current fragment as
 * the article page. It writes a small PNG at the cache path FileUtil.getCacheFile gives for a
 * picture URL, then calls the page's JavascriptInterface.openImage with that URL. The picture page
 * must show the cached bitmap and hide the article, and the back key must bring the article back.
 * No StandInRule is used here; everything shown comes from the intent and the cache file.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.sync.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/** An article opened from a push; a picture tapped in it is shown full screen over it. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailFragmentTest {

	@Test
	public void pushedArticleOpensAndTappedPictureIsShownOverIt() throws Exception {
		// The fragments keep the first MainActivity they see; this test starts its own.
		BaseFragment.mOwnActivity = null;
		// BaseFragment and ScreenManager are static and outlive a test, so they are cleared before
		// the activity is built.
		BaseFragment.fragmentManager = null;
		ScreenManager.clearStack();
		// These extras name channel 2, category 1 and article 33, as a push does.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("channel_id", "2").putExtra("category_id", "1").putExtra("article_id", "33");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
		idle();
		InfoDetailFragment detail = (InfoDetailFragment) ScreenManager.getCurrentFragment();

		// The page's script hands over the address of a picture that is already cached.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://img.example/chart.png";
		FileOutputStream out = new FileOutputStream(FileUtil.getCacheFile(url));
		// The picture is 8 by 6 pixels, and the width of 8 checked later identifies it as the
		// bitmap that was shown.
		Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// JavascriptInterface is an inner class, so it is built on the detail page instance;
		// openImage is called as the page's script would call it.
		detail.new JavascriptInterface(main).openImage(url);
		idle();
		ShowWebImageFragment picture = (ShowWebImageFragment) ScreenManager.getCurrentFragment();
		Bitmap shown = ((BitmapDrawable) ((ImageView) picture.getView().findViewById(R.id.show_webimage_imageview))
				.getDrawable()).getBitmap();
		assertEquals(8, shown.getWidth());
		// A hidden article page shows that the picture page was laid over it rather than replacing
		// it.
		assertTrue(detail.isHidden());

		// The back key goes through MainActivity.onKeyDown, which must pop only the picture page.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(detail.isHidden());
	}

	/**
	 * A local idle of one full second, longer than the 500 ms Accounts.idle, since this class does
	 * not use Accounts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
