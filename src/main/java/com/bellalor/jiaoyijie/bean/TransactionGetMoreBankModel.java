/*
 * Describes one bank offered when binding an exchange, as a Serializable bean: bank id, code,
 * name, short name, logo, status and exchange id. For deposits and for withdrawals it holds an
 * amount, an arrival time and a tip text for each. Amounts and times are held as Strings, so any
 * caller doing arithmetic must parse them first. Getters and setters pass values through
 * unchanged, and the fifteen-argument constructor fills every field.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 享受 发送绑定交易所获取获取更多银行信息的 接口予以的响应解析类（逻辑层）
 */
public class TransactionGetMoreBankModel implements Serializable{
	/**
	 * Java serialization checks this value when reading stored instances, and a different value
	 * makes older serialized copies unreadable.
	 */
	private static final long serialVersionUID = 4466854141976787001L;

	/**
	 * 银行id
	 */
	private int bid;

	/**
	 * 银行的简拼码
	 */
	private String bankCode;
	
	/**
	 * 银行名称
	 */
	private String bankName;
	/**
	 * 银行简写
	 */
	private String shortName;
	/**
	 * 银行Logo
	 */
	private String bankLogo;
	
	/**
	 *  银行状态
	 */
	private int bankStatus;
	
	/**
	 * 交易所ID
	 */
	private int exchangeId;
	/**
	 * 入金金额
	 */
	private String inMoney;
	/**
	 * 入金金额提示语
	 */
	private String inMoneyTips;
	/**
	 *  入金金额到账时间
	 */
	private String inTime;
	/**
	 * 入金金额到账时间提示语
	 */
	private String inTimeTips;
	/**
	 * 出金金额
	 */
	private String outMoney;
    /**
     * 出金金额提示语
     */
	private String outMoneyTips;
	/**
	 * 出金金额到账时间
	 */
	private String outTime;
	/**
	 * 出金金额到账时间提示语
	 */
	private String outTimeTips;
	
	
	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getBankLogo() {
		return bankLogo;
	}
	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}
	public int getBankStatus() {
		return bankStatus;
	}
	public void setBankStatus(int bankStatus) {
		this.bankStatus = bankStatus;
	}
	public int getExchangeId() {
		return exchangeId;
	}
	public void setExchangeId(int exchangeId) {
		this.exchangeId = exchangeId;
	}
	/**
	 * The amount is returned exactly as received, and no number format is enforced on its text.
	 */
	public String getInMoney() {
		return inMoney;
	}
	public void setInMoney(String inMoney) {
		this.inMoney = inMoney;
	}
	public String getInMoneyTips() {
		return inMoneyTips;
	}
	public void setInMoneyTips(String inMoneyTips) {
		this.inMoneyTips = inMoneyTips;
	}
	public String getInTime() {
		return inTime;
	}
	public void setInTime(String inTime) {
		this.inTime = inTime;
	}
	public String getInTimeTips() {
		return inTimeTips;
	}
	public void setInTimeTips(String inTimeTips) {
		this.inTimeTips = inTimeTips;
	}
	public String getOutMoney() {
		return outMoney;
	}
	public void setOutMoney(String outMoney) {
		this.outMoney = outMoney;
	}
	public String getOutMoneyTips() {
		return outMoneyTips;
	}
	public void setOutMoneyTips(String outMoneyTips) {
		this.outMoneyTips = outMoneyTips;
	}
	public String getOutTime() {
		return outTime;
	}
	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}
	public String getOutTimeTips() {
		return outTimeTips;
	}
	public void setOutTimeTips(String outTimeTips) {
		this.outTimeTips = outTimeTips;
	}
	
	
	
	/**
	 * Gives an empty bean whose ints are 0 and whose Strings are null until the setters run.
	 */
	public TransactionGetMoreBankModel() {
		super();
	}
	
	/**
	 * Parameters follow the field order: bank data, then exchange id, then four deposit values and
	 * four withdrawal values, with each value followed by its tip. Eleven of them are Strings, so
	 * a misplaced argument such as inTime in the inMoneyTips slot compiles without warning and
	 * shows the wrong text.
	 */
	public TransactionGetMoreBankModel(int bid, String bankCode,
			String bankName, String shortName, String bankLogo,
			int bankStatus, int exchangeId, String inMoney,
			String inMoneyTips, String inTime, String inTimeTips,
			String outMoney, String outMoneyTips, String outTime,
			String outTimeTips) {
		super();
		this.bid = bid;
		this.bankCode = bankCode;
		this.bankName = bankName;
		this.shortName = shortName;
		this.bankLogo = bankLogo;
		this.bankStatus = bankStatus;
		this.exchangeId = exchangeId;
		this.inMoney = inMoney;
		this.inMoneyTips = inMoneyTips;
		this.inTime = inTime;
		this.inTimeTips = inTimeTips;
		this.outMoney = outMoney;
		this.outMoneyTips = outMoneyTips;
		this.outTime = outTime;
		this.outTimeTips = outTimeTips;
	}
	@Override
	public String toString() {
		// Prints all fifteen fields in declaration order, with unset Strings shown as null.
		return "TransactionGetMoreBankModel [bid=" + bid + ", bankCode="
				+ bankCode + ", bankName=" + bankName + ", shortName="
				+ shortName + ", bankLogo=" + bankLogo + ", bankStatus="
				+ bankStatus + ", exchangeId=" + exchangeId + ", inMoney="
				+ inMoney + ", inMoneyTips=" + inMoneyTips + ", inTime="
				+ inTime + ", inTimeTips=" + inTimeTips + ", outMoney="
				+ outMoney + ", outMoneyTips=" + outMoneyTips + ", outTime="
				+ outTime + ", outTimeTips=" + outTimeTips + "]";
	}
	
	
	
}
