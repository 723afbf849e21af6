/*
 * Groups a limit order with its stop-loss and take-profit orders, all TransactionLimitPriceBean
 * objects. Each slot is null until its setter runs. Unlike the beans it holds, this class does not
 * implement Serializable.
 */
package com.bellalor.jiaoyijie.bean;

public class TransactionLimitPriceRefBean {
	
    private TransactionLimitPriceBean limitPriceOrder; //限价单
    private TransactionLimitPriceBean stopLossOrder; //限价单下对应的止损单
    private TransactionLimitPriceBean stopProfitOrder; //限价单下对应的止盈单
    
    
	public TransactionLimitPriceBean getLimitPriceOrder() {
		return limitPriceOrder;
	}
	public void setLimitPriceOrder(TransactionLimitPriceBean limitPriceOrder) {
		this.limitPriceOrder = limitPriceOrder;
	}
	public TransactionLimitPriceBean getStopLossOrder() {
		return stopLossOrder;
	}
	public void setStopLossOrder(TransactionLimitPriceBean stopLossOrder) {
		this.stopLossOrder = stopLossOrder;
	}
	public TransactionLimitPriceBean getStopProfitOrder() {
		return stopProfitOrder;
	}
	public void setStopProfitOrder(TransactionLimitPriceBean stopProfitOrder) {
		this.stopProfitOrder = stopProfitOrder;
	}
	
}
