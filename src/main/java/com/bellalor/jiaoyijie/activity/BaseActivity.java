/*
 * Base activity for the app's screens. On create it registers itself with ActivityManager, picks
 * the guide or launcher layout and sets up MobclickAgent tracking. GET and POST requests go
 * through one AsyncHttpClient per activity and report back through ActivityCallback.onUpdateUI
 * with the request number and either the response text, null, or, for requests 9000–9999, an error
 * code string. A static single-slot NetProgressBar queue is shared across all activities. The rest
 * wraps the application's global map and SharedPreferences files; the user and relation caches
 * store values in fixed key orders that their read methods must match.
 */
package com.bellalor.jiaoyijie.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.bellalor.jiaoyijie.JiaoYiJieApplication;
import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.Setting;
import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.bellalor.jiaoyijie.bean.ReturnValueBean;
import com.bellalor.jiaoyijie.bean.UserInfoBean;
import com.bellalor.jiaoyijie.common.parse.BaseJsonParser;
import com.bellalor.jiaoyijie.common.parse.ReturnValueParse;
import com.bellalor.jiaoyijie.common.view.Dialog;
import com.bellalor.jiaoyijie.common.view.NetProgressBar;
import com.bellalor.jiaoyijie.common.view.OKCancelDialog;
import com.bellalor.jiaoyijie.net.http.NetUtil;
import com.bellalor.jiaoyijie.net.socket.IsocketConnectionListener;
import com.bellalor.jiaoyijie.net.synchttp.AsyncHttpClient;
import com.bellalor.jiaoyijie.net.synchttp.AsyncHttpResponseHandler;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;
import com.bellalor.jiaoyijie.util.ActivityManager;
import com.bellalor.jiaoyijie.util.AuthenticateUtil;
import com.bellalor.jiaoyijie.util.ScreenManager;
import com.bellalor.jiaoyijie.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/** activity基类 */
public abstract class BaseActivity extends FragmentActivity implements ActivityCallback, View.OnClickListener {
	/**
	 * Static, so once setGuide sets it, every later onCreate in any activity picks the guide
	 * layout; nothing here resets it.
	 */
	protected static boolean mbFunctionHelp = false;
	/**
	 * Chosen in onCreate, so subclasses should read it only after calling super.onCreate.
	 */
	protected int mLayout;
	/**
	 * Shared by all activities. At most one bar is queued, because a bar is only added when the
	 * queue is empty. It stays bound to the activity that created it until it is dismissed or
	 * replaced by a show from another activity.
	 */
	protected static Queue<NetProgressBar> dialogs = new LinkedList<NetProgressBar>();
	/** The activity that created the queued bar, or null when the queue is empty. */
	private static Activity netProgressBarOwner;
	/**
	 * One client per activity instance; each request method sets its 25-second timeout before
	 * sending.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Default does nothing; subclasses that pass themselves as the callback override it to receive
	 * request results.
	 */
	@Override
	public void onUpdateUI(final int taskId, final Object objData) {
	}

	public void setGuide(){
		mbFunctionHelp = true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set, so subclasses set their layout after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Puts the current activity on ActivityManager's screen stack, which finishScreen and
		// exitSystem act on.
		addActivity(this);
		if (Setting.isMbFirstUse()) {
			mLayout = R.layout.jyj_guide;
		} else {
			mLayout = R.layout.jyj_launcher;
		}
		// The guide flag wins over the first-use check, so the launcher layout is used only when
		// both are false.
		if (mbFunctionHelp){
			mLayout = R.layout.jyj_guide;
		}
		MobclickAgent.openActivityDurationTrack(false);
	}

	protected void addActivity(Activity activity) {
		ActivityManager.pushScreenStack(this);
	}

	public void finishScreen() {
		ActivityManager.finish();
	}

	public void onClick(View v){
	}
	
