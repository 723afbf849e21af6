package com.bellalor.jiaoyijie.net.socketkeepalive;

import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * 行情编解码：消息头(20字节) + protobuf消息体。
 * Header: 4 flag bytes, reserved int, msgId int, seqNo int, body length int (big-endian).
 * IoBuffers built by the request builders pass the codec filter as they are; the encoder writes
 * MessageData, the decoder turns the byte stream into one MessageData per frame.
 */
public class MessageCodecFactory implements ProtocolCodecFactory {

    public static final int HEADER_LENGTH = 20;

    private final ProtocolEncoder encoder = new MessageEncoder();
    private final ProtocolDecoder decoder = new MessageDecoder();

    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

    /** 消息头转字节 */
    public static byte[] encodeHeader(Header header) {
        IoBuffer buffer = IoBuffer.allocate(HEADER_LENGTH);
        buffer.put(header.getFlag0());
        buffer.put(header.getFlag1());
        buffer.put(header.getFlag2());
        buffer.put(header.getFlag3());
        buffer.putInt(header.getReserved());
        buffer.putInt(header.getMsgId());
        buffer.putInt(header.getSeqNo());
        buffer.putInt(header.getMsgDataLen());
        return buffer.array();
    }

    private static class MessageEncoder extends ProtocolEncoderAdapter {

        @Override
        public void encode(IoSession session, Object message, ProtocolEncoderOutput out)
                throws Exception {
            MessageData msgData = (MessageData) message;
            byte[] body = msgData.getData();
            IoBuffer buffer = IoBuffer.allocate(HEADER_LENGTH + body.length);
            buffer.put(encodeHeader(msgData.getHeader()));
            buffer.put(body);
            buffer.flip();
            out.write(buffer);
        }
    }

    /**
     * Waits until a whole frame has arrived; the bytes of an incomplete frame stay in the
     * session's buffer for the next read.
     */
    private static class MessageDecoder extends CumulativeProtocolDecoder {

        @Override
        protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
                throws Exception {
            if (in.remaining() < HEADER_LENGTH) {
                return false;
            }
            in.mark();
            Header header = new Header(in.get(), in.get(), in.get(), in.get(), in.getInt(),
                    in.getInt());
            header.setSeqNo(in.getInt());
            header.setMsgDataLen(in.getInt());
            if (in.remaining() < header.getMsgDataLen()) {
                in.reset();
                return false;
            }
            byte[] body = new byte[header.getMsgDataLen()];
            in.get(body);
            out.write(new MessageData(header, body));
            return true;
        }
    }
}
