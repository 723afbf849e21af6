/*
 * Holds the R0 to R4 status fields of a newest-price reply and a map from commodity code to
 * TransactionNewestPriceBean, which the constructor creates empty so it is never null. The map has
 * only a getter, so callers fill it in place; putting a repeated code replaces the earlier bean.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 最新价格数据模型: newest prices keyed by commodity code
 */
public class TransactionBuyNewestPriceModel {

	private String R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;
	private Map<String, TransactionNewestPriceBean> mapNewestPriceBeans;

	public TransactionBuyNewestPriceModel() {
		mapNewestPriceBeans = new HashMap<String, TransactionNewestPriceBean>();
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

	public Map<String, TransactionNewestPriceBean> getMapNewestPriceBeans() {
		return mapNewestPriceBeans;
	}

	@Override
	public String toString() {
		// Lists R0 to R4 but leaves out the price map.
		return "TransactionBuyNewestPriceModel [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
