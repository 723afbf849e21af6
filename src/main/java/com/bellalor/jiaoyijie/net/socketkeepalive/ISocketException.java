/*
 * Callback through which the reconnect filter hands over each newly connected session.
 */
package com.bellalor.jiaoyijie.net.socketkeepalive;

import org.apache.mina.core.session.IoSession;

public interface ISocketException {

    public void reConnect(IoSession session);
}
