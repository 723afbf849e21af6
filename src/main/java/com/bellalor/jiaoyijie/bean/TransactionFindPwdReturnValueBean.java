/*
 * Reply of a password recovery: an int R0, a boolean R1 and strings R2 to R4, filled by field
 * name. Only R0, R1 and R4 have getters, while toString prints all five.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 找回密码返回值 (Gson: field names are the JSON keys)
 */
public class TransactionFindPwdReturnValueBean {

	private int R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;

	public int getR0() {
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
		return "TransactionFindPwdReturnValueBean [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
