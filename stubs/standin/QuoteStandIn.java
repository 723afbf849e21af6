package standin;

import com.bellalor.jiaoyijie.net.socketkeepalive.MessageCodecFactory;
import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Stand-in for the quote server (not part of the app; tests and the start run it): a MINA server
 * speaking the app's own codec (20-byte header + protobuf body). It answers from the store's
 * "quotes" (code, name, open, high, low, last, pclose, volume, with prices as the wire carries
 * them, scaled by the code list's mul): a subscription (7013) gets its status and the codes'
 * quotes (2001), a snapshot request (1001) the quotes; setPrice pushes the quotes of the whole
 * subscription, in the order subscribed (the app reads each 2001 as its full list), to the
 * subscribers of its code. Every answer carries the request's sequence number.
 */
public class QuoteStandIn extends IoHandlerAdapter {

    private static final String CODES = "codes";
    private static final String SEQ = "seq";
    final Store store;
    private final NioSocketAcceptor acceptor = new NioSocketAcceptor();

    public QuoteStandIn(Store store, String ip, int port) throws Exception {
        this.store = store;
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MessageCodecFactory()));
        acceptor.setHandler(this);
        acceptor.setReuseAddress(true);
        acceptor.bind(new InetSocketAddress(ip, port));
    }

    public void close() {
        acceptor.unbind();
        acceptor.dispose(true);
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        MessageData request = (MessageData) message;
        int seq = request.getHeader().getSeqNo();
        switch (request.getHeader().getMsgId()) {
        case 7013: {
            PubSub.StockSubscribe sub = PubSub.StockSubscribe.parseFrom(request.getData());
            Set<String> codes = codes(session);
            for (PubSub.StockSubscribe.SubStock stock : sub.getSubStocksList()) {
                if ("DEL".equals(sub.getAction()))
                    codes.remove(stock.getCode());
                else
                    codes.add(stock.getCode());
            }
            session.setAttribute(SEQ, seq);
            send(session, 7013, seq, PubSub.NewsSubscribe.newBuilder().setAction(sub.getAction()).setStatusCode(0)
                    .build().toByteArray());
            send(session, 2001, seq, quotes(codes));
            break;
        }
        case 1001:
            send(session, 2001, seq, quotes(RealTimeQuoteData.RealTimeQuoteDataRequest.parseFrom(request.getData())
                    .getStockCodeList()));
            break;
        default:
            answerOther(session, request);
        }
    }

    /** Requests the stand-in grows with the screens that send them (time line, K-line). */
    protected void answerOther(IoSession session, MessageData request) throws Exception {
    }

    /** Changes a code's last price (high and low follow) and pushes the subscriptions holding it. */
    public void setPrice(String code, long last) {
        synchronized (store) {
            JsonObject q = quote(code);
            q.addProperty("last", last);
            q.addProperty("high", Math.max(last, q.get("high").getAsLong()));
            q.addProperty("low", Math.min(last, q.get("low").getAsLong()));
            q.addProperty("time", System.currentTimeMillis() / 1000);
        }
        for (IoSession session : acceptor.getManagedSessions().values()) {
            if (codes(session).contains(code))
                send(session, 2001, (Integer) session.getAttribute(SEQ, 0), quotes(codes(session)));
        }
    }

    /** The store's quote of a code, or null. */
    public JsonObject quote(String code) {
        return store.find("quotes", "code", code);
    }

    @SuppressWarnings("unchecked")
    private static Set<String> codes(IoSession session) {
        Set<String> codes = (Set<String>) session.getAttribute(CODES);
        if (codes == null) {
            codes = new LinkedHashSet<String>();
            session.setAttribute(CODES, codes);
        }
        return codes;
    }

    private byte[] quotes(Collection<String> codes) {
        RealTimeQuoteData.RealTimeQuoteDataResponse.Builder answer = RealTimeQuoteData.RealTimeQuoteDataResponse
                .newBuilder();
        synchronized (store) {
            for (String code : codes) {
                JsonObject q = quote(code);
                if (q == null)
                    continue;
                long time = q.has("time") ? q.get("time").getAsLong() : System.currentTimeMillis() / 1000;
                answer.addRealDatas(RealTimeQuoteData.RealTimeQuoteDataResponse.RealData.newBuilder()
                        .setStockCode(code).setChsName(Store.text(q, "name")).setExchName(Store.text(q, "exchange"))
                        .setOpenPrice(number(q, "open")).setOpenTime(time).setHighestPrice(number(q, "high"))
                        .setHeighestTime(time).setLowestPrice(number(q, "low")).setLowestTime(time)
                        .setLastPrice(number(q, "last")).setLastTime(time).setPclosePrice(number(q, "pclose"))
                        .setPcloseTime(time).setVolume(number(q, "volume")).setValue(number(q, "value")));
            }
        }
        return answer.build().toByteArray();
    }

    static long number(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** Writes one answer frame. */
    public static void send(IoSession session, int msgId, int seq, byte[] body) {
        Header header = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, msgId);
        header.setSeqNo(seq);
        header.setMsgDataLen(body.length);
        session.write(new MessageData(header, body));
    }
}
