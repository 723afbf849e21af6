package com.bellalor.jiaoyijie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.Setting;
import com.bellalor.jiaoyijie.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: LauncherActivity shows the guide on a first start and the countdown afterwards,
 * then MainActivity opens with its five tabs. Writes a PNG of each tab under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	/** The server stand-ins on the sample data, or on the file that -Dstandin.data names. */
	@Rule
	public StandInRule standIns = StandInRule.file(System.getProperty("standin.data", "stubs/sample-data.json"));

	@Test
	public void guideOnFirstStartThenCountdownThenMainWithFiveTabs() throws Exception {
		// The fragments keep the first MainActivity they see; this test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		LauncherActivity guide = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_pages);
		assertEquals(3, pages.getAdapter().getCount());
		// Swiping on past the last page leaves the guide for good.
		pages.setCurrentItem(2, false);
		swipeLeft(pages);
		assertFalse(Setting.isMbFirstUse());
		idle(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertNotNull(launcher.findViewById(R.id.tv_launcher_time));
		assertTrue(launcher.findViewById(R.id.guide_pages) == null);
		idle(Duration.ofSeconds(3));
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		idle(Duration.ofSeconds(1));
		FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		String[] labels = { "首页", "资讯", "交易", "直播", "我的" };
		for (int i = 0; i < labels.length; i++) {
			// Robolectric's TabHost keeps the tabs by tag and stacks their indicators on itself;
			// the pictures show them in the tab bar.
			View indicator = shadowOf(shadowOf(tabHost).getSpecByTag(labels[i])).getIndicatorAsView();
			assertEquals(labels[i], ((TextView) indicator.findViewById(R.id.tv_item)).getText().toString());
			((ViewGroup) indicator.getParent()).removeView(indicator);
			tabHost.getTabWidget().addView(indicator, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		for (int i = 0; i < labels.length; i++) {
			tabHost.setCurrentTab(i);
			idle(Duration.ofSeconds(1));
			final int tab = i;
			final View root = main.getWindow().getDecorView();
			StandInRule.until(() -> served(root, tab), "what " + labels[i] + " is served");
			tabHost.getTabWidget().setCurrentTab(tabHost.getCurrentTab());
			writePng(root, "start-tab-" + (i + 1) + ".png");
			if (i == 2) {
				// 交易 opens the account booking page over the previous tab; Back closes it.
				assertEquals(labels[1], tabHost.getCurrentTabTag());
				main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				idle(Duration.ofSeconds(1));
			}
		}
	}

	/** Whether what the tab is served shows: the home sections and quotes, the news and live rows. */
	private static boolean served(View root, int tab) {
		switch (tab) {
		case 0:
			return shown(root, R.id.ll_home_adver) && shown(root, R.id.ll_home_notice)
					&& shown(root, R.id.ll_home_special_subject) && shown(root, R.id.ll_home_streets)
					&& ((AbsListView) root.findViewById(R.id.grid_fore)).getCount() > 1
					&& ((TextView) root.findViewById(R.id.tv_references_code_price_one)).length() > 0;
		case 1:
			return rows(root, R.id.lv_express);
		case 3:
			return rows(root, R.id.lv_live_express);
		default:
			// 交易's booking page is a web page, and 我的 shows nothing served without a user.
			return true;
		}
	}

	private static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static boolean rows(View root, int id) {
		ListView list = (ListView) root.findViewById(id);
		return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
	}

	private static void swipeLeft(ViewPager pager) {
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		pager.beginFakeDrag();
		for (int i = 0; i < 4; i++) {
			pager.fakeDragBy(-40);
		}
		pager.endFakeDrag();
	}

	private static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	private static void writePng(View root, String name) throws Exception {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File(System.getProperty("build.dir", "target"));
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
