/*
 * Keeps process-wide state that other classes read through static fields. onCreate runs once per
 * process, before any activity. It stores the instance, builds the quote database helper and the
 * image loader, and records the screen size, the install id and the channel. The instance methods
 * hand out a shared map and pass quote-socket listeners and connection requests to the
 * SocketConnectionManager singleton. getInstance and getContext only work after onCreate has set
 * the instance.
 */
package com.bellalor.jiaoyijie;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.bellalor.jiaoyijie.bean.UserListBean;
import com.bellalor.jiaoyijie.db.ForeSQLHelper;
import com.bellalor.jiaoyijie.net.socket.IsocketConnectionListener;
import com.bellalor.jiaoyijie.net.socket.SocketConnectionManager;
import com.bellalor.jiaoyijie.util.Installtion;
import com.bellalor.jiaoyijie.util.sync.AsynImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用程序：全局数据、行情数据库、图片加载器和外汇行情连接。
 */
public class JiaoYiJieApplication extends Application {

	private static final String FOREX_HOST = "quote.example";
	private static final int FOREX_PORT = 36001;

	/**
	 * Null until onCreate runs; getContext dereferences it, so calling getContext earlier throws a
	 * NullPointerException.
	 */
	private static JiaoYiJieApplication instance;

	public static ForeSQLHelper fSqlHelper;
	public static UserListBean userListBean;
	public static AsynImageLoader mImgAsyn;
	public static int screenWidth;
	public static int screenHeight;
	public static String mAppChannel;
	public static boolean SHOULDSYNCHONIZED = false;
	public static boolean DefaultFreeLoadedFromLaunch = false;
	public static String PHONE_UNIQUE_MARK;

	/**
	 * getGlobalData returns this map itself, so an entry put by one caller is seen by all others.
	 */
	private Map<String, Object> mGlobalData = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		fSqlHelper = new ForeSQLHelper(this);
		mImgAsyn = new AsynImageLoader();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Read once at startup, in the orientation the process started in; a later rotation does
		// not update these fields.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		PHONE_UNIQUE_MARK = Installtion.id();
		// 渠道号来自清单的 UMENG_CHANNEL（友盟统计同样读取它），没有时为null
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				mAppChannel = info.metaData.getString("UMENG_CHANNEL");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, only the stack trace is logged and mAppChannel stays null.
			e.printStackTrace();
		}
	}

	public static JiaoYiJieApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	public Map<String, Object> getGlobalData() {
		return mGlobalData;
	}

	public void addMinaStatusListenner(IsocketConnectionListener listener) {
		SocketConnectionManager.getInstance().addListener(listener);
	}

	/**
	 * 连接外汇行情服务器（已连接或正在连接时不重复连接）。
	 */
	public void startSocketService() {
		SocketConnectionManager.getInstance().connect(FOREX_HOST, FOREX_PORT);
	}
}
