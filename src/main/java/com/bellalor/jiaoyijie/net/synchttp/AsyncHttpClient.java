/*
 * Runs GET and POST requests on a shared cached thread pool through HttpURLConnection and reports
 * each outcome to its handler's sendResult. GET builds the query into the URL; POST writes it as a
 * form body. A status code and body, or an IOException, is all the handler ever gets.
 */
package com.bellalor.jiaoyijie.net.synchttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends HTTP requests on a background thread through HttpURLConnection and hands each result to
 * its AsyncHttpResponseHandler on the main thread.
 */
public class AsyncHttpClient {
	/**
	 * Static, so every client instance shares the same worker threads.
	 */
	private static final ExecutorService threadPool = Executors.newCachedThreadPool();
	/** Connect and read timeout in milliseconds. */
	private int timeout = 10 * 1000;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** GET with the parameters appended to the URL as a query string. */
	public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		String query = params == null ? "" : params.toString();
		if (query.length() > 0) {
			if (url.indexOf('?') < 0)
				url += "?";
			else if (!url.endsWith("?") && !url.endsWith("&"))
				url += "&";
			url += query;
		}
		send("GET", url, null, responseHandler);
	}

	/** POST with the parameters as a UTF-8 form body. */
	public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		// A null params still gives a non-null empty body, so every POST takes the body branch in
		// send and sets the form content type.
		send("POST", url, params == null ? "" : params.toString(), responseHandler);
	}

	private void send(final String method, final String url, final String body,
			final AsyncHttpResponseHandler responseHandler) {
		// Read once here, so a setTimeout call after queuing does not change a request already
		// waiting in the pool.
		final int timeout = this.timeout;
		threadPool.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					int status = conn.getResponseCode();
					// Statuses of 400 and up carry their body on the error stream; readAll turns a
					// null stream into an empty array.
					InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
					responseHandler.sendResult(status, readAll(in), null);
				} catch (IOException e) {
					// Status 0 marks a request that got no response, and the handler turns it into
					// a failure.
					responseHandler.sendResult(0, null, e);
				} finally {
					// Runs after success or failure, so the connection is released either way.
					if (conn != null)
						conn.disconnect();
				}
			}
		});
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
			} finally {
				in.close();
			}
		}
		return out.toByteArray();
	}
}
