package com.bellalor.jiaoyijie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.bellalor.jiaoyijie.StandInRule.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.Setting;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.bean.ForeSqlModel;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.activity.fragment.AdvertisementFrag;
import com.bellalor.jiaoyijie.activity.fragment.ForeExchgeDetailFragment;
import com.bellalor.jiaoyijie.activity.fragment.InfoDetailFragmentUpper;
import com.bellalor.jiaoyijie.common.view.AlwaysMarqueeTextView;
import com.bellalor.jiaoyijie.util.sync.FileUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import standin.StandIns;

/** The start-up and home jobs against the server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	private static final String ASSETS = new File("src/main/assets").getAbsolutePath();
	private static final String SAMPLE = new File("stubs/sample").getAbsolutePath();

	/**
	 * User 7 with token tok7 matches savedUser(), and the relation's belong_invited_userid 9 is
	 * what the later-start test reads back. The tests use ad position 3 as the launch ad (picture
	 * launch.png, link a/1) and position 1 as the floating ad (floating.png, link a/2). Quote
	 * prices are whole numbers: XAUUSD's last price 117865 appears on the home tile as 1178.65,
	 * and USD's 101004 appears as 101.004.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data("{'version':{'versoncode':'1'},"
			+ "'files':{'CodeList_Mobile_Android.xml':'" + ASSETS + "/CodeList_Mobile_Android.xml',"
			+ "'launch.png':'" + SAMPLE + "/launch.png','floating.png':'" + SAMPLE + "/floating.png'},"
			+ "'users':[{'userid':7,'access_token':'tok7'}],"
			+ "'relations':[{'userid':'7','custom_nick_name':'客服甲','belong_invited_userid':9,'self_invited_userid':7}],"
			+ "'ads':[{'ad_position':3,'article_id':1,'link':'http://www.app.example/a/1','headline_image_url':'http://img.example/launch.png'},"
			+ "{'ad_position':1,'article_id':2,'link':'http://www.app.example/a/2','headline_image_url':'http://img.example/floating.png'},"
			+ "{'ad_position':0,'article_id':3,'title':'横幅','link':'http://www.app.example/a/3','headline_image_url':''}],"
			+ "'notices':[{'content':'休市通知','link':'http://www.app.example/n/1'}],"
			+ "'subjects':{'category_id':3,'channel_id':11,'result_list':[{'id':'61','title':'专题一','link':'http://www.app.example/s/61'}]},"
			+ "'street_comments':{'category_id':4,'channel_id':12,'result_list':[{'id':'71','title':'街评一','link':'http://www.app.example/c/71'}]},"
			+ "'quotes':[{'code':'XAUUSD','open':117520,'high':118230,'low':117010,'last':117865,'pclose':117480},"
			+ "{'code':'XAGUSD','open':16420,'high':16590,'low':16310,'last':16502,'pclose':16400},"
			+ "{'code':'CLv1','open':5102,'high':5188,'low':5066,'last':5147,'pclose':5093},"
			+ "{'code':'USD','open':101120,'high':101350,'low':100860,'last':101004,'pclose':101180}]}");

	/**
	 * Three launcher starts: the first runs the guide, the second fetches the launch ad and its
	 * picture, and the third shows it with the countdown. A tap on its picture leads to
	 * MainActivity, which then opens the ad's article.
	 */
	@Test
	public void guideSeedsFavouritesAndCountsTheInstallThenTheLaunchAdOpensItsArticle() throws Exception {
		Robolectric.buildActivity(LauncherActivity.class).setup();
		// Six favourites: the codes that the shipped code list seeds on a first start.
		assertEquals(6, JiaoYiJieApplication.fSqlHelper.selectFreeCode().size());
		assertNotNull(JiaoYiJieApplication.fSqlHelper.selectOneData("XAUUSD"));
		until(() -> StandIns.store.list("installs").size() == 1);
		assertEquals("4", ((JsonObject) StandIns.store.list("installs").get(0)).get("deviceType").getAsString());
		// The manifest's channel goes with it.
		assertEquals("official", ((JsonObject) StandIns.store.list("installs").get(0)).get("channelCode").getAsString());

		// The next start fetches the launch ad (1206) and its picture; the one after shows it.
		Setting.setMbFirstUse(false);
		Robolectric.buildActivity(LauncherActivity.class).setup();
		// The third start is expected to show the ad only after both the picture in the file cache
		// and the cached ad record are on the card.
		until(() -> FileUtil.getCacheFile("http://img.example/launch.png").exists()
				&& SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/launcheradver"));
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.tv_launcher_time).getVisibility());
		// The intent that this tap starts is handed on to MainActivity below, and what it carries
		// makes the main screen open the ad's article.
		launcher.findViewById(R.id.iv_launcher_image).performClick();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = startMain(next);
		// shown() gives null until the fragment is added and not hidden, and until() keeps
		// stepping the looper while it gets null.
		Fragment ad = until(() -> shown(main, AdvertisementFrag.class));
		assertEquals("http://www.app.example/a/1", ad.getArguments().getString("article_url"));
	}

	@Test
	public void laterStartLogsTheSavedUserInAgainAndCountsTheActiveUser() throws Exception {
		Setting.setMbFirstUse(false);
		// buildActivity without setup only creates the activity, which is enough to call
		// cacheUserInfoToLocal and leave saved user 7 on the card, as an earlier run would.
		Robolectric.buildActivity(LauncherActivity.class).get().cacheUserInfoToLocal(savedUser());

		Robolectric.buildActivity(LauncherActivity.class).setup();
		assertEquals(7, BaseFragment.mUserInfoBean.getUserid());
		until(() -> BaseFragment.mRelationCustomBean != null);
		assertEquals(9, BaseFragment.mRelationCustomBean.getBelong_invited_userid());
		until(() -> StandIns.store.list("actives").size() == 1);
		assertEquals("7", ((JsonObject) StandIns.store.list("actives").get(0)).get("userid").getAsString());
	}

	@Test
	public void tappingTheLaunchImageBeforeTheRelationAnswersOpensMain() throws Exception {
		Setting.setMbFirstUse(false);
		Robolectric.buildActivity(LauncherActivity.class).get().cacheUserInfoToLocal(savedUser());
		// The stand-ins answer the relation request (2008), and with it the countdown, only after the tap.
		LauncherActivity launcher;
		synchronized (StandIns.store) {
			launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
			// No relation has arrived before the tap, and the launcher must still start
			// MainActivity without it.
			assertNull(BaseFragment.mRelationCustomBean);
			launcher.findViewById(R.id.iv_launcher_image).performClick();
		}
		assertEquals(MainActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	private static UserInfoBean savedUser() {
		UserInfoBean user = new UserInfoBean();
		user.setUserid(7);
		user.setAccess_token("tok7");
		user.setInvited_user_type("0");
		user.setUsername("13800000007");
		user.setNick_name("七");
		user.setAvatar_url("");
		user.setUser_type(1);
		user.setRank(1);
		user.setRole(0);
		user.setSelf_invited_code("A7");
		return user;
	}

	@Test
	public void aNewVersionBringsTheCodeListAndReseedsTheFavouritesTheSameVersionNothing() throws Exception {
		Setting.setMbFirstUse(false);
		MainActivity main = startMain(null);
		// The first start on version 1 downloads the code list into CODE_VERSON_PATH. Deleting the
		// file afterwards makes any reappearance the sign of a new download.
		File codeList = new File(Constants.CODE_VERSON_PATH, "CodeList_Mobile_Android.xml");
		until(codeList::exists);
		codeList.delete();

		// The same version fetches nothing more.
		startMain(null);
		idle(2);
		assertTrue(!codeList.exists());

		// A newer version whose list names other default favourites.
		File list = File.createTempFile("codelist", ".xml", new File(System.getProperty("build.dir", "target")));
		// Only GBPUSD carries freeorder="1" in this list, and after the reseed the favourites are
		// expected to be GBPUSD alone.
		java.nio.file.Files.write(list.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CodeList>"
				+ "<Item code=\"XAUUSD\" chtName=\"现货黄金\" type=\"Metal\" marketName=\"环球金银\" mul=\"100\" dec=\"2\" references=\"1\"/>"
				+ "<Item code=\"GBPUSD\" chtName=\"英镑美元\" type=\"Foreign(Direct)\" marketName=\"国际外汇直盘\" mul=\"100000\" dec=\"5\" freeorder=\"1\"/>"
				+ "</CodeList>").getBytes("UTF-8"));
		synchronized (StandIns.store) {
			StandIns.store.object("version").addProperty("versoncode", "2");
			StandIns.store.object("files").addProperty("CodeList_Mobile_Android.xml", list.getAbsolutePath());
		}
		JiaoYiJieApplication.DefaultFreeLoadedFromLaunch = true;
		startMain(null);
		// Waits until GBPUSD is in the database, which only the version-2 list can put there,
		// before checking the favourites.
		until(() -> JiaoYiJieApplication.fSqlHelper.selectOneData("GBPUSD") != null);
		for (ForeSqlModel free : JiaoYiJieApplication.fSqlHelper.selectFreeCode())
			assertEquals("GBPUSD", free.getStackCode());
		assertNotNull(main);
	}

	/**
	 * The first start caches the floating ad. The second start shows it, and its close button
	 * hides it. The third start, on the same day, leaves it closed until the home page's button
	 * reopens it, and a tap on it opens article a/2.
	 */
	@Test
	public void floatingAdShowsOnTheNextStartClosesAndOpensItsLink() throws Exception {
		Setting.setMbFirstUse(false);
		startMain(null);
		until(() -> FileUtil.getCacheFile("http://img.example/floating.png").exists()
				&& SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/floatingadver"));

		MainActivity main = startMain(null);
		View floating = main.findViewById(R.id.main_floating);
		assertEquals(View.VISIBLE, floating.getVisibility());
		main.findViewById(R.id.main_floating_close).performClick();
		assertEquals(View.GONE, floating.getVisibility());

		main = startMain(null);
		final MainActivity second = main;
		// Shown once a day: the second start the same day leaves it closed.
		assertEquals(View.GONE, second.findViewById(R.id.main_floating).getVisibility());
		// The home page's button opens it again.
		second.findViewById(R.id.home_top).findViewById(R.id.layout_right).performClick();
		assertEquals(View.VISIBLE, second.findViewById(R.id.main_floating).getVisibility());
		second.findViewById(R.id.main_floating_advertise).performClick();
		Fragment ad = until(() -> shown(second, AdvertisementFrag.class));
		assertEquals("http://www.app.example/a/2", ad.getArguments().getString("article_url"));
	}

	@Test
	public void aCachedFloatingAdWhosePictureIsGoneFetchesThePictureAgain() throws Exception {
		Setting.setMbFirstUse(false);
		startMain(null);
		File picture = FileUtil.getCacheFile("http://img.example/floating.png");
		until(() -> picture.exists() && SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/floatingadver"));
		// Deleting only the picture leaves the cached ad record in place, so the next start has to
		// notice the gap and fetch the picture again.
		picture.delete();

		startMain(null);
		until(picture::exists, "the floating ad's picture again");
	}

	@Test
	public void aStartWithoutNoticesThenOneWithANoticeShowsIt() throws Exception {
		Setting.setMbFirstUse(false);
		// The store's list is taken once and changed in place, so the first start is served no
		// notice and the second start gets the restored one.
		JsonArray notices = StandIns.store.list("notices");
		JsonElement notice;
		synchronized (StandIns.store) {
			notice = notices.remove(0);
		}
		startMain(null);
		// The cached notice file shows that the first start has finished its notice request.
		until(() -> SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/notice"));

		synchronized (StandIns.store) {
			notices.add(notice);
		}
		MainActivity main = startMain(null);
		until(() -> main.findViewById(R.id.ll_home_notice).getVisibility() == View.VISIBLE, "the notice");
		assertEquals("休市通知", ((AlwaysMarqueeTextView) main.findViewById(R.id.tv_home_notice))
				.getNoticeDataBean().getResult_list().get(0).getContent());
	}

	@Test
	public void aNoticeLinkToACodeOutsideTheCodeListOpensItsQuotePage() throws Exception {
		Setting.setMbFirstUse(false);
		synchronized (StandIns.store) {
			// A link in the app's own scheme that names a code the code list lacks; the quote page
			// must still open, with NOSUCH as its code argument.
			StandIns.store.list("notices").get(0).getAsJsonObject().addProperty("link", "jyjapp://gojyjmarket?code=NOSUCH");
		}
		MainActivity main = startMain(null);
		until(() -> main.findViewById(R.id.ll_home_notice).getVisibility() == View.VISIBLE, "the notice");
		main.findViewById(R.id.ll_home_notice).performClick();
		Fragment detail = until(() -> shown(main, ForeExchgeDetailFragment.class));
		assertEquals("NOSUCH", detail.getArguments().getString("foreEx"));
	}

	@Test
	public void homeShowsServedSectionsAndQuoteTilesThatFollowAPriceAndOpenTheirPages() throws Exception {
		Setting.setMbFirstUse(false);
		MainActivity main = startMain(null);
		TextView gold = (TextView) main.findViewById(R.id.tv_references_code_price_one);
		// The tile fills once the quote stream sends XAUUSD. The setPrice(118000) below must move
		// it to 1180.00 without a restart.
		until(() -> "1178.65".equals(gold.getText().toString()));
		assertEquals("101.004", ((TextView) main.findViewById(R.id.tv_references_code_price_four)).getText().toString());
		StandIns.quotes.setPrice("XAUUSD", 118000);
		until(() -> "1180.00".equals(gold.getText().toString()));
		main.findViewById(R.id.references_code_bg_one).performClick();
		until(() -> shown(main, ForeExchgeDetailFragment.class));
		// Back closes the quote page, so the assertions below see the home sections again.
		back(main);

		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_adver).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_notice).getVisibility());
		assertEquals("专题一", ((TextView) main.findViewById(R.id.tv_special_subject_title)).getText().toString());
		main.findViewById(R.id.rl_home_special_subject_content).performClick();
		Fragment subject = until(() -> shown(main, InfoDetailFragmentUpper.class));
		assertEquals("61", subject.getArguments().getString("article_id"));
		assertEquals("3", subject.getArguments().getString("category_id"));
	}

	@Test
	public void homeFallsBackToTheCacheWhenTheServerIsGone() throws Exception {
		Setting.setMbFirstUse(false);
		startMain(null);
		until(() -> SystemService.isExistsFile(Constants.PAGE_CACHE_PATH + "/subject"));
		StandIns.stop();
		MainActivity main = startMain(null);
		idle(1);
		assertEquals("专题一", ((TextView) main.findViewById(R.id.tv_special_subject_title)).getText().toString());
	}

	/** Starts MainActivity as a new run of the app would, closing the one before. */
	private MainActivity startMain(Intent intent) {
		// The earlier screens are ended and the static activity and fragment manager are cleared
		// before the new screen is built, because the fragments keep the first MainActivity they
		// see.
		StandInRule.closeScreens();
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		return StandInRule.open(MainActivity.class, intent);
	}

	private static void back(MainActivity main) {
		// Back goes through onKeyDown as a key press would, and a second of looper time lets the
		// page change finish.
		main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		idle(1);
	}

	/** The fragment of this class that shows now, or null. */
	static Fragment shown(MainActivity main, Class<?> type) {
		// Null entries are skipped. A fragment counts only when it is added and not hidden, so a
		// page covered by another gives null and until() keeps waiting.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f != null && type.isInstance(f) && f.isAdded() && !f.isHidden())
				return f;
		return null;
	}

	private static void idle(int seconds) {
		for (int i = 0; i < seconds * 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
