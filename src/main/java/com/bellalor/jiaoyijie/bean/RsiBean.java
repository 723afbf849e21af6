/*
 * Holds one RSI sample: three float values, a Line object for each and an int color, all behind
 * plain getters and setters. maxRSI and minRSI are public static, so every instance and every
 * caller share one pair of bounds that persists until reassigned.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.common.view.graphics.Line;

public class RsiBean {
	private Line rsiOneLine;
	private Line rsiTwoLine;
	private Line rsiThreeLine;
	private float rsiOne;// rsi1
	private float rsiTwo;// rsi2
	private float rsiThree;// rsi3
	private int color;
	/**
	 * Static and unsynchronized: a write from one chart or thread replaces the bounds seen by all
	 * others; both start at 0.0f.
	 */
	public static float maxRSI;
	public static float minRSI;

	public Line getRsiOneLine() {
		return rsiOneLine;
	}

	public void setRsiOneLine(Line rsiOneLine) {
		this.rsiOneLine = rsiOneLine;
	}

	public Line getRsiTwoLine() {
		return rsiTwoLine;
	}

	public void setRsiTwoLine(Line rsiTwoLine) {
		this.rsiTwoLine = rsiTwoLine;
	}

	public Line getRsiThreeLine() {
		return rsiThreeLine;
	}

	public void setRsiThreeLine(Line rsiThreeLine) {
		this.rsiThreeLine = rsiThreeLine;
	}

	public float getRsiOne() {
		return rsiOne;
	}

	public void setRsiOne(float rsiOne) {
		this.rsiOne = rsiOne;
	}

	public float getRsiTwo() {
		return rsiTwo;
	}

	public void setRsiTwo(float rsiTwo) {
		this.rsiTwo = rsiTwo;
	}

	public float getRsiThree() {
		return rsiThree;
	}

	public void setRsiThree(float rsiThree) {
		this.rsiThree = rsiThree;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return "RSIModel [rsiOneLine=" + rsiOneLine + ", rsiTwoLine=" + rsiTwoLine + ", rsiThreeLine=" + rsiThreeLine
				+ ", rsiOne=" + rsiOne + ", rsiTwo=" + rsiTwo + ", rsiThree=" + rsiThree + ", color=" + color + "]";
	}

}
