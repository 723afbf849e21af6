/*
 * Drives the staff side of 我的客户 through a whole MainActivity, against the JSON given to
 * StandInRule: agent 9 with customers 7 and 8, three unread messages and twelve call requests. One
 * test walks the tabs of MyUsersFragment in order (聊天, 通讯录, 来电请求, 客户备案, then 聊天 again), checking
 * both the screens and StandIns.store. It waits with LiveRun.until wherever an answer comes back
 * on another thread. Later steps rely on state that earlier ones leave, such as the saved remark
 * and the chats still unread, so the steps can't be reordered freely.
 */
package com.bellalor.jiaoyijie.activity.live;

import static com.bellalor.jiaoyijie.activity.live.LiveRun.count;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.items;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.until;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.MyUsersCallRequestListFragment;
import com.bellalor.jiaoyijie.activity.fragment.MyUsersFragment;
import com.bellalor.jiaoyijie.bean.CallRequestHisModel;
import com.bellalor.jiaoyijie.bean.ChatListItemModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * My customers for a staff user: chats with unread counts, the address list, search by name or
 * pinyin, a customer's profile and remark, call requests with paging, and the 客户备案 form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCustomersTest {

	/**
	 * Each test starts from the data below; the assertions read the same records back through
	 * StandIns.store.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data(data());

	static String data() {
		// TODAY is today's date from PrivateChatTest, so calls and messages dated with it count as
		// today's, while 2020-01-02 falls under the older day.
		String today = PrivateChatTest.TODAY;
		// Call i comes from user 7 when i is even and from 8 when odd (7 + i % 2), at 09:(10 + i);
		// call 2 is thus from 7 at 2020-01-02 09:12:00, the row checked after paging.
		StringBuilder calls = new StringBuilder();
		// Served newest first: calls 12 to 3 (today) fill the first page, 2 and 1 (an older day) the second.
		for (int i = 1; i <= 12; i++)
			calls.append(i > 1 ? "," : "").append("{'call_id':").append(i).append(",'userid':'").append(7 + i % 2)
					.append("','to_userid':'9','time':'").append(i > 2 ? today : "2020-01-02").append(" 09:").append(10 + i)
					.append(":00'}");
		// Customer 7 has no mark and 8 has 老李, which is why the chat list names 8 by its remark
		// and 7's profile starts at 未设置.
		return "{" + LiveRun.START + ",'users':[{'userid':9,'access_token':'t9','nick_name':'张经理','username':'13900000009'},"
				+ "{'userid':7,'access_token':'t7','nick_name':'小王','username':'13800000007','phone':'13800000007','addtime':'2026-01-02 10:00:00'},"
				+ "{'userid':8,'access_token':'t8','nick_name':'李四','username':'13800000008','phone':'13800000008','addtime':'2026-01-03 10:00:00'}],"
				+ "'relations':[{'userid':7,'belong_invited_userid':9},{'userid':8,'belong_invited_userid':9,'mark':'老李'}],"
				+ "'chat_messages':[" + message(1, 7) + "," + message(2, 8) + "," + message(3, 7) + "],'calls':[" + calls + "]}";
	}

	/**
	 * Builds one private text message to agent 9, sent today at 08:0 followed by the id; the three
	 * messages leave 7 with two unread and 8 with one, three in all.
	 */
	static String message(int id, int from) {
		return "{'chat_id':" + id + ",'chat_room':'private','from_userid':'" + from + "','to_userid':'9','type':'2','time':'"
				+ PrivateChatTest.TODAY + " 08:0" + id + "','content':{'type':'1','data':'话" + id + "'}}";
	}

	@Test
	public void chatsAddressesSearchRemarkCallsAndForm() throws Exception {
		// Signs in as agent 9 with invited type 2; LiveRun.start also clears the statics an
		// earlier test could have left.
		LiveRun.start(9, "t9", "2");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The unread total is filled from a server answer on another thread, so the test waits for
		// all three before opening the 我的 tab at index 4.
		until(() -> MainActivity.total_unread == 3);
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		LiveRun.idle(100);
		ListView rows = (ListView) main.findViewById(R.id.lv_personal);
		// Row 1 of the 我的 list is 我的客户 for this user; clicking its layout opens MyUsersFragment.
		View row = items(rows).getView(1, null, rows);
		assertEquals("我的客户", ((TextView) row.findViewById(R.id.tv_personal_item)).getText().toString());
		row.findViewById(R.id.rl_personal_item).performClick();
		LiveRun.idle(100);

		// 聊天: each customer's unread count, newest first; the remark names 8.
		ListView chats = (ListView) main.findViewById(R.id.lv_chat_room_list);
		// Two rows, one per customer rather than one per message; row 0 is 7, whose message 3 at
		// 08:03 is the newest, with messages 1 and 3 unread.
		assertEquals(2, count(chats));
		assertEquals(2, ((ChatListItemModel) items(chats).getItem(0)).getUnsend_count());
		assertEquals("老李", text(items(chats).getView(1, null, chats), R.id.tv_chat_room_list_item_nickname));

		// 通讯录 and its search by pinyin or remark.
		FragmentTabHost tabs = (FragmentTabHost) MyUsersFragment.instance.getView().findViewById(android.R.id.tabhost);
		// The 通讯录 tab fills its list asynchronously, hence the wait for both customers.
		tabs.setCurrentTab(1);
		LiveRun.idle(100);
		final ListView users = (ListView) main.findViewById(R.id.lv_users_list);
		until(() -> count(users) == 2);
		main.findViewById(R.id.ll_users_list_search).performClick();
		LiveRun.idle(100);
		EditText search = (EditText) main.findViewById(R.id.et_my_users_search);
		ListView found = (ListView) main.findViewById(R.id.lv_my_users_search);
		// The assertions follow setText directly, so the search runs on the text change itself;
		// xiaowang matches 小王 by pinyin, and 老 matches only 8's remark.
		search.setText("xiaowang");
		assertEquals("小王", text(items(found).getView(0, null, found), R.id.tv_users_list_item_nickname));
		search.setText("老");
		assertEquals(1, count(found));
		assertEquals("老李", text(items(found).getView(0, null, found), R.id.tv_users_list_item_nickname));

		// A customer's profile, and a remark that reaches the store and the lists.
		items(users).getView(0, null, users).findViewById(R.id.iv_users_list_item_headicon).performClick();
		LiveRun.idle(100);
		final ListView profile = (ListView) main.findViewById(R.id.person_lv);
		// Row 10 of the profile list is the remark row; it reads 未设置 once 7's profile has loaded
		// with no mark.
		until(() -> "未设置".equals(text(items(profile).getView(10, null, profile), R.id.tv_person_item2)));
		items(profile).getView(10, null, profile).findViewById(R.id.rl_person_item2).performClick();
		LiveRun.idle(100);
		((EditText) main.findViewById(R.id.et_change_mark)).setText("王总");
		// The title bar's right button saves; the toast marks the server's answer, after which the
		// store, row 0 of the chat list and the user list held in JiaoYiJieApplication all show
		// 王总.
		main.findViewById(R.id.change_mark_top).findViewById(R.id.layout_right).performClick();
		until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("王总", StandIns.store.find("relations", "userid", "7").get("mark").getAsString());
		assertEquals("王总", text(items(chats).getView(0, null, chats), R.id.tv_chat_room_list_item_nickname));
		assertEquals("王总", JiaoYiJieApplication.userListBean.getData().get(0).getMark());

		// 来电请求: ten under the 今日 header, then the other two under 历史; its first row is call 2, from 7.
		tabs.setCurrentTab(2);
		LiveRun.idle(100);
		final ListView calls = (ListView) main.findViewById(R.id.lv_call_request_list);
		// Eleven rows are the 今日 header plus calls 12 down to 3; loading more adds the 历史 header
		// and calls 2 and 1, making 14, so index 11 is that header and index 12 is call 2.
		until(() -> count(calls) == 11);
		((MyUsersCallRequestListFragment) MyUsersFragment.instance.getChildFragmentManager().findFragmentByTag("来电请求"))
				.onLoadMore();
		until(() -> count(calls) == 14);
		CallRequestHisModel firstOlder = (CallRequestHisModel) items(calls).getItem(12);
		assertEquals("7", firstOlder.getUser_id());
		assertEquals("2020-01-02 09:12:00", firstOlder.getTime());
		View olderRow = items(calls).getView(12, null, calls);
		assertEquals("2020-01-02 09:12:00", text(olderRow, R.id.tv_call_request_list_item_time));
		// The call records carry no state of their own, so call 2 reads 未回复.
		assertEquals("未回复", text(olderRow, R.id.tv_call_request_list_item_state));

		// 客户备案 checks the name, then the phone number.
		tabs.setCurrentTab(3);
		LiveRun.idle(100);
		// An empty form fails on the name first; once a name is set, the 7-digit 1380000 fails the
		// phone check.
		main.findViewById(R.id.btn_info_input_submit).performClick();
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.et_info_input_name)).setText("赵六");
		((EditText) main.findViewById(R.id.et_info_input_mobile)).setText("1380000");
		main.findViewById(R.id.btn_info_input_submit).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		// Opening 7's chat reads it: the badge keeps only 8's message, the server marks 7's read.
		tabs.setCurrentTab(0);
		LiveRun.idle(100);
		chats = (ListView) main.findViewById(R.id.lv_chat_room_list);
		// Clicking row 0 opens 7's chat: the badge drops by 7's two messages from 3 to 1 at once,
		// while the read mark reaches the server later, hence the wait; key 9/7 then holds 3, the
		// id of 7's newest message.
		chats.performItemClick(null, 0, 0);
		assertEquals(1, MainActivity.total_unread);
		until(() -> StandIns.store.object("chat_reads").has("9/7"));
		assertEquals(3, StandIns.store.object("chat_reads").get("9/7").getAsInt());
	}

	/**
	 * Reads the text of the TextView with the given id inside a list row or any other view.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
