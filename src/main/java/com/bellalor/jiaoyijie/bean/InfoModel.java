package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the news list (the data object), cached per channel.
 */
public class InfoModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private PageInfoBean page_info;
	private List<HeadLineBeam> headline_list;
	private List<NewsModel> result_list;

	public PageInfoBean getPage_info() {
		return page_info;
	}

	public List<HeadLineBeam> getHeadline_list() {
		return headline_list;
	}

	public List<NewsModel> getResult_list() {
		return result_list;
	}

}
