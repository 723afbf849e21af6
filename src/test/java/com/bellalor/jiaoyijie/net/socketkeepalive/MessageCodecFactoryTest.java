/*
 * Round-trips a real subscribe frame from ForeExchgService through MessageCodecFactory's decoder
 * and encoder on a MINA ProtocolCodecSession, which collects decoder and encoder output in queues
 * without a network. One test splits the frame three bytes into the body: nothing may be emitted
 * until the rest arrives, and then one MessageData must carry message id 7013, sequence 116 and
 * the whole body. The other decodes the whole frame and encodes the message back to identical
 * bytes.
 */
package com.bellalor.jiaoyijie.net.socketkeepalive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.PubSub;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.DefaultTransportMetadata;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.junit.Test;

import java.net.SocketAddress;

public class MessageCodecFactoryTest {

    /** The home page's subscribe request, as ForeExchgSocket builds it. */
    private static byte[] subscribeFrame() {
        // Subscribes two codes under sequence 116; the bytes are copied from the buffer's current
        // position to its limit.
        IoBuffer frame = new ForeExchgService().subScribeRealTimeQuoteData(new String[] { "EURUSD", "XAUUSD" }, 116);
        byte[] bytes = new byte[frame.remaining()];
        frame.get(bytes);
        return bytes;
    }

    /** A stream session: the decoder keeps an incomplete frame only where frames can be split. */
    private static ProtocolCodecSession streamSession() {
        ProtocolCodecSession session = new ProtocolCodecSession();
        // Marks the transport as connection-oriented (connectionless false) and fragmenting
        // (true), accepting any message type.
        session.setTransportMetadata(new DefaultTransportMetadata("mina", "dummy", false, true,
                SocketAddress.class, IoSessionConfig.class, Object.class));
        return session;
    }

    @Test
    public void frameInTwoPiecesDecodesOnceToSameHeaderAndBody() throws Exception {
        byte[] bytes = subscribeFrame();
        ProtocolCodecSession session = streamSession();
        ProtocolDecoder decoder = new MessageCodecFactory().getDecoder(session);
        // For example, with a 20-byte header the first piece is 23 bytes and the second piece
        // holds the rest of the body.
        int cut = MessageCodecFactory.HEADER_LENGTH + 3; // header complete, body not
        decoder.decode(session, IoBuffer.wrap(bytes, 0, cut), session.getDecoderOutput());
        // A partial body must produce no message.
        assertTrue(session.getDecoderOutputQueue().isEmpty());
        decoder.decode(session, IoBuffer.wrap(bytes, cut, bytes.length - cut), session.getDecoderOutput());

        assertEquals(1, session.getDecoderOutputQueue().size());
        MessageData msg = (MessageData) session.getDecoderOutputQueue().poll();
        assertEquals(7013, msg.getHeader().getMsgId());
        assertEquals(116, msg.getHeader().getSeqNo());
        // The body is everything after the header, so its length is the frame length minus
        // HEADER_LENGTH.
        assertEquals(bytes.length - MessageCodecFactory.HEADER_LENGTH, msg.getData().length);
        PubSub.StockSubscribe sub = PubSub.StockSubscribe.parseFrom(msg.getData());
        // ADD is the action the subscribe frame carries.
        assertEquals("ADD", sub.getAction());
        assertEquals("XAUUSD", sub.getSubStocks(1).getCode());
    }

    @Test
    public void encoderWritesDecodedMessageBackToSameBytes() throws Exception {
        byte[] bytes = subscribeFrame();
        ProtocolCodecSession session = streamSession();
        MessageCodecFactory codec = new MessageCodecFactory();
        // The whole frame arrives in one buffer, so one message is decoded.
        codec.getDecoder(session).decode(session, IoBuffer.wrap(bytes), session.getDecoderOutput());
        Object msg = session.getDecoderOutputQueue().poll();

        codec.getEncoder(session).encode(session, msg, session.getEncoderOutput());
        IoBuffer out = (IoBuffer) session.getEncoderOutputQueue().poll();
        byte[] encoded = new byte[out.remaining()];
        out.get(encoded);
        // Byte-for-byte equality means every header field, length included, and the body are
        // written back unchanged.
        assertArrayEquals(bytes, encoded);
    }
}
