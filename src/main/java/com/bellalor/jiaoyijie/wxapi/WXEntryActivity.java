/*
 * Activity with no body of its own, inheriting everything from Umeng's WXCallbackActivity.
 */
package com.bellalor.jiaoyijie.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
