/*
 * Checks the text live tab at index 3 with nobody signed in, first against the served data and
 * then with the server stopped. Twelve items alternate between analyst 2 (odd ids) and analyst 1
 * (even ids), and item 12 answers question 1. The test pages back through LiveFragment, adds a
 * thirteenth item to the store and lets the main looper run past the refresh period. It then stops
 * the server and starts a new MainActivity, which must show the cached rows and analyst heads.
 */
package com.bellalor.jiaoyijie.activity.live;

import static com.bellalor.jiaoyijie.activity.live.LiveRun.count;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.items;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.until;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.LiveFragment;
import com.bellalor.jiaoyijie.bean.WordLiveContentModel;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.StandIns;

/** Text live: analysts and answers, paging back, the 5-second refresh, and the cache when the server is gone. */
@RunWith(RobolectricTestRunner.class)
public class TextLiveTest {

	@Rule
	public StandInRule standIns = StandInRule.data(data());

	static String data() {
		StringBuilder items = new StringBuilder();
		// Item i belongs to teacher 1 + i % 2 and is shown at 10:(10 + i); only item 12 carries
		// question_id 1.
		for (int i = 1; i <= 12; i++)
			items.append(i > 1 ? "," : "").append("{'live_id':").append(i).append(",'teacher_id':").append(1 + i % 2)
					.append(",'live_content':'答").append(i).append("','show_time':'2026-12-15 10:").append(10 + i)
					.append(":00'").append(i == 12 ? ",'question_id':1" : "").append("}");
		return "{" + LiveRun.START + ",'users':[{'userid':7,'access_token':'t7','nick_name':'小王'}],"
				+ "'analysts':[{'teacher_id':1,'teacher_name':'张老师','teacher_introduce':'黄金','image_url':'http://img.example/1.png'},"
				+ "{'teacher_id':2,'teacher_name':'李老师','teacher_introduce':'外汇','image_url':'http://img.example/2.png'}],"
				+ "'questions':[{'question_id':1,'userid':7,'teacher_id':1,'question_content':'金价会涨吗','question_time':'2026-12-15 09:00:00'}],"
				+ "'live_items':[" + items + "]}";
	}

	@Test
	public void analystsAndAnswersPageBackRefreshAndComeFromTheCache() throws Exception {
		LiveRun.start(0, null, null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		LiveRun.idle(100);
		final ListView list = (ListView) main.findViewById(R.id.lv_live_express);
		final ViewGroup heads = (ViewGroup) main.findViewById(R.id.live_header_ll);
		// Waits until the first page of ten and both analyst heads have arrived.
		until(() -> count(list) == 10 && heads.getChildCount() == 2);
		// Item 12 is newest and even, so it belongs to teacher 1, 张老师, and is joined to question
		// 1.
		WordLiveContentModel newest = (WordLiveContentModel) items(list).getItem(0);
		assertEquals("答12", newest.getLive_content());
		assertEquals("张老师", newest.getTeacher_name());
		assertEquals("金价会涨吗", newest.getRelated_question().getQuestion_content());

		LiveFragment live = (LiveFragment) main.getSupportFragmentManager().findFragmentByTag("直播");
		live.onLoadMore();
		// Loading more adds the two oldest, so index 11 is item 1.
		until(() -> count(list) == 12);
		assertEquals("答1", ((WordLiveContentModel) items(list).getItem(11)).getLive_content());

		// The store is also read on another thread while requests are answered, so the new item is
		// added while holding its lock.
		synchronized (StandIns.store) {
			StandIns.store.list("live_items").add(new JsonParser().parse(
					"{\"live_id\":13,\"teacher_id\":2,\"live_content\":\"新答\",\"show_time\":\"2026-12-15 11:00:00\"}"));
		}
		// 5100 ms runs the main looper just past the 5-second refresh, which brings item 13 in at
		// the top.
		LiveRun.idle(5100);
		until(() -> count(list) == 13);
		assertEquals("新答", ((WordLiveContentModel) items(list).getItem(0)).getLive_content());

		// Without a server the tab shows what it cached.
		StandIns.stop();
		// With StandIns stopped no answers come, so the new MainActivity can only show what the
		// first one cached: 新答 on top and both analyst heads.
		LiveRun.start(0, null, null);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		LiveRun.idle(1000);
		ListView cached = (ListView) main.findViewById(R.id.lv_live_express);
		assertEquals("新答", ((WordLiveContentModel) items(cached).getItem(0)).getLive_content());
		assertEquals(2, ((ViewGroup) main.findViewById(R.id.live_header_ll)).getChildCount());
	}
}
