/*
 * Holds the R0 to R4 status fields of a commodity detail reply plus two collections that the
 * constructor creates empty. commodityCodeArray keeps codes in the order they are added, and
 * mapBeans looks details up by code. Both have only getters, so callers fill them in place;
 * nothing keeps the two in step, and a code added twice appears twice in the list but only once in
 * the map.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情数据模型: codes in the server's order, and details keyed by code
 */
public class TransactionCommodityDetailModel {

	private String R0;
	private boolean R1;
	private String R2;
	private String R3;
	private String R4;
	private List<String> commodityCodeArray;
	private Map<String, TransactionCommodityDetailBean> mapBeans;

	public TransactionCommodityDetailModel() {
		commodityCodeArray = new ArrayList<String>();
		// HashMap keeps no iteration order, so only commodityCodeArray records the server's order.
		mapBeans = new HashMap<String, TransactionCommodityDetailBean>();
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

	public List<String> getCommodityCodeArray() {
		return commodityCodeArray;
	}

	public Map<String, TransactionCommodityDetailBean> getMapBeans() {
		return mapBeans;
	}

	@Override
	public String toString() {
		return "TransactionCommodityDetailModel [R0=" + R0 + ", R1=" + R1 + ", R2=" + R2 + ", R3=" + R3 + ", R4=" + R4 + "]";
	}
}
