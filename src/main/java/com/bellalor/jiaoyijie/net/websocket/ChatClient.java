/*
 * WebSocket client that passes each text message, or null on any error, to its callback under a
 * fixed task id. On close it builds a replacement with the same URI and draft and stores it in a
 * static field of MainActivity or LiveActivity, chosen by the callback's type. setArgs must run
 * before connecting.
 */
package com.bellalor.jiaoyijie.net.websocket;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.activity.LiveActivity;
import com.bellalor.jiaoyijie.activity.MainActivity;
import com.bellalor.jiaoyijie.activity.callback.ActivityCallback;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class ChatClient extends WebSocketClient {

	private boolean reConnect = false;
	public ActivityCallback callback;
	public int taskID; 
	/**
	 * Static, so every ChatClient shares it; onOpen sets it to zero and each reconnect attempt in
	 * onClose adds one.
	 */
	public static int reConnectTime = 0;
	
	public ChatClient(URI serverUri) {
		super(serverUri);
	}
	
	public ChatClient(URI serverURI, Draft draft) {
		super(serverURI, draft);
	}

	public void setArgs(ActivityCallback callback, int taskID) {
		this.callback = callback;
		this.taskID = taskID;
	}
	
	@Override
	public void onClose(int code, String reason, boolean remote) {
		// Values 0 through 3 pass, so at most four reconnects follow in a row without a successful
		// open.
		if(reConnectTime<=3) {
			reConnectTime++;
			try {
				URI newuri = uri;
				 if(callback instanceof MainActivity && BaseFragment.mUserInfoBean != null){
					MainActivity.mChatClient=null;
					MainActivity.mChatClient = new ChatClient(newuri, getDraft());
					MainActivity.mChatClient.setArgs(callback, taskID);
					// connectBlocking holds the thread running onClose until the new handshake
					// completes or fails.
					MainActivity.mChatClient.connectBlocking();
				} else if(callback instanceof LiveActivity && !LiveActivity.LiveChatIsShouldBeClosed){
					LiveActivity.mGroupClient = null;
					LiveActivity.mGroupClient=new ChatClient(newuri, getDraft());
					LiveActivity.mGroupClient.setArgs(callback, taskID);
					LiveActivity.mGroupClient.connectBlocking();
				} 
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(Exception ex) {
        callback.onUpdateUI(taskID, null);
	}

	@Override
	public void onMessage(String message) {
        callback.onUpdateUI(taskID, message);
	}

	@Override
	public void onOpen(ServerHandshake handshake) {
	   reConnectTime=0;
	}
	
}
