package standin;

import java.io.File;

/**
 * Starts and stops the server stand-ins (not part of the app; the tests and the start call it):
 * the HTTP stand-in, the quote stand-in on port 36001 and the chat stand-in on port 80, all on
 * one store seeded from the run's data file. The settings come from the JVM properties that the
 * build passes (standin.ip, standin.http.port, standin.keystore); the same properties point the
 * app at them (http(s).proxyHost/Port, jdk.net.hosts.file, javax.net.ssl.trustStore).
 */
public class StandIns {

    public static Store store;
    public static HttpStandIn http;
    public static QuoteStandIn quotes;
    public static ChatStandIn chat;

    public static synchronized void start(File dataFile) throws Exception {
        stop();
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        store = new Store(dataFile);
        http = new HttpStandIn(store, ip, Integer.getInteger("standin.http.port", 18080),
                new File(System.getProperty("standin.keystore", "target/standin.jks")),
                System.getProperty("standin.keystore.password", "standin").toCharArray());
        StartRoutes.register(http);
        QuoteRoutes.register(http);
        NewsRoutes.register(http);
        LiveRoutes.register(http);
        AccountRoutes.register(http);
        TradeRoutes.register(http);
        quotes = new QuoteStandIn(store, ip, 36001);
        chat = new ChatStandIn(store, ip, 80);
    }

    public static synchronized void stop() throws Exception {
        if (http != null)
            http.close();
        if (quotes != null)
            quotes.close();
        if (chat != null)
            chat.stop();
        http = null;
        quotes = null;
        chat = null;
    }
}
