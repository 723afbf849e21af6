/*
 * Pairs a page-info bean with a list of customer service records, the same shape as the chat
 * history bean but using PageInfoBean and CustomServiseModel. Both fields are stored by reference,
 * with no copying or null checks.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class CustomServiseBean implements Serializable {

	/**
	 * Changing this value stops CustomServiseBean objects serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 2469527255191666176L;
	private PageInfoBean page_info;
	private List<CustomServiseModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}

	public List<CustomServiseModel> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<CustomServiseModel> result_list) {
		this.result_list = result_list;
	}

	public CustomServiseBean(PageInfoBean page_info,
			List<CustomServiseModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}

	public CustomServiseBean() {
		super();
	}

	@Override
	public String toString() {
		return "CustomServiseBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}

}
