/*
 * Abstract base for Apache MINA message handlers that carries an optional Android Context and an
 * ActivityCallback for subclasses. The constructors chain to the two-argument one, leaving either
 * value null when omitted. messageReceived does nothing by default, so subclasses override it, and
 * each must implement handleError.
 */
package com.bellalor.jiaoyijie.bean;

import android.content.Context;

import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;

import org.apache.mina.core.session.IoSession;

public abstract class SocketMessageReceiver implements IMessageReceived
{

	protected static final String TAG = "SocketMessageReceiver";
	protected static final boolean Debug = true;
	protected Context context;
	protected ActivityCallback callback;

	protected SocketMessageReceiver() {
		this(null, null);
	}

	public SocketMessageReceiver(ActivityCallback callback) {
		this(null, callback);
	}

	public SocketMessageReceiver(Context c, ActivityCallback callback) {
		context = c;
		this.callback = callback;
	}

	public ActivityCallback getCallback() {
		return callback;
	}

	public void setCallback(ActivityCallback callback) {
		this.callback = callback;
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
	}

	protected abstract void handleError();

}
