package com.bellalor.jiaoyijie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bellalor.jiaoyijie.R;
import com.bellalor.jiaoyijie.transaction.TransactionLoginFragment;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The way to the capital screen without a trading login: the exchange list (9010) is fetched and
 * the trading login opens on the last used exchange. A local stand-in answers as the HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingEntryTest {
	private static final String LIST = "{\"retcode\":1,\"retmsg\":\"ok\",\"data\":{\"user_name\":\"u\",\"last_exchange_id\":2,\"exchange_list\":["
			+ exchange(1, "A1001", 1) + "," + exchange(2, "A2002", 1) + "," + exchange(3, "", 0) + "]}}";
	private HttpServer proxy;
	// the build's proxy settings (the stand-ins'), put back for the tests that follow
	private final String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");
	private final List<String> asked = new CopyOnWriteArrayList<String>();

	private static String exchange(int id, String account, int status) {
		return "{\"exchange_id\":" + id + ",\"exchange_name\":\"交易所" + id + "\",\"exchange_short_name\":\"" + id
				+ "\",\"exchange_logo_url\":\"\",\"trading_account\":\"" + account + "\",\"trading_status\":" + status
				+ ",\"bank_status\":0,\"telephone\":\"138\"}";
	}

	@Before
	public void startProxy() throws Exception {
		// The fragments keep the first MainActivity they see; this test starts its own.
		BaseFragment.mOwnActivity = null;
		BaseFragment.fragmentManager = null;
		proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String path = ex.getRequestURI().getPath();
				asked.add(ex.getRequestURI().getHost() + path);
				byte[] body = path.equals("/api/v1/trade/my_trading_account") ? LIST.getBytes("UTF-8") : new byte[0];
				ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		proxy.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
	}

	@After
	public void stopProxy() {
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", port);
		proxy.stop(0);
		BaseFragment.isAutoGoCapital = false;
	}

	@Test
	public void capitalRouteFetchesExchangeListAndOpensTradingLogin() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BaseFragment.isAutoGoCapital = true;
		main.switchToTab(2);
		TransactionLoginFragment login = null;
		for (int i = 0; i < 50 && login == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (Fragment f : main.getSupportFragmentManager().getFragments())
				if (f instanceof TransactionLoginFragment)
					login = (TransactionLoginFragment) f;
		}
		assertTrue(asked.contains("api.app-host.example/api/v1/trade/my_trading_account"));
		assertEquals(3, login.getArguments().getInt(TransactionLoginFragment.PARAM_NEED_TO_CAPITAL));
		assertEquals("A2002", ((TextView) login.getView().findViewById(R.id.edt_transaction_username)).getText().toString());
		assertEquals(2, BaseFragment.alreadyOpen.size());
		assertEquals(1, BaseFragment.noOpen.size());
	}
}
