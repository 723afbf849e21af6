/*
 * Keeps three maps keyed by "host:port": the live session, the connector that made it, and the
 * keys with a connect in flight. connect starts an asynchronous Mina connect, whose completion
 * either stores the session or reports the failure. A shared handler passes every session event to
 * the listener list, and dispose closes the session and releases its connector. connect and
 * dispose are synchronized, but the completion callback runs later on a Mina thread.
 */
package com.bellalor.jiaoyijie.net.socket;

import com.bellalor.jiaoyijie.net.socketkeepalive.MessageCodecFactory;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * Mina 会话管理：每个 host:port 一个会话，连接状态通知给所有监听者。
 */
public class SocketConnectionManager {

	private static SocketConnectionManager instance;

	private final Map<String, IoSession> sessions = new ConcurrentHashMap<String, IoSession>();
	private final Map<String, NioSocketConnector> connectors = new ConcurrentHashMap<String, NioSocketConnector>();
	/**
	 * A key's presence marks a pending connect. The add in connect doubles as the check, so two
	 * quick calls for one key start only one connect.
	 */
	private final Set<String> connecting = ConcurrentHashMap.newKeySet();
	/**
	 * Copy-on-write, so the handler can loop over listeners while others are being added from
	 * other threads.
	 */
	private final List<IsocketConnectionListener> listeners = new CopyOnWriteArrayList<IsocketConnectionListener>();

	/**
	 * One handler is shared by every connector, and it passes each event to all listeners in the
	 * order they were added.
	 */
	private final IoHandlerAdapter handler = new IoHandlerAdapter() {
		@Override
		public void sessionCreated(IoSession session) {
			for (IsocketConnectionListener l : listeners) l.onSocketConnectionCreated(session);
		}

		@Override
		public void sessionOpened(IoSession session) {
			for (IsocketConnectionListener l : listeners) l.onSocketConnectionOpened(session);
		}

		@Override
		public void sessionClosed(IoSession session) {
			for (IsocketConnectionListener l : listeners) l.onSocketConnectionClosed(session);
		}

		@Override
		public void exceptionCaught(IoSession session, Throwable cause) {
			for (IsocketConnectionListener l : listeners) l.exceptionCaught(session, cause);
		}
	};

	/**
	 * Created on first use; synchronized so two threads cannot create two instances.
	 */
	public static synchronized SocketConnectionManager getInstance() {
		if (instance == null) {
			instance = new SocketConnectionManager();
		}
		return instance;
	}

	public void addListener(IsocketConnectionListener listener) {
		// A null or already-registered listener is ignored, so no listener gets each callback
		// twice.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Returns null when no connect for that host and port has succeeded, or after dispose. A
	 * returned session may already be closed.
	 */
	public IoSession findSession(String host, int port) {
		return sessions.get(host + ":" + port);
	}

	/**
	 * Connects without blocking; does nothing while the session is up or a connect is pending.
	 */
	public synchronized void connect(String host, int port) {
		final String key = host + ":" + port;
		final IoSession old = sessions.get(key);
		// A session still marked connected, or a key already in connecting, ends the call without
		// doing anything.
		if ((old != null && old.isConnected()) || !connecting.add(key)) {
			return;
		}
		// Releases the connector left from an earlier session before a new one is made.
		disposeConnector(key);
		final NioSocketConnector connector = new NioSocketConnector();
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MessageCodecFactory()));
		connector.setHandler(handler);
		// After 30 seconds the future completes unconnected, and the failure branch runs.
		connector.setConnectTimeoutMillis(30000);
		connectors.put(key, connector);
		connector.connect(new InetSocketAddress(host, port)).addListener(new IoFutureListener<ConnectFuture>() {
			@Override
			public void operationComplete(ConnectFuture future) {
				// Cleared before listeners are called, so a listener can start a new connect for
				// this key.
				connecting.remove(key);
				if (future.isConnected()) {
					sessions.put(key, future.getSession());
					// A session stored for this key before the call means this connect replaced a
					// lost one, so listeners hear reConnection.
					if (old != null) {
						for (IsocketConnectionListener l : listeners) l.reConnection(SocketConnectionManager.this);
					}
				} else {
					// The connector's entry stays in connectors until the next connect or dispose,
					// where disposeConnector removes it without disposing it again.
					connector.dispose();
					for (IsocketConnectionListener l : listeners) l.exceptionCaught(null, future.getException());
				}
			}
		});
	}

	/** 关闭会话并释放连接器 */
	public synchronized void dispose(String host, int port) {
		String key = host + ":" + port;
		// Removed before closing, so findSession stops returning the session straight away.
		IoSession session = sessions.remove(key);
		if (session != null) {
			// close(true) closes at once, without waiting for queued writes to be sent.
			session.close(true);
		}
		disposeConnector(key);
	}

	private void disposeConnector(String key) {
		NioSocketConnector connector = connectors.remove(key);
		// The isDisposed check skips connectors that the failure branch has already disposed.
		if (connector != null && !connector.isDisposed()) {
			connector.dispose();
		}
	}
}
