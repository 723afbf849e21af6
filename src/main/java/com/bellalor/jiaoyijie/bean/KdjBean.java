/*
 * Holds one bar's K, D and J values, fixed by the constructor, plus three Line segments that stay
 * null until their setters run. The static maxKDJ, minKDJ and middleLine are shared by every
 * instance, so all bars in the visible range are scaled against one common range and one midline.
 */
package com.bellalor.jiaoyijie.bean;

import com.bellalor.jiaoyijie.common.view.graphics.Line;

/**
 * 一根K线的 K、D、J 值（0-100 的指标单位）和它们在指标区的线段。
 */
public class KdjBean {
	/** 可见区间内的最大、最小值 */
	public static float maxKDJ;
	public static float minKDJ;
	/** 50 的中线 */
	public static Line middleLine = new Line();

	private float ks;
	private float ds;
	private float js;
	/**
	 * Null until setKsLine is called; dsLine and jsLine below behave the same way.
	 */
	private Line ksLine;
	private Line dsLine;
	private Line jsLine;

	public KdjBean(float ks, float ds, float js) {
		this.ks = ks;
		this.ds = ds;
		this.js = js;
	}

	public float getKs() {
		return ks;
	}

	public float getDs() {
		return ds;
	}

	public float getJs() {
		return js;
	}

	public Line getKsLine() {
		return ksLine;
	}

	public void setKsLine(Line ksLine) {
		this.ksLine = ksLine;
	}

	public Line getDsLine() {
		return dsLine;
	}

	public void setDsLine(Line dsLine) {
		this.dsLine = dsLine;
	}

	public Line getJsLine() {
		return jsLine;
	}

	public void setJsLine(Line jsLine) {
		this.jsLine = jsLine;
	}
}
