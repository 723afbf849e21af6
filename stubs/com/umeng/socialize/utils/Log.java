package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng share SDK's logger (com.umeng.socialize.utils.Log), which no registry
 * serves. Hands each call on to android.util.Log.
 */
public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
