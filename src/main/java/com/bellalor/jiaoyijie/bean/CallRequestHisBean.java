/*
 * Wraps one page of call-request history: the paging info and the list of CallRequestHisModel
 * entries for that page, passed through getters, setters and a two-argument constructor. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class CallRequestHisBean implements Serializable {
	private static final long serialVersionUID = -1677594456554147451L;
	/** 分页信息 **/
	private PageInfoBean page_info;
	/** 请求结果内容 **/
	private List<CallRequestHisModel> result_list;

	@Override
	public String toString() {
		// String concatenation calls toString on the page info and on each list entry, so readable
		// output depends on those classes.
		return "CallRequestHisBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}

	public CallRequestHisBean() {
		super();
	}

	public CallRequestHisBean(PageInfoBean page_info,
			List<CallRequestHisModel> result_list) {
		super();
		this.page_info = page_info;
		// Keeps the caller's list reference without copying it, so later changes to that list show
		// through getResult_list.
		this.result_list = result_list;
	}

	/**
	 * @Explain 获取 分页信息
	 *
	 * @return PageInfoBean
	 */
	public PageInfoBean getPage_info() {
		return page_info;
	}

	/**
	 * @Explain 设置 分页信息
	 *
	 * @param page_info
	 *            PageInfoBean
	 */
	public void setPage_info(PageInfoBean page_info) {
		this.page_info = page_info;
	}

	/**
	 * @Explain 获取 请求结果内容
	 *
	 * @return List<CallRequestHisModel>
	 */
	public List<CallRequestHisModel> getResult_list() {
		return result_list;
	}

	/**
	 * @Explain 设置 请求结果内容
	 *
	 * @param result_list
	 *            List<CallRequestHisModel>
	 */
	public void setResult_list(List<CallRequestHisModel> result_list) {
		this.result_list = result_list;
	}

}
