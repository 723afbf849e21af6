/*
 * Holds one open position as a Serializable bean: order id, current and closable quantity, average
 * price and position amount, stop-loss and take-profit prices, floating profit and loss,
 * direction, commodity code and name, and entrust time. Setters store values as given. Nothing
 * here ties the closable quantity to the current one or recomputes floating profit from prices.
 * commodityName starts as an empty string, while the other object fields start null.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 持仓数据
 */
public class TransactionPositionsBean implements Serializable {
    /**
     * Fixed at 1 for Java serialization, and a change makes earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String orderId; //持仓单号
    private int positionNum; //当前持仓
    private double positionPrice; //持仓均价
    private int createNum; //可平仓量
    private double createPrice; //持仓金额
    private double lossPrice;                    //止损价格
    private double profitPrice;                  //止盈价格
    private double floatingProfitLoss;   //浮动盈亏
    private String tradingDirection;    //交易方向
    private String commodityCode;         //下单商品的代码
    /**
     * Because this starts as an empty string, getCommodityName returns "" rather than null when no
     * name was set. The exception is when setCommodityName is later given null.
     */
    private String commodityName = "";        //下单商品的名字
    private Date entrusTime; //委托时间

    @Override
    public String toString() {
        // Prints every field except commodityName, so two positions that differ only in name give
        // the same text.
        return "TransactionPositionsBean [orderId=" + orderId
                + ", positionNum=" + positionNum + ", positionPrice="
                + positionPrice + ", createNum=" + createNum
                + ", createPrice=" + createPrice + ", lossPrice=" + lossPrice
                + ", profitPrice=" + profitPrice + ", floatingProfitLoss="
                + floatingProfitLoss + ", tradingDirection=" + tradingDirection
                + ", commodityCode=" + commodityCode + ", entrusTime="
                + entrusTime + "]";
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(int positionNum) {
        this.positionNum = positionNum;
    }

    public double getPositionPrice() {
        return positionPrice;
    }

    public void setPositionPrice(double positionPrice) {
        this.positionPrice = positionPrice;
    }

    public int getCreateNum() {
        return createNum;
    }

    public void setCreateNum(int createNum) {
        this.createNum = createNum;
    }

    public double getCreatePrice() {
        return createPrice;
    }

    public void setCreatePrice(double createPrice) {
        this.createPrice = createPrice;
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

    public double getFloatingProfitLoss() {
        return floatingProfitLoss;
    }

    public void setFloatingProfitLoss(double floatingProfitLoss) {
        this.floatingProfitLoss = floatingProfitLoss;
    }

    public String getTradingDirection() {
        return tradingDirection;
    }

    public void setTradingDirection(String tradingDirection) {
        this.tradingDirection = tradingDirection;
    }

    public String getCommodityCode() {
        return commodityCode;
    }

    public void setCommodityCode(String commodityCode) {
        this.commodityCode = commodityCode;
    }

    /**
     * Hands out the stored Date itself. Date is mutable, so editing it changes this position's
     * entrust time.
     */
    public Date getEntrusTime() {
        return entrusTime;
    }

    /**
     * Keeps the caller's Date reference rather than a copy.
     */
    public void setEntrusTime(Date entrusTime) {
        this.entrusTime = entrusTime;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

}
