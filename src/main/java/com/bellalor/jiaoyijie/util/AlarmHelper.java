/*
 * Switches a day/night mode flag kept in the "moreset" preferences and broadcasts day or night
 * actions, all keyed on the current hour in the device's default time zone. changeFlagValue and
 * changeFlagValueOnTime write "setmode" only when "autoMode" is "1", while changeThemeImmediately
 * only reads "setmode" and broadcasts.
 */
package com.bellalor.jiaoyijie.util;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;

/**
 * 根据时间切换日间/夜间模式
 */
public class AlarmHelper {
    protected static final boolean Debug = true;
    protected static final String TAG = "AlarmHelper";

    private Calendar calendar;
    private Context context;
    private AlarmManager mAlarmManager;
    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    public AlarmHelper(Context context) {
        super();
        this.context = context;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        calendar = Calendar.getInstance(Locale.CHINA);
        sp = context.getSharedPreferences("moreset",Context.MODE_PRIVATE);
    }

    /**
     * 自动模式下按当前时间设置模式标志
     */
    public void changeFlagValue() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
        String autoFlag = sp.getString("autoMode", "");
        if ("1".equals(autoFlag)) {
            edit = sp.edit();
            // Hours 7 to 18 give "1" (day) and the rest give "2"; for example 18:59 is day and
            // 19:00 is night.
            if ( currentTime < 19 && currentTime >= 7 ) {
                edit.putString("setmode", "1");
            } else {
                edit.putString("setmode", "2");
            }
            edit.commit();
        }
    }

    /**
     * 自动模式下在7点和19点切换模式并发送广播
     */
    public void changeFlagValueOnTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
        String autoFlag = sp.getString("autoMode", "");
        if ("1".equals(autoFlag)) {
            edit = sp.edit();
            // Only the hours exactly 19 and 7 change the flag and broadcast; at other hours the
            // empty edit is still committed.
            if ( currentTime == 19 ) {
                edit.putString("setmode", "2");
                Intent mIntemt = new Intent("com.alarm.night.action");
                context.sendBroadcast(mIntemt);
            } else if (currentTime == 7) {
                edit.putString("setmode", "1");
                Intent mIntemt = new Intent("com.alarm.day.action");
                context.sendBroadcast(mIntemt);
            }
            edit.commit();
        }
    }

    /**
     * 选择立即变化
     * 7点到19点为日间模式
     */
    public void changeThemeImmediately() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
        String flag = sp.getString("setmode", "");

        // With "2" stored, a broadcast goes out only in hours 7 to 18, and it is the day action;
        // for example at 10:00.
        if ("2".equals(flag)) { //用户选择夜间模式
            if ( currentTime >= 19 || currentTime < 7 ) {
                return;
            }
            Intent mIntemt = new Intent("com.alarm.day.action");
            context.sendBroadcast(mIntemt);
        }
        // An empty or "1" flag in hours 19 to 6 sends the night action; for example at 20:00 it is
        // sent, at 12:00 nothing is sent.
        if ( "".equals(flag) || "1".equals(flag)) {
            if ( currentTime >= 19 || currentTime < 7 ) {
                Intent mIntemt = new Intent("com.alarm.night.action");
                context.sendBroadcast(mIntemt);
            }
        }
    }
}