	/**
	 * Sends a POST and hands the callback the raw body for status 200, after passing it to
	 * AuthenticateUtil.checkAuth. Any other status or failure hands over null, and the
	 * sendFailureMessage overrides also show a toast.
	 */
	protected void httpClientPostRequest(String ipAddress, 
			final ActivityCallback call, 
			final int reqNo, RequestParams params){
		client.setTimeout(25000);
		client.post(ipAddress, params, new AsyncHttpResponseHandler() {

			@Override
			protected void sendFailureMessage(Throwable e, byte[] responseBody) {
				super.sendFailureMessage(e, responseBody);
				tips("请求超时");
				call.onUpdateUI(reqNo, null);
			}
			@Override
			protected void sendFailureMessage(Throwable e, String responseBody) {
				super.sendFailureMessage(e, responseBody);
				tips("请求超时");
				call.onUpdateUI(reqNo, null);
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				call.onUpdateUI(reqNo, null);
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				// Only 200 counts as success; for example, a 204 response delivers null.
				if (statusCode == 200) {
					AuthenticateUtil.checkAuth(content);
					call.onUpdateUI(reqNo, content);
				} else {
					call.onUpdateUI(reqNo, null);
				}
			}
		});
	}

	public void addMinaNetStatusListener(IsocketConnectionListener socketConnectionListener){
		getJiaoYiJieApplication().addMinaStatusListenner(socketConnectionListener);
	}
	
	/**
	 * GET counterpart of httpClientPostRequest, with extra handling for error codes, raw-body
	 * requests and forced logout on success.
	 */
	protected void httpClientRequest(String ipAddress, 
			final ActivityCallback call, 
			final int reqNo, RequestParams params){
			client.setTimeout(25000);
			client.get(ipAddress, params, new AsyncHttpResponseHandler() {
	
				@Override
				protected void sendFailureMessage(Throwable e, String responseBody) {
					super.sendFailureMessage(e, responseBody);
					tips("请求超时");
					String errInfo = responseBody;
					int errorCode;
					// The failure text is matched exactly: "can't resolve host" gives -1009,
					// "ocket time out" gives -1001, and any other text, including null, gives
					// -1100.
					if ("can't resolve host".equals(errInfo))
						errorCode = -1009;
					else if ("ocket time out".equals(errInfo))
						errorCode = -1001;
					else
						errorCode = -1100;
					// As in onFailure, only request numbers 9000–9999 receive the code, as the String
					// that BaseFragment.requestHasError reads. Every other request receives null.
					call.onUpdateUI(reqNo, reqNo >= 9000 && reqNo <= 9999 ? String.valueOf(errorCode) : null);
				}
				@Override
				protected void sendFailureMessage(Throwable e, byte[] responseBody) {
					super.sendFailureMessage(e, responseBody);
					call.onUpdateUI(reqNo, null);
				}
				
				@Override
				public void onFailure(Throwable error, String content) {
					int i = reqNo;
					// For example, request 9005 failing with "can't resolve host" receives
					// "-1009", while request 1200 receives null whatever the text.
					if (reqNo >= 9000 && reqNo <= 9999) {
						String errorCode;
						if ("can't resolve host".equals(content))
							errorCode = String.valueOf(-1009);
						else if ("ocket time out".equals(content))
							errorCode = String.valueOf(-1001);
						else
							errorCode = String.valueOf(-1100);
						call.onUpdateUI(reqNo, errorCode);
					} else {
						call.onUpdateUI(reqNo, null);
					}
				}
	
				@Override
				public void onSuccess(int statusCode, String content) {
					if (statusCode == 200) {
						// Requests 1101 and 1102 get the body as-is, skipping the JSON shape
						// check, retcode parsing and auth check below.
						if(reqNo == 1101 || reqNo == 1102){
							call.onUpdateUI(reqNo, content);
						}else{
							// The body must start and end with matching braces or brackets. A body
							// with surrounding whitespace or an HTML page fails the check and
							// delivers null.
							if((content.startsWith("{") && content.endsWith("}")) ||
									(content.startsWith("[") && content.endsWith("]"))){
								BaseJsonParser jsonParser = new ReturnValueParse();
								ReturnValueBean reBean = (ReturnValueBean) jsonParser.parseJson(content);
								// A retcode in (-300, -200], such as -200 or -250 but not -300 or
								// -199, forces a logout only while a user is logged in. The logout
								// resets the unread count, drops the in-memory and cached user,
								// broadcasts USER_LOGOUT_BY_FORCED and shows a toast. The relation
								// cache is also cleared when invited_user_type is "0".
								if(reBean != null)
									if(reBean.getRetcode() <= -200 && -300 < reBean.getRetcode())
										if(BaseFragment.mUserInfoBean != null){
											if("0".equals(BaseFragment.mUserInfoBean.getInvited_user_type())){
												cleanUserRelationCustomCache();
											}
											MainActivity.total_unread = 0;
											BaseFragment.mUserInfoBean = null;
											cleanUserInfoCache();
											Intent mIntent = new Intent(
													"USER_LOGOUT_BY_FORCED");
											BaseActivity.this.sendBroadcast(mIntent);
											tips("您的账号在另一台设备上登录，已被挤下线了。");
										}
								// An independent second logout trigger that skips the relation
								// cache, so both blocks can run for one response.
								if(AuthenticateUtil.checkAuth(content) == 2){
									MainActivity.total_unread = 0;
									BaseFragment.mUserInfoBean = null;
									cleanUserInfoCache();
									Intent mIntent = new Intent(
											"USER_LOGOUT_BY_FORCED");
									BaseActivity.this.sendBroadcast(mIntent);
									tips("您的账号在另一台设备上登录，已被挤下线了。");
								}
								// The body is still delivered after a forced logout, so callers
								// see the server's reply either way.
								call.onUpdateUI(reqNo, content);
							}else
								call.onUpdateUI(reqNo, null);
						}
					} else {
						call.onUpdateUI(reqNo, null);
					}
				}
			});
	}	
	
