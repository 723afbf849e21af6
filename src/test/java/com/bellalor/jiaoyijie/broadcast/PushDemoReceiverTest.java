/*
 * Sends one push intent to the receiver twice and checks that both routes open the article with id
 * 88. With no running task, the posted notification's content intent is used to start
 * MainActivity. With MainActivity reported as the top and base of the only task, the receiver's
 * dialog must show the alert text, and its positive button must open the article in the running
 * activity. start clears static fragment and screen-stack state before each launch, and idle
 * advances the main looper so posted work runs.
 */
package com.bellalor.jiaoyijie.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.fragment.InfoDetailFragment;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;

/** Push: a Getui payload opens the article, through a dialog while the app runs and a notification when it does not. */
@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {

	/**
	 * The alert text is what the dialog must show and article_id 88 is what both routes must
	 * deliver; more_url is empty.
	 */
	static final String PAYLOAD = "{\"aps\":{\"alert\":\"金价大涨\"},\"meta\":{\"importance\":1,\"feed_type\":\"news\"},"
			+ "\"data\":{\"category_title\":\"要闻\",\"category_id\":\"3\",\"article_id\":\"88\",\"channel_id\":\"2\",\"more_url\":\"\"}}";

	@Test
	public void payloadOpensTheArticleWhetherOrNotTheAppRuns() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Not running: a notification that opens MainActivity on the article.
		new PushDemoReceiver().onReceive(context, getui());
		// The notification is looked up under id 0 with no tag, so the receiver has to post it
		// that way or note is null and the next line throws.
		Notification note = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		Intent open = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals("88", article(start(open)));

		// Running: the broadcast reaches MainActivity, whose dialog opens the article.
		MainActivity main = start(new Intent());
		// Robolectric's ActivityManager reports no tasks until setTasks is called, which is what
		// made the first broadcast take the not-running route.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = task.baseActivity = new ComponentName(context, MainActivity.class);
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		new PushDemoReceiver().onReceive(context, getui());
		// Idling lets work the broadcast posted to the main looper run before the latest dialog is
		// read.
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("金价大涨", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's fragment transaction is committed only once the looper runs, so the article
		// check comes after this idle.
		idle();
		assertEquals("88", article(main));
	}

	/**
	 * The payload travels as bytes in the platform default charset; action 10001 and the fixed
	 * task and message ids complete the message.
	 */
	private static Intent getui() {
		return new Intent().putExtra("action", 10001).putExtra("payload", PAYLOAD.getBytes())
				.putExtra("taskid", "t1").putExtra("messageid", "m1");
	}

	private static MainActivity start(Intent intent) {
		// These static fields outlive an activity in the same JVM, and start runs twice in this
		// test, so they are cleared before every build.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		ScreenManager.clearStack();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return main;
	}

	/**
	 * Returns the article_id argument of the first InfoDetailFragment found, or null when none is
	 * shown, which fails the comparison with "88".
	 */
	private static String article(MainActivity main) {
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof InfoDetailFragment)
				return f.getArguments().getString("article_id");
		return null;
	}

	/**
	 * idleFor also runs tasks posted with delays of up to one second, not only those already due.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
