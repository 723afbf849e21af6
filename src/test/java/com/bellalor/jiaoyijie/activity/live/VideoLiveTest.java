/*
 * Opens the video live room as customer 7, going from the live tab of MainActivity to a
 * LiveActivity, then checks the player, the info WebView and the group chat. The LiveActivity is
 * built from the intent MainActivity started, so it gets what the app itself passes. A second
 * WebSocketClient signed in as 9 joins the group chat, hears 7's message and sends one back. The
 * test waits with LiveRun.until wherever an answer comes from another thread.
 */
package com.bellalor.jiaoyijie.activity.live;

import static com.bellalor.jiaoyijie.activity.live.LiveRun.count;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.items;
import static com.bellalor.jiaoyijie.activity.live.LiveRun.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.VideoView;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.StandInRule;
import com.bellalor.jiaoyijie.activity.LiveActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.ChatMsgEntity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Video live: the stream URL reaches the player, the info page loads, the group chat carries members' messages. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {

	/**
	 * User 9 has role 1 and is the agent of 7; live.url is the stream address the player has to
	 * receive.
	 */
	@Rule
	public StandInRule standIns = StandInRule.data("{" + LiveRun.START + ",'users':[{'userid':7,'access_token':'t7','nick_name':'小王'},"
			+ "{'userid':9,'access_token':'t9','nick_name':'张经理','role':1}],'relations':[{'userid':7,'belong_invited_userid':9}],"
			+ "'live':{'url':'http://live.example/room.m3u8'}}");

	@Test
	public void streamInfoPageAndGroupChat() throws Exception {
		LiveRun.start(7, "t7", "0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
		LiveRun.idle(100);
		((RadioGroup) main.findViewById(R.id.radioGroup_live)).check(R.id.radio_room);
		// Checking the room radio button starts LiveActivity; the started intent is taken from the
		// shadow and used to build it.
		Intent open = shadowOf(main).getNextStartedActivity();
		final LiveActivity live = Robolectric.buildActivity(LiveActivity.class, open).setup().get();

		final VideoView player = (VideoView) live.findViewById(R.id.player_live);
		// The stream URL arrives from the server, so the test waits until the VideoView holds it.
		until(() -> "http://live.example/room.m3u8".equals(shadowOf(player).getVideoURIString()));
		assertEquals("http://www.tradeportal.example/Portal/APPZhiBo_infos",
				shadowOf((WebView) live.findViewById(R.id.v_live_webview)).getLastLoadedUrl());
		// Waits for the user list, the chat list view and an open group socket before anything is
		// sent.
		until(() -> JiaoYiJieApplication.userListBean != null && live.findViewById(R.id.dlv_chat) != null
				&& LiveActivity.mGroupClient != null && LiveActivity.mGroupClient.isOpen());
		// The loaded user list holds 9 at index 0.
		assertEquals("9", JiaoYiJieApplication.userListBean.getData().get(0).getUser_id());

		final List<String> heard = new CopyOnWriteArrayList<String>();
		// Joins the group chat as 9 with its token in the path; connectBlocking returns once
		// connected, so it hears 7's message.
		WebSocketClient member = new WebSocketClient(new URI("ws://www.tradeportal.example:80/AppGroupChat/9/t9"), new Draft_17()) {
			public void onOpen(ServerHandshake handshake) {
			}

			public void onMessage(String message) {
				heard.add(message);
			}

			public void onClose(int code, String reason, boolean remote) {
			}

			public void onError(Exception ex) {
			}
		};
		member.connectBlocking();
		((EditText) live.findViewById(R.id.et_chat_body)).setText("老师好");
		live.findViewById(R.id.btn_chat_send).performClick();
		final ListView chat = (ListView) live.findViewById(R.id.dlv_chat);
		// One frame reaches 9, and 7's own list shows the sent message as one row.
		until(() -> heard.size() == 1 && count(chat) == 1);
		// Sending empties the input box.
		assertEquals("", ((EditText) live.findViewById(R.id.et_chat_body)).getText().toString());

		// The current time in the minute form the frame's time field uses.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		// A type 1 frame from 9, marked from_user_type 1, addressed to user 0 in room 1.
		member.send("{\"type\":\"1\",\"from_user_type\":\"1\",\"data\":{\"from_userid\":\"9\",\"to_userid\":\"0\",\"to_room_id\":\"1\","
				+ "\"type\":\"1\",\"time\":\"" + time + "\",\"content\":{\"type\":\"1\",\"data\":\"大家好\"}}}");
		until(() -> count(chat) == 2);
		ChatMsgEntity said = (ChatMsgEntity) items(chat).getItem(1);
		assertEquals("大家好", said.getContent().getData());
		// The frame carries only from_userid 9; 张经理 is 9's nickname in the data.
		assertEquals("张经理", said.getFrom_nick_name());
		member.closeBlocking();
	}
}
