package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * One page of notifications (the data object).
 */
public class NewstipsBean {

	private PageInfoBean page_info;
	private List<NewstipsModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public List<NewstipsModel> getResult_list() {
		return result_list;
	}

}