	public void showNetProgressBar() {
		if (!isFinishing()) {
			final Activity activity1 = this;
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
		    		// Repeated calls from the same activity reuse the single queued bar instead of
		    		// stacking new ones. No bar is created for a finishing activity.
		    		if(!dialogs.isEmpty() && netProgressBarOwner != activity1){
		    			dropNetProgressBar();
		    		}
		    		if(dialogs.isEmpty() && activity1 != null){
		    			if(!activity1.isFinishing()) {
		    				dialogs.add(new NetProgressBar(activity1));
		    				netProgressBarOwner = activity1;
		    			}
		    		}
					// peek rather than poll keeps the bar queued, so dismissNetProgressBar can
					// find and remove it later.
					NetProgressBar dlg = dialogs.peek();
		    		if(dlg != null){
		    			dlg.setCanceledOnTouchOutside(false);
		    			dlg.show();
		    		}
				}
			});
		}
	}

	/**
	 * Drops the queued bar whichever activity owns it. Like showNetProgressBar, it touches the
	 * queue only from a UI-thread runnable.
	 */
	public void dismissNetProgressBar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!dialogs.isEmpty()){
					dropNetProgressBar();
				}
			}
		});
	}

	/**
	 * The bar leaves the queue and the owner is cleared even when dismiss is skipped because the
	 * owner is finishing or null, so the next show creates a fresh bar.
	 */
	private static void dropNetProgressBar() {
		NetProgressBar dlg = dialogs.poll();
		if (dlg != null && netProgressBarOwner != null && !netProgressBarOwner.isFinishing())
			dlg.dismiss();
		netProgressBarOwner = null;
	}
	protected JiaoYiJieApplication getJiaoYiJieApplication() {
		return ((JiaoYiJieApplication) this.getApplication());
	}

	/**
	 * The map is held by the application, so values put by one activity can be read or removed by
	 * any other through put, get and remove.
	 */
	protected Map<String, Object> getGlobalData() {
		return getJiaoYiJieApplication().getGlobalData();
	}

	protected void put(String key, Object value) {
		getGlobalData().put(key, value);
	}

	protected Object get(String key) {
		return getGlobalData().get(key);
	}

	protected void remove(String key) {
		getGlobalData().remove(key);
	}

	protected SharedPreferences getSharedPreferences(String name) {
		return this.getSharedPreferences(name, MODE_PRIVATE);
	}

	/**
	 * Returns null when given a null SharedPreferences.
	 */
	protected SharedPreferences.Editor getEditor(SharedPreferences sp) {
		SharedPreferences.Editor editor = null;
		if (sp != null) {
			editor = sp.edit();
		}

		return editor;
	}

	/**
	 * Writes only Integer, Long, Float, Boolean or String values. A value of any other type is not
	 * stored, though commit still runs. An empty key or a null value writes nothing.
	 */
	public void putSharedPreferencesValue(String name, String key, Object value) {
		SharedPreferences sp = getSharedPreferences(name);
		SharedPreferences.Editor editor = getEditor(sp);
		if (Utils.notEmpty(key) && value != null) {
			if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof String) {
				editor.putString(key, (String) value);
			}
			editor.commit();
		}
	}

	/**
	 * Needs two non-null, non-empty arrays of equal length; otherwise nothing is written. Null
	 * entries and unsupported types are skipped, so those keys keep their old values. All writes
	 * share a single commit.
	 */
	public void putSharedPreferencesValues(String name, String[] keys,
			Object[] values) {
		SharedPreferences sp = getSharedPreferences(name);
		SharedPreferences.Editor editor = getEditor(sp);
		if (keys != null && values != null && keys.length != 0
				&& values.length != 0 && keys.length == values.length) {
			int len = keys.length;
			for (int i = 0; i < len; i++) {
				if (values[i] instanceof Integer) {
					editor.putInt(keys[i], (Integer) values[i]);
				} else if (values[i] instanceof Float) {
					editor.putFloat(keys[i], (Float) values[i]);
				} else if (values[i] instanceof Long) {
					editor.putLong(keys[i], (Long) values[i]);
				} else if (values[i] instanceof String) {
					editor.putString(keys[i], (String) values[i]);
				} else if (values[i] instanceof Boolean) {
					editor.putBoolean(keys[i], (Boolean) values[i]);
				}
			}
			editor.commit();
		}
	}

	/**
	 * Returns one entry per key, in key order, with null for absent keys, and returns null when
	 * keys is null or empty. Values keep the type they were stored with.
	 */
	public List<Object> getSharedPreferencesValues(String name, String[] keys) {
		List<Object> values = null;
		if (keys != null && keys.length > 0) {
			values = new ArrayList<Object>();
			SharedPreferences sp = getSharedPreferences(name);
			Map<String, ?> mapValues = sp.getAll();
			int len = keys.length;
			for (int i = 0; i < len; i++) {
				values.add(mapValues.get(keys[i]));
			}
			return values;
		} else {
			return values;
		}
	}

	/**
	 * Returns null both for an empty key and for a key not present in the file.
	 */
	public Object getSharedPreferencesValue(String name, String key) {
		Object value = null;
		if (Utils.notEmpty(key)) {
			Map<String, ?> mapValue = getSharedPreferences(name).getAll();
			value = mapValue.get(key);
		}
		return value;
	}
	/**
	 * 切换Fragment
	 */
	public void gotoFragment(Fragment to){
		ScreenManager.switchFragment(to);
	}
	/**
	 * 显示提示
	 */
	public void tips(CharSequence tipsMsg) {
		Toast.makeText(this, tipsMsg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 获取当前的Fragment
	 */
	public BaseFragment getCurFragment() {
		return (BaseFragment) ScreenManager.getCurrentFragment();
	}

	/**
	 * 显示提示
	 */
	public void tips(int tipsMsg) {
		Toast.makeText(this, tipsMsg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Finishes every activity tracked by ActivityManager, then kills the process.
	 */
	public void exitSystem() {
		ActivityManager.finishAll();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * When notBack is true, the key listener consumes every key, including Back, so only the two
	 * buttons can close the dialog.
	 */
	protected void showOKCancelDialogEx(CharSequence ok, CharSequence cancel,
			CharSequence title, CharSequence msg,
			Dialog.DialogOKOnListener okListener,
			Dialog.DialogCancelOnListener cancelListener, boolean notBack) {
		OKCancelDialog dlg = new OKCancelDialog(this);
		dlg.setOk(ok);
		dlg.setCancel(cancel);
		dlg.setTitle(title);
		dlg.setMsg(msg);
		dlg.setPositiveButton(okListener);
		dlg.setNegativeButton(cancelListener);
		if (notBack) {
			dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					return true;
				}
			});
		}
		dlg.show();
	}
	
	/**
	 * When there is no connection, the OK button exits the app and the cancel button opens Wi-Fi
	 * settings with request code 1.
	 */
	public void netWorkCheck(){
		if (!NetUtil.isNetConnected(this)) {
			showOKCancelDialogEx(
					getResources().getString(R.string.str_exit),
					getResources().getString(R.string.str_set),
					getResources().getString(R.string.str_network_check),
					getResources().getString(R.string.str_network_check_hint),
					new Dialog.DialogOKOnListener() {

						@Override
						public void onOKListener(View view, Dialog dlg) {
							dlg.dismiss();
							exitSystem();
						}
					}, new Dialog.DialogCancelOnListener() {
						@Override
						public void onCancelListener(View view, Dialog dlg) {
							startActivityForResult(new Intent(
									Settings.ACTION_WIFI_SETTINGS), 1);
							dlg.dismiss();
						}
					}, true);
		} 
	}
	
	/**
	 * The key order here must match the index switch in getUserInfoFromCache. A null
	 * invited_user_type stores "" for both invite fields. Any other null field is skipped by
	 * putSharedPreferencesValues; if it was never written before, later reads return null for the
	 * whole user.
	 */
	public void cacheUserInfoToLocal(UserInfoBean userInfoBean){
		String[] keys = {"access_token", "userid", "username",
						 "nick_name", "avatar_url", "user_type",
						 "rank", "role", "invited_user_type", 
						 "self_invited_code"};
		String invited_user_type;
		String self_invited_code;
		if(userInfoBean.getInvited_user_type() == null){
			invited_user_type = "";
			self_invited_code = "";
		}else{
			invited_user_type = userInfoBean.getInvited_user_type();
			self_invited_code = userInfoBean.getSelf_invited_code();
		}
		Object values[] = {userInfoBean.getAccess_token(), userInfoBean.getUserid(), userInfoBean.getUsername(),
						   userInfoBean.getNick_name(), userInfoBean.getAvatar_url(), userInfoBean.getUser_type(),
						   userInfoBean.getRank(), userInfoBean.getRole(), invited_user_type, self_invited_code};
		putSharedPreferencesValues("userinfo", keys, values);
	}

	/**
	 * The key order must match the index switch in getUserRelationCustomFromCache; indexes 3 and 4
	 * are read back as Integer.
	 */
	public void cacheUserRelationCustomToLocal(RelationCustomBean relationCustomBean){
		String[] keys = {"custom_nick_name", "custom_avatar_url", "custom_true_name",
						 "belong_invited_userid", "self_invited_userid"};
		Object values[] = {relationCustomBean.getCustom_nick_name(), relationCustomBean.getCustom_avatar_url(),
						   relationCustomBean.getCustom_true_name(), relationCustomBean.getBelong_invited_userid(),
						   relationCustomBean.getSelf_invited_userid()};
		putSharedPreferencesValues("relation", keys, values);
	}
	
	/**
	 * Stores the string "yes" under hasfreeedit in the file of the same name; getUserHasFreeEdit
	 * reads it back.
	 */
	public void cacheUserHasEditFree(String hasEdit){
		putSharedPreferencesValue("hasfreeedit", "hasfreeedit", "yes");
	}
	
	/**
	 * Rebuilds the user from ten cached values by position. Any missing key returns null, so a
	 * partly cached user counts as not cached. Indexes 1, 5, 6 and 7 are cast to Integer and throw
	 * ClassCastException if stored as another type.
	 */
	public UserInfoBean getUserInfoFromCache(){
		String keys[] = {"access_token", "userid", "username",
				 		 "nick_name", "avatar_url", "user_type",
				 		 "rank", "role", "invited_user_type", 
				 		 "self_invited_code"};
		List<Object> values = getSharedPreferencesValues("userinfo", keys);
		UserInfoBean userInfoBean = null;
		// With ten fixed keys the list is never null here and always has ten entries, one for each
		// switch case.
		if(values != null && values.size() > 0){
			userInfoBean = new UserInfoBean();
			for(int i = 0; i < values.size(); i++){
				Object value = values.get(i);
				if(value == null)
					return null;
				switch (i) {
					case 0:
						userInfoBean.setAccess_token((String)value);
						break;
					case 1:
						userInfoBean.setUserid((Integer)value);
						break;
					case 2:
						userInfoBean.setUsername((String)value);
						break;
					case 3:
						userInfoBean.setNick_name((String)value);
						break;
					case 4:
						userInfoBean.setAvatar_url((String)value);
						break;
					case 5:
						userInfoBean.setUser_type((Integer)value);
						break;
					case 6:
						userInfoBean.setRank((Integer)value);
						break;
					case 7:
						userInfoBean.setRole((Integer)value);
						break;
					case 8:
						userInfoBean.setInvited_user_type((String)value);
						break;
					case 9:
						userInfoBean.setSelf_invited_code((String)value);
						break;
				}
			}
		}
		return userInfoBean;
	}
	
	/**
	 * Uses the same positional rebuild as getUserInfoFromCache: any missing value of the five
	 * gives null.
	 */
	public RelationCustomBean getUserRelationCustomFromCache(){
		String keys[] = {"custom_nick_name", "custom_avatar_url", "custom_true_name",
						 "belong_invited_userid", "self_invited_userid"};
		List<Object> values = getSharedPreferencesValues("relation", keys);
		RelationCustomBean relationCustomBean = null;
		if(values != null && values.size() > 0){
			relationCustomBean = new RelationCustomBean();
			for(int i = 0; i < values.size(); i++){
				Object value = values.get(i);
				if(value == null)
					return null; 
				switch (i) {
					case 0:
						relationCustomBean.setCustom_nick_name((String)value);
						break;
					case 1:
						relationCustomBean.setCustom_avatar_url((String)value);
						break;
					case 2:
						relationCustomBean.setCustom_true_name((String)value);
						break;
					case 3:
						relationCustomBean.setBelong_invited_userid((Integer)value);
						break;
					case 4:
						relationCustomBean.setSelf_invited_userid((Integer)value);
						break;
				}
			}
		}
			return relationCustomBean;
	}
	
	public String getUserHasFreeEdit(){
		return (String) getSharedPreferencesValue("hasfreeedit", "hasfreeedit");
	}
	
	/**
	 * Clears the whole userinfo file; the forced-logout path in httpClientRequest relies on it.
	 */
	public void cleanUserInfoCache(){
		SharedPreferences sharedPreferences = getSharedPreferences("userinfo");
		SharedPreferences.Editor editor = getEditor(sharedPreferences);
		editor.clear();
		editor.commit();
	}
	
	public void cleanUserRelationCustomCache(){
		SharedPreferences sharedPreferences = getSharedPreferences("relation");
		SharedPreferences.Editor editor = getEditor(sharedPreferences);
		editor.clear();
		editor.commit();
	}
	
	public Object getSharedPreferencesValues(String name) {
		SharedPreferences sp = getSharedPreferences(name);
		Map<String, ?> mapValues = sp.getAll();
		return invokeMethodset(Object.class, mapValues);
	}
	
	/**
	 * Creates an instance through the no-arg constructor, or leaves it null if that fails. For
	 * each public method whose lowercased name starts with "set", it calls the method with the
	 * value of the first key, in the map's iteration order, that ends the lowercased name; for
	 * example, setNick_name matches the key "nick_name". Keys containing uppercase letters never
	 * match. One failing invoke stops the loop, so the remaining setters are not called.
	 */
	private Object invokeMethodset(Class<?> clazz, Map<String, ?> valueMap){
		Object o = null;
		try {
			o = clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		Method[] methods = clazz.getMethods();
		try {
			outer:for(Method method : methods){
				String methodName = method.getName().toLowerCase();
				if(methodName.startsWith("set")){
					Set<String> keySet = valueMap.keySet();
					Iterator<String> iterator = keySet.iterator();
					while(iterator.hasNext()){
						String key = iterator.next();
						if(methodName.endsWith(key)){
							method.invoke(o, valueMap.get(key));
							continue outer;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so MobclickAgent sees each visible period of every activity.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Always stores the string, but changes the static flag only for exactly "YES" or "NO"; any
	 * other value leaves it unchanged.
	 */
	public void saveShouldSynchonizedBySharepref(String should){
		SharedPreferences pref = this.getSharedPreferences("should");
		SharedPreferences.Editor editor = getEditor(pref);
		editor.putString("yesorno",should);
		editor.commit();
		
		if(should.equals("YES")){
			JiaoYiJieApplication.SHOULDSYNCHONIZED = true;
		}else if(should.equals("NO")){
			JiaoYiJieApplication.SHOULDSYNCHONIZED = false;
		}
	}
	
	public void getShouldSynchonizedFromSharepref(){
		SharedPreferences pref = this.getSharedPreferences("should");
		// An absent key reads as "NO", giving false. An empty stored string also gives false,
		// while any other unknown text leaves the flag as it was.
		String should = pref.getString("yesorno", "NO");
		
		if(should.equals("YES")){
			JiaoYiJieApplication.SHOULDSYNCHONIZED = true;
		}else if(should.equals("NO")){
			JiaoYiJieApplication.SHOULDSYNCHONIZED = false;
		}else if (should.isEmpty()) {
			JiaoYiJieApplication.SHOULDSYNCHONIZED = false;
		}
	}
	
	/**
	 * Clears only the stored "should" value; JiaoYiJieApplication.SHOULDSYNCHONIZED keeps its
	 * current value.
	 */
	public void deleteDataFromSharepref(){
		SharedPreferences pref = this.getSharedPreferences("should");
		SharedPreferences.Editor editor = getEditor(pref);
		editor.clear();
		editor.commit();
	}
}
