/*
 * Runs ForeExchgService against a one-connection server thread on loopback. The server reads and
 * decodes the service's subscribe frame, then answers with a real-time quote frame under message
 * id 2001 and sequence 116. The callback registered under task id 116 must receive that id and the
 * MessageData, which parseRealTimeQuoteData turns back into the quote. One blocking queue carries
 * results from both threads to the test in order. A second test checks the header fields and body
 * of the time-line request frame without a socket.
 */
package com.bellalor.jiaoyijie.net.socketkeepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;
import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.Min1QuoteData;
import com.bellalor.jiaoyijie.protobuf.PubSub;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.buffer.IoBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subscribe on the quote socket, the pushed quote reaches the callback under its task id. */
@RunWith(RobolectricTestRunner.class)
public class ForeExchgServiceTest {

    @Test
    public void subscribeSendsFrameAndPushReachesCallback() throws Exception {
        // Port 0 picks a free port; a backlog of 1 is enough for the single client.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Holds the decoded subscription, then the callback's what and obj, in arrival order.
        final BlockingQueue<Object> received = new ArrayBlockingQueue<Object>(4);
        Thread quoteServer = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    byte[] head = new byte[MessageCodecFactory.HEADER_LENGTH];
                    in.readFully(head);
                    // Bytes 16 to 19 of the header hold the body length as a big-endian int,
                    // ByteBuffer's default byte order.
                    byte[] body = new byte[java.nio.ByteBuffer.wrap(head, 16, 4).getInt()];
                    in.readFully(body);
                    received.add(PubSub.StockSubscribe.parseFrom(body));

                    byte[] quote = RealTimeQuoteData.RealTimeQuoteDataResponse.newBuilder()
                            .addRealDatas(RealTimeQuoteData.RealTimeQuoteDataResponse.RealData
                                    .newBuilder().setStockCode("EURUSD").setLastPrice(10850))
                            .build().toByteArray();
                    // Message id 2001 marks the quote push; the sequence is set to 116, the number
                    // the client subscribed with and registered its callback under.
                    Header h = new Header((byte) 0, (byte) 0, (byte) 2, (byte) 0, 0, 2001);
                    h.setSeqNo(116);
                    h.setMsgDataLen(quote.length);
                    OutputStream out = s.getOutputStream();
                    out.write(MessageCodecFactory.encodeHeader(h));
                    out.write(quote);
                    out.flush();
                    // Keeps the connection open while the client reads, since leaving the try
                    // block closes the socket.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    // the socket closes when the client is done
                }
            }
        });
        quoteServer.start();

        final ForeExchgService socket = new ForeExchgService();
        // host and port are set directly before the first send, which has to reach this server.
        socket.host = "127.0.0.1";
        socket.port = server.getLocalPort();
        socket.setArgs(new ActivityCallback() {
            @Override
            public void onUpdateUI(int what, Object obj) {
                received.add(what);
                received.add(obj);
            }
        }, 116);
        socket.send(socket.subScribeRealTimeQuoteData(new String[] { "EURUSD" }, 116));

        // The server thread adds the subscription before it writes the quote, so it is the first
        // item; a 10 s timeout gives null, which assertNotNull reports.
        PubSub.StockSubscribe sub = (PubSub.StockSubscribe) received.poll(10, TimeUnit.SECONDS);
        assertNotNull(sub);
        assertEquals("EURUSD", sub.getSubStocks(0).getCode());
        // The int is boxed for the comparison, so the callback's what must arrive as an Integer
        // equal to 116.
        assertEquals(116, received.poll(10, TimeUnit.SECONDS));
        MessageData msg = (MessageData) received.poll(1, TimeUnit.SECONDS);
        assertEquals(2001, msg.getHeader().getMsgId());
        // The last price round-trips as the integer 10850 it was sent as.
        assertEquals(10850, socket.parseRealTimeQuoteData(msg).get(0).getLastPrice());

        // Closing the client first lets the server thread's socket close and its try block end.
        socket.closeSocket();
        server.close();
    }

    /** Time line: the detail screen's request goes out under the request id 1004 and its sequence 1013. */
    @Test
    public void timeLineRequestGoesOutUnderRequestId() throws Exception {
        // The frame is read with absolute getInt indexes, which ignore the buffer position; the
        // body is then read after moving the position past the header.
        IoBuffer frame = new ForeExchgService().builderMin1QuoteData("EURUSD", 0L, 240, 0, 1013);
        // Header ints sit at offsets 8, 12 and 16: request id 1004, sequence 1013 and body length.
        assertEquals(1004, frame.getInt(8));
        assertEquals(1013, frame.getInt(12));
        byte[] body = new byte[frame.getInt(16)];
        frame.position(MessageCodecFactory.HEADER_LENGTH);
        frame.get(body);
        assertEquals(240, Min1QuoteData.Min1QuoteDataRequest.parseFrom(body).getQuoteCount());
    }
}
