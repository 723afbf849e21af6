/*
 * Holds one limit order list reply: R0 to R4 kept as given, plus a list of row beans. R1 is a
 * boolean and the other reply fields are plain strings, with R4 kept as raw text.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 限价单列表数据模型 (R4 rows -> beans)
 */
public class TransactionLimitPriceModel {

	private String R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;
	private List<TransactionLimitPriceBean> beans;

	/**
	 * Creating the list here means getBeans never returns null, even before anything is parsed
	 * into this model.
	 */
	public TransactionLimitPriceModel() {
		beans = new ArrayList<TransactionLimitPriceBean>();
	}

	public String getR0() {
		return R0;
	}

	public void setR0(String r0) {
		R0 = r0;
	}

	public boolean isR1() {
		return R1;
	}

	public void setR1(boolean r1) {
		R1 = r1;
	}

	public void setR2(String r2) {
		R2 = r2;
	}

	public void setR3(String r3) {
		R3 = r3;
	}

	public String getR4() {
		return R4;
	}

	public void setR4(String r4) {
		R4 = r4;
	}

	/**
	 * The live list, filled by the parser; R1 false leaves it empty.
	 */
	public List<TransactionLimitPriceBean> getBeans() {
		return beans;
	}

	@Override
	public String toString() {
		// Leaves beans out, so a logged model shows R4 as stored rather than the parsed rows.
		return "TransactionLimitPriceModel [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
