package com.bellalor.jiaoyijie.net.socketkeepalive;

import com.google.protobuf.InvalidProtocolBufferException;
import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;
import com.bellalor.jiaoyijie.protobuf.Header;
import com.bellalor.jiaoyijie.protobuf.MessageData;
import com.bellalor.jiaoyijie.protobuf.PubSub;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;

/**
 * 会话基类：地址、编解码、回调参数，以及连接和发送所用的线程。
 * Requests that need a connection first run one after another on threadPool, so a send never
 * blocks the caller. Each decoded reply goes to the callback given to setArgs, on a socket thread.
 */
public abstract class SocketThreadPoll extends SocketIoHandlerAdpter implements ISocketManager {

    protected String host;
    protected int port;
    protected ProtocolCodecFactory codecFactory = new MessageCodecFactory();
    protected ExecutorService threadPool = Executors.newSingleThreadExecutor();
    protected ActivityCallback callback;
    protected int taskId;

    public SocketThreadPoll() {
    }

    public SocketThreadPoll(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * @param cb 回包回调
     * @param taskId 回调 onUpdateUI 的 what
     */
    @Override
    public void setArgs(ActivityCallback cb, int taskId) {
        this.callback = cb;
        this.taskId = taskId;
    }

    @Override
    public void send(ActivityCallback cb, IoBuffer buffer) {
        this.callback = cb;
        send(buffer);
    }

    /**
     * A duplicate is written, so a buffer kept by the caller can be sent again after a reconnect.
     */
    @Override
    public void send(IoSession session, IoBuffer buffer) {
        if (session != null && session.isConnected()) {
            session.write(buffer.duplicate());
        }
    }

    @Override
    public void receive(Object message) {
        if (callback != null) {
            callback.onUpdateUI(taskId, message);
        }
    }

    /** 订阅回包处理 */
    public abstract void recvBackInfo(MessageData msgData);

    /** 解析订阅回包 */
    public PubSub.NewsSubscribe parseSubscribeMsg(MessageData msgData) {
        try {
            return PubSub.NewsSubscribe.parseFrom(msgData.getData());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return PubSub.NewsSubscribe.getDefaultInstance();
        }
    }

    /** 消息头字节 */
    public byte[] getHeaderData(Header header) {
        return MessageCodecFactory.encodeHeader(header);
    }
}
