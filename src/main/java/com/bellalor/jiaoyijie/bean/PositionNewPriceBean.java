/*
 * Pairs a name with its latest price text, both public String fields set by the constructor.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ： 最新价格Bean
 */
public class PositionNewPriceBean
{
	public String mNewPrice;
	public String mName;
	
	public PositionNewPriceBean(String newPrice, String name)
	{
		super();
		this.mNewPrice = newPrice;
		this.mName = name;
	}
}
