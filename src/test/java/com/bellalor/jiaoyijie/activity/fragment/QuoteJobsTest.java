package com.bellalor.jiaoyijie.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LauncherActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIns;

/** J6-J10: the quote screens from where the app opens them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
	@Rule
	public StandInRule standIns = StandInRule.data("{'users':[{'userid':7,'access_token':'t7'}],"
			+ "'quotes':[" + quote("XAUUSD", 190000) + "," + quote("XAGUSD", 24000) + "," + quote("CLv1", 7000) + ","
			+ quote("EURUSD", 108500) + "," + quote("USD", 10400) + "," + quote("TJPME@AG", 4000) + "],"
			+ "'custom_properties':[{'userid':'7','property_type':'1','property_name':'FavoriteCode',"
			+ "'property_value':'CLv1,XAUUSD'}]}");
	private MainActivity main;

	private static String quote(String code, long last) {
		return "{'code':'" + code + "','name':'" + code + "','open':" + last + ",'high':" + last + ",'low':" + last
				+ ",'last':" + last + ",'pclose':" + last + ",'volume':1}";
	}

	@Before
	public void start() {
		// The fragments keep the first MainActivity they see; each test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mUserInfoBean = null;
		ScreenManager.clearStack();
		Robolectric.buildActivity(LauncherActivity.class).setup(); // the guide seeds the favourites
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(1000);
	}

	@Test
	public void homeGridFollowsPushesAndTheUsersSavedCodes() throws Exception {
		final HomeFreeFrag home = fragment(HomeFreeFrag.class);
		final AdapterView<?> grid = (AdapterView<?>) home.getView().findViewById(R.id.grid_fore);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 7 && text(grid, "XAUUSD").equals("1900.00");
			}
		});
		StandIns.quotes.setPrice("XAUUSD", 191234);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(grid, "XAUUSD").equals("1912.34");
			}
		});

		login();
		until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 3;
			}
		});
		assertEquals(codes(JiaoYiJieApplication.fSqlHelper.selectFreeCode()), "CLv1,XAUUSD");

		grid.getAdapter().getView(2, null, grid).performClick();
		idle(500);
		fragment(FreeAddNewFrag.class);
	}

	private void login() {
		UserInfoBean user = new com.google.gson.Gson().fromJson("{'userid':7,'access_token':'t7'}", UserInfoBean.class);
		BaseFragment.mUserInfoBean = user;
		main.sendBroadcast(new Intent("PERSON_LOFIN_CALLBACK"));
	}

	private static String codes(List<ForeSqlModel> models) {
		List<String> codes = new ArrayList<String>();
		for (ForeSqlModel m : models)
			codes.add(m.getStackCode());
		return android.text.TextUtils.join(",", codes);
	}

	/** The last price shown in the grid tile of the code. */
	private static String text(AdapterView<?> grid, String code) {
		for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
			com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData d = (com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData) grid
					.getAdapter().getItem(i);
			if (d.getStockCode().equals(code))
				return ((TextView) grid.getAdapter().getView(i, null, grid)
						.findViewById(R.id.tv_home_fore_grid_last_price)).getText().toString();
		}
		return "";
	}

	@SuppressWarnings("unchecked")
	private <T extends Fragment> T fragment(Class<T> type) {
		List<Fragment> all = new ArrayList<Fragment>(main.getSupportFragmentManager().getFragments());
		for (int i = 0; i < all.size(); i++) {
			if (type.isInstance(all.get(i)) && !all.get(i).isRemoving())
				return (T) all.get(i);
			if (all.get(i) != null && all.get(i).getChildFragmentManager().getFragments() != null)
				all.addAll(all.get(i).getChildFragmentManager().getFragments());
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (condition.call())
				return;
			Thread.sleep(50);
			idle(50);
		}
		assertTrue("timed out", condition.call());
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
