/*
 * Holds the reply to an ID card photo upload, one field for each of the twelve keys R0 to R11.
 * Gson can fill the private fields directly, and the setters also let code build or change the
 * bean by hand. Only R0, R1, R2, R4, R5, R6, R10 and R11 have getters.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 身份证照片上传返回值. R5 tells whether the photo was recognised; then R6 is the name, R10 the
 * address and R11 the ID number.
 */
public class TransactionIdCardPhotoReturnValueBean {

	private int R0;
	private boolean R1;
	private String R2;
	private String R3;
	private int R4;
	private boolean R5;
	private String R6;
	private String R7;
	private String R8;
	private String R9;
	private String R10;
	private String R11;

	public int getR0() {
		return R0;
	}

	public void setR0(int r0) {
		R0 = r0;
	}

	public boolean isR1() {
		return R1;
	}

	public void setR1(boolean r1) {
		R1 = r1;
	}

	public String getR2() {
		return R2;
	}

	public void setR2(String r2) {
		R2 = r2;
	}

	/**
	 * R3, R7, R8 and R9 have setters but no getters, so once set they can be read back only
	 * through toString.
	 */
	public void setR3(String r3) {
		R3 = r3;
	}

	public int getR4() {
		return R4;
	}

	public void setR4(int r4) {
		R4 = r4;
	}

	public boolean isR5() {
		return R5;
	}

	public void setR5(boolean r5) {
		R5 = r5;
	}

	public String getR6() {
		return R6;
	}

	public void setR6(String r6) {
		R6 = r6;
	}

	public void setR7(String r7) {
		R7 = r7;
	}

	public void setR8(String r8) {
		R8 = r8;
	}

	public void setR9(String r9) {
		R9 = r9;
	}

	public String getR10() {
		return R10;
	}

	public void setR10(String r10) {
		R10 = r10;
	}

	public String getR11() {
		return R11;
	}

	public void setR11(String r11) {
		R11 = r11;
	}

	/**
	 * Prints all twelve fields, including those without getters, so a logged reply shows every key
	 * the server sent.
	 */
	@Override
	public String toString() {
		return "TransactionIdCardPhotoReturnValueBean [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3
				+ ", R4=" + R4 + ", R5=" + R5 + ", R6=" + R6 + ", R7=" + R7 + ", R8=" + R8 + ", R9=" + R9
				+ ", R10=" + R10 + ", R11=" + R11 + "]";
	}
}
