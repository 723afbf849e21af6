package com.bellalor.jiaoyijie.bean;

import org.apache.mina.core.session.IoSession;

/**
 * Receives the messages of a quote socket session.
 */
public interface IMessageReceived {

	void messageReceived(IoSession session, Object message) throws Exception;

}
