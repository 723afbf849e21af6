/*
 * An IoHandlerAdapter with no overrides, so every session event gets default handling.
 */
package com.bellalor.jiaoyijie.net.socketkeepalive;

import org.apache.mina.core.service.IoHandlerAdapter;

public class SocketIoHandlerAdpter extends IoHandlerAdapter {

}
