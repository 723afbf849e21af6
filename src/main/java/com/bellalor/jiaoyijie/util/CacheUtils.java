/*
 * Reads one string from the app-private SharedPreferences file "config", returning defValue when
 * the key is absent.
 */
package com.bellalor.jiaoyijie.util;

import android.content.Context;

/**
 * 本地设置缓存（SharedPreferences "config"）
 */
public class CacheUtils {
	private static final String NAME = "config";

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
