package com.bellalor.jiaoyijie.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ExpressNewModel;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** The news jobs of tab 资讯 and 我的, each driven from where the app opens it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	/** The home page's four reference quotes, which it shows first. */
	private static final String QUOTES = "'quotes':[{'code':'XAUUSD','last':120000},{'code':'XAGUSD','last':16000},"
			+ "{'code':'CLv1','last':5000},{'code':'USD','last':99000}]";

	@Rule
	public StandInRule standIns = StandInRule.data("{'users':[{'userid':7,'access_token':'t7'}]," + QUOTES
			+ ",'flash':" + flash(1, 25) + "}");

	private MainActivity main;

	private static String flash(int from, int to) {
		StringBuilder s = new StringBuilder("[");
		for (int id = from; id <= to; id++)
			s.append(id > from ? "," : "").append("{'id':").append(id).append(",'type':1,'content':'快讯").append(id)
					.append("','createdTime':'2026-12-16 09:").append(10 + id).append(":00','isRed':0}");
		return s.append("]").toString();
	}

	@Before
	public void reset() {
		// The fragments keep the first MainActivity they see; each test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mUserInfoBean = null;
		ScreenManager.clearStack();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void flashNewsPagesBackCountsNewItemsAndFallsBackOnItsCache() throws Exception {
		ExpressFragment express = newsPage(ExpressFragment.class);
		final ListView list = (ListView) express.getView().findViewById(R.id.lv_express);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		assertEquals(20, flashIds(list).length);
		assertEquals(25, flashIds(list)[0]);

		// The footer asks for what is older than the last item.
		((DropRefreshListView) list).mFooterView.findViewById(R.id.drop_refresh_footer_content).performClick();
		until(() -> flashIds(list).length == 25);
		assertEquals(1, flashIds(list)[24]);

		// Two newer items reach the server; the 5-second check counts them in the banner.
		synchronized (StandIns.store) {
			StandIns.store.list("flash").addAll(new com.google.gson.JsonParser().parse(flash(26, 27).replace('\'', '"'))
					.getAsJsonArray());
		}
		View banner = express.getView().findViewById(R.id.rl_express_title_ll);
		for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			idle(Duration.ofMillis(200));
		}
		assertEquals("2", ((TextView) express.getView().findViewById(R.id.rl_express_title)).getText().toString());
		banner.performClick();
		until(() -> flashIds(list)[0] == 27);
		assertEquals(View.GONE, banner.getVisibility());

		// Without a server, a new start shows the cached latest page.
		StandIns.stop();
		reset();
		ExpressFragment again = newsPage(ExpressFragment.class);
		ListView cached = (ListView) again.getView().findViewById(R.id.lv_express);
		assertEquals(27, flashIds(cached)[0]);
		assertEquals(20, flashIds(cached).length);
	}

	private static int[] flashIds(ListView list) {
		int[] ids = new int[list.getAdapter().getCount() - 2];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ((ExpressNewModel) list.getAdapter().getItem(i + 1)).getId();
		return ids;
	}

	/** Starts the app, opens tab 资讯 and returns its page of this class. */
	private <T extends Fragment> T newsPage(Class<T> page) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idle(Duration.ofMillis(500));
		Fragment news = main.getSupportFragmentManager().findFragmentByTag("资讯");
		for (Fragment f : news.getChildFragmentManager().getFragments())
			if (page.isInstance(f))
				return page.cast(f);
		throw new AssertionError(page + " not shown");
	}

	private static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}
}
