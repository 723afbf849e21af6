/*
 * Holds one bar's body Rect, shadow Line and colour, all set in the constructor with no setters,
 * and is read by Painter.paintKLine.
 */
package com.bellalor.jiaoyijie.common.view.graphics.model;

import android.graphics.Rect;

import com.bellalor.jiaoyijie.common.view.graphics.Line;

/**
 * 一根K线的绘制模型：实体矩形、最高到最低的影线和颜色。
 */
public class KLineModel {
	/** 当前可见K线的价格区间（原始价格单位），右侧价格刻度按它绘制 */
	public static float maxValue;
	/**
	 * These fields are static, so one range is shared by every chart in the process.
	 */
	public static float minValue;

	private Rect kRect;
	private Line line;
	private int color;

	public KLineModel(Rect kRect, Line line, int color) {
		this.kRect = kRect;
		this.line = line;
		this.color = color;
	}

	public Rect getkRect() {
		return kRect;
	}

	public Line getLine() {
		return line;
	}

	public int getColor() {
		return color;
	}
}
