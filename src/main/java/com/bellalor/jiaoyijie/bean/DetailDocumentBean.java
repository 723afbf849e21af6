/*
 * Holds one page of documents in a category: the page info, the category's id and title, and the
 * list of document models. Values are stored as given, with no copying or null checks.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class DetailDocumentBean implements Serializable {

	private static final long serialVersionUID = -8566227347626478018L;
	private PageInfoBean page_info;
	/**
	 * An int, so it reads 0 when the no-argument constructor is used and the id is never set; it
	 * cannot show "unset" the way the object fields can with null.
	 */
	private int category_id;
	private String category_title;
	private List<DetailDocumentModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public String getCategory_title() {
		return category_title;
	}

	public void setCategory_title(String category_title) {
		this.category_title = category_title;
	}

	public List<DetailDocumentModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<DetailDocumentModel> result_list) {
		this.result_list = result_list;
	}

	/**
	 * Takes its arguments in field order; the list is kept by reference, so later changes to it by
	 * the caller show through getResult_list.
	 */
	public DetailDocumentBean(PageInfoBean page_info, int category_id,
			String category_title, List<DetailDocumentModel> result_list) {
		super();
		this.page_info = page_info;
		this.category_id = category_id;
		this.category_title = category_title;
		this.result_list = result_list;
	}

	public DetailDocumentBean() {
		super();
	}

	@Override
	public String toString() {
		// Prints each document through its own toString, so a large page gives a long string.
		return "DetailDocumentBean [page_info=" + page_info + ", category_id="
				+ category_id + ", category_title=" + category_title
				+ ", result_list=" + result_list + "]";
	}

}
