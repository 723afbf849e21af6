/*
 * Drives the quote screens of MainActivity under Robolectric against the quote, bar and user data
 * seeded by StandInRule: the home grid of favourites, the favourites editor, the market lists and
 * channel editor, search, and the detail charts. Each test resets the static state of BaseFragment
 * and opens LauncherActivity, then MainActivity, and reaches each screen by clicks, links, key
 * events and touch events. Fragments are looked up afresh with fragment(), and anything that
 * arrives over the quote sockets is awaited with until(). Prices are kept in hundredths, so a
 * seeded 190000 shows as 1900.00.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LauncherActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.bean.KLineViewCalculator;
import com.bellalor.jiaoyijie.common.view.KLineView;
import com.bellalor.jiaoyijie.common.view.TimeLineView;
import com.bellalor.jiaoyijie.common.view.channel.DragGrid;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIns;
import standin.Store;

/** The quote screens from where the app opens them, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
	/**
	 * Seeds user 7 with token t7, eight quotes, that user's saved favourites CLv1,XAUUSD under
	 * FavoriteCode, and the XAUUSD bars and minutes built by bars(). The JSON uses single quotes.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data("{'users':[{'userid':7,'access_token':'t7'}],"
			+ "'quotes':[" + quote("XAUUSD", 190000) + "," + quote("XAGUSD", 24000) + "," + quote("CLv1", 7000) + ","
			+ quote("EURUSD", 108500) + "," + quote("USD", 10400) + "," + quote("TJPME@AG", 4000) + ","
			+ quote("TJPME@PT", 30000) + "," + quote("TJPME@PD", 50000) + "],"
			+ "'custom_properties':[{'userid':'7','property_type':'1','property_name':'FavoriteCode',"
			+ "'property_value':'CLv1,XAUUSD'}]," + bars() + "}");
	private MainActivity main;

	/**
	 * Open, high, low, last and previous close all get the same price, so a seeded quote shows no
	 * change until a test pushes a new one.
	 */
	private static String quote(String code, long last) {
		return "{'code':'" + code + "','name':'" + code + "','open':" + last + ",'high':" + last + ",'low':" + last
				+ ",'last':" + last + ",'pclose':" + last + ",'volume':1}";
	}

	/** 30 daily closes 1900.00, 1901.00, ...; 6 five-minute bars; 5 minutes of XAUUSD */
	private static String bars() {
		StringBuilder s = new StringBuilder("'bars':[");
		for (int i = 0; i < 36; i++) {
			boolean day = i < 30;
			// Daily closes rise by 100 per bar, from 190000 at i = 0 to 192900 at i = 29. The
			// five-minute bars close at 195030 to 195035 because i runs on from 30.
			long last = day ? 190000 + i * 100 : 195000 + i;
			// High and low sit 50 either side of the close. Daily times step by 1000000 and
			// five-minute times by 500, counted from i - 30 for the second series.
			s.append(i > 0 ? "," : "").append("{'code':'XAUUSD','cycle':'" + (day ? "Daily" : "Min5") + "','time':"
					+ (day ? 20261101000000L + i * 1000000L : 20261201100000L + (i - 30) * 500L) + ",'open':" + last
					+ ",'high':" + (last + 50) + ",'low':" + (last - 50) + ",'last':" + last + "}");
		}
		s.append("],'minutes':[");
		for (int i = 0; i < 5; i++)
			s.append(i > 0 ? "," : "").append("{'code':'XAUUSD','time':" + (20261201090000L + i * 100L) + ",'last':"
					+ (190000 + i) + "}");
		return s.append("]").toString();
	}

	@Before
	public void start() {
		// The fragments keep the first MainActivity they see; each test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mUserInfoBean = null;
		ScreenManager.clearStack();
		Robolectric.buildActivity(LauncherActivity.class).setup(); // the guide seeds the favourites
		// Every helper below works on this MainActivity. The idle lets its startup tasks, queued
		// on the main looper, run before the test begins.
		main = StandInRule.open(MainActivity.class);
		idle(1000);
	}

	/**
	 * Before login the grid holds 7 positions, and its last position is the tile that opens
	 * FreeAddNewFrag, as the final click shows. A pushed price replaces the shown one. After login
	 * the grid shrinks to the user's two saved codes plus that tile, and the same two codes land
	 * in the local favourites table.
	 */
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

		// Position 2 is the tile after CLv1 and XAUUSD. fragment() throws if FreeAddNewFrag is not
		// showing after the click, which makes the last line the assertion.
		grid.getAdapter().getView(2, null, grid).performClick();
		idle(500);
		fragment(FreeAddNewFrag.class);
	}

	/**
	 * Closes the quote server and starts a new one on port 36001, at the standin.ip host or
	 * 127.0.0.1. The grid must then reconnect and subscribe again on its own.
	 */
	@Test
	public void homeGridSubscribesAgainWhenTheQuoteServerComesBack() throws Exception {
		final AdapterView<?> grid = (AdapterView<?>) fragment(HomeFreeFrag.class).getView().findViewById(R.id.grid_fore);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return text(grid, "XAUUSD").equals("1900.00");
			}
		});
		StandIns.quotes.close(); // the server goes down and refuses the app's tries for a while
		Thread.sleep(4000);
		StandIns.quotes = new standin.QuoteStandIn(StandIns.store, System.getProperty("standin.ip", "127.0.0.1"), 36001);
		until(new Callable<Boolean>() {
			public Boolean call() {
				// The price is pushed on every poll, since a push sent before the app has
				// subscribed again would not reach the grid.
				StandIns.quotes.setPrice("XAUUSD", 191234);
				return text(grid, "XAUUSD").equals("1912.34");
			}
		});
	}

	/**
	 * Edits the favourites from the home grid's last tile. Leaving the editor with the back key
	 * must write the new order to the user's FavoriteCode row in the store, to the local table and
	 * to the home grid.
	 */
	@Test
	public void editedFavouritesAreKeptLocallyShownAtHomeAndSavedForTheUser() throws Exception {
		login();
		final AdapterView<?> home = (AdapterView<?>) fragment(HomeFreeFrag.class).getView().findViewById(R.id.grid_fore);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return home.getAdapter().getCount() == 3;
			}
		});
		home.getAdapter().getView(2, null, home).performClick();
		idle(500);
		FreeAddNewFrag edit = fragment(FreeAddNewFrag.class);
		// The editor's grids have child positions only after a measure and layout pass, and
		// getChildAt and the touch coordinates below depend on them. The pass is repeated after
		// each change.
		layout();
		final DragGrid freed = (DragGrid) edit.getView().findViewById(R.id.freedGridView);
		AdapterView<?> other = (AdapterView<?>) edit.getView().findViewById(R.id.unfreedGridView);
		// a tap moves the first code of the first market (天津贵金属) up, another removes CLv1
		other.performItemClick(other.getChildAt(0), 0, 0);
		idle(1000);
		layout();
		freed.performItemClick(freed.getChildAt(0), 0, 0);
		idle(1000);
		layout();
		// Starting from CLv1,XAUUSD, adding TJPME@AG appends it and removing position 0 drops
		// CLv1, which leaves XAUUSD,TJPME@AG.
		assertEquals("XAUUSD,TJPME@AG", codes(freed));
		// a long press and a drag puts the new code first
		View last = freed.getChildAt(1);
		// The press starts 10 pixels inside the second child at its vertical centre, and it is
		// released 10 pixels inside the first child on the same row.
		float y = last.getTop() + last.getHeight() / 2f, x = freed.getChildAt(0).getLeft() + 10;
		freed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, last.getLeft() + 10, y, 0));
		// The looper has to pass the long-press timeout before the move, because the drag starts
		// from a long press.
		idle(ViewConfiguration.getLongPressTimeout() + 200);
		freed.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, x, y, 0));
		freed.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals("TJPME@AG,XAUUSD", codes(freed));

		// The back key closes the editor and saves the edit. The store write arrives later, so the
		// test waits on the first custom_properties row.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return "TJPME@AG,XAUUSD".equals(Store.text(StandIns.store.list("custom_properties").get(0)
						.getAsJsonObject(), "property_value"));
			}
		});
		assertEquals("TJPME@AG,XAUUSD", codes(JiaoYiJieApplication.fSqlHelper.selectFreeCode()));
		until(new Callable<Boolean>() {
			public Boolean call() {
				// Item 0 of the home grid must become TJPME@AG, the new first code, while the
				// count stays at two codes plus the tile.
				return home.getAdapter().getCount() == 3
						&& "TJPME@AG".equals(((RealData) home.getAdapter().getItem(0)).getStockCode());
			}
		});
	}

	/**
	 * For each layout saved as setmodestyle in the moreset preferences, opens the market list from
	 * the home page and checks its first row. It then removes and restores channels in
	 * ColumnEditFragment and checks the tab titles and the pager's first exchange.
	 */
	@Test
	public void marketListsShowEachChannelLiveInEachModeAndFollowTheChannelEdit() throws Exception {
		for (final String mode : new String[] { "1", "2", "3" }) {
			main.getSharedPreferences("moreset", 0).edit().putString("setmodestyle", mode).commit();
			fragment(HomePageFragment.class).getView().findViewById(R.id.ll_check_more).performClick();
			idle(500);
			until(new Callable<Boolean>() {
				public Boolean call() {
					ForeExchgeListFragment list = fragment(ForeExchgeListFragment.class);
					return list.getAdapter() != null && list.getAdapter().getCount() == 3;
				}
			});
			final ForeExchgeListFragment first = fragment(ForeExchgeListFragment.class);
			// Mode 2 uses the grid view and the other modes use the list view. The visibility
			// assertion checks that the one in use is shown.
			final AdapterView<?> rows = (AdapterView<?>) first.getView().findViewById(
					mode.equals("2") ? R.id.foreexchge_grid_view : R.id.foreexchge_list_view);
			assertEquals(View.VISIBLE, rows.getVisibility());
			View row = first.getAdapter().getView(0, null, rows);
			assertEquals("津贵银", ((TextView) row.findViewById(R.id.tv_chtname)).getText().toString());
			// TJPME@AG was seeded at 4000, and this row shows it as 4000, without the two decimals
			// of the home grid.
			assertEquals("4000", ((TextView) row.findViewById(R.id.tv_close)).getText().toString());
			assertEquals(mode.equals("3"), row.findViewById(R.id.tv_high) == null);
			if (mode.equals("3")) { // away and back, the list follows the pushes again
				// Pausing and stopping the activity, then starting and resuming it, checks that
				// the list follows pushes again. The price is pushed on every poll until the row
				// reads 4300.
				StandInRule.screen(main).pause().stop();
				idle(500);
				StandInRule.screen(main).start().resume();
				until(new Callable<Boolean>() {
					public Boolean call() {
						StandIns.quotes.setPrice("TJPME@AG", 4300);
						return ((TextView) first.getAdapter().getView(0, null, rows).findViewById(R.id.tv_close)).getText()
								.toString().equals("4300");
					}
				});
			}
			// Modes 1 and 2 go back home so that the next round can click ll_check_more again.
			// After mode 3 the market tabs stay open for the channel editor below.
			if (!mode.equals("3"))
				main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			idle(500);
		}
		// the channel editor: the first two channels leave, the first comes back at the end
		ForeExchgeTabFragment tabs = fragment(ForeExchgeTabFragment.class);
		tabs.getView().findViewById(R.id.ll_edit).performClick();
		idle(500);
		ColumnEditFragment edit = fragment(ColumnEditFragment.class);
		AdapterView<?> user = (AdapterView<?>) edit.getView().findViewById(R.id.gv_column_user);
		AdapterView<?> other = (AdapterView<?>) edit.getView().findViewById(R.id.gv_column_other);
		int channels = user.getAdapter().getCount();
		// Two clicks at position 0 remove the first two channels, because each removal shifts the
		// next channel to 0. The click in the other grid brings one back at the end, so the net
		// result is one channel fewer.
		user.performItemClick(null, 0, 0);
		user.performItemClick(null, 0, 0);
		other.performItemClick(null, 0, 0);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(500);
		RadioGroup titles = (RadioGroup) tabs.getView().findViewById(R.id.info_tab_group);
		assertEquals(channels - 1, titles.getChildCount());
		// With channels - 1 titles the last index is channels - 2, and that title must be 天津贵金属.
		// The new first tab, 渤海商品交易, must also drive page 0 of the pager with exchange BPEX.
		assertEquals("天津贵金属", ((RadioButton) titles.getChildAt(channels - 2)).getText().toString());
		assertEquals("渤海商品交易", ((RadioButton) titles.getChildAt(0)).getText().toString());
		assertEquals("BPEX", ((ForeExchgeListFragment) ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) tabs
				.getView().findViewById(R.id.forePager)).getAdapter()).getItem(0)).getMsForeexche());
	}

	/**
	 * Results follow et_search as it is set, with no submit. A code fragment, a Chinese name and a
	 * pinyin spelling each match, and text that matches nothing gives an empty list.
	 */
	@Test
	public void searchMatchesCodeNameOrPinyinTogglesAFavouriteAndOpensTheDetail() throws Exception {
		fragment(HomePageFragment.class).getView().findViewById(R.id.ll_check_more).performClick();
		idle(500);
		fragment(ForeExchgeTabFragment.class).getView().findViewById(R.id.foreexh_top).findViewById(R.id.layout_right)
				.performClick();
		idle(500);
		ForeExchgeSearch search = fragment(ForeExchgeSearch.class);
		EditText text = (EditText) search.getView().findViewById(R.id.et_search);
		AdapterView<?> results = (AdapterView<?>) search.getView().findViewById(R.id.lv_search);
		text.setText("gbp");
		assertEquals("GBPUSD,EURGBP,GBPJPY", codes(results));
		text.setText("英镑");
		assertEquals("GBPUSD,EURGBP,GBPJPY", codes(results));
		text.setText("yingbangri");
		assertEquals("GBPJPY", codes(results));
		text.setText("nothing");
		assertEquals(0, results.getAdapter().getCount());
		// The query is set back so that position 0 is GBPJPY for the favourite toggle and the item
		// click.
		text.setText("yingbangri");

		// Each click flips isFree for GBPJPY in the local table, first YES and then NO. A fresh
		// row view is taken from the adapter each time.
		results.getAdapter().getView(0, null, results).findViewById(R.id.iv_search_isfree).performClick();
		assertEquals("YES", JiaoYiJieApplication.fSqlHelper.selectOneData("GBPJPY").getIsFree());
		results.getAdapter().getView(0, null, results).findViewById(R.id.iv_search_isfree).performClick();
		assertEquals("NO", JiaoYiJieApplication.fSqlHelper.selectOneData("GBPJPY").getIsFree());

		results.performItemClick(null, 0, 0);
		idle(500);
		assertEquals("英镑日元", ((TextView) fragment(ForeExchgeDetailFragment.class).getView()
				.findViewById(R.id.tv_last_priceName)).getText().toString());
	}

	/**
	 * Opens the XAUUSD detail through a jyjapp link, as an ad would. Then it checks the daily K
	 * line and its MA and BOLL values, live updates, the refused 诸葛 index, the five-minute and
	 * time-line views, the MACD and RSI lists, the favourite toggle and the saved default cycle.
	 */
	@Test
	public void detailDrawsTimeLineAndKLineWithIndexesFollowsPushesAndKeepsTheFavourite() throws Exception {
		BaseFragment.clickAdverToPage(fragment(HomePageFragment.class), "jyjapp://gojyjmarket?code=XAUUSD");
		idle(500);
		ForeExchgeDetailFragment detail = fragment(ForeExchgeDetailFragment.class);
		final KLineView kline = (KLineView) detail.getView().findViewById(R.id.kline_view);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return kline.getDataList().size() == 30;
			}
		});
		// MA(5) of the last bar: closes 1925..1929; the live quote follows
		KLineViewCalculator calc = ReflectionHelpers.getField(kline, "calc");
		// (192500 + 192600 + 192700 + 192800 + 192900) / 5 = 192700, in hundredths like the
		// prices.
		assertEquals(192700f, calc.getAvg5()[29], 0.01f);
		final TextView last = (TextView) detail.getView().findViewById(R.id.tv_close);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return last.getText().toString().equals("1900.00");
			}
		});
		// After the push, both the shown last price and the close of daily bar 29 must read
		// 193456.
		StandIns.quotes.setPrice("XAUUSD", 193456);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return last.getText().toString().equals("1934.56")
						&& kline.getDataList().get(29).getLastPrice() == 193456;
			}
		});
		// BOLL(20): middle band is the mean of closes 1910..1929; 诸葛 asks a logged-out user to log in
		RadioGroup main = (RadioGroup) detail.getView().findViewById(R.id.rg_indexset_main);
		main.findViewById(R.id.rb_index_boll).performClick();
		// Twenty closes in even steps of 100 have the mean of their two ends: (191000 + 192900) /
		// 2 = 191950.
		assertEquals(191950f, calc.getAvgBoll()[29], 0.01f);
		main.findViewById(R.id.rb_index_zhuge).performClick();
		// The refused 诸葛 click leaves BOLL checked and shows a dialog. The saved indexMain stays
		// at "2", which is the value the test expects with BOLL selected.
		assertEquals(R.id.rb_index_boll, main.getCheckedRadioButtonId());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("2", this.main.getSharedPreferences("moreset", 0).getString("indexMain", ""));

		// another cycle, then the time line
		((RadioButton) detail.getView().findViewById(R.id.rb_five_minute)).setChecked(true);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return kline.getDataList().size() == 6;
			}
		});
		((RadioButton) detail.getView().findViewById(R.id.rb_timeline)).setChecked(true);
		final TimeLineView line = (TimeLineView) detail.getView().findViewById(R.id.time_line_view);
		// The time line draws the five seeded minute points. getDataList can be null until they
		// arrive, hence the null check.
		until(new Callable<Boolean>() {
			public Boolean call() {
				return line.getDataList() != null && line.getDataList().size() == 5;
			}
		});
		((RadioButton) detail.getView().findViewById(R.id.rb_five_minute)).setChecked(true);
		until(new Callable<Boolean>() {
			public Boolean call() {
				return kline.getDataList().size() == 6;
			}
		});
		// the assistant indexes are computed from the bars as the chart draws: MACD, then RSI
		draw();
		// draw() renders the window, and macdList fills during that pass with one entry per bar,
		// six for the five-minute cycle.
		assertEquals(6, ReflectionHelpers.<List<?>> getField(kline, "macdList").size());
		kline.findViewById(R.id.rb_index_rsi).performClick();
		draw();
		assertEquals(6, ReflectionHelpers.<List<?>> getField(kline, "rsiList").size());

		// the favourite toggle (the guide made XAUUSD one), saved for the user who has logged in since
		BaseFragment.mUserInfoBean = user();
		// The user is set without the login broadcast. The click takes XAUUSD out of the
		// favourites, after which the user's saved list in the store must hold five codes.
		detail.getView().findViewById(R.id.image_right).performClick();
		assertEquals("NO", JiaoYiJieApplication.fSqlHelper.selectOneData("XAUUSD").getIsFree());
		until(new Callable<Boolean>() {
			public Boolean call() {
				return Store.text(StandIns.store.list("custom_properties").get(0).getAsJsonObject(), "property_value")
						.split(",").length == 5;
			}
		});
		this.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(500);
		assertEquals("5min", this.main.getSharedPreferences("moreset", 0).getString("defaultForeexchCycle", ""));
	}

	/**
	 * Joins the codes of the adapter's items with commas, in adapter order. Each item must be a
	 * ForeExchgeModel, as in the editor's grid and the search results.
	 */
	private static String codes(AdapterView<?> grid) {
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			codes.add(((ForeExchgeModel) grid.getAdapter().getItem(i)).getCode());
		return android.text.TextUtils.join(",", codes);
	}

	/**
	 * Lays the window out, then draws it onto an off-screen 480 by 800 bitmap so that the views'
	 * drawing code runs.
	 */
	private void draw() {
		layout();
		main.getWindow().getDecorView().draw(new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Measures and lays out the whole window at exactly 480 by 800 pixels. This gives child views
	 * the positions that getChildAt, getTop and getLeft return above.
	 */
	private void layout() {
		View root = main.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/**
	 * Built from the same JSON as the seeded user 7, so its token t7 matches the one the store
	 * holds.
	 */
	private static UserInfoBean user() {
		return new com.google.gson.Gson().fromJson("{'userid':7,'access_token':'t7'}", UserInfoBean.class);
	}

	/**
	 * Sets the shared user, then sends PERSON_LOFIN_CALLBACK so that the screens that listen for
	 * it reload. The tests wait on the home grid shrinking to the user's codes after this call.
	 */
	private void login() {
		BaseFragment.mUserInfoBean = user();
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
		// The loop stops before the last position, the tile that opens the editor. An absent code
		// gives an empty string, so until() keeps polling instead of failing.
		for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
			RealData d = (RealData) grid.getAdapter().getItem(i);
			if (d.getStockCode().equals(code))
				return ((TextView) grid.getAdapter().getView(i, null, grid)
						.findViewById(R.id.tv_home_fore_grid_last_price)).getText().toString();
		}
		return "";
	}

	/**
	 * Searches the activity's fragments breadth first, appending child fragments to the list as it
	 * is walked so that nested fragments are reached too. Only a fragment that is added and still
	 * has a view counts. With no match it throws an AssertionError, which fails the test.
	 */
	@SuppressWarnings("unchecked")
	private <T extends Fragment> T fragment(Class<T> type) {
		List<Fragment> all = new ArrayList<Fragment>(main.getSupportFragmentManager().getFragments());
		for (int i = 0; i < all.size(); i++) {
			if (type.isInstance(all.get(i)) && all.get(i).isAdded() && all.get(i).getView() != null)
				return (T) all.get(i);
			if (all.get(i) != null && all.get(i).getChildFragmentManager().getFragments() != null)
				all.addAll(all.get(i).getChildFragmentManager().getFragments());
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Polls up to 400 times. Each miss sleeps 50 ms of real time so socket threads can deliver,
	 * then advances the looper 50 ms so that posted UI work runs. That gives at least 20 s before
	 * the last check fails with "timed out".
	 */
	private static void until(Callable<Boolean> condition) throws Exception {
		// the app's quote sockets wait 5 s between tries, and one left by an earlier test may go first
		for (int i = 0; i < 400; i++) {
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
