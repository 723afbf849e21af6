/*
 * Holds the reply to a market order submission. With no setters, its values come only from Gson.
 * R2 and R3 have no getters and show only through toString.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 市价单(建仓/平仓)提交返回值 (Gson: field names are the JSON keys)
 */
public class TransactionMarketOrderBuyValueBean {

	private String R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;

	public String getR0() {
		return R0;
	}

	public boolean isR1() {
		return R1;
	}

	public String getR4() {
		return R4;
	}

	@Override
	public String toString() {
		return "TransactionMarketOrderBuyValueBean [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
