package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK, which no registry serves. There is no push service here:
 * initialising registers nothing and feedback goes nowhere, so no push message ever arrives.
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}

	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return false;
	}
}
