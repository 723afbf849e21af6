package com.bellalor.jiaoyijie;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.fragment.FreeListFragment;
import com.bellalor.jiaoyijie.activity.fragment.HomeFreeFrag;
import com.bellalor.jiaoyijie.activity.fragment.HomePageFragment;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgService;
import com.bellalor.jiaoyijie.net.socketkeepalive.ForeExchgSocket;
import com.bellalor.jiaoyijie.util.ScreenManager;

import org.junit.rules.ExternalResource;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIns;

/**
 * Runs the server stand-ins of stubs/ around a test, on the data that the test writes (JSON, in
 * which ' may stand for ") or on a data file. The settings that point the app at them come from
 * the build (surefire's argLine). The test starts as a new process of the app would: its statics
 * as they start, a mounted storage card without the app's files.
 */
public class StandInRule extends ExternalResource {

	private final File dataFile;

	/** The screens that the test opened; the rule ends them after it. */
	private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	private StandInRule(File dataFile) {
		this.dataFile = dataFile;
	}

	public static StandInRule file(String path) {
		return new StandInRule(new File(path));
	}

	public static StandInRule data(String json) {
		try {
			File file = File.createTempFile("standin-", ".json", new File(System.getProperty("build.dir", "target")));
			file.deleteOnExit();
			FileOutputStream out = new FileOutputStream(file);
			out.write(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
			out.close();
			return new StandInRule(file);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void before() throws Throwable {
		newProcess();
		StandIns.start(dataFile);
	}

	private static void newProcess() {
		// One storage card for the whole run, the one the app's path constants were made from.
		File card = new File(Constants.ROOT_PAHT).getParentFile();
		card.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		deleteTree(new File(Constants.ROOT_PAHT));
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		BaseFragment.mUserInfoBean = null;
		BaseFragment.mRelationCustomBean = null;
		BaseFragment.launcherAdver = null;
		BaseFragment.isNeedTranslateLauncherAD = false;
		ScreenManager.clearStack();
		// The quote sockets of the test before answer nobody any more.
		for (ForeExchgSocket socket : new ForeExchgSocket[] { HomePageFragment.mSocketRequest,
				HomeFreeFrag.mSocketRequest, FreeListFragment.mSocketRequest }) {
			socket.setArgs(null, 0);
			socket.closeSocket();
		}
		HomePageFragment.mSocketRequest = new ForeExchgService();
		HomeFreeFrag.mSocketRequest = new ForeExchgService();
		FreeListFragment.mSocketRequest = new ForeExchgService();
	}

	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteTree(child);
		file.delete();
	}

	/**
	 * Runs the main looper in small steps, while the stand-ins answer on their own threads, until
	 * the condition gives true or a value (15 s at most); that value.
	 */
	public static <T> T until(Callable<T> condition, String what) {
		long end = System.currentTimeMillis() + 15000;
		try {
			for (;;) {
				T value = condition.call();
				if (value != null && !Boolean.FALSE.equals(value))
					return value;
				Assert.assertTrue("waited for " + what, System.currentTimeMillis() < end);
				Thread.sleep(20);
				org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		} catch (AssertionError | RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T> T until(Callable<T> condition) {
		return until(condition, "the condition");
	}

	/** Builds and shows the activity, to be ended with the test's other screens. */
	public static <A extends Activity> A open(Class<A> type, Intent intent) {
		ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
		screens.add(screen);
		return screen.get();
	}

	public static <A extends Activity> A open(Class<A> type) {
		return open(type, null);
	}

	/** The controller of a screen that open() built, to pause, stop or re-create it as the system does. */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> ActivityController<A> screen(A activity) {
		for (ActivityController<?> screen : screens)
			if (screen.get() == activity)
				return (ActivityController<A>) screen;
		throw new IllegalArgumentException("not opened by open()");
	}

	/**
	 * Ends the screens opened so far (pause, stop, destroy), so that their pages leave the event bus
	 * and close their sockets, as when the app's process ends.
	 */
	public static void closeScreens() {
		try {
			for (ActivityController<?> screen : screens)
				screen.pause().stop().destroy();
		} finally {
			screens.clear();
		}
	}

	@Override
	protected void after() {
		closeScreens();
		deleteTree(new File(Constants.ROOT_PAHT));
		try {
			StandIns.stop();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
