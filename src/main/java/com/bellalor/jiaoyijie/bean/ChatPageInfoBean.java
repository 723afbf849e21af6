/*
 * Holds the paging values of a chat history result, a start id and a page size, both kept as
 * strings.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class ChatPageInfoBean implements Serializable {

	/**
	 * 历史聊天记录下面的page_info
	 */
	private static final long serialVersionUID = 1064607979169773915L;
	private String startid;
	/**
	 * Kept as a string, so a caller must parse it before using it as a number; no parsing or range
	 * check happens here.
	 */
	private String page_size;

	@Override
	public String toString() {
		return "ChatPageInfoBean [startid=" + startid + ", page_size="
				+ page_size + "]";
	}

	public ChatPageInfoBean() {
		super();
	}

	public ChatPageInfoBean(String startid, String page_size) {
		super();
		this.startid = startid;
		this.page_size = page_size;
	}

	public String getStartid() {
		return startid;
	}

	public void setStartid(String startid) {
		this.startid = startid;
	}

	public String getPage_size() {
		return page_size;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

}
