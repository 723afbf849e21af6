/*
 * Receives push SDK broadcasts, acknowledges each pass-through message, parses its JSON payload
 * into aps, meta and data sections and copies their values into the receiver's fields. When
 * isRunningApp finds a task whose top and base activity both belong to the app's package, the
 * values are forwarded as in-app broadcasts chosen by importance and feed type. Otherwise
 * payloadDialog posts a system notification whose tap intent reads channel_id, article_id and
 * category_id from those same fields, so the fields must be filled before it is called.
 */
package com.bellalor.jiaoyijie.broadcast;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.bean.PushApsModel;
import com.bellalor.jiaoyijie.bean.PushDataModel;
import com.bellalor.jiaoyijie.bean.PushMetaModel;
import com.bellalor.jiaoyijie.common.parse.PushMessageParser;

import java.util.List;

/**
 * 功能：推送demo
 */
public class PushDemoReceiver extends BroadcastReceiver {

    /**
     * Values from the last complete payload: onReceive writes them and payloadDialog reads three
     * of them back, so a notification carries whatever the most recent payload set.
     */
    private String alert;
    private int importance;
    private String category_title;
    private String category_id;
    private String feed_type;
    private String article_id;
    private String channel_id;
    private String more_url;
    @Override
	public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // The action extra selects the message kind: 10001 carries a payload, 10002 a client id,
        // and any other value is ignored.
        switch (bundle.getInt("action")) {
            // 透传消息数据
            case 10001:
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // Feedback goes out before the payload is checked, so a message with no payload is
                // still acknowledged.
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                if (payload != null) {
                    // Bytes are decoded with the platform default charset, and the same JSON text
                    // is parsed three times, once per top-level key.
                    String data = new String(payload);
                    Log.d("Push", "receiver payload : " + data);
                    PushMessageParser parser = new PushMessageParser();
                    PushApsModel apsModel = (PushApsModel) parser.parseJson(data, "aps");
                    PushMetaModel metaModel = (PushMetaModel) parser.parseJson(data, "meta");
                    PushDataModel dataModel = (PushDataModel) parser.parseJson(data, "data");
                    // A payload missing any of the three sections is dropped here, after the
                    // feedback above, and the fields keep their earlier values.
                    if (apsModel != null && metaModel != null && dataModel != null){
	                    alert = apsModel.getAlert();
	                    importance = metaModel.getImportance();
	                    category_title = dataModel.getCategory_title();
	                    category_id = dataModel.getCategory_id();
	                    feed_type = metaModel.getFeed_type();
	                    article_id = dataModel.getArticle_id();
	                    channel_id = dataModel.getChannel_id();
	                    more_url = dataModel.getMore_url();
	                	
	                	boolean checkAppRunning = isRunningApp(context,"com.bellalor.jiaoyijie");
	                	if(checkAppRunning){
	                		// Importance 1 sends the alert plus the link ids on BROADCAST_PAYLOAD;
	                		// any other importance routes by feed_type and sends only
	                		// category_title.
	                		if(importance == 1){
	                			Bundle data_push = new Bundle();
	                			data_push.putString("payLoad", alert);
	                			data_push.putString("url",more_url);
	                			data_push.putString("article_id",article_id);
	                			data_push.putString("channel_id",channel_id);
	                			data_push.putString("category_id",category_id);
	                			Intent intent_push = new Intent("BROADCAST_PAYLOAD");
	                			intent_push.putExtras(data_push);
	                			context.sendBroadcast(intent_push);
	                		}else{
	                			// Constant-first equals keeps a null feed_type from throwing, and
	                			// an unknown or null type sends nothing. Only strategy uses the
	                			// payLoad_strategy key, while info, follow and news all share the
	                			// BROADCAST_PAYLOAD_INFO action.
	                			if("strategy".equals(feed_type)){
	                				Bundle data_push = new Bundle();
	                    			data_push.putString("payLoad_strategy", category_title);
	                    			Intent intent_push_strategy = new Intent("BROADCAST_PAYLOAD_SRTATEGY");
	                    			intent_push_strategy.putExtras(data_push);
	                    			context.sendBroadcast(intent_push_strategy);
	                    		}else if("express".equals(feed_type)){
	                    			Bundle data_push = new Bundle();
	                    			data_push.putString("payLoad", category_title);
	                    			Intent intent_push_strategy = new Intent("BROADCAST_PAYLOAD_EXPRESS");
	                    			intent_push_strategy.putExtras(data_push);
	                    			context.sendBroadcast(intent_push_strategy);
	                    		}else if("info".equals(feed_type)){
	                    			Bundle data_push = new Bundle();
	                    			data_push.putString("payLoad", category_title);
	                    			Intent intent_push_strategy = new Intent("BROADCAST_PAYLOAD_INFO");
	                    			intent_push_strategy.putExtras(data_push);
	                    			context.sendBroadcast(intent_push_strategy);
	                    		}else if("follow".equals(feed_type)){
	                    			Bundle data_push = new Bundle();
	                    			data_push.putString("payLoad", category_title);
	                    			Intent intent_push_strategy = new Intent("BROADCAST_PAYLOAD_INFO");
	                    			intent_push_strategy.putExtras(data_push);
	                    			context.sendBroadcast(intent_push_strategy);
	                    		}else if("news".equals(feed_type)){
	                    			Bundle data_push = new Bundle();
	                    			data_push.putString("payLoad", category_title);
	                    			Intent intent_push_strategy = new Intent("BROADCAST_PAYLOAD_INFO");
	                    			intent_push_strategy.putExtras(data_push);
	                    			context.sendBroadcast(intent_push_strategy);
	                    		}
	                		}
	                	}else{
	                		// Fields are joined with no separators, e.g. alert "Gold up",
	                		// importance 2, title "Metals", id "7", type "news" gives "Gold
	                		// up2Metals7news"; an empty or null alert shows "test" instead.
	                		if(!TextUtils.isEmpty(alert)){
	                			payloadDialog(alert+importance+category_title+category_id+feed_type, context);
	                		}else{
	                			payloadDialog("test", context);
	                		}
	                	}
                    }
                }
                break;

            // 获取到 clientid
            case 10002:
                // The client id is only logged, not stored.
                String cid = bundle.getString("clientid");
                Log.i("GetuiSdkDemo", cid);
                break;
            default:
                break;
        }
    }

    /**
     * Posts a notification whose tap opens MainActivity with the ids held in the fields. Request
     * code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its extras, and
     * notify id 0 replaces the previous notification, so only the latest push stays visible.
     */
    public void payloadDialog(String payload, Context context) {
        NotificationManager manager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setTicker("交易街")
                .setSmallIcon(R.drawable.ic_launcher);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("channel_id", channel_id);
        notificationIntent.putExtra("article_id", article_id);
        notificationIntent.putExtra("category_id", category_id);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification note = builder.setContentIntent(contentIntent).setContentTitle("交易街")
                .setContentText(payload).build();
        // Auto-cancel dismisses the notification on tap; defaults is assigned rather than OR-ed,
        // so sound is the only default.
        note.flags |= Notification.FLAG_AUTO_CANCEL;
        note.defaults = Notification.DEFAULT_SOUND;
        manager.notify(0, note);
    }
    /**
     * Returns true at the first task among the first 100 reported whose top and base activity are
     * both in packageName; an empty list or no match gives false.
     */
    public static boolean isRunningApp(Context context, String packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName) && info.baseActivity.getPackageName().equals(packageName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }
}
