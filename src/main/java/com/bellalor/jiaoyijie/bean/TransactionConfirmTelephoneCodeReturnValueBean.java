/*
 * Reply to confirming a phone code: an int R0, a boolean R1 and strings R2 and R3, filled by field
 * name. R3 has no getter, yet toString prints all four, and unlike its sibling beans it has no R4.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 确认手机验证码返回值 (Gson: field names are the JSON keys)
 */
public class TransactionConfirmTelephoneCodeReturnValueBean {

	private int R0;
	private boolean R1;
	private String R2;
	private String R3;

	public int getR0() {
		return R0;
	}

	public boolean isR1() {
		return R1;
	}

	public String getR2() {
		return R2;
	}

	@Override
	public String toString() {
		return "TransactionConfirmTelephoneCodeReturnValueBean [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + "]";
	}
}
