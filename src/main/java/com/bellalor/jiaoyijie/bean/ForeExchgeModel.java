package com.bellalor.jiaoyijie.bean;

/**
 * One product of the code list (CodeList_Mobile_Android.xml), filled by Utils.parseCodeListXml.
 * type groups the products by market, marketName is the market's title. freeorder and references
 * hold the default position among the free list and the reference quotes (empty when none).
 * mul is the price divisor and dec the number of decimals, both as integer text; name_zh and
 * shotName are the Chinese and the short name.
 * cbState is the check box state on the free-list editing page.
 */
public class ForeExchgeModel {

	private String code;
	private String chtName;
	private String type;
	private String marketName;
	private String freeorder;
	private String references;
	private String mul;
	private String dec;
	private String name_zh;
	private String shotName;
	private boolean cbState;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getChtName() {
		return chtName;
	}

	public void setChtName(String chtName) {
		this.chtName = chtName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMarketName() {
		return marketName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public String getFreeorder() {
		return freeorder;
	}

	public void setFreeorder(String freeorder) {
		this.freeorder = freeorder;
	}

	public String getReferences() {
		return references;
	}

	public void setReferences(String references) {
		this.references = references;
	}

	public String getMul() {
		return mul;
	}

	public void setMul(String mul) {
		this.mul = mul;
	}

	public String getDec() {
		return dec;
	}

	public void setDec(String dec) {
		this.dec = dec;
	}

	public String getName_zh() {
		return name_zh;
	}

	public void setName_zh(String name_zh) {
		this.name_zh = name_zh;
	}

	public String getShotName() {
		return shotName;
	}

	public void setShotName(String shotName) {
		this.shotName = shotName;
	}

	public boolean isCbState() {
		return cbState;
	}

	public void setCbState(boolean cbState) {
		this.cbState = cbState;
	}

}
