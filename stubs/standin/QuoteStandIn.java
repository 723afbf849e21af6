package standin;

import com.bellalor.jiaoyijie.net.socketkeepalive.MessageCodecFactory;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData;
import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Stand-in for the quote server (not part of the app; tests and the start run it): a MINA server
 * speaking the app's own codec (20-byte header + protobuf body). It answers from the store's
 * "quotes" (code, name, open, high, low, last, pclose, volume, with prices as the wire carries
 * them, scaled by the code list's mul; a code it has no prices for answers zeros): a
 * subscription (7013) gets its status and the codes' quotes (2001) in the order asked, a
 * snapshot request (1001) the quotes; setPrice pushes the quotes of the whole subscription,
 * in the order subscribed (the app reads each 2001 as its full list), to the subscribers of
 * its code. Every answer carries the request's sequence number.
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

    /**
     * Stops listening and closes the sessions without waiting for them: the app's sockets keep
     * reconnecting, and a session accepted while unbinding would keep unbind waiting for ever.
     */
    public void close() {
        acceptor.setCloseOnDeactivation(false);
        acceptor.unbind();
        for (IoSession session : acceptor.getManagedSessions().values())
            session.closeNow();
        acceptor.dispose(false);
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

    /**
     * The K-line (1002, answered by 2002) from the store's "bars" {code, cycle, time, open, high,
     * low, last, pclose, volume}, and the time line (1004 or 2007, answered by 2007) from its
     * "minutes" {code, time, last, high, low, volume}, newest first as the app reads them, at most
     * the count asked for (0 for all). Times are yyyyMMddHHmmss; the time line's open and close are
     * the code's quote's open_time and close_time, else its first and last minute.
     */
    protected void answerOther(IoSession session, MessageData request) throws Exception {
        int seq = request.getHeader().getSeqNo();
        int msgId = request.getHeader().getMsgId();
        if (msgId == 1002) {
            CycleQuoteData.CycleQuoteDataRequest ask = CycleQuoteData.CycleQuoteDataRequest.parseFrom(request.getData());
            CycleQuoteData.CycleQuoteDataResponse.Builder answer = CycleQuoteData.CycleQuoteDataResponse.newBuilder()
                    .setStockCode(ask.getStockCode()).setCycleType(ask.getCycleType());
            for (JsonObject bar : newestFirst("bars", ask.getStockCode(), ask.getCycleType(), ask.getQuoteCount())) {
                long time = number(bar, "time");
                answer.addCycleDatas(CycleQuoteData.CycleQuoteDataResponse.CycleData.newBuilder().setCycleTime(time)
                        .setOpenTime(time).setLastTime(time).setOpenPrice(number(bar, "open"))
                        .setHighestPrice(number(bar, "high")).setLowestPrice(number(bar, "low"))
                        .setLastPrice(number(bar, "last")).setPClosePrice(number(bar, "pclose"))
                        .setVolume(number(bar, "volume")));
            }
            send(session, 2002, seq, answer.build().toByteArray());
        } else if (msgId == 1004 || msgId == 2007) {
            Min1QuoteData.Min1QuoteDataRequest ask = Min1QuoteData.Min1QuoteDataRequest.parseFrom(request.getData());
            List<JsonObject> minutes = newestFirst("minutes", ask.getStockCode(), null, ask.getQuoteCount());
            Min1QuoteData.Min1QuoteDataResponse.Builder answer = Min1QuoteData.Min1QuoteDataResponse.newBuilder()
                    .setStockCode(ask.getStockCode());
            JsonObject q = quote(ask.getStockCode());
            if (!minutes.isEmpty()) {
                answer.setOpenDateTime(q != null && q.has("open_time") ? number(q, "open_time")
                        : number(minutes.get(minutes.size() - 1), "time"));
                answer.setCloseDateTime(q != null && q.has("close_time") ? number(q, "close_time")
                        : number(minutes.get(0), "time"));
            }
            for (JsonObject minute : minutes) {
                long time = number(minute, "time");
                answer.addMin1Datas(Min1QuoteData.Min1QuoteDataResponse.Min1Data.newBuilder().setCycleTime(time)
                        .setLastTime(time).setLastPrice(number(minute, "last")).setHighestPrice(number(minute, "high"))
                        .setLowestPrice(number(minute, "low")).setVolume(number(minute, "volume")));
            }
            send(session, 2007, seq, answer.build().toByteArray());
        }
    }

    /** The collection's items of the code (and cycle), newest first, at most count of them (0: all). */
    private List<JsonObject> newestFirst(String name, String code, String cycle, int count) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        synchronized (store) {
            for (JsonElement e : store.list(name)) {
                JsonObject o = e.getAsJsonObject();
                if (code.equals(Store.text(o, "code")) && (cycle == null || cycle.equals(Store.text(o, "cycle"))))
                    items.add(o);
            }
        }
        items.sort((a, b) -> Long.compare(number(b, "time"), number(a, "time")));
        return count > 0 && items.size() > count ? items.subList(0, count) : items;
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
                send(session, 2001, (Integer) session.getAttribute(SEQ, 0), quotes(new ArrayList<String>(codes(session))));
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
                    q = new JsonObject(); // a code without prices yet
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
