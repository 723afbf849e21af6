/*
 * Represents one row of a deposit and withdrawal record list: type and status strings, a bank id,
 * serial and related numbers, the amount, the balance, the application time, the bank account and
 * remarks. The class only stores and returns values, and toString prints every field. Amounts are
 * doubles, so they keep binary floating-point rounding; the numbers are ints and cannot exceed
 * 2147483647.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class TransactionCapitalQueryListModel implements Serializable {

	/**
	 * A fixed serialization id; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 7651250486283758568L;

	private String type;// 出入金申请单类型

	private String status;// 出入金申请单状态
	
	private int bankId;//银行ID
	
	private int serialNumber;// 出入金流水号

	private int relationNumbers;// 关联单号

	private double capitalAmount;// 出入金额
	
	private double capitalBalance;// 资金余额

	/**
	 * Despite its name, the field comment marks this as the application time, held as a plain
	 * string.
	 */
	private String data;// 申请时间

	/**
	 * Its field comment calls it the bank account, although the name says account name; the code
	 * stores any string given.
	 */
	private String accountName;// 银行账号

	private String remarks;// 备注

	/**
	 * @return  出入金申请单类型
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param  出入金申请单类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return  出入金申请单状态
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param  出入金申请单状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return 银行ID
	 */
	public int getBankId() {
		return bankId;
	}

	/**
	 * @param 银行ID
	 */
	public void setBankId(int bankId) {
		this.bankId = bankId;
	}
	
	/**
	 * @return 出入金流水号
	 */
	public int getSerialNumber() {
		return serialNumber;
	}

	/**
	 * @param serialNumber 出入金流水号
	 */
	public void setSerialNumber(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	/** 
	 * @return 关联单号 
	 */
	public int getRelationNumbers() {
		return relationNumbers;
	}

	/** 
	 * @param relationNumbers 关联单号 
	 */
	public void setRelationNumbers(int relationNumbers) {
		this.relationNumbers = relationNumbers;
	}

	/** 
	 * @return 出入金额
	 */
	public double getCapitalAmount() {
		return capitalAmount;
	}

	/**
	 * @param capitalAmount 出入金额
	 */
	public void setCapitalAmount(double capitalAmount) {
		this.capitalAmount = capitalAmount;
	}

	/** 
	 * @return 资金余额
	 */
	public double getCapitalBalance() {
		return capitalBalance;
	}

	/**
	 * @param capitalBalance 资金余额
	 */
	public void setCapitalBalance(double capitalBalance) {
		this.capitalBalance = capitalBalance;
	}

	/**
	 * @return 申请时间
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data 申请时间
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * @return 银行账号
	 */
	public String getAccountName() {
		return accountName;
	}

	/**
	 * @param accountName 银行账号
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/** 
	 * @return 备注
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * @param remarks 备注
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * Leaves the strings null and the numbers 0, so toString prints "null" for any string not yet
	 * set.
	 */
	public TransactionCapitalQueryListModel() {

	}

	/**
	 * Arguments follow the field order: type, status, bankId, serialNumber, relationNumbers,
	 * capitalAmount, capitalBalance, data, accountName, remarks; swapping the two int or the two
	 * double arguments compiles but stores the values in the wrong fields.
	 */
	public TransactionCapitalQueryListModel(String type, String status, int bankId, int serialNumber,
			int relationNumbers, double capitalAmount, double capitalBalance, String data, 
			String accountName, String remarks) {
		this.type = type;
		this.status = status;
		this.bankId = bankId;
		this.serialNumber = serialNumber;
		this.relationNumbers = relationNumbers;
		this.capitalAmount = capitalAmount;
		this.capitalBalance = capitalBalance;
		this.data = data;
		this.accountName = accountName;
		this.remarks = remarks;
	}

	@Override
	public String toString() {
		return "TransactionCapitalQueryListModel [type=" + type 
				+ ", status=" + status 
				+ ", bankId=" + bankId + ", serialNumber=" + serialNumber 
				+ ", relationNumbers=" + relationNumbers 
				+ ", capitalAmount=" + capitalAmount + ", capitalBalance=" + capitalBalance 
				+ ", data=" + data + ", accountName=" + accountName 
				+ ", remarks=" + remarks + "]";
	}
}
