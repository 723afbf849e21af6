package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's HTTP and HTTPS servers (not part of the app; tests and the start run it).
 * The JVM's proxy settings send every request of the app to it: a plain request comes with its
 * whole URL, an HTTPS one as CONNECT, after which it speaks TLS with the certificate of the
 * keystore that the JVM trusts. It answers from the store through the route named by the last
 * segment of the path, whatever the host; an unknown path gets 404.
 */
public class HttpStandIn implements Runnable {

    /** One server call: returns the body to send, or null for 404. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final ServerSocket server;
    private final SSLContext tls;

    public HttpStandIn(Store store, String ip, int port, File keystore, char[] password) throws Exception {
        this.store = store;
        KeyStore keys = KeyStore.getInstance("JKS");
        FileInputStream in = new FileInputStream(keystore);
        keys.load(in, password);
        in.close();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(ip), port));
        Thread t = new Thread(this, "http-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Serves these last path segments with the route. A name that two areas serve goes to the
     * later route first, and to the earlier one where the later answers null.
     */
    public void route(final Route route, String... names) {
        for (String name : names) {
            final Route before = routes.get(name);
            routes.put(name, before == null ? route : r -> {
                String answer = route.answer(r);
                return answer != null ? answer : before.answer(r);
            });
        }
    }

    public void close() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "http-stand-in-call");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            String target = line[1];
            if ("CONNECT".equals(line[0])) {
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = target.substring(0, target.lastIndexOf(':'));
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
                ssl.setUseClientMode(false);
                in = new BufferedInputStream(ssl.getInputStream());
                // Only the first request through the tunnel is read and answered before the TLS
                // socket closes, whereas a CONNECT tunnel carries traffic until either side closes
                // it.
                line = readLine(in).split(" ");
                headers = readHeaders(in);
                answer(new Request(line[0], "https://" + host + line[1], headers, in), ssl.getOutputStream());
                ssl.close();
            } else {
                answer(new Request(line[0], target, headers, in), socket.getOutputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void answer(Request request, OutputStream out) throws IOException {
        int status = 200;
        String body;
        Route route = routes.get(request.name());
        String file = Store.text(store.object("files"), request.name());
        byte[] bytes;
        try {
            body = route == null ? null : route.answer(request);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        if (body == null && !file.isEmpty()) {
            // a file that the data file names under "files", served as it is (pictures, downloads)
            bytes = java.nio.file.Files.readAllBytes(store.file(file).toPath());
        } else {
            if (body == null) {
                status = 404;
                body = "not found: " + request.path;
            }
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: "
                + (body == null ? "application/octet-stream" : body.startsWith("{") || body.startsWith("[")
                        ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8")
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    /** The usual answer of the app's JSON APIs. */
    public static String answer(int retcode, String retmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("retcode", retcode);
        o.addProperty("retmsg", retmsg);
        if (data != null)
            o.add("data", data);
        return o.toString();
    }

    public static String ok(JsonElement data) {
        return answer(1, "OK", data);
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            if (c != '\r')
                line.write(c);
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        for (String h = readLine(in); h.length() > 0; h = readLine(in)) {
            int colon = h.indexOf(':');
            if (colon > 0)
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        return headers;
    }

    /** A request: method, URL, query and form parameters, the raw body and multipart files. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        public final byte[] body;

        Request(String method, String url, Map<String, String> headers, InputStream in) throws IOException {
            this.method = method;
            URI uri = URI.create(url);
            host = uri.getHost();
            path = uri.getRawPath();
            parse(uri.getRawQuery());
            // A body sent with chunked transfer coding and no Content-Length is read as empty
            // here, whereas an HTTP/1.1 server must accept chunked request bodies.
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            body = new byte[length];
            for (int read = 0; read < length;) {
                int n = in.read(body, read, length - read);
                if (n < 0)
                    break;
                read += n;
            }
            String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
            if (type.startsWith("application/x-www-form-urlencoded"))
                parse(new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("multipart/form-data"))
                Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty())
                return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** The last segment of the path, which picks the route. */
        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        public String param(String name) {
            return params.containsKey(name) ? params.get(name) : "";
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }
}
