package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * Paging info of a list response (the page_info object); the page index starts at 0.
 */
public class PageInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int page_index;
	private int page_size;
	private int page_total;

	public int getPage_index() {
		return page_index;
	}

	public int getPage_size() {
		return page_size;
	}

	public int getPage_total() {
		return page_total;
	}

}
