/*
 * Runs the news features of tabs 资讯 and 我的 against the data the rule seeds: flash news with
 * paging, the new-items banner and the offline cache; article channels with paging and the
 * headline carousel; likes, collections and 我的收藏; pinch font zoom kept across articles; web pages
 * and their jyjapp links; strategies, VIP rank and notifications. Each test builds its own
 * MainActivity through newsPage, pushedArticle or buildActivity after fresh clears the static
 * state. until and idle advance the main looper while answers arrive on other threads, and settle
 * drains late answers after each test.
 */
package com.bellalor.jiaoyijie.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.more.StrategyDetailFragment;
import com.bellalor.jiaoyijie.bean.DetailDocumentModel;
import com.bellalor.jiaoyijie.bean.DetailStrategyModel;
import com.bellalor.jiaoyijie.bean.ExpressNewModel;
import com.bellalor.jiaoyijie.bean.NewsModel;
import com.bellalor.jiaoyijie.bean.NewstipsModel;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.view.CommendNewsView;
import com.bellalor.jiaoyijie.common.view.DropRefreshListView;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandIns;

/** The news jobs of tab 资讯 and 我的, each driven from where the app opens it, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	/** The home page's four reference quotes, which it shows first. */
	private static final String QUOTES = "'quotes':[{'code':'XAUUSD','last':120000},{'code':'XAGUSD','last':16000},"
			+ "{'code':'CLv1','last':5000},{'code':'USD','last':99000}]";

	/**
	 * Seeds user 7 (token t7, rank 1), flash items 1–25, and articles 1–12 in category 1 channel 1
	 * plus one article each for 1/2 (13), 8/22 (14) and 2/9 (15). Also seeds an advertisement
	 * headline followed by an article headline, strategy categories with viewperm 0 and 2, 12
	 * strategies, one follow-up, and 12 notifications for user 7.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data("{'users':[{'userid':7,'access_token':'t7','rank':1}],"
			+ "'version':{'versoncode':'1'}," + QUOTES + ",'flash':" + flash(1, 25)
			+ ",'articles':[" + article(1, "1", "1", 12) + "," + article(13, "1", "2", 1) + ","
			+ article(14, "8", "22", 1) + "," + article(15, "2", "9", 1) + "],"
			+ "'headlines':[{'category_id':1,'channel_id':1,'article_type':'1','article_url':'http://ads.example/a1',"
			+ "'title':'广告'},{'category_id':1,'channel_id':1,'article_type':'0','article_id':2,"
			+ "'link':'http://news.example/2','title':'头条2'}],"
			+ "'strategy_categories':[{'category_id':1,'category_title':'横琴策略','viewperm':0},"
			+ "{'category_id':2,'category_title':'VIP策略','viewperm':2}],"
			+ "'strategies':" + items("category_id':1,'content':'策略", 12) + ",'follow_ups':[{'category_id':1,"
			+ "'content':'跟进1','action_list':[{'action':1,'time':'2026-12-16 10:00:00','comment':'平仓'}]}],"
			+ "'notifications':" + items("userid':7,'title':'通知", 12) + "}");

	private MainActivity main;
	/**
	 * Only newsPage sets screen; the test that pauses and resumes the activity depends on it.
	 */
	private org.robolectric.android.controller.ActivityController<MainActivity> screen;

	/**
	 * Ids run from "from" through "to" inclusive, and each createdTime minute is 10 + id, so id 25
	 * gets "09:35:00".
	 */
	private static String flash(int from, int to) {
		StringBuilder s = new StringBuilder("[");
		for (int id = from; id <= to; id++)
			s.append(id > from ? "," : "").append("{'id':").append(id).append(",'type':1,'content':'快讯").append(id)
					.append("','createdTime':'2026-12-16 09:").append(10 + id).append(":00','isRed':0}");
		return s.append("]").toString();
	}

	@Before
	public void fresh() {
		// The font size outlives a test.
		BaseFragment.mTextSize = null;
		// reset only clears the activity, user and screen stack; the font size is cleared above,
		// in fresh alone.
		reset();
	}

	/**
	 * Also called in mid-test before a second start, so that the fragments take up the new
	 * MainActivity.
	 */
	private void reset() {
		// The fragments keep the first MainActivity they see; each test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mUserInfoBean = null;
		ScreenManager.clearStack();
	}

	@After
	public void settle() throws InterruptedException {
		// Answers still on their way belong to this test's screens, not to the next test's.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void flashNewsPagesBackCountsNewItemsAndFallsBackOnItsCache() throws Exception {
		ExpressFragment express = newsPage(ExpressFragment.class);
		final ListView list = (ListView) express.getView().findViewById(R.id.lv_express);
		// The adapter has one entry before the items and one after, so a count above 2 means at
		// least one flash item has arrived.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// The first page is 20 items, newest first: ids 25 down to 6.
		assertEquals(20, flashIds(list).length);
		assertEquals(25, flashIds(list)[0]);

		// The footer asks for what is older than the last item.
		loadMore(list);
		// Loading more brings the remaining ids 5 to 1, for 25 items in all, with id 1 at the end.
		until(() -> flashIds(list).length == 25);
		assertEquals(1, flashIds(list)[24]);

		// Two newer items reach the server; the 5-second check counts them in the banner.
		View banner = express.getView().findViewById(R.id.rl_express_title_ll);
		// Ids 26 and 27 are added behind the list's back, so the banner must count exactly those
		// two.
		assertEquals("2", newFlashCounted(express, 26, 27));
		banner.performClick();
		// Tapping the banner reloads from the newest item and hides the banner.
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

	/** count items {'field':value,'text':prefix+n}, written as "field':value,'text':prefix". */
	private static String items(String fields, int count) {
		// For fields "a':1,'t':'x" and count 2 this builds [{'a':1,'t':'x1'},{'a':1,'t':'x2'}];
		// the appended "'}" closes the quoted text after the number.
		StringBuilder s = new StringBuilder("[");
		for (int n = 1; n <= count; n++)
			s.append(n > 1 ? "," : "").append("{'").append(fields).append(n).append("'}");
		return s.append("]").toString();
	}

	private static String article(int from, String category, String channel, int count) {
		// Ids run from "from" to from + count - 1; category and channel go in unquoted, so they
		// must be numeric strings. Each article has the title 文章id and a like count of 3.
		StringBuilder s = new StringBuilder();
		for (int id = from; id < from + count; id++)
			s.append(id > from ? "," : "").append("{'article_id':").append(id).append(",'category_id':").append(category)
					.append(",'channel_id':").append(channel).append(",'title':'文章").append(id)
					.append("','link':'http://news.example/").append(id).append("','body':'<p>正文").append(id)
					.append("</p>','like':3}");
		return s.toString();
	}

	@Test
	public void channelsListTheirOwnArticlesWithPagingAndHeadlines() throws Exception {
		InfoFragment info = newsPage(InfoFragment.class, R.id.rb_news_top_head_line);
		InfoListFragment head = (InfoListFragment) info.getChildFragmentManager().getFragments().get(0);
		final ListView list = (ListView) head.getView().findViewById(R.id.lv_info_list);
		// Pages hold 10 articles, so the first page ends at 文章10 and loading more adds 11 and 12.
		until(() -> titles(list).startsWith("文章1,") && titles(list).endsWith("文章10"));
		loadMore(list);
		until(() -> titles(list).endsWith("文章10,文章11,文章12"));

		// Page 1 is always the announcements, page 2 here is 贵金属 (category 1, channel 2).
		ListView notices = (ListView) info.getChildFragmentManager().getFragments().get(1).getView()
				.findViewById(R.id.lv_info_list);
		until(() -> titles(notices).equals("文章14"));
		// The view with id 2 selects pager page 2, and its fragment is then fetched through the
		// pager's adapter.
		info.getView().findViewById(2).performClick();
		idle(Duration.ofMillis(500));
		ListView gold = (ListView) ((Fragment) InfoFragment.pager.getAdapter().instantiateItem(InfoFragment.pager, 2))
				.getView().findViewById(R.id.lv_info_list);
		until(() -> titles(gold).equals("文章13"));

		// The headline carousel: an advertisement opens its page, an article its detail page.
		CommendNewsView carousel = (CommendNewsView) ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list);
		carousel.mViewPager.findViewWithTag(0).performClick();
		idle(Duration.ofMillis(500));
		AdvertisementFrag ad = (AdvertisementFrag) ScreenManager.getCurrentFragment();
		assertEquals("http://ads.example/a1", loaded(ad, R.id.advert_web));
		back();
		carousel.mViewPager.findViewWithTag(1).performClick();
		idle(Duration.ofMillis(500));
		InfoDetailFragmentUpper detail = (InfoDetailFragmentUpper) ScreenManager.getCurrentFragment();
		// An article headline opens the detail page with its article_id, and that page loads the
		// headline's link.
		assertEquals("2", detail.getArguments().getString("article_id"));
		assertEquals("http://news.example/2", loaded(detail, R.id.wv_info_upper));
	}

	@Test
	public void articleIsCollectedLikedAndSharedAndListedInMyCollection() throws Exception {
		InfoFragment info = newsPage(InfoFragment.class, R.id.rb_news_top_head_line);
		final ListView list = (ListView) info.getChildFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.lv_info_list);
		until(() -> titles(list).startsWith("文章1,"));
		firstItem(list, R.id.rl_info_item);
		InfoDetailFragmentUpper detail = (InfoDetailFragmentUpper) ScreenManager.getCurrentFragment();
		final TextView likes = (TextView) detail.getView().findViewById(R.id.wg_info_count);
		// The seeded like count of 3 shows up before any tap.
		until(() -> likes.getText().toString().equals("赞(3)"));

		// Logged out, collecting asks for a login.
		detail.getView().findViewById(R.id.info_detail_foot_collect).performClick();
		// Collecting while logged out only opens a login dialog and stores nothing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		BaseFragment.mUserInfoBean = user();
		detail.getView().findViewById(R.id.info_detail_foot_good).performClick();
		// The like raises the count by one and switches the label to its liked form.
		until(() -> likes.getText().toString().equals("已赞(4)"));
		detail.getView().findViewById(R.id.info_detail_foot_collect).performClick();
		until(() -> StandIns.store.find("collects", "article_id", "1") != null);
		detail.getView().findViewById(R.id.img_foot_share).performClick();
		// Sharing cannot complete in this environment, and this toast is the expected outcome.
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		// 我的收藏 lists the collected article; uncollecting takes it off the server's list.
		back();
		// Item 5 of 我的 is 我的收藏.
		personalItem(5);
		final ListView collection = (ListView) ((InfoListFragment) ScreenManager.getCurrentFragment()).getView()
				.findViewById(R.id.lv_info_list);
		until(() -> titles(collection).equals("文章1"));
		firstItem(collection, R.id.rl_info_item);
		InfoDetailFragmentUpper again = (InfoDetailFragmentUpper) ScreenManager.getCurrentFragment();
		// Reopened from the collection, the article keeps its liked state from the server.
		until(() -> ((TextView) again.getView().findViewById(R.id.wg_info_count)).getText().toString().equals("已赞(4)"));
		again.getView().findViewById(R.id.info_detail_foot_collect).performClick();
		// Uncollecting removes the entry from the store, leaving it empty.
		until(() -> StandIns.store.list("collects").size() == 0);
	}

	@Test
	public void flashNewsChecksForNewItemsOnlyWhileShown() throws Exception {
		ExpressFragment express = newsPage(ExpressFragment.class);
		final ListView list = (ListView) express.getView().findViewById(R.id.lv_express);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		final java.util.concurrent.atomic.AtomicInteger checks = new java.util.concurrent.atomic.AtomicInteger();
		// Counts only the periodic new-items requests (direction latest with a startId); the first
		// page load is not counted.
		StandIns.http.route(r -> {
			if ("latest".equals(r.param("direction")) && r.intParam("startId", 0) > 0)
				checks.incrementAndGet();
			return null;
		}, "app_flash");
		// 24 rounds of a 50 ms sleep plus 500 ms of looper time come to 12 seconds, more than two
		// 5-second periods, and no check may fire while stopped.
		screen.pause().stop();
		for (int i = 0; i < 24; i++) {
			Thread.sleep(50);
			idle(Duration.ofMillis(500));
		}
		assertEquals(0, checks.get());
		// After resuming, the condition idles 100 ms on each round, so the check falls due within
		// until's rounds.
		screen.start().resume();
		until(() -> {
			idle(Duration.ofMillis(100));
			return checks.get() == 1;
		});
	}

	@Test
	public void pullRefreshShowsWhatAnEmptyChannelGainedAndStopsOnAnAnswerWithoutList() throws Exception {
		// The articles are copied and the list emptied, so the first load finds nothing; putting
		// them back before the pull lets the refresh gain them.
		com.google.gson.JsonArray articles = StandIns.store.list("articles").deepCopy();
		while (StandIns.store.list("articles").size() > 0)
			StandIns.store.list("articles").remove(0);
		InfoFragment info = newsPage(InfoFragment.class, R.id.rb_news_top_head_line);
		final ListView list = (ListView) info.getChildFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.lv_info_list);
		until(() -> list.getAdapter() != null);
		StandIns.store.list("articles").addAll(articles);
		pull(list);
		until(() -> titles(list).startsWith("文章1,"));

		final java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
		// The next article_list request gets code 0 and no list, and the header must still return
		// from loading to its pull hint.
		StandIns.http.route(r -> {
			answered.set(true);
			return standin.HttpStandIn.answer(0, "系统繁忙", null);
		}, "article_list");
		pull(list);
		// Header position 0 is the pull-refresh header; its hint must read 正在加载... right after the
		// pull.
		final TextView hint = (TextView) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list)
				.findViewById(R.id.drop_refresh_header_hint);
		assertEquals("正在加载...", hint.getText().toString());
		until(() -> answered.get() && hint.getText().toString().equals("下拉刷新"));
	}

	@Test
	public void myCollectionShownAgainAfterLoadingMoreStartsFromItsFirstPage() throws Exception {
		// Articles 1–12 are collected for user 7, with ids as strings.
		for (int id = 1; id <= 12; id++)
			StandIns.store.list("collects").add(new JsonParser().parse("{'userid':'7','article_id':'" + id + "'}"));
		// newsPage is used here only to start the app; the user is set afterwards.
		newsPage(InfoFragment.class, R.id.rb_news_top_head_line);
		BaseFragment.mUserInfoBean = user();
		personalItem(5);
		final ListView collection = (ListView) ((InfoListFragment) ScreenManager.getCurrentFragment()).getView()
				.findViewById(R.id.lv_info_list);
		until(() -> titles(collection).endsWith("文章10"));
		loadMore(collection);
		until(() -> titles(collection).endsWith("文章10,文章11,文章12"));
		// the list reloads its first page from the second time it is shown again
		firstItem(collection, R.id.rl_info_item);
		back();
		firstItem(collection, R.id.rl_info_item);
		back();
		// After two rounds of opening an item and going back, the list reloads page 1 and drops to
		// 10 titles; the extra idle and repeated assert show that it stays at 10.
		until(() -> titles(collection).split(",").length == 10);
		idle(Duration.ofMillis(500));
		assertEquals(10, titles(collection).split(",").length);
	}

	/** Pulls the list down past its header, as a finger does to refresh it. */
	private static void pull(ListView list) {
		// The move from y 10 to y 800 drags the list well past its header's height, which a
		// refresh needs.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 800, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 800, 0));
	}

	@Test
	public void pushedArticleShowsAndPinchZoomIsRememberedByTheNextOne() throws Exception {
		// Article 13 opened from a push must show its title and body, hide 首页, and start at
		// NORMAL, because fresh cleared the kept font size.
		InfoDetailFragment first = pushedArticle("13");
		final WebView page = (WebView) first.getView().findViewById(R.id.wv);
		until(() -> ((TextView) first.getView().findViewById(R.id.info_detail_title)).getText().toString().equals("文章13"));
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("正文13"));
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页").isHidden());
		assertEquals(TextSize.NORMAL, page.getSettings().getTextSize());

		// Fingers moving from 100 apart to 200 apart are one spread, which takes the font one step
		// up from NORMAL to LARGER and stores "3".
		pinch(page, 100, 200);
		assertEquals(TextSize.LARGER, page.getSettings().getTextSize());
		assertEquals("3", main.getSharedPreferences("moreset", 0).getString("setfontsize", ""));
		// reset leaves BaseFragment.mTextSize and the preference untouched, so the next pushed
		// article must open at LARGER.
		reset();
		InfoDetailFragment next = pushedArticle("14");
		assertEquals(TextSize.LARGER, ((WebView) next.getView().findViewById(R.id.wv)).getSettings().getTextSize());
	}

	@Test
	public void webPagesLoadTheirAddressesAndHandTheirLinksOn() throws Exception {
		CalendaWebFrag calendar = newsPage(CalendaWebFrag.class, R.id.rb_news_top_calenda);
		assertEquals("http://www.app.example/Portal/EconomicCalendar/1", loaded(calendar, R.id.web_calenda));
		// The video page is the fifth child fragment of 资讯.
		main.findViewById(R.id.rb_news_top_video).performClick();
		idle(Duration.ofMillis(500));
		Fragment videos = main.getSupportFragmentManager().findFragmentByTag("资讯").getChildFragmentManager()
				.getFragments().get(4);
		assertEquals("http://www.newsapp.example/NewsApp/APPShiPin_infos", loaded(videos, R.id.video_webview));

		// clickAdverToPage opens an AdvertisementFrag over the calendar page with the given
		// address.
		BaseFragment.clickAdverToPage(calendar, "http://ads.example/p");
		idle(Duration.ofMillis(500));
		AdvertisementFrag ad = (AdvertisementFrag) ScreenManager.getCurrentFragment();
		assertEquals("http://ads.example/p", loaded(ad, R.id.advert_web));
		// link returns true when the page's client handles the URL itself; an mp4 link starts an
		// activity with type video/mp4.
		assertTrue(link(ad, R.id.advert_web, "http://v.example/m.mp4"));
		assertEquals("video/mp4", shadowOf(main).getNextStartedActivity().getType());
		// copyText copies its percent-decoded text without the trailing space; an empty text
		// copies "" and then loads the callback script.
		assertTrue(link(ad, R.id.advert_web, "jyjapp://copyText/ABC "));
		assertEquals("ABC", clipboard());
		assertTrue(link(ad, R.id.advert_web, "jyjapp://copyText/%E5%BC%80%E6%88%B7"));
		assertEquals("开户", clipboard());
		assertTrue(link(ad, R.id.advert_web, "jyjapp://copyText/"));
		assertEquals("", clipboard());
		// loaded returns the last URL loaded, so the callback script loaded after the empty copy
		// is what it sees.
		assertEquals("javascript:jyjapp.callbackMethod('copyText', {statusCode:1})", loaded(ad, R.id.advert_web));
		link(ad, R.id.advert_web, "jyjapp://gojyjlivevideo");
		assertEquals(LiveActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		String[] links = { "jyjapp://gojyjlogin", "jyjapp://gojyjregister", "jyjapp://gojyjmarket?code=XAUUSD",
				"jyjapp://gojyjbookopenaccount" };
		Class<?>[] pages = { LoginFragment.class, RegisterFragment.class, ForeExchgeDetailFragment.class,
				ReportOpenAccountFrag.class };
		// Each link must open its page; going back after each but the last keeps the advertisement
		// page on top.
		for (int i = 0; i < links.length; i++) {
			link(ad, R.id.advert_web, links[i]);
			idle(Duration.ofMillis(500));
			assertEquals(pages[i], ScreenManager.getCurrentFragment().getClass());
			if (i < links.length - 1)
				back();
		}
		// Logged out, the capital link asks for a login first.
		back();
		// Logged out, the capital link opens a login dialog and sets the static isAutoGoCapital
		// flag, which is cleared again so that later tests do not inherit it.
		link(ad, R.id.advert_web, "jyjapp://gojyjtradingfund");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(BaseFragment.isAutoGoCapital);
		BaseFragment.isAutoGoCapital = false;
	}

	@Test
	public void bookingPageCarriesTheUserAndClosesAndCopiesOnItsLinks() throws Exception {
		BaseFragment.mUserInfoBean = user();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		personalItem(0);
		ReportOpenAccountFrag booking = (ReportOpenAccountFrag) ScreenManager.getCurrentFragment();
		// The booking address must carry the signed-in user's id 7.
		assertTrue(loaded(booking, R.id.open_webview).startsWith("https://www.broker.example/app/openAccount?userId=7"));
		assertTrue(link(booking, R.id.open_webview, "jyjapp://copyText/6222"));
		assertEquals("6222", clipboard());
		assertTrue(link(booking, R.id.open_webview, "jyjapp://copyText/%E5%BC%80%E6%88%B7"));
		assertEquals("开户", clipboard());
		assertTrue(link(booking, R.id.open_webview, "jyjapp://copyText/"));
		assertEquals("", clipboard());
		assertTrue(link(booking, R.id.open_webview, "jyjapp://close"));
		idle(Duration.ofMillis(500));
		assertTrue(ScreenManager.isEmpty());
	}

	private String clipboard() {
		// The text is read from main's ClipboardManager, where the copyText links put it.
		return ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	private static String loaded(Fragment page, int web) {
		// This is the shadow's record of the last URL the WebView was asked to load, javascript:
		// URLs included.
		return shadowOf((WebView) page.getView().findViewById(web)).getLastLoadedUrl();
	}

	/** What the page's own client does with a link tapped in it. */
	private static boolean link(Fragment page, int web, String url) {
		// The page's own WebViewClient is called directly, so nothing navigates; the result is
		// whether the client handled the URL.
		WebView view = (WebView) page.getView().findViewById(web);
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	@Test
	public void strategiesOpenTheirDetailsAndFollowUpsWithPagingBesideTheReports() throws Exception {
		ExclusiveFragment exclusive = newsPage(ExclusiveFragment.class, R.id.rb_news_top_exclusive);
		final ListView list = (ListView) exclusive.getChildFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.lv_strategy);
		// With the two seeded categories, the adapter holds 4 entries; position 1 is the first
		// category (viewperm 0).
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		list.getAdapter().getView(1, null, list).findViewById(R.id.rl_strategy_item).performClick();
		idle(Duration.ofMillis(500));
		StrategyDetailFragment detail = (StrategyDetailFragment) ScreenManager.getCurrentFragment();
		final ListView strategies = (ListView) detail.getView().findViewById(R.id.lv_strategy_strategy);
		// Strategies come in pages of 10, and loading more brings 11 and 12.
		until(() -> texts(strategies).endsWith("策略10"));
		loadMore(strategies);
		until(() -> texts(strategies).endsWith("策略10,策略11,策略12"));
		((RadioButton) detail.getView().findViewById(R.id.radio_documentary)).setChecked(true);
		final ListView followUps = (ListView) detail.getView().findViewById(R.id.lv_strategy_document);
		// Checking the documentary radio shows the follow-up list, which holds the one seeded
		// follow-up.
		until(() -> texts(followUps).equals("跟进1"));

		// The research reports beside the strategies are channel 2/9.
		back();
		// This tab shows the second child fragment of the exclusive page, which must list only
		// article 15.
		main.findViewById(R.id.rb_exclusive_report).performClick();
		idle(Duration.ofMillis(500));
		final ListView reports = (ListView) exclusive.getChildFragmentManager().getFragments().get(1).getView()
				.findViewById(R.id.lv_info_list);
		until(() -> titles(reports).equals("文章15"));
	}

	@Test
	public void notificationsAskForLoginThenListTheUsersWithPaging() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Item 4 of 我的 is the notifications entry; logged out, it only opens a login dialog.
		personalItem(4);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		BaseFragment.mUserInfoBean = user();
		personalItem(4);
		final ListView list = (ListView) ScreenManager.getCurrentFragment().getView().findViewById(R.id.lv_news_tips_list);
		// Only user 7's notifications are listed, 10 per page, and loading more adds 11 and 12.
		until(() -> texts(list).startsWith("通知1,") && texts(list).endsWith("通知10"));
		loadMore(list);
		until(() -> texts(list).endsWith("通知10,通知11,通知12"));
	}

	// The rules the jobs rest on, each at its edge.

	@Test
	public void newItemsBannerShowsOnlyWhenSomethingIsNewerThanTheTop() throws Exception {
		ExpressFragment express = newsPage(ExpressFragment.class);
		final ListView list = (ListView) express.getView().findViewById(R.id.lv_express);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		View banner = express.getView().findViewById(R.id.rl_express_title_ll);
		// 30 rounds of a 50 ms sleep plus 250 ms of looper time give 7.5 seconds, past one
		// 5-second check; nothing is newer than id 25, so the banner stays hidden.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(50);
			idle(Duration.ofMillis(250));
		}
		assertEquals(View.GONE, banner.getVisibility());
		// One newer item (26) must give a count of "1".
		assertEquals("1", newFlashCounted(express, 26, 26));
	}

	@Test
	public void vipCategoryOpensFromTheRankItAsksFor() throws Exception {
		BaseFragment.mUserInfoBean = user();
		ExclusiveFragment exclusive = newsPage(ExclusiveFragment.class, R.id.rb_news_top_exclusive);
		final ListView list = (ListView) exclusive.getChildFragmentManager().getFragments().get(0).getView()
				.findViewById(R.id.lv_strategy);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// Position 2 is the VIP category with viewperm 2; user rank 1 is refused with a toast, and
		// no page is pushed.
		list.getAdapter().getView(2, null, list).findViewById(R.id.rl_strategy_item).performClick();
		assertEquals("未登录或者权限不够", ShadowToast.getTextOfLatestToast());
		assertTrue(ScreenManager.isEmpty());
		// Rank 2 meets viewperm 2, so the same row now opens the VIP detail page.
		BaseFragment.mUserInfoBean.setRank(2);
		list.getAdapter().getView(2, null, list).findViewById(R.id.rl_strategy_item).performClick();
		idle(Duration.ofMillis(500));
		StrategyDetailFragment detail = (StrategyDetailFragment) ScreenManager.getCurrentFragment();
		assertEquals("VIP策略", detail.getFragmentName());
		final ListView strategies = (ListView) detail.getView().findViewById(R.id.lv_strategy_strategy);
		until(() -> strategies.getAdapter() != null);
	}

	@Test
	public void pinchZoomStopsAtTheSmallestAndLargestFont() throws Exception {
		WebView page = (WebView) pushedArticle("13").getView().findViewById(R.id.wv);
		// Fingers closing from 200 apart to 100 apart take the font one step down from NORMAL to
		// SMALLER; a second pinch stays at SMALLER and stores "1".
		pinch(page, 200, 100);
		assertEquals(TextSize.SMALLER, page.getSettings().getTextSize());
		pinch(page, 200, 100);
		assertEquals(TextSize.SMALLER, page.getSettings().getTextSize());
		assertEquals("1", main.getSharedPreferences("moreset", 0).getString("setfontsize", ""));
		// Three spreads go SMALLER, NORMAL, LARGER, and the third stays at LARGER with "3" stored
		// and the large-font toast shown.
		pinch(page, 100, 200);
		pinch(page, 100, 200);
		pinch(page, 100, 200);
		assertEquals(TextSize.LARGER, page.getSettings().getTextSize());
		assertEquals("3", main.getSharedPreferences("moreset", 0).getString("setfontsize", ""));
		assertEquals("大号字体", ShadowToast.getTextOfLatestToast());
	}

	/** Starts the app as a push does, on this article, and returns its detail page. */
	InfoDetailFragment pushedArticle(String id) {
		// The push extras name channel 1 and category 1 together with the given article id.
		main = Robolectric.buildActivity(MainActivity.class, new Intent(
				RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("channel_id", "1")
				.putExtra("category_id", "1").putExtra("article_id", id)).setup().get();
		idle(Duration.ofMillis(500));
		return (InfoDetailFragment) ScreenManager.getCurrentFragment();
	}

	/** Two fingers on the view, moved from one distance apart to another. */
	static void pinch(View view, float from, float to) {
		// The view's touch listener is called directly with a second finger going down at "from",
		// moving to "to", and lifting, between a single down and a single up.
		View.OnTouchListener zoom = shadowOf(view).getOnTouchListener();
		zoom.onTouch(view, touch(MotionEvent.ACTION_DOWN, 0));
		// The pointer index sits in the action's bits from 8 up, so OR-ing in 1 << 8 marks the
		// event as the second pointer's.
		zoom.onTouch(view, touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), from));
		zoom.onTouch(view, touch(MotionEvent.ACTION_MOVE, to));
		zoom.onTouch(view, touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), to));
		zoom.onTouch(view, touch(MotionEvent.ACTION_UP, 0));
	}

	private static MotionEvent touch(int action, float distance) {
		// A distance of 0 makes a one-finger event; otherwise fingers 0 and 1 sit at x 100 and x
		// 100 + distance on y 300, so touch(MOVE, 200) puts them at 100 and 300.
		int fingers = distance > 0 ? 2 : 1;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = 100 + i * distance;
			at[i].y = 300;
		}
		return MotionEvent.obtain(0, 0, action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static UserInfoBean user() {
		// Matches the seeded user 7 (token t7, rank 1); rank 1 is below the VIP category's
		// viewperm of 2.
		UserInfoBean user = new UserInfoBean();
		user.setUserid(7);
		user.setAccess_token("t7");
		user.setRank(1);
		user.setInvited_user_type("0");
		return user;
	}

	/** The contents or titles of a strategy or notification list, comma-separated. */
	private static String texts(ListView list) {
		// Strategies and follow-ups give their content and notifications their title; any other
		// entry gives null and is skipped, so it adds no comma.
		StringBuilder s = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			String text = item instanceof DetailStrategyModel
					? ((DetailStrategyModel) item).getContent()
					: item instanceof DetailDocumentModel
							? ((DetailDocumentModel) item).getContent()
							: item instanceof NewstipsModel
									? ((NewstipsModel) item).getTitle() : null;
			if (text != null)
				s.append(s.length() > 0 ? "," : "").append(text);
		}
		return s.toString();
	}

	/** The titles that the list shows, comma-separated. */
	private static String titles(ListView list) {
		// Only NewsModel entries count, so headers, footers and the carousel add no titles.
		StringBuilder s = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) instanceof NewsModel)
				s.append(s.length() > 0 ? "," : "")
						.append(((NewsModel) list.getAdapter().getItem(i)).getTitle());
		return s.toString();
	}

	/** Taps this item of tab 我的. */
	private void personalItem(int position) {
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		// Tab 4 is 我的; getView builds a fresh row at the position shifted past the headers, so the
		// list needs no layout before the tap.
		idle(Duration.ofMillis(500));
		ListView personal = (ListView) main.findViewById(R.id.lv_personal);
		personal.getAdapter().getView(position + personal.getHeaderViewsCount(), null, personal)
				.findViewById(R.id.rl_personal_item).performClick();
		idle(Duration.ofMillis(500));
	}

	private void back() {
		// The back key goes through MainActivity.onKeyDown, as a real press would, followed by 500
		// ms of looper time.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(Duration.ofMillis(500));
	}

	/** Adds these flash items to the server and waits for the 5-second check to show the banner; its count. */
	private static String newFlashCounted(ExpressFragment express, int from, int to) throws InterruptedException {
		// The store is locked while the items are added, as the other readers of StandIns.store in
		// these tests do.
		synchronized (StandIns.store) {
			StandIns.store.list("flash").addAll(new JsonParser().parse(flash(from, to).replace('\'', '"')).getAsJsonArray());
		}
		View banner = express.getView().findViewById(R.id.rl_express_title_ll);
		// Up to 100 rounds of a 50 ms sleep plus 200 ms of looper time; the title is returned
		// whether or not the banner came up, so the caller's assert reports a missing banner as a
		// wrong count.
		for (int i = 0; i < 100 && banner.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			idle(Duration.ofMillis(200));
		}
		return ((TextView) express.getView().findViewById(R.id.rl_express_title)).getText().toString();
	}

	private static void firstItem(ListView list, int row) {
		// The first row after the header views is tapped, followed by 500 ms of looper time.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(row).performClick();
		idle(Duration.ofMillis(500));
	}

	private static void loadMore(ListView list) {
		((DropRefreshListView) list).mFooterView.findViewById(R.id.drop_refresh_footer_content).performClick();
	}

	private static int[] flashIds(ListView list) {
		// The first and last adapter entries are not items, so a count of 22 gives the 20 ids at
		// positions 1 to 20.
		int[] ids = new int[list.getAdapter().getCount() - 2];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ((ExpressNewModel) list.getAdapter().getItem(i + 1)).getId();
		return ids;
	}

	/** Starts the app, opens tab 资讯 and returns its page of this class. */
	private <T extends Fragment> T newsPage(Class<T> page, int... button) {
		// Tab 1 is 资讯; the given buttons are clicked in order, and the matching child fragment of
		// 资讯 is returned, with an AssertionError if none matches.
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		main = screen.get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idle(Duration.ofMillis(500));
		for (int id : button) {
			main.findViewById(id).performClick();
			idle(Duration.ofMillis(500));
		}
		Fragment news = main.getSupportFragmentManager().findFragmentByTag("资讯");
		for (Fragment f : news.getChildFragmentManager().getFragments())
			if (page.isInstance(f))
				return page.cast(f);
		throw new AssertionError(page + " not shown");
	}

	private static void until(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds of a 50 ms sleep plus an idle that runs due tasks without moving the
		// clock, so only answers arriving meanwhile get through; the final assert fails if the
		// condition never held.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static void idle(Duration duration) {
		// Advances the main looper's clock by the given duration, which also runs delayed and
		// periodic tasks falling due within it.
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}
}
