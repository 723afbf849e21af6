/*
 * Deal record in the position profit view, held as nine public String fields that the constructor
 * fills in parameter order. Every value, including price, quantity and profit, is text, and
 * callers read or overwrite the fields directly since no getters or checks exist.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ： 持仓盈亏成交记录Bean
 */
public class PositionDealRecordBean
{
	public String mDirection;
	public String mName;
	public String mOrder;
	public String mDealDate;
	public String mNum;
	public String mDealPrice;
	public String mDealType;
	public String mProfit;
	public String mTransactionType;
	
	public PositionDealRecordBean(String direction, String name, String order, String dealDate, String num,
			String dealPrice, String dealType, String profit, String transactionType)
	{
		super();
		this.mDirection = direction;
		this.mName = name;
		this.mOrder = order;
		this.mDealDate = dealDate;
		this.mNum = num;
		this.mDealPrice = dealPrice;
		this.mDealType = dealType;
		this.mProfit = profit;
		this.mTransactionType = transactionType;
	}
}
