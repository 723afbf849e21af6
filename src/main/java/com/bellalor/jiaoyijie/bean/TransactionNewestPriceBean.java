/*
 * Holds one commodity's latest quote as five doubles plus its code. Any price that was never set
 * stays 0.0. Only the buy price, the sell price and the code can be read back. The newest, high
 * and low prices have setters only.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 商品最新价格: 最新价|委买价|委卖价|最高|最低, keyed by commodity code
 */
public class TransactionNewestPriceBean {

	private double newestPrice;	//最新价
	private double buyPrice;	//委买价
	private double sellPrice;	//委卖价
	private double highPrice;	//最高价
	private double lowPrice;	//最低价
	private String code;		//商品代码

	public void setNewestPrice(double newestPrice) {
		this.newestPrice = newestPrice;
	}

	public double getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(double buyPrice) {
		this.buyPrice = buyPrice;
	}

	public double getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(double sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
