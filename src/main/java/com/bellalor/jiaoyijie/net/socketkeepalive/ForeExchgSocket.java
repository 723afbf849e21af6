/*
 * Keeps a MINA TCP connection to a quote server, turns quote requests into framed buffers and
 * decodes protobuf replies. startSocket keeps retrying until a session connects, giving each new
 * connector a chain of the reconnect filter followed by the codec. closeSocket tags the session as
 * user-closed so that filter skips reconnecting, then disposes the connector, which also ends any
 * running reconnect loop. Each builder method serializes a protobuf request, stamps a per-kind
 * Header field with the caller's sequence number and body length, and returns a flipped buffer
 * holding header bytes followed by the body. The parse methods decode MessageData bytes and yield
 * an empty list or null when input is missing or malformed.
 */
package com.bellalor.jiaoyijie.net.socketkeepalive;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData;
import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;
import com.bellalor.jiaoyijie.protobuf.StockExchangeDetail;
import com.bellalor.jiaoyijie.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteTimeoutException;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * 行情服务类
 * 
 */
public abstract class ForeExchgSocket extends SocketThreadPoll {
    private final static String TAG = ForeExchgSocket.class.getSimpleName();
    /**
     * Shared with IoFilterListener, which reconnects only when this is null or disconnected and
     * then replaces it with the new session; startSocket returns its session without storing it
     * here.
     */
    protected IoSession mSession;
    /**
     * Replaced with a fresh connector on every startSocket attempt; IoFilterListener reconnects
     * through whichever connector is stored here when a session closes.
     */
    protected IoConnector connector;
    private static final boolean Debug = false;
    /**
     * The same listener instance is added to every connector's chain, so every reconnect reports
     * back to this object.
     */
    private IoFilterListener ioFilterListener = new IoFilterListener(this);// 断线重连监听器
    /**
     * IoFilterListener calls reConnect on this right after storing a reconnected session in
     * mSession.
     */
    public ISocketException iSocketCb;
    /**
     * Each request kind has its own Header instance, mutated on every builder call, so its
     * sequence number and length hold the values of the latest request of that kind.
     */
    protected Header realTimeHeader = new Header((byte) 0, (byte) 0, (byte) 2,
            (byte) 0, 0, 7013);
    private Header realTimeHeader1 = new Header((byte) 0, (byte) 0, (byte) 2,
            (byte) 0, 0, 1001);
    private Header min1DataHeader = new Header((byte) 0, (byte) 0, (byte) 2,
            (byte) 0, 0, 1004);
    private Header cycleDataHeader = new Header((byte) 0, (byte) 0, (byte) 2,
            (byte) 0, 0, 1002);
    private Header detailDataHeader = new Header((byte) 0, (byte) 0, (byte) 2,
            (byte) 0, 0, 1003);

    /**
     * Uses the built-in server endpoint instead of taking one from the caller.
     */
    public ForeExchgSocket() {
        super();
        this.host = "quote.example";
        this.port = 36001;
    }

    /**
     * startSocket later connects to the host and port given here.
     */
    public ForeExchgSocket(String host, int port) {
        super(host, port);
    }

    /**
     * IoFilterListener invokes this callback with each reconnected session.
     */
    public void setOnSocketListener(ISocketException call) {
        iSocketCb = call;
    }

    /* 关闭会话 **/
    @Override
    public void closeSocket() {
        // Without a session nothing is closed, and the connector is disposed only inside this
        // branch.
        if (mSession != null) {

            // Set before closing so IoFilterListener.sessionClosed sees the tag and returns
            // without starting a reconnect thread.
            mSession.setAttribute("intention", "UserClosed"); // 用户自行关闭会话
            // true closes at once instead of waiting for queued writes to flush.
            mSession.close(true); // 关闭
            mSession = null;

            Log.d("feishi", "closeSocket");

            // Disposing also ends IoFilterListener's reconnect loop, which runs only while its
            // connector is not disposed.
            if (connector != null && !connector.isDisposed()) {
                connector.dispose();
                connector = null;

                Log.d("feishi", "closeSocket");
            }
        }
    }

