/*
 * Reply of a fund-flow query: an int R0, a boolean R1, strings R2 and R3, and R4 as a list of
 * TransactionCapitalQueryListModel rows. R3 has only a setter, and R4 is stored and returned by
 * reference and is null until set.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.List;

/**
 * 出入金流水查询返回值: R4 holds one TransactionCapitalQueryListModel per row
 */
public class TransactionCapitalQueryReturnValueBean {

	private int R0;
	private boolean R1;
	private String R2;
	private String R3;
	private List<TransactionCapitalQueryListModel> R4;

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

	public void setR3(String r3) {
		R3 = r3;
	}

	public List<TransactionCapitalQueryListModel> getR4() {
		return R4;
	}

	public void setR4(List<TransactionCapitalQueryListModel> r4) {
		R4 = r4;
	}

	@Override
	public String toString() {
		// R4 is concatenated through the List's own toString, so this output depends on each row's
		// toString.
		return "TransactionCapitalQueryReturnValueBean [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
