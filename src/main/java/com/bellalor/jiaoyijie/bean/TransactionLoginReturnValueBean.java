/*
 * Holds the login reply as Gson fills it. Callers read R0, R1, R4 and TKEY through getters, while
 * R2 and R3 have no getters.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 交易登录返回值 (Gson: field names are the JSON keys)
 */
public class TransactionLoginReturnValueBean {

	private int R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;
	private String TKEY;

	public int getR0() {
		return R0;
	}

	public boolean isR1() {
		return R1;
	}

	public String getR4() {
		return R4;
	}

	public String getTKEY() {
		return TKEY;
	}

	/**
	 * TKEY is not part of this text.
	 */
	@Override
	public String toString() {
		return "TransactionLoginReturnValueBean [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