    /**
     * 启动会话
     */
    @Override
    public IoSession startSocket(SocketIoHandlerAdpter socketHandlerAdapter) {

        // Blocks the caller until a connected session is returned; a failed connect disposes its
        // connector and waits 5 seconds before trying again with a new one.
        while (true) {

            try {
                connector = new NioSocketConnector();

                // 添加断线重连
                connector.getFilterChain().addLast("reconnect",
                        ioFilterListener);

                // The codec comes from codecFactory, supplied outside this class, and sits after
                // the reconnect filter in the chain.
                connector.getFilterChain().addLast("codec",
                        new ProtocolCodecFilter(codecFactory));

                // Set as the default address because both the connect() here and the reconnect
                // thread in IoFilterListener call connect without an address.
                connector.setDefaultRemoteAddress(new InetSocketAddress(host,
                        port));

                connector.setHandler(socketHandlerAdapter);

                // A connect that takes longer than 30 seconds fails and goes down the retry path.
                connector.setConnectTimeoutMillis(30000); // 30秒超时

                ((SocketSessionConfig) connector.getSessionConfig())
                        .setTcpNoDelay(true);

                ConnectFuture future = connector.connect(); // 尝试连接
                // awaitUninterruptibly ignores interrupts, so this blocks until the attempt
                // succeeds, fails or times out.
                future.awaitUninterruptibly(); // 等待确定连接结果

                IoSession s = future.getSession();

                if (future.isDone() == false) { // 连接没有完成
                    return s;
                }

                // The connector is disposed before sleeping so each retry starts with a freshly
                // built connector and chain.
                if (future.isConnected() == false) { // 连接失败

                    connector.dispose();
                    Thread.sleep(5000); // 休息5秒，进入下一次重连
                    continue;
                }

                try {
                    s = future.getSession();

                    // A connected session is handed back to the caller; mSession is not assigned
                    // here.
                    if (s != null && s.isConnected()) {

                        return s;

                    } else {

                        if (!future.isConnected()) {

                            connector.dispose();

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    return s;
                }

            } catch (Exception e) {
                // Any exception, including a failed getSession or an interrupted sleep, lands
                // here: the connector is disposed unless already done, then the loop sleeps 5
                // seconds and starts over.
                if (connector != null && !connector.isDisposed()) {
                    connector.dispose();
                }
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                } // 缠着重连
            }

        }
    }

    @Override
    public void recvBackInfo(MessageData msgData) {

        String tag = null;
        List<String> list = null;
        int statuCode = 0;
        String errorMsg = null;

        // parseSubscribeMsg comes from the base class and yields the subscription reply decoded
        // from msgData.
        PubSub.NewsSubscribe s = parseSubscribeMsg(msgData);

        try {
            // The action and error message are decoded as GBK text; an unsupported charset only
            // prints the stack trace and leaves the remaining values at their defaults.
            tag = s.getActionBytes().toString("gbk");
            list = s.getChannelList();
            statuCode = s.getStatusCode();
            errorMsg = s.getErrorMsgBytes().toString("gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 
     * @param codes
     * @param cbSeqNoInt
     */
    public IoBuffer subScribeRealTimeQuoteData(String[] codes, int cbSeqNoInt) {

        // Builds an ADD subscription for the given codes, frames it behind realTimeHeader and
        // returns the buffer ready to write.
        PubSub.StockSubscribe.Builder builders = PubSub.StockSubscribe
                .newBuilder();

        PubSub.StockSubscribe.SubStock.Builder value = PubSub.StockSubscribe.SubStock
                .newBuilder();

        if (codes != null && codes.length > 0) {

            // One SubStock builder is reused: addSubStocks builds a copy of its current state, so
            // each entry keeps the code set just before the call, e.g. codes {A, B} yields two
            // entries, A then B, each typed RealTime.
            for (String s : codes) {

                value.setCode(s);
                value.setType("RealTime");

                builders.addSubStocks(value);
            }
        }

        // With null or empty codes the request still goes out as an ADD with no stocks.
        builders.setAction("ADD");
        builders.setPushType(1);

        PubSub.StockSubscribe requestStock = builders.build();
        byte datas[] = requestStock.toByteArray();

        // The shared header takes this call's sequence number and the serialized body length, e.g.
        // a 30-byte body makes msgDataLen 30.
        realTimeHeader.setSeqNo(cbSeqNoInt);
        realTimeHeader.setMsgDataLen(datas.length);
        realTimeHeader.setMsgId(7013);

        // Starts empty and grows as bytes are put, because autoExpand is on.
        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        buffer.put(getHeaderData(realTimeHeader));

        buffer.put(datas); // body
        // flip sets the limit to the bytes written (header length plus body length) and the
        // position to 0, so the buffer is read from its start when sent.
        buffer.flip();

        return buffer;
    }

    /**
     * 
     * @param code
     * @param sessionId
     * @param cbSeqNoInt
     */
    public IoBuffer builderRealTimeQuoteData(String[] code, long sessionId,
            int cbSeqNoInt) {

        // Requests real-time quotes for the given codes within sessionId and frames them behind
        // realTimeHeader1.
        RealTimeQuoteData.RealTimeQuoteDataRequest.Builder builders = RealTimeQuoteData.RealTimeQuoteDataRequest
                .newBuilder();

        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);

        if (code != null && code.length > 0) {
            for (String s : code) {
                // Codes failing Utils.notEmpty are dropped rather than sent.
                if (Utils.notEmpty(s)) {
                    builders.addStockCode(s);
                }
            }
        }
        builders.setSessionID(sessionId);

        RealTimeQuoteData.RealTimeQuoteDataRequest requestStock = builders
                .build();
        byte datas[] = requestStock.toByteArray();

        // Same framing as the subscription: header with sequence number and body length, then
        // body, then flip.
        realTimeHeader1.setSeqNo(cbSeqNoInt);
        realTimeHeader1.setMsgDataLen(datas.length);

        buffer.put(getHeaderData(realTimeHeader1));
        buffer.put(datas); // body
        buffer.flip();

        return buffer;
    }

    /**
     *   解析实时行情
     * @param msgData
     * @return
     */
    public List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> parseRealTimeQuoteData(
            MessageData msgData) {

        // Starts as an empty list so a null msgData or an undecodable payload returns empty rather
        // than null.
        List<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData> realDatas = new ArrayList<RealTimeQuoteData.RealTimeQuoteDataResponse.RealData>();

        RealTimeQuoteData.RealTimeQuoteDataResponse response;
        if (msgData != null) {

            try {
                response = RealTimeQuoteData.RealTimeQuoteDataResponse
                        .parseFrom(msgData.getData());

                // Replaces the empty list with the list held by the decoded response.
                realDatas = response.getRealDatasList();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return realDatas;
    }

    /**
     * 
     * @param stockCode
     * @param localTime
     * @param count
     * @param sessionId
     * @param cbSeqNoInt
     */
    public IoBuffer builderMin1QuoteData(String stockCode, long localTime,
            int count, int sessionId, int cbSeqNoInt) {

        // Requests one-minute data for stockCode, carrying localTime as the request's last time
        // and count as its quote count, framed behind min1DataHeader.
        Min1QuoteData.Min1QuoteDataRequest.Builder builders = Min1QuoteData.Min1QuoteDataRequest
                .newBuilder();

        builders.setStockCode(stockCode);
        builders.setLastTime(localTime);
        builders.setQuoteCount(count);
        builders.setSessionID(sessionId);

        Min1QuoteData.Min1QuoteDataRequest requestStock = builders.build();
        byte datas[] = requestStock.toByteArray();

        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);

        min1DataHeader.setSeqNo(cbSeqNoInt);
        min1DataHeader.setMsgDataLen(datas.length);

        buffer.put(getHeaderData(min1DataHeader));
        buffer.put(datas); // body
        buffer.flip();

        return buffer;
    }

    /**
     * 
     * @param msgData
     * @return
     */
    public List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> parseMin1QuoteData(
            MessageData msgData) {

        // As with the real-time parser, an empty list is returned when msgData is null or its
        // bytes do not decode.
        List<Min1QuoteData.Min1QuoteDataResponse.Min1Data> min1Datas = new ArrayList<Min1QuoteData.Min1QuoteDataResponse.Min1Data>();

        Min1QuoteData.Min1QuoteDataResponse response = null;

        if (msgData != null) {

            try {
                response = Min1QuoteData.Min1QuoteDataResponse
                        .parseFrom(msgData.getData());

                min1Datas = response.getMin1DatasList();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return min1Datas;
    }

    /**
     * Returns the whole decoded response instead of its list, or null when msgData is null or
     * decoding fails.
     */
    public Min1QuoteData.Min1QuoteDataResponse parseMin1QuoteData1(
            MessageData msgData) {

        Min1QuoteData.Min1QuoteDataResponse response = null;

        if (msgData != null) {

            try {
                response = Min1QuoteData.Min1QuoteDataResponse
                        .parseFrom(msgData.getData());

            } catch (InvalidProtocolBufferException e) {

                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * 解析一分钟分时
     * 
     * @param msgData
     * @return
     */
    public Min1QuoteData.Min1QuoteDataResponse parseMin1QuoteDataResponse(
            MessageData msgData) {

        // Behaves like parseMin1QuoteData1: the full response, or null on null input or a decode
        // error.
        Min1QuoteData.Min1QuoteDataResponse response = null;

        if (msgData != null) {

            try {
                response = Min1QuoteData.Min1QuoteDataResponse
                        .parseFrom(msgData.getData());

            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * 
     * @param stockCode
     * @param candleStickType
     * @param Datetime
     * @param dataCount
     * @param sessionId
     * @param cbSeqNoInt
     */
    public IoBuffer builderCycleQuoteData(String stockCode,
            String candleStickType, long Datetime, int dataCount,
            long sessionId, int cbSeqNoInt) {

        // Requests candlestick data of candleStickType for stockCode, sending Datetime as the last
        // time and dataCount as the quote count, framed behind cycleDataHeader.
        CycleQuoteData.CycleQuoteDataRequest.Builder builders = CycleQuoteData.CycleQuoteDataRequest
                .newBuilder();

        builders.setStockCode(stockCode);
        builders.setCycleType(candleStickType);
        builders.setLastTime(Datetime);
        builders.setQuoteCount(dataCount);
        builders.setSessionID(sessionId);

        CycleQuoteData.CycleQuoteDataRequest requestStock = builders.build();
        byte datas[] = requestStock.toByteArray();

        // Sequence number and body length are written to the header before its bytes are copied
        // into the buffer, so getHeaderData sees this call's values.
        cycleDataHeader.setSeqNo(cbSeqNoInt);

        cycleDataHeader.setMsgDataLen(datas.length);

        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);

        buffer.put(getHeaderData(cycleDataHeader));
        buffer.put(datas); // body
        buffer.flip();

        return buffer;
    }

    /**
     *   解析周期行情
     * @param msgData
     * @return
     */
    public List<CycleQuoteData.CycleQuoteDataResponse.CycleData> parseCycleQuoteData(
            MessageData msgData) {

        // The null check sits inside the try, but the outcome matches the other list parsers:
        // empty on null input or a decode error.
        List<CycleQuoteData.CycleQuoteDataResponse.CycleData> cycleDatas = new ArrayList<CycleQuoteData.CycleQuoteDataResponse.CycleData>();

        try {

            if (msgData != null) {
                CycleQuoteData.CycleQuoteDataResponse response = CycleQuoteData.CycleQuoteDataResponse
                        .parseFrom(msgData.getData());

                cycleDatas = response.getCycleDatasList();
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return cycleDatas;
    }

    /**
     * 
     * @param stockCode
     * @param datailCount
     * @param sessionId
     * @param cbSeqNoInt
     */
    public IoBuffer builderStockExchangeDetail(String stockCode,
            int datailCount, long sessionId, int cbSeqNoInt) {

        // Requests datailCount exchange-detail records for stockCode under sessionId, framed
        // behind detailDataHeader.
        StockExchangeDetail.StockExchangeDetailRequest.Builder builders = StockExchangeDetail.StockExchangeDetailRequest
                .newBuilder();

        builders.setStockCode(stockCode);
        builders.setDetailCount(datailCount);
        builders.setSessionID(sessionId);

        StockExchangeDetail.StockExchangeDetailRequest requestStock = builders
                .build();
        byte datas[] = requestStock.toByteArray();

        detailDataHeader.setSeqNo(cbSeqNoInt);

        detailDataHeader.setMsgDataLen(datas.length);

        IoBuffer buffer = IoBuffer.allocate(0);
        buffer.setAutoExpand(true);
        buffer.put(getHeaderData(detailDataHeader));
        buffer.put(datas); // body
        buffer.flip();

        return buffer;
    }

    /**
     * 
     * @param msgData
     * @return
     */
    public List<StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail> parseStockExchangeDetail(
            MessageData msgData) {

        // Empty list on null input or a decode error, otherwise the decoded exchange details.
        List<StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail> exchangeDetails = new ArrayList<StockExchangeDetail.StockExchangeDetailResponse.ExchangeDetail>();

        StockExchangeDetail.StockExchangeDetailResponse response;

        try {
            if (msgData != null) {

                response = StockExchangeDetail.StockExchangeDetailResponse
                        .parseFrom(msgData.getData());

                exchangeDetails = response.getExchangeDetailsList();
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return exchangeDetails;

    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause)
            throws Exception {
        super.exceptionCaught(session, cause);

        new WriteTimeoutException(session.getCurrentWriteRequest());
    }

    /**
     * The base handler runs first; the raw message is then passed to receive.
     */
    @Override
    public void messageReceived(IoSession session, Object message)
            throws Exception {
        super.messageReceived(session, message);

        receive(message);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {

        super.sessionClosed(session);

    }
}
