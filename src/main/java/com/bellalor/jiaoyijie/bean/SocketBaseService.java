/*
 * Base for quote-request services: it hands out per-instance sequence numbers, encodes Header
 * objects to bytes through MessageCodecFactory, and sends buffers on a MINA IoSession. A send on a
 * missing or disconnected session goes to the listener set by setConnectException, if any, with
 * ERR_NOT_CONNECTED; with no listener, nothing is sent and nothing is reported.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.activity.events.IConnectException;
import com.bellalor.jiaoyijie.net.socketkeepalive.MessageCodecFactory;
import com.bellalor.jiaoyijie.protobuf.Header;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

/**
 * 行情请求服务基类：序列号、消息头字节、向会话发送。
 */
public class SocketBaseService {

	/** connectFail 的错误码：没有已连接的会话 */
	public static final int ERR_NOT_CONNECTED = -1;

	protected Header header;
	/**
	 * Starts at 0, so the first getSeqNo call returns 1; being an int, it wraps to a negative
	 * value after Integer.MAX_VALUE calls.
	 */
	private int seqNo = 0;
	private IConnectException connectException;

	public SocketBaseService() {
	}

	public SocketBaseService(Header header) {
		this.header = header;
	}

	/** 每次取一个新的序列号 */
	public synchronized int getSeqNo() {
		// The pre-increment runs under the instance lock, so two concurrent callers never receive
		// the same number.
		return ++seqNo;
	}

	/**
	 * Encodes the header passed in and ignores the header field, so the field and the argument can
	 * differ.
	 */
	public byte[] getHeaderData(Header header) {
		return MessageCodecFactory.encodeHeader(header);
	}

	public void setConnectException(IConnectException connectException) {
		this.connectException = connectException;
	}

	/**
	 * Writes the request on a connected session; without one, the listener set through
	 * setConnectException is told, so it can reconnect.
	 */
	public void sentMessageToServer(IoSession session, IoBuffer buffer) {
		if (session != null && session.isConnected()) {
			// MINA writes asynchronously; this method neither waits for the returned future nor
			// checks whether the write succeeded.
			session.write(buffer);
		} else if (connectException != null) {
			connectException.connectFail(session, buffer, ERR_NOT_CONNECTED);
		}
	}
}
