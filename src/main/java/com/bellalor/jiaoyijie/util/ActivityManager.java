/*
 * Keeps a static stack of activities, pushed by callers and popped as they are finished, plus a
 * separate name-to-activity map that the stack methods never touch. Navigation helpers start
 * activities by Intent without pushing them, and the finish methods pop from the top and call
 * finish on each popped activity.
 */
package com.bellalor.jiaoyijie.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bellalor.jiaoyijie.activity.BaseActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

/**
 * Activity栈以及各类页面跳转管理类
 */
public class ActivityManager {

	private static Stack<Activity> screenStack = new Stack<Activity>();

	private static Map<String, Activity> screenMap = new HashMap<String, Activity>();

	public static Activity peekScreenStack() {
		return screenStack.isEmpty() ? null : screenStack.peek();
	}

	public static Activity popScreenStack() {
		return screenStack.isEmpty() ? null : screenStack.pop();
	}

	public static void pushScreenStack(Activity screen) {
		// Duplicates are skipped, so one activity appears in the stack at most once.
		if (!screenStack.contains(screen))
			screenStack.push(screen);
	}
	
	public static boolean isExistsActivity(Activity screen) {
		if (!isEmpty()) {
			Iterator<Activity> iterator = screenStack.iterator();
			while (iterator.hasNext()) {
				Activity obj = iterator.next();
				if (obj != null && screen == obj)
					return true;
			}
		}
		return false;
		
	}

	public static Activity getCurrentScreen() {
		return peekScreenStack();
	}

	public static Activity getScreen(Class<? extends Activity> clazz) {

		Activity result = null;

		Activity obj;

		// The Stack iterator runs from the bottom, so the oldest activity of exactly that class is
		// returned; subclasses don't match.
		Iterator<Activity> it = screenStack.iterator();

		while (it.hasNext()) {
			obj = it.next();
			if (obj != null && obj.getClass() == clazz) {
				result = obj;
				break;
			}
		}

		return result;

	}

	public static void putScreen(String screen, Activity obj) {
		screenMap.put(screen, obj);
	}

	public static Activity getScreen(String screen) {
		return screenMap.get(screen);
	}

	public static Activity removeScreen(String screen) {
		return screenMap.remove(screen);
	}

	public static void clearAll() {
		// Drops the references only; the activities are not finished.
		if (!isEmpty())
			screenStack.clear();
	}

	public static void finishAll() {

		if (!isEmpty()) {

			// Pops and finishes from the top down until the stack is empty.
			while (peekScreenStack() != null)
				popScreenStack().finish();

		}

	}

	public static boolean isEmpty() {
		return screenStack.empty();
	}

	public static void forwardScreen(Context fromScreen,
			Class<? extends Activity> toScreen) {

		android.content.Intent mIntent = new android.content.Intent(fromScreen,
				toScreen);

		// An existing instance of the target in the task is brought to the front instead of a new
		// one being started.
		mIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		fromScreen.startActivity(mIntent);

	}

	public static void forwardScreenForResult(Context fromScreen,
			Class<? extends Activity> toScreen, int requestCode) {
		// The Context must be an Activity, otherwise this cast throws ClassCastException.
		Activity mFromScreen = (Activity) fromScreen;
		android.content.Intent mIntent = new android.content.Intent(fromScreen,
				toScreen);
		mFromScreen.startActivityForResult(mIntent, requestCode);

	}

	public static Activity backScreen() {
		return finish();
	}

	public static Activity finish() {

		Activity result = peekScreenStack();

		if (result != null) {
			result = popScreenStack();
			result.finish();
		}

		return result;

	}

	public static Activity backToScreen(Class<? extends BaseActivity> pClass) {

		if (!isEmpty()) {

			Activity mActivity;

			// Finishes every activity above the topmost one of exactly pClass; if none matches,
			// all are finished and the stack ends empty. The result is always null.
			while ((mActivity = peekScreenStack()) != null) {

				if (mActivity.getClass() == pClass)
					break;

				popScreenStack().finish();
			}

		}

		return null;
	}

	public static int getCount() {
		return isEmpty() ? 0 : screenStack.size();
	}
	
	public static String getscreenStack(){
		return screenStack.toString();
	}

}
