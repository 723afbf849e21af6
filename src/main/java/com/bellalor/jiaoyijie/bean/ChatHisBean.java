/*
 * Pairs a page-info bean with a list of chat messages; both are stored by reference, so the list a
 * caller passes in is the same object later returned.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class ChatHisBean implements Serializable{

	/**
	 * 历史聊天记录相关的bean
	 */
	private static final long serialVersionUID = 1005797554966428168L;
	private ChatPageInfoBean page_info;
	private List<ChatMsgEntity> result_list;

	public ChatPageInfoBean getPage_info() {
		return page_info;
	}

	public void setPage_info(ChatPageInfoBean page_info) {
		this.page_info = page_info;
	}

	public List<ChatMsgEntity> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<ChatMsgEntity> result_list) {
		this.result_list = result_list;
	}

	public ChatHisBean(ChatPageInfoBean page_info,
			List<ChatMsgEntity> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}

	public ChatHisBean() {
		super();
	}

	@Override
	public String toString() {
		// Prints the whole list through each entity's toString, so a long history gives a long
		// string.
		return "ChatHisBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}

}
