/*
 * Serializable page of strategy results: a PageInfoBean together with a list of StrategyModel
 * entries. Both are stored as references through the constructor or setters, so later changes to
 * the caller's list stay visible here. toString delegates to the page info's and the list's own
 * toString.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述 ：策略列表 
 */
public class StrategyBean implements Serializable
{
	private static final long serialVersionUID = -7657135571581939614L;
	private PageInfoBean page_info;
	private List<StrategyModel> result_list;
	
	public PageInfoBean getPage_info()
	{
		return page_info;
	}
	public void setPage_info(PageInfoBean page_info)
	{
		this.page_info = page_info;
	}
	public List<StrategyModel> getResult_list()
	{
		return result_list;
	}
	public void setResult_list(List<StrategyModel> result_list)
	{
		this.result_list = result_list;
	}
	public StrategyBean(PageInfoBean page_info, List<StrategyModel> result_list)
	{
		super();
		this.page_info = page_info;
		this.result_list = result_list;
	}
	public StrategyBean()
	{
		super();
	}
	@Override
	public String toString()
	{
		return "StrategyBean [page_info=" + page_info + ", result_list=" + result_list + "]";
	} 
}
