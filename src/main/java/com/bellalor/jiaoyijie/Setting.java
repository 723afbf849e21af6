/*
 * Stores a single first-use flag in the private "setting" preferences file, read and written
 * through the application context.
 */
package com.bellalor.jiaoyijie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置：是否首次使用（首次使用显示引导页），保存在SharedPreferences中。
 */
public class Setting {

	private static final String PREFS_NAME = "setting";
	private static final String KEY_FIRST_USE = "mbFirstUse";

	public static boolean isMbFirstUse() {
		// Defaults to true, so a fresh install counts as first use until setMbFirstUse stores a
		// value.
		return getPrefs().getBoolean(KEY_FIRST_USE, true);
	}

	public static void setMbFirstUse(boolean firstUse) {
		getPrefs().edit().putBoolean(KEY_FIRST_USE, firstUse).commit();
	}

	private static SharedPreferences getPrefs() {
		return JiaoYiJieApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
