package com.umeng.socialize.utils;

/**
 * Stand-in for the Umeng share SDK's logger (com.umeng.socialize.utils.Log), which no registry
 * serves. Hands each call on to android.util.Log while LOG is on.
 */
public class Log {

	public static boolean LOG = false;

	public static void e(String tag, String msg) {
		if (LOG) {
			android.util.Log.e(tag, msg);
		}
	}
}
