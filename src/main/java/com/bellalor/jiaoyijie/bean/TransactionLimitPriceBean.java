/*
 * Holds one limit order for display and transfer: id, price, lot count, related order id,
 * stop-loss and take-profit prices, direction, order type, flag, validity, commodity code and
 * name, and order time. Two helper methods turn the numeric order type and validity codes into the
 * Chinese labels shown to the user. Every other method simply reads or writes a field.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 限价单数据
 */
public class TransactionLimitPriceBean implements Serializable{

    /**
     * A fixed value of 1 for Java serialization, so changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String limitOrderId;        //限价单id
    private double limitOrderPrice;        //限价单价格
    private int number;                    //限价单手数
    private String relatedOrderId;        //关联的挂单id或持仓单id
    private double lossPrice;            //止损单止损价格
    private double profitPrice;            //止盈单止盈价格
    private String tradingDirection;    //交易方向
    
    private int orderType;                //限价单类型: 1：建仓阶段，2：平仓阶段
    private int limitPriceFlag;            //限价单标志
    private int validity;                //限价单有效期: 0：当日有效，1：本周有效，2：本月有效，3：取消前有效
    private String commodityCode;        //下单商品id
    private Date orderTime;            //下单时间
    private String commodityName;

    /**
     * Maps 1 to 建仓 and 2 to 平仓. Any other value yields an empty string, including the default 0 of
     * a bean whose type was never set, so the label is blank rather than wrong.
     */
    public String getOrderTypeText(){
    	if(orderType == 1){
    		return "建仓";
    	}else if(orderType == 2){
    		return "平仓";
    	}else{
    		return "";
    	}
    }
    
    /**
     * Maps codes 0 to 3 to 当天, 本周, 本月 and 一直, and anything else to an empty string. Because 0 is
     * both a valid code and the int default, a bean whose validity was never set reads as 当天,
     * unlike getOrderTypeText, which goes blank.
     */
    public String getValidityText(){
    	if(validity == 0){
    		return "当天";
    	}else if(validity == 1){
    		return "本周";
    	}else if(validity == 2){
    		return "本月";
    	}else if(validity == 3){
    		return "一直";
    	}else{
    		return "";
    	}
    }
    
    @Override
    public String toString() {
        // Includes every field, printing orderTime through Date.toString and null fields as null.
        return "TransactionLimitPriceBean [limitOrderId=" + limitOrderId
                + ", limitOrderPrice=" + limitOrderPrice + ", number="
                + number + ", relatedOrderId=" + relatedOrderId
                + ", lossPrice=" + lossPrice + ", profitPrice=" + profitPrice
                + ", tradingDirection=" + tradingDirection + ", orderType="
                + orderType + ", limitPriceFlag=" + limitPriceFlag
                + ", validity=" + validity + ", commodityCode=" + commodityCode
                + ", orderTime=" + orderTime + ", commodityName=" + commodityName
                + "]";
    }

    public String getLimitOrderId() {
        return limitOrderId;
    }

    public void setLimitOrderId(String limitOrderId) {
        this.limitOrderId = limitOrderId;
    }

    public double getLimitOrderPrice() {
        return limitOrderPrice;
    }

    public void setLimitOrderPrice(double limitOrderPrice) {
        this.limitOrderPrice = limitOrderPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getRelatedOrderId() {
        return relatedOrderId;
    }

    public void setRelatedOrderId(String relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }

    public double getLossPrice() {
        return lossPrice;
    }

    public void setLossPrice(double lossPrice) {
        this.lossPrice = lossPrice;
    }

    public double getProfitPrice() {
        return profitPrice;
    }

    public void setProfitPrice(double profitPrice) {
        this.profitPrice = profitPrice;
    }

    public String getTradingDirection() {
        return tradingDirection;
    }

    public void setTradingDirection(String tradingDirection) {
        this.tradingDirection = tradingDirection;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getLimitPriceFlag() {
        return limitPriceFlag;
    }

    public void setLimitPriceFlag(int limitPriceFlag) {
        this.limitPriceFlag = limitPriceFlag;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    /**
     * Returns the Date object held here. Date is mutable, so changing the returned value alters
     * this bean's order time.
     */
    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }


}
