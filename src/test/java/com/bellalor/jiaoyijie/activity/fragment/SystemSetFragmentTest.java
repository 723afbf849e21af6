/*
 * Drives two rows of the personal list. The settings screen writes its font and layout choices to
 * the moreset preferences, passes the layout to ObserbleListLayout listeners, and reports no newer
 * version. The about screen's site link opens GuanWangFragment with the site's URL.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static com.bellalor.jiaoyijie.activity.fragment.Accounts.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.events.INotifyListLayout;
import com.bellalor.jiaoyijie.activity.events.ObserbleListLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Font size and quote layout saved and handed to the open lists; the update check; about and the site. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetFragmentTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data("'users':[]"));

	@Test
	public void fontAndLayoutAreSavedAndAppliedAndTheUpdateCheckFindsNone() {
		MainActivity main = startOnMine(null);
		openRow(main, 6);
		SystemSetFragment set = top(main, SystemSetFragment.class);
		final int[] layout = { 0 };
		INotifyListLayout openList = new INotifyListLayout() {
			@Override
			public void notifyLayout(int position) {
				layout[0] = position;
			}
		};
		// The listener is added through a fresh ObserbleListLayout and still hears the settings
		// screen, as the assertion on layout[0] requires. It is removed again before the checks.
		new ObserbleListLayout().addObserver(openList);
		click(set, R.id.rb_big);
		click(set, R.id.rb_grid);
		new ObserbleListLayout().deleteObserver(openList);
		SharedPreferences saved = main.getSharedPreferences("moreset", Context.MODE_PRIVATE);
		// rb_big saves font size "3" and sets the shared text size to LARGER. rb_grid saves layout
		// "2" and notifies listeners with position 2.
		assertEquals("3", saved.getString("setfontsize", ""));
		assertEquals(WebSettings.TextSize.LARGER, BaseFragment.mTextSize);
		assertEquals("2", saved.getString("setmodestyle", ""));
		assertEquals(2, layout[0]);

		assertEquals("检查新版本（当前版本1.0 1)", ((TextView) view(set, R.id.tv_version)).getText().toString());
		click(set, R.id.rl_version_set);
		assertEquals("已经是最新版本了", toast());
	}

	@Test
	public void aboutOpensTheSite() {
		MainActivity main = startOnMine(null);
		openRow(main, 8);
		AboutFragment about = top(main, AboutFragment.class);
		click(about, R.id.tv_about_guanwang);
		GuanWangFragment page = top(main, GuanWangFragment.class);
		assertEquals("http://www.tradeapp.example", page.getArguments().getString("article_url"));
	}

	/**
	 * Lays the window out so that the list has child views, then clicks the row. The + 1 skips the
	 * list's first child view.
	 */
	private static void openRow(MainActivity main, int position) {
		layout(main);
		((ListView) view(personal(main), R.id.lv_personal)).getChildAt(position + 1)
				.findViewById(R.id.rl_personal_item).performClick();
	}
}
