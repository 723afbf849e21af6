/*
 * Wraps a list of chat list rows under a single data property; the list is stored and returned by
 * reference, not copied.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class ChatRoomListBean implements Serializable {

	private static final long serialVersionUID = -2277242845318589980L;
	private List<ChatListItemModel> data;

	public List<ChatListItemModel> getData() {
		return data;
	}

	public void setData(List<ChatListItemModel> data) {
		this.data = data;
	}

	public ChatRoomListBean(List<ChatListItemModel> data) {
		super();
		this.data = data;
	}

	public ChatRoomListBean() {
		super();
	}

	@Override
	public String toString() {
		return "ChatRoomListBean [data=" + data + "]";
	}

}
