package com.bellalor.jiaoyijie.net.socketkeepalive;

import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

/**
 * 会话管理接口 1. 包含启动会话，关闭会话，发送，接受消息 2. 设置参数
 * 
 */
public interface ISocketManager {

	/**
	 * 开启会话
	 */
	public IoSession startSocket(SocketIoHandlerAdpter socketHandlerAdapter);

	/**
	 * 发送消息
	 * 
	 * @param cb
	 * @param buffer
	 */
	public void send(ActivityCallback cb, IoBuffer buffer);

	/**
	 * Overload with neither callback nor session; the implementation chooses which session
	 * receives the buffer.
	 */
	public void send(IoBuffer buffer);

	/**
	 * 发送消息
	 * 
	 * @param session
	 * @param buffer
	 */
	public void send(IoSession session, IoBuffer buffer);
	/**
	 * 接受消息
	 */
	public void receive(Object message);

	/**
	 * 关闭会话 销毁对象
	 */
	public void closeSocket();

	/**
	 * 设置传递给socket的参数
	 * 
	 * @param cb
	 * @param false_destroy
	 */
	public void setArgs(ActivityCallback cb, int false_destroy);
}
