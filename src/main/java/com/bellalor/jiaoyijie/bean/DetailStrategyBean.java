package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * One page of a strategy's detail list (the data object).
 */
public class DetailStrategyBean {

	private PageInfoBean page_info;
	private List<DetailStrategyModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public List<DetailStrategyModel> getResult_list() {
		return result_list;
	}

}
