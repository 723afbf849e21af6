/*
 * Holds a segment's two end points as floats, which constructors and setters fill. Two getter
 * families read them back, either truncated to int or unchanged. The class is Serializable, with a
 * fixed serialVersionUID.
 */
package com.bellalor.jiaoyijie.common.view.graphics;

import android.graphics.Point;

import java.io.Serializable;

/**
 * 线段：起点和终点的坐标。行情图的折线由一串首尾相接的 Line 组成。
 */
public class Line implements Serializable {
	private static final long serialVersionUID = 1L;

	private float startX;
	private float startY;
	private float stopX;
	private float stopY;

	/**
	 * All four coordinates start at 0 until set is called.
	 */
	public Line() {
	}

	public Line(float startX, float startY, float stopX, float stopY) {
		set(startX, startY, stopX, stopY);
	}

	/**
	 * Point holds int coordinates, so a Line built from two Points always has whole-number ends.
	 */
	public Line(Point startPoint, Point stopPoint) {
		setStartPoint(startPoint);
		setStopPoint(stopPoint);
	}

	public void set(float startX, float startY, float stopX, float stopY) {
		this.startX = startX;
		this.startY = startY;
		this.stopX = stopX;
		this.stopY = stopY;
	}

	public void setStartPoint(Point point) {
		startX = point.x;
		startY = point.y;
	}

	public void setStopPoint(Point point) {
		stopX = point.x;
		stopY = point.y;
	}

	/** 整像素坐标（截断） */
	public int getStartX() {
		// The int cast truncates toward zero, so 3.7 gives 3 and -0.5 gives 0.
		return (int) startX;
	}

	public int getStartY() {
		return (int) startY;
	}

	public int getStopX() {
		return (int) stopX;
	}

	public int getStopY() {
		return (int) stopY;
	}

	/** 浮点坐标 */
	public float getStartXF() {
		return startX;
	}

	public float getStartYF() {
		return startY;
	}

	public float getStopXF() {
		return stopX;
	}

	public float getStopYF() {
		return stopY;
	}

	@Override
	public String toString() {
		return "Line [" + startX + "," + startY + " -> " + stopX + "," + stopY + "]";
	}
}
