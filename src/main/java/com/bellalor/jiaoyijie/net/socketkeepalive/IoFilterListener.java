package com.bellalor.jiaoyijie.net.socketkeepalive;

import android.util.Log;

import com.bellalor.jiaoyijie.util.Utils;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;

/**
 * 过滤器
 * 
 */
public class IoFilterListener extends IoFilterAdapter {

    private ForeExchgSocket echoSocket = null;

    public IoFilterListener(ForeExchgSocket es) {
        echoSocket = es;
    }

    @Override
    public void filterClose(NextFilter nextFilter, IoSession session)
            throws Exception {

        super.filterClose(nextFilter, session);
    }

    @Override
    public void sessionClosed(NextFilter nextFilter, IoSession session)
            throws Exception {

        // Set by ForeExchgSocket.closeSocket. On a user close this returns without reconnecting
        // and without passing the event to later filters or the handler.
        String tag = (String) session.getAttribute("intention");

        if (Utils.notEmpty(tag) && tag.equals("UserClosed")) {

            return;
        }

        // Reconnects only when the owner's session is missing or down. The new session becomes the
        // owner's mSession and is handed on through reConnect.
        if (echoSocket.mSession == null || !echoSocket.mSession.isConnected()) {

            super.sessionClosed(nextFilter, session);

            // Retries every 3 seconds with the owner's connector until connected, on a thread of its
            // own: the I/O processor that delivered the close must stay free for its other sessions
            // and for the new connection's completion. closeSocket disposing the connector ends it.
            final IoConnector connector = echoSocket.connector;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!connector.isDisposed()) {

                        try {
                            Thread.sleep(3000); // 休息3秒重连
                            ConnectFuture future = connector.connect();
                            future.awaitUninterruptibly(); // 等待连接创建完成
                            IoSession session = future.getSession(); // 获得session

                            if (session.isConnected()) {
                                Log.i("echoSocket", "FilterAdpter断线重连["
                                        + connector.getDefaultRemoteAddress() + "]" + "成功");

                                echoSocket.mSession = session;
                                // iSocketCb must be set through setOnSocketListener before a
                                // connection drops.
                                echoSocket.iSocketCb.reConnect(session);

                                break;
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.i("echoSocket",
                                    "重连服务器失败，3秒后再连接:" + ex.getMessage() + ":"
                                            + connector.getDefaultRemoteAddress());
                        }
                    }
                }
            }, "socketReconnect").start();
        }
    }
}
