/*
 * Serializable pairing of one protobuf Min1Data minute quote with a float y value for drawing.
 * Both fields are set by the two-argument constructor or the setters; the no-argument constructor
 * leaves min1Data null and y at 0.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.protobuf.Min1QuoteData.Min1QuoteDataResponse.Min1Data;

import java.io.Serializable;

/**
 * 类描述 ： 显示绘图数据
 */
public class ShowPointBean implements Serializable
{
	private static final long serialVersionUID = -3745239142041313545L;
	private Min1Data min1Data;
	private float y;
	
	public Min1Data getMin1Data()
	{
		return min1Data;
	}

	public void setMin1Data(Min1Data min1Data)
	{
		this.min1Data = min1Data;
	}

	public float getY()
	{
		return y;
	}

	public void setY(float y)
	{
		this.y = y;
	}

	public ShowPointBean(Min1Data min1Data, float y)
	{
		super();
		this.min1Data = min1Data;
		this.y = y;
	}

	@Override
	public String toString()
	{
		return "ShowPointBean [min1Data=" + min1Data + ", y=" + y + "]";
	}

	public ShowPointBean()
	{
		super();
	}
	 
}
