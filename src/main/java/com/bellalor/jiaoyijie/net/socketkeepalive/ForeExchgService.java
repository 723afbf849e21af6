/*
 * Market-data session that connects on demand: each send runs on threadPool and, when mSession is
 * missing or disconnected, first replaces it with the session startSocket returns, then writes the
 * buffer.
 */
package com.bellalor.jiaoyijie.net.socketkeepalive;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * 行情会话：无会话时先连接行情服务器，再发送。
 */
public class ForeExchgService extends ForeExchgSocket {

    public ForeExchgService() {
        super();
    }

    @Override
    public void send(final IoBuffer buffer) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (mSession == null || !mSession.isConnected()) {
                    mSession = startSocket(ForeExchgService.this);
                }
                send(mSession, buffer);
            }
        });
    }
}
