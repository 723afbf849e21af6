/*
 * Starts a JDK HttpServer on a free loopback port for each test and drives AsyncHttpClient against
 * it. It records what the server received and which handler callbacks ran, and on which thread.
 * The first test checks that GET puts the form-encoded parameters in the query and POST sends them
 * as the body with a UTF-8 form content type. The second sends to an error path, to a closed port
 * and to a slow path with a short timeout, and checks that each ends in failure callbacks on the
 * main thread with a fixed message.
 */
package com.bellalor.jiaoyijie.net.synchttp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpClientTest {
	private HttpServer server;
	private String base;
	/** What the server received: method, raw query, content type, body. */
	private final List<String> received = new ArrayList<String>();
	/** The handler calls, in order, each marked with whether it ran on the main thread. */
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 picks a free port, read back at the end of this method to build base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Requests are handled on pool threads, not on the server's dispatcher thread.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				for (int b; (b = in.read()) != -1;)
					body.write(b);
				// Four entries per request; for a GET without a query or body the query and
				// content type are null and the body is empty.
				received.addAll(Arrays.asList(ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
						ex.getRequestHeaders().getFirst("Content-Type"), body.toString("UTF-8")));
				String path = ex.getRequestURI().getPath();
				// The 2 s sleep is longer than the 300 ms timeout the second test sets, so the
				// client gives up first.
				if (path.equals("/slow")) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						return;
					}
				}
				// /error answers 500 with 出错 as its body, which the handler receives as the
				// failure content.
				byte[] reply = (path.equals("/error") ? "出错" : "好的").getBytes("UTF-8");
				ex.sendResponseHeaders(path.equals("/error") ? 500 : 200, reply.length);
				OutputStream out = ex.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		// No trailing slash, so every test appends its own path.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private AsyncHttpResponseHandler recorder() {
		return new AsyncHttpResponseHandler() {
			private String thread() {
				// "main " when the callback runs on the main looper's thread, "other " anywhere
				// else.
				return Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ";
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				calls.add(thread() + "success " + statusCode + " " + content);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				calls.add(thread() + "failure " + content);
			}

			// Both send overrides record which failure variant was used, text or bytes, before
			// passing it on, so the test can tell the two paths apart.
			@Override
			protected void sendFailureMessage(Throwable e, String responseBody) {
				calls.add(thread() + "text " + responseBody);
				super.sendFailureMessage(e, responseBody);
			}

			@Override
			protected void sendFailureMessage(Throwable e, byte[] responseBody) {
				calls.add(thread() + "bytes");
				super.sendFailureMessage(e, responseBody);
			}
		};
	}

	/**
	 * Gives up after 5 s without failing; the exact-list assertions that follow catch both missing
	 * and extra calls.
	 */
	private void awaitCalls(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (calls.size() < count && System.currentTimeMillis() < end) {
			// Callbacks are delivered through the main looper, so it is idled on each pass or they
			// would never run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * b holds a space, an ampersand and a non-ASCII character to test encoding: space becomes +, &
	 * becomes %26, and 中 becomes %E4%B8%AD in UTF-8.
	 */
	private static RequestParams params() {
		RequestParams params = new RequestParams();
		params.add("a", "1");
		params.put("b", "x y&中");
		return params;
	}

	@Test
	public void getSendsQueryStringAndPostSendsFormBody() throws Exception {
		AsyncHttpClient client = new AsyncHttpClient();
		// The URL already ends in ?, and the asserted raw query shows no second ? was added.
		client.get(base + "/get.php?", params(), recorder());
		awaitCalls(1);
		// A GET sends no content type and an empty body.
		assertEquals(Arrays.asList("GET", "a=1&b=x+y%26%E4%B8%AD", null, ""), received);
		assertEquals(Arrays.asList("main success 200 好的"), calls);

		received.clear();
		calls.clear();
		client.post(base + "/post", params(), recorder());
		awaitCalls(1);
		assertEquals(Arrays.asList("POST", null, "application/x-www-form-urlencoded; charset=UTF-8",
				"a=1&b=x+y%26%E4%B8%AD"), received);
		assertEquals(Arrays.asList("main success 200 好的"), calls);

		// toString1 feeds the monitor log's req_args, which is wrapped in braces as JSON.
		assertEquals("x y&中", new JSONObject("{" + params().toString1() + "}").getString("b"));
	}

	@Test
	public void errorStatusRefusedConnectionAndTimeoutReachTheFailurePath() throws Exception {
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(base + "/error", params(), recorder());
		awaitCalls(2);
		// A 500 goes through the bytes failure variant, then onFailure receives the body decoded
		// as UTF-8.
		assertEquals(Arrays.asList("main bytes", "main failure 出错"), calls);

		calls.clear();
		// Binding and then closing leaves a port with nothing listening, so the connection is
		// refused.
		ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();
		client.post("http://127.0.0.1:" + port + "/", params(), recorder());
		awaitCalls(2);
		// A refused connection goes through the text variant, and both calls carry the same fixed
		// message.
		assertEquals(Arrays.asList("main text can't resolve host", "main failure can't resolve host"), calls);

		calls.clear();
		// 300 ms is well under the 2 s the /slow handler sleeps.
		client.setTimeout(300);
		client.get(base + "/slow", params(), recorder());
		awaitCalls(2);
		// The timeout follows the same text path as the refused connection, with its own fixed
		// message.
		assertEquals(Arrays.asList("main text ocket time out", "main failure ocket time out"), calls);
	}
}
