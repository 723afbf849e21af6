/*
 * Holds one bar's DIFF, DEA and MACD values, fixed by the constructor, together with three Line
 * segments and a color int that stay null or 0 until their setters run. The static maxMACD,
 * minMACD and middleLine are shared across all instances, so every bar in the visible range is
 * scaled against the same range and zero axis.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.common.view.graphics.Line;

/**
 * 一根K线的 MACD 值（原始价格单位）和它在指标区的线段：DIFF、DEA 两条折线的一段和 MACD 柱。
 */
public class MacdBean {
	/** 可见区间内的最大、最小值 */
	public static float maxMACD;
	public static float minMACD;
	/** 0 轴 */
	public static Line middleLine = new Line();

	private float diff;
	private float deal;
	private float macd;
	private Line diffsLine;
	private Line dealsLine;
	private Line macdsLine;
	/**
	 * 0 until setColor is called.
	 */
	private int color;

	public MacdBean(float diff, float deal, float macd) {
		this.diff = diff;
		this.deal = deal;
		this.macd = macd;
	}

	public float getDiff() {
		return diff;
	}

	public float getDeal() {
		return deal;
	}

	public float getMacd() {
		return macd;
	}

	public Line getDiffsLine() {
		return diffsLine;
	}

	public void setDiffsLine(Line diffsLine) {
		this.diffsLine = diffsLine;
	}

	public Line getDealsLine() {
		return dealsLine;
	}

	public void setDealsLine(Line dealsLine) {
		this.dealsLine = dealsLine;
	}

	public Line getMacdsLine() {
		return macdsLine;
	}

	public void setMacdsLine(Line macdsLine) {
		this.macdsLine = macdsLine;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
