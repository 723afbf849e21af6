/*
 * Holds the latest time and price of a series together with the Line drawn for it, plus class-wide
 * maximum and minimum prices.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.common.view.graphics.Line;

import java.io.Serializable;

public class AvgBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private long lastTime;// 最新数据的时间
	private long lastPrice;// 最新的价格
	private Line line;// 折线
	/**
	 * Static, so every AvgBean shares one max and min; Java serialization does not save them with
	 * an instance.
	 */
	public static long maxValue;// 最大的价格
	public static long minValue;// 最小的价格

	public static long getMaxValue() {
		return maxValue;
	}

	public static void setMaxValue(long maxValue) {
		AvgBean.maxValue = maxValue;
	}

	public static long getMinValue() {
		return minValue;
	}

	public static void setMinValue(long minValue) {
		AvgBean.minValue = minValue;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public Line getLine() {
		return line;
	}

	public void setLine(Line line) {
		this.line = line;
	}

	/**
	 * Leaves lastPrice at 0 until setLastPrice is called; toString omits it too.
	 */
	public AvgBean(long lastTime, Line line) {
		super();
		this.lastTime = lastTime;
		this.line = line;
	}

	public AvgBean() {
		super();
	}

	@Override
	public String toString() {
		return "AvgBean [lastTime=" + lastTime + ", line=" + line + "]";
	}

	public long getLastPrice() {
		return lastPrice;
	}

	public void setLastPrice(long lastPrice) {
		this.lastPrice = lastPrice;
	}

}
