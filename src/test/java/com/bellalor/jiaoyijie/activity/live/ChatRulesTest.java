/*
 * Checks the chat rules of MainActivity against a store with staff 9, customer 8 who belongs to 9,
 * and customer 7 who belongs to 10 but still shares an old chat with 9. Each test starts a user
 * through LiveRun.start with an id, a token and an invited_user_type, then builds MainActivity. It
 * reads the 我的 list through row(), and messages from another user go over a raw WebSocket made by
 * chat(). The waits poll MainActivity's static room list, chat client and unread count.
 */
package com.bellalor.jiaoyijie.activity.live;

import static com.bellalor.jiaoyijie.activity.live.LiveRun.items;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.MyUsersFragment;
import com.bellalor.jiaoyijie.bean.ChatListItemModel;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import standin.StandIns;

/** The rules the chats rest on: who may chat with whom by invited_user_type, and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

	/** 7 was 9's customer and now belongs to 10; 8 is 9's customer; 7 and 9 still share an old chat. */
	@Rule
	public StandInRule standIns = StandInRule.data("{" + LiveRun.START + ",'users':[{'userid':9,'access_token':'t9','nick_name':'张经理'},"
			+ "{'userid':7,'access_token':'t7','nick_name':'小王'},{'userid':8,'access_token':'t8','nick_name':'李四','addtime':'2026-01-03 10:00:00'}],"
			+ "'relations':[{'userid':7,'belong_invited_userid':10},{'userid':8,'belong_invited_userid':9}],"
			+ "'chat_messages':[" + MyCustomersTest.message(1, 7) + "]}");

	@Test
	public void staffChatOnlyWithTheirAddressListAndCustomersNeedTheirAgent() throws Exception {
		// Type "1" staff get three tabs, without 客户备案.
		LiveRun.start(9, "t9", "1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The room list arrives over the network, so the row is clicked only once it is set.
		until(() -> MainActivity.roomListBean != null);
		row(main).findViewById(R.id.rl_personal_item).performClick();
		LiveRun.idle(100);
		TabHost tabs = (TabHost) MyUsersFragment.instance.getView().findViewById(android.R.id.tabhost);
		// Staff of type "1" get the 来电请求 tab but no 客户备案 tab.
		assertNotNull(shadowOf(tabs).getSpecByTag("来电请求"));
		assertNull(shadowOf(tabs).getSpecByTag("客户备案"));
		// A chat with someone no longer in the address list sends nothing.
		((ListView) main.findViewById(R.id.lv_chat_room_list)).performItemClick(null, 0, 0);
		LiveRun.idle(100);
		// The send checks the peer against JiaoYiJieApplication.userListBean, so both it and the
		// chat view must be ready first.
		until(() -> main.findViewById(R.id.et_chat_body) != null && JiaoYiJieApplication.userListBean != null);
		((EditText) main.findViewById(R.id.et_chat_body)).setText("还在吗");
		main.findViewById(R.id.btn_chat_send).performClick();
		LiveRun.idle(500);
		assertEquals("通讯录中不存在该用户", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		// The send is refused, and the store still holds only the one seeded chat message.
		assertEquals(1, StandIns.store.list("chat_messages").size());

		// A customer ("0") whose agent is not known yet gets no chat.
		LiveRun.start(7, "t7", "0");
		// A second MainActivity for customer 7, whose agent 10 is not among the users, so row 1
		// gives only a toast.
		MainActivity customer = Robolectric.buildActivity(MainActivity.class).setup().get();
		row(customer).findViewById(R.id.rl_personal_item).performClick();
		assertEquals("尚未获取到客服信息，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badgeCountsUnreadAndHidesAtZero() throws Exception {
		LiveRun.start(8, "t8", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The room list must be loaded and the chat socket open, so that a message sent now
		// reaches the app.
		until(() -> MainActivity.roomListBean != null && MainActivity.mChatClient != null && MainActivity.mChatClient.isOpen());
		assertEquals(View.GONE, row(main).findViewById(R.id.btn_personal_red_tip).getVisibility());

		WebSocketClient agent = chat("9/t9");
		agent.connectBlocking();
		// A type "1" envelope from 9 to 8 in room 1 that carries a text message, dated
		// PrivateChatTest.TODAY.
		agent.send("{\"type\":\"1\",\"data\":{\"from_userid\":\"9\",\"to_userid\":\"8\",\"to_room_id\":\"1\",\"type\":\"2\",\"time\":\""
				+ PrivateChatTest.TODAY + " 09:00\",\"content\":{\"type\":\"1\",\"data\":\"早\"}}}");
		until(() -> MainActivity.total_unread == 1);
		agent.closeBlocking();
		// row() builds a fresh view from the adapter, so the badge reflects the new unread count,
		// with text "1" and visible.
		assertEquals("1", ((TextView) row(main).findViewById(R.id.btn_personal_red_tip)).getText().toString());
		assertEquals(View.VISIBLE, row(main).findViewById(R.id.btn_personal_red_tip).getVisibility());
	}

	@Test
	public void aMessageFromANewCustomerAddsTheirRoomBeforeTheOthers() throws Exception {
		// Staff 9 has one room, with 7; then 9's customer 8 writes for the first time.
		LiveRun.start(9, "t9", "1");
		Robolectric.buildActivity(MainActivity.class).setup();
		until(() -> MainActivity.roomListBean != null && MainActivity.mChatClient != null && MainActivity.mChatClient.isOpen());
		// Staff 9 starts with one room, the old chat with 7.
		assertEquals(1, MainActivity.roomListBean.getData().size());
		WebSocketClient customer = chat("8/t8");
		customer.connectBlocking();
		customer.send("{\"type\":\"1\",\"data\":{\"from_userid\":\"8\",\"to_userid\":\"9\",\"to_room_id\":\"1\",\"type\":\"2\",\"time\":\""
				+ PrivateChatTest.TODAY + " 09:00\",\"content\":{\"type\":\"1\",\"data\":\"你好\"}}}");
		until(() -> MainActivity.total_unread == 2);
		customer.closeBlocking();
		List<ChatListItemModel> rooms = MainActivity.roomListBean.getData();
		assertEquals(2, rooms.size());
		// The new room for 8 goes first with its last message, and the room with 7 moves to
		// second.
		assertEquals(8, rooms.get(0).getUser_id());
		assertEquals("你好", rooms.get(0).getLastchatcontent());
		assertEquals(7, rooms.get(1).getUser_id());
	}

	/** A chat socket of the given user ("id/token") that ignores what it is sent. */
	private static WebSocketClient chat(String user) throws Exception {
		// Connects to the private chat endpoint as the user named in the path. The empty callbacks
		// ignore whatever the server sends, since the tests only send.
		return new WebSocketClient(new URI("ws://www.app-host.example:80/AppPrivateChat/" + user), new Draft_17()) {
			public void onOpen(ServerHandshake handshake) {
			}

			public void onMessage(String message) {
			}

			public void onClose(int code, String reason, boolean remote) {
			}

			public void onError(Exception ex) {
			}
		};
	}

	/** Row 1 of 我的: 我的客服 or 我的客户, with the unread badge. */
	private static View row(MainActivity main) {
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		// Tab 4 is the personal tab, and the idle lets the switch settle before the list is read.
		LiveRun.idle(100);
		ListView rows = (ListView) main.findViewById(R.id.lv_personal);
		// Position 1 comes from the adapter instead of getChildAt, so no layout pass is needed.
		return items(rows).getView(1, null, rows);
	}
}
