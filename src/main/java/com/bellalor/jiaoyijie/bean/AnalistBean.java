package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class AnalistBean implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -5013541638650591947L;

	/** 分页信息 **/
	private PageInfoBean page_info;
	/** 请求结果内容 **/
	private List<AnalistModel> result_list;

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
	 * @return List<AnalistModel>
	 */
	public List<AnalistModel> getResult_list() {
		// Returns the held list itself; null after the no-arg constructor.
		return result_list;
	}

	/**
	 * @Explain 设置 请求结果内容
	 *
	 * @param result_list
	 *            List<AnalistModel>
	 */
	public void setResult_list(List<AnalistModel> result_list) {
		this.result_list = result_list;
	}

	/**
	 * Stores both references as given, without copying.
	 */
	public AnalistBean(PageInfoBean page_info, List<AnalistModel> result_list) {
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}

	public AnalistBean() {
		super();
	}

	@Override
	public String toString() {
		return "AnalistBean [page_info=" + page_info + ", result_list="
				+ result_list + "]";
	}

}
