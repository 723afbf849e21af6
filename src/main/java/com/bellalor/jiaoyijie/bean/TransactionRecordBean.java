/*
 * Carries one row of the trade-fill list: the fill, entrustment and position order IDs, price,
 * fee, quantity, commodity, time, margin, profit or loss and close margin. Apart from getters and
 * setters, three methods turn the int codes transactionType and orderType into display text,
 * giving the empty string for any code they do not know. No method checks a value or derives one
 * field from another, so the getters and text methods report whatever the setters were given. It
 * implements Serializable with a fixed serialVersionUID, so its serialized form is tied to this
 * field layout.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 成交记录列表的每一项数据对象bean
 */
public class TransactionRecordBean implements Serializable {

    /**
     * 版本控制参数
     */
    private static final long serialVersionUID = 1L;

    /**
     * 成交流水号ID
     */
    private String transactionOrderId;

    /**
     * 委托单号
     */
    private String entrusOrderId;

    /**
     * 持仓单号
     */
    private String positionsOrderId;

    /**
     * 成交类型，取值见 getTransactionTypeText0()
     */
    private int transactionType;

    /**
     * 下单类型 1：建仓 2：平仓
     */
    private int orderType;

    /**
     * 多空方向
     */
    private String tradingDirection;

    /**
     * 成交价
     */
    private double transactionPrice;

    /**
     * 佣金费用
     */
    private double transactionFee;

    /**
     * 成交数量
     */
    private int transactionNumber;

    /**
     * 商品ID
     */
    private String commodityId;

    /**
     * 成交时间
     */
    private Date    transactionTime;
    /**
     * 保证金
     */
    private double securityDeposit;

    /**
     * 关联单号
     */
    private String relatedOrderId;

    /**
     * 盈亏
     */
    private double profitLoss;

    /**
     * 平仓解约保证金
     */
    private double closeMargin;

    /**
     * 日期显示类型
     */
    private int viewType = 0;

    /**
     * 商品名称
     */
    private String commodityName = "";

    /**
     * 成交类型的简短显示文字
     */
    public String getTransactionTypeText() {
        // The chain tests codes from 1 upward: codes 1 to 3 share one market label, 4 and 5 share
        // the forced-close label, 6 and 7 share a third label, and anything else gives "". That
        // includes the default 0 before setTransactionType runs. For example, code 5 returns
        // "强平成交" here, while getTransactionTypeText0 returns "手动强平成交".
        return 1 == transactionType ? "市价成交"
                : (2 == transactionType ? "市价成交"
                        : (3 == transactionType ? "市价成交"
                                : (4 == transactionType ? "强平成交"
                                        : (5 == transactionType ? "强平成交"
                                                : (6 == transactionType ? "指价成交"
                                                        : (7 == transactionType ? "指价成交" : ""))))));
    }

    /**
     * 成交类型的完整显示文字
     * <pre>
     * 1:市价成交 用户下单
     * 2:市价成交 电话下单
     * 3:市价成交 系统
     * 4:自动强平成交
     * 5:手动强平成交
     * 6:限价成交 用户下单
     * 7:限价成交 电话下单
     * </pre>
     */
    public String getTransactionTypeText0() {
        // Each code from 1 to 7 gets its own label here, unlike the short form, which merges them
        // into three groups. Any other value returns "" rather than null.
        return 1 == transactionType ? "市价成交 用户下单"
                : (2 == transactionType ? "市价成交 电话下单"
                        : (3 == transactionType ? "市价成交 系统"
                                : (4 == transactionType ? "自动强平成交"
                                        : (5 == transactionType ? "手动强平成交"
                                                : (6 == transactionType ? "限价成交 用户下单"
                                                        : (7 == transactionType ? "限价成交 电话下单" : ""))))));
    }

    // 下单类型的显示文字
    public String getOrderTypeText() {
        // Code 1 gives "建仓", code 2 gives "平仓", and any other value, such as the default 0 on a
        // fresh bean, gives "".
        return 1 == orderType ? "建仓" : (2 == orderType ? "平仓" : "");
    }

    @Override
    public String toString() {
        // Joins fifteen fields in declaration order, from transactionOrderId to closeMargin;
        // viewType and commodityName are not part of the text. Null strings and a null
        // transactionTime print as "null".
        return "TransactionRecordBean [transactionOrderId=" + transactionOrderId + ", entrusOrderId=" + entrusOrderId + ", positionsOrderId="
                + positionsOrderId + ", transactionType=" + transactionType + ", orderType=" + orderType + ", tradingDirection="
                + tradingDirection + ", transactionPrice=" + transactionPrice + ", transactionFee=" + transactionFee + ", transactionNumber="
                + transactionNumber + ", commodityId=" + commodityId + ", transactionTime=" + transactionTime + ", securityDeposit="
                + securityDeposit + ", relatedOrderId=" + relatedOrderId + ", profitLoss=" + profitLoss + ", closeMargin=" + closeMargin + "]";
    }

    public String getTransactionOrderId() {
        return transactionOrderId;
    }

    public void setTransactionOrderId(String transactionOrderId) {
        this.transactionOrderId = transactionOrderId;
    }

    public String getEntrusOrderId() {
        return entrusOrderId;
    }

    public void setEntrusOrderId(String entrusOrderId) {
        this.entrusOrderId = entrusOrderId;
    }

    /**
     * @return the positionsOrderId
     */
    public String getPositionsOrderId() {
        return positionsOrderId;
    }

    /**
     * @param positionsOrderId
     *            the positionsOrderId to set
     */
    public void setPositionsOrderId(String positionsOrderId) {
        this.positionsOrderId = positionsOrderId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    /**
     * This raw code is what both type-text methods read; a value outside 1 to 7 makes both return
     * "".
     */
    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Only the values 1 and 2 have a label in getOrderTypeText.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTradingDirection() {
        return tradingDirection;
    }

    public void setTradingDirection(String tradingDirection) {
        this.tradingDirection = tradingDirection;
    }

    public double getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(int transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this record too.
     */
    public Date getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(Date transactionTime) {
        this.transactionTime = transactionTime;
    }

    public double getSecurityDeposit() {
        return securityDeposit;
    }

    public void setSecurityDeposit(double securityDeposit) {
        this.securityDeposit = securityDeposit;
    }

    public String getRelatedOrderId() {
        return relatedOrderId;
    }

    public void setRelatedOrderId(String relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }

    public double getProfitLoss() {
        return profitLoss;
    }

    public void setProfitLoss(double profitLoss) {
        this.profitLoss = profitLoss;
    }

    public double getCloseMargin() {
        return closeMargin;
    }

    public void setCloseMargin(double closeMargin) {
        this.closeMargin = closeMargin;
    }

    public String getCommodityName() {
        return commodityName;
    }

    /**
     * Unlike the other setters, this one returns the name it was given, so it can be used inside
     * an expression. A null argument replaces the "" default and is returned as null.
     */
    public String setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        return commodityName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return viewType;
    }

}
