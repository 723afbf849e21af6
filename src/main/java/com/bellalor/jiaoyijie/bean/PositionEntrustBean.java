/*
 * Row of the same-day order list, held as eight public String fields that the constructor copies
 * in parameter order: direction, name, order, date, number, entrust price, entrust type and valid
 * date. No field is checked or converted.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ： 当日委托列表Bean
 */
public class PositionEntrustBean
{
	public String mDirection;
	public String mName;
	public String mOrder;
	public String mDate;
	public String mNum;
	public String mEntrustPrice;
	public String mEntrustType;
	public String mValidDate;
	
	public PositionEntrustBean(String direction, String name, String order, String date, String num,
			String entrustPrice, String entrustType, String validDate)
	{
		super();
		this.mDirection = direction;
		this.mName = name;
		this.mOrder = order;
		this.mDate = date;
		this.mNum = num;
		this.mEntrustPrice = entrustPrice;
		this.mEntrustType = entrustType;
		this.mValidDate = validDate;
	}
}
