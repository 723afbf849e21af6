package com.bellalor.jiaoyijie.net.synchttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Receives the outcome of one AsyncHttpClient request. Every method here runs on the main thread.
 * A 2xx status reaches onSuccess. A request that got no response goes through
 * sendFailureMessage(Throwable, String) with a short text naming the cause; a response with any
 * other status goes through sendFailureMessage(Throwable, byte[]) with its body. Both then call
 * onFailure.
 */
public class AsyncHttpResponseHandler {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void onSuccess(int statusCode, String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	protected void sendFailureMessage(Throwable e, String responseBody) {
		onFailure(e, responseBody);
	}

	protected void sendFailureMessage(Throwable e, byte[] responseBody) {
		onFailure(e, responseBody == null ? null : text(responseBody));
	}

	/** Called on the request thread; hands the outcome to the main thread. */
	void sendResult(final int statusCode, final byte[] body, final IOException error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (error != null) {
					sendFailureMessage(error, causeText(error));
				} else if (statusCode < 200 || statusCode >= 300) {
					sendFailureMessage(new IOException("HTTP status " + statusCode), body);
				} else {
					onSuccess(statusCode, text(body));
				}
			}
		});
	}

	/** The texts BaseActivity matches to pick its error codes; null for any other cause. */
	private static String causeText(IOException e) {
		if (e instanceof UnknownHostException || e instanceof SocketException)
			return "can't resolve host";
		if (e instanceof SocketTimeoutException)
			return "ocket time out";
		return null;
	}

	private static String text(byte[] body) {
		try {
			return new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
