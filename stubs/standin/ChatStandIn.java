package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.Collections;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the chat server (not part of the app; tests and the start run it): a Java-WebSocket
 * server for ws://…/AppPrivateChat/{userid}/{token} and /AppGroupChat/{member}/{token}. A private
 * message goes to its addressee's and sender's sockets, a group message to the room's members; both are
 * kept in the store's "chat_messages" with a chat_id, where the HTTP stand-in's history finds them.
 */
public class ChatStandIn extends WebSocketServer {

    final Store store;

    public ChatStandIn(Store store, String ip, int port) throws InterruptedException {
        super(new InetSocketAddress(ip, port), Collections.<Draft>singletonList(new Draft_17()));
        this.store = store;
        start();
        while (getPort() == 0 || !bound)
            Thread.sleep(10);
    }

    private volatile boolean bound;

    @Override
    public void onStart() {
        bound = true;
    }

    /** "private" or "group", then the member id, from the socket's path. */
    static String[] who(WebSocket socket) {
        String[] parts = socket.getResourceDescriptor().split("/");
        return new String[] { parts[1].equals("AppGroupChat") ? "group" : "private", parts[2] };
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject in = new JsonParser().parse(message).getAsJsonObject();
        JsonObject data = in.getAsJsonObject("data");
        String[] from = who(conn);
        if (!"1".equals(Store.text(in, "type")))
            return; // a request such as custom_remind, not a message; the call request itself comes over HTTP
        synchronized (store) {
            data.addProperty("chat_room", from[0]);
            JsonObject sender = store.find("users", "userid", Store.text(data, "from_userid"));
            if (sender != null) {
                data.addProperty("from_nick_name", Store.text(sender, "nick_name"));
                data.addProperty("from_user_name", Store.text(sender, "username"));
                data.addProperty("from_avatar_url", Store.text(sender, "avatar_url"));
                if (sender.has("role"))
                    data.addProperty("from_user_role", Store.text(sender, "role"));
            }
            store.add("chat_messages", "chat_id", data);
        }
        JsonObject out = new JsonObject();
        out.addProperty("retcode", 1);
        out.addProperty("retmsg", "OK");
        out.addProperty("type", Store.text(in, "type"));
        out.add("data", data);
        for (WebSocket other : connections()) {
            String[] to = who(other);
            // the sender gets its own message back too, as the app's chat screens expect
            boolean addressee = from[0].equals("group") ? to[0].equals("group")
                    : to[0].equals("private") && (to[1].equals(Store.text(data, "to_userid")) || to[1].equals(from[1]));
            if (addressee)
                other.send(out.toString());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
