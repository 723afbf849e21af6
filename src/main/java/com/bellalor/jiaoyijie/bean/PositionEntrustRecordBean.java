/*
 * Same-day order record of nine public String fields, filled by the constructor in parameter
 * order. It carries the same kind of values as PositionEntrustBean plus mEntrustState, but names
 * its order, date and validity fields mEntrustOrder, mDealDate and mEntrustValid. All values are
 * unchecked text that callers may overwrite.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ： 当日委托记录Bean
 */
public class PositionEntrustRecordBean
{
	public String mDirection;
	public String mName;
	public String mEntrustOrder;
	public String mDealDate;
	public String mNum;
	public String mEntrustPrice;
	public String mEntrustType;
	public String mEntrustValid;
	public String mEntrustState;
	
	public PositionEntrustRecordBean(String direction, String name, String entrustOrder, String dealDate, String num,
			String entrustPrice, String entrustType, String entrustValid, String entrustState)
	{
		super();
		this.mDirection = direction;
		this.mName = name;
		this.mEntrustOrder = entrustOrder;
		this.mDealDate = dealDate;
		this.mNum = num;
		this.mEntrustPrice = entrustPrice;
		this.mEntrustType = entrustType;
		this.mEntrustValid = entrustValid;
		this.mEntrustState = entrustState;
	}
}
