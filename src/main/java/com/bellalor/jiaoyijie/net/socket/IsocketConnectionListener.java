/*
 * Callbacks that SocketConnectionManager makes to each registered listener for session creation,
 * opening, closing, errors and reconnection. They may run on Mina's threads rather than the UI
 * thread.
 */
package com.bellalor.jiaoyijie.net.socket;

import org.apache.mina.core.session.IoSession;

/**
 * Mina 连接状态监听
 */
public interface IsocketConnectionListener {

	public void onSocketConnectionCreated(IoSession ioSession);

	public void onSocketConnectionOpened(IoSession ioSession);

	public void onSocketConnectionClosed(IoSession ioSession);

	/** 同一地址的会话断开后重新连上 */
	public void reConnection(SocketConnectionManager socketConnectionManager);

	/** ioSession 为 null 表示连接失败 */
	public void exceptionCaught(IoSession ioSession, Throwable cause);
}
