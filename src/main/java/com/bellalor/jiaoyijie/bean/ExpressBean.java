package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * One page of the word-live express list (the data object).
 */
public class ExpressBean {

	private PageInfoBean page_info;
	private List<ExpressModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public List<ExpressModel> getResult_list() {
		return result_list;
	}

}
