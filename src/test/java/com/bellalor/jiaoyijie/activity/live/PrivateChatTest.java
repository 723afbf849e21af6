/*
 * Follows customer 7 chatting privately with agent 9 through a whole MainActivity, checking the
 * screens and StandIns.store in turn. The data gives twelve alternating messages, odd ids from 9
 * and even ids from 7, with message 11 a picture, and a read mark of 8 for 7. A second
 * WebSocketClient signed in as 9 plays the agent: it hears what 7 sends and sends a reply back.
 * The steps build on each other: paging leaves messages 1 to 12 in the list, which fixes the
 * indexes of the later rows.
 */
package com.bellalor.jiaoyijie.activity.live;

import static com.bellalor.jiaoyijie.activity.live.LiveRun.count;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.items;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.until;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.ChatRoomFragment;
import com.bellalor.jiaoyijie.activity.fragment.ShowWebImageFragment;
import com.bellalor.jiaoyijie.bean.ChatMsgEntity;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import standin.StandIns;

/**
 * Private chat of a customer with the agent from 我的 → 我的客服: the unread badge, history
 * with paging, sending and receiving over the socket, the call request and the picture page.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

	/**
	 * Today's date in the default time zone, taken once when the class loads; MyCustomersTest uses
	 * it too.
	 */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

	@Rule
	public StandInRule standIns = StandInRule.data(data());

	/** Customer 7 and agent 9 with twelve messages, the newest a picture; 7 has read up to message 8. */
	static String data() {
		StringBuilder messages = new StringBuilder();
		// Message i goes from 9 to 7 when i is odd and from 7 to 9 when even, at 08:(10 + i); only
		// message 11 has content type 3 with a picture URL.
		for (int i = 1; i <= 12; i++)
			messages.append(i > 1 ? "," : "").append("{'chat_id':").append(i).append(",'chat_room':'private','from_userid':'")
					.append(i % 2 == 1 ? "9','to_userid':'7'" : "7','to_userid':'9'").append(",'type':'2','time':'")
					.append(TODAY).append(" 08:").append(10 + i).append("','content':{'type':'")
					.append(i == 11 ? "3','data':'http://img.example/pic.png'" : "1','data':'话" + i + "'").append("}}");
		// With chat_reads 7/9 at 8, 7's unread messages are 9 and 11, the two from 9 after id 8,
		// which gives the badge of 2.
		return "{" + LiveRun.START + ",'users':[{'userid':7,'access_token':'t7','nick_name':'小王','username':'13800000007'},"
				+ "{'userid':9,'access_token':'t9','nick_name':'张经理','username':'13900000009'}],"
				+ "'relations':[{'userid':7,'belong_invited_userid':9}],'chat_reads':{'7/9':8},'files':{'pic.png':'pic.png'},"
				+ "'chat_messages':[" + messages + "]}";
	}

	@Test
	public void badgeHistorySendReceiveCallAndPicture() throws Exception {
		// Writes an 8×8 PNG named pic.png into the directory in the build.dir property, or target
		// when it is unset; pic.png is also the name the files entry maps.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
				new File(System.getProperty("build.dir", "target"), "pic.png"));
		LiveRun.start(7, "t7", "0");
		// LiveRun.start clears BaseFragment.mRelationCustomBean, so the relation to agent 9 is set
		// after it and before MainActivity starts.
		RelationCustomBean relation = new RelationCustomBean();
		relation.setBelong_invited_userid(9);
		BaseFragment.mRelationCustomBean = relation;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the unread count and for the chat socket to open, so later sends go out over a
		// live connection.
		until(() -> MainActivity.total_unread == 2 && MainActivity.mChatClient != null && MainActivity.mChatClient.isOpen());
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
		LiveRun.idle(100);
		ListView rows = (ListView) main.findViewById(R.id.lv_personal);
		View row = items(rows).getView(1, null, rows);
		assertEquals("我的客服", ((TextView) row.findViewById(R.id.tv_personal_item)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.btn_personal_red_tip)).getText().toString());

		row.findViewById(R.id.rl_personal_item).performClick();
		LiveRun.idle(100);
		final ListView chat = (ListView) main.findViewById(R.id.dlv_chat);
		// The first page holds the ten newest, messages 3 to 12, oldest first, so index 9 is
		// message 12.
		until(() -> count(chat) == 10);
		assertEquals("话12", ((ChatMsgEntity) items(chat).getItem(9)).getContent().getData());
		// Reading the chat clears the badge, here and on the server.
		assertEquals(0, MainActivity.total_unread);
		// The read mark moves to 11, the newest message from 9, not to 12, which 7 sent.
		assertEquals(11, StandIns.store.object("chat_reads").get("7/9").getAsInt());
		pullDown(main);
		until(() -> count(chat) == 12);
		// The pull-down fetches the older page, messages 1 and 2, at the top, so index 1 is
		// message 2.
		assertEquals("话2", ((ChatMsgEntity) items(chat).getItem(1)).getContent().getData());

		final List<String> agent = new CopyOnWriteArrayList<String>();
		// Connects as agent 9 with its token in the path; connectBlocking returns once connected,
		// so the agent is listening before 7 sends.
		WebSocketClient nine = new WebSocketClient(new URI("ws://www.app-host.example:80/AppPrivateChat/9/t9"), new Draft_17()) {
			public void onOpen(ServerHandshake handshake) {
			}

			public void onMessage(String message) {
				agent.add(message);
			}

			public void onClose(int code, String reason, boolean remote) {
			}

			public void onError(Exception ex) {
			}
		};
		nine.connectBlocking();
		((EditText) main.findViewById(R.id.et_chat_body)).setText("在吗");
		main.findViewById(R.id.btn_chat_send).performClick();
		until(() -> agent.size() == 1 && count(chat) == 13);
		// The sent message is the thirteenth record, index 12, addressed to 9 from the relation
		// set above.
		JsonObject kept = StandIns.store.list("chat_messages").get(12).getAsJsonObject();
		assertEquals("在吗", kept.getAsJsonObject("content").get("data").getAsString());
		assertEquals("9", kept.get("to_userid").getAsString());

		// Replies as 9 in a type 1 frame whose data is the message itself; it lands as the
		// fourteenth row, index 13.
		nine.send("{\"type\":\"1\",\"data\":{\"from_userid\":\"9\",\"to_userid\":\"7\",\"to_room_id\":\"1\",\"type\":\"2\",\"time\":\""
				+ TODAY + " 09:00\",\"content\":{\"type\":\"1\",\"data\":\"在的\"}}}");
		until(() -> count(chat) == 14);
		assertEquals("在的", ((ChatMsgEntity) items(chat).getItem(13)).getContent().getData());
		nine.closeBlocking();

		// The chat title bar's right button files a call request, recorded in the store with
		// to_userid 9.
		main.findViewById(R.id.chat_top).findViewById(R.id.layout_right).performClick();
		until(() -> StandIns.store.list("calls").size() == 1);
		assertEquals("9", StandIns.store.list("calls").get(0).getAsJsonObject().get("to_userid").getAsString());

		// Index 10 is still message 11, the picture, shown on the left as a received message;
		// clicking it opens a ShowWebImageFragment.
		View picture = items(chat).getView(10, null, chat);
		picture.findViewById(R.id.iv_chat_child_left_messge).performClick();
		until(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShowWebImageFragment));
	}

	/**
	 * Calls onRefresh on each ChatRoomFragment held by the activity's fragment manager, as a
	 * pull-down gesture would.
	 */
	private static void pullDown(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof ChatRoomFragment)
				((ChatRoomFragment) f).onRefresh();
	}
}
