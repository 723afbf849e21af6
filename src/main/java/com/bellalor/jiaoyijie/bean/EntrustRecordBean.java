/*
 * Holds one entrust order row for a list, with status, order type and validity kept as integer
 * codes that are turned into display text on request. Setters fill the row. The three text getters
 * map a code to its label and return an empty string for any code outside the listed ones, so an
 * unset field (0) shows blank for status and type but '当天' for validity.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.Date;

/**
 * 委托记录 (当日委托 + 历史委托)
 */
public class EntrustRecordBean {

	private String entrusOrderId;		//委托单号
	private double entrusOrderPrice;	//委托价格
	private int entrusOrderNum;			//委托数量
	private int entrusStatus;			//委托状态: 1：已成交，2：处理中，3：撤销
	private String tradingDirection;	//交易方向 B/S
	private int orderType;				//委托类型: 1：建仓，2：平仓
	private int validity;				//有效期: 0：当日有效，1：本周有效，2：本月有效，3：取消前有效
	private String commodityCode;		//商品代码
	private Date orderTime;				//下单时间
	/**
	 * Defaults to empty rather than null, so the row can be shown before a name is set.
	 */
	private String commodityName = "";	//商品名称
	/**
	 * Defaults to 0, so a row counts as a same-day entry unless set otherwise.
	 */
	private int viewType = 0;			//0：当日 1：历史分隔线 2：历史

	public String getOrderTypeText() {
		// For example, orderType 2 gives '平仓', while 0 or 5 gives ''.
		return 1 == orderType ? "建仓" : (2 == orderType ? "平仓" : "");
	}

	public String getValidityText() {
		// Checks 0 to 3 in turn; for example, validity 2 gives '本月' and any other number gives ''.
		return 0 == validity ? "当天" : (1 == validity ? "本周" : (2 == validity ? "本月" : (3 == validity ? "一直" : "")));
	}

	public String getEntrusStatusText() {
		// Status 1 gives '已成交'; the default 0 falls through to ''.
		return 1 == entrusStatus ? "已成交" : (2 == entrusStatus ? "处理中" : (3 == entrusStatus ? "撤销" : ""));
	}

	public String getEntrusOrderId() {
		return entrusOrderId;
	}

	public void setEntrusOrderId(String entrusOrderId) {
		this.entrusOrderId = entrusOrderId;
	}

	public double getEntrusOrderPrice() {
		return entrusOrderPrice;
	}

	public void setEntrusOrderPrice(double entrusOrderPrice) {
		this.entrusOrderPrice = entrusOrderPrice;
	}

	public int getEntrusOrderNum() {
		return entrusOrderNum;
	}

	public void setEntrusOrderNum(int entrusOrderNum) {
		this.entrusOrderNum = entrusOrderNum;
	}

	public void setEntrusStatus(int entrusStatus) {
		this.entrusStatus = entrusStatus;
	}

	public String getTradingDirection() {
		return tradingDirection;
	}

	public void setTradingDirection(String tradingDirection) {
		this.tradingDirection = tradingDirection;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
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

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
}
