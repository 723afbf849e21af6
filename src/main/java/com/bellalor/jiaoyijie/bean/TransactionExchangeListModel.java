/*
 * Carries one exchange entry of the channel-binding response as a Serializable bean: bank account,
 * bank code and status, exchange id, logo address, name and short name, trading account, trading
 * status and service telephone. Each field has a plain getter and setter with no checks. The
 * ten-argument constructor fills every field at once, and toString prints all of them. Until set,
 * the String fields are null and the int fields are 0.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 享受期货交易所绑定渠道功能是响应实体类
 */
public class TransactionExchangeListModel implements Serializable{
	/**
	 * Java serialization compares this value when reading a stored instance, so changing it makes
	 * earlier serialized copies fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 9179347059093719261L;
    
	/**
	 * 银行帐号
	 */
	private String bank_account;
	/**
	 * 银行的简拼码
	 */
	private String bank_code;
	/**
	 * 银行状态
	 */
	private int bank_status;
	/**
	 * 交易所 ID
	 */
	private int exchange_id;
	/**
	 * 交易所 Logo 的地址
	 */
	private String exchange_logo_url;
	/**
	 *  交易所名称
	 */
	private String exchange_name;
	/**
	 *  交易所简拼码
	 */
	private String exchange_short_name;
    /**
     * 期货交易账号
     */
	private String trading_account;
	/**
	 * 交易状态
	 */
	private int trading_status;
    /**
     * 客服电话
     */
	private String telephone;
	
	
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getBank_code() {
		return bank_code;
	}
	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}
	public int getBank_status() {
		return bank_status;
	}
	public void setBank_status(int bank_status) {
		this.bank_status = bank_status;
	}
	public int getExchange_id() {
		return exchange_id;
	}
	public void setExchange_id(int exchange_id) {
		this.exchange_id = exchange_id;
	}
	public String getExchange_logo_url() {
		return exchange_logo_url;
	}
	public void setExchange_logo_url(String exchange_logo_url) {
		this.exchange_logo_url = exchange_logo_url;
	}
	public String getExchange_name() {
		return exchange_name;
	}
	public void setExchange_name(String exchange_name) {
		this.exchange_name = exchange_name;
	}
	public String getExchange_short_name() {
		return exchange_short_name;
	}
	public void setExchange_short_name(String exchange_short_name) {
		this.exchange_short_name = exchange_short_name;
	}
	public String getTrading_account() {
		return trading_account;
	}
	public void setTrading_account(String trading_account) {
		this.trading_account = trading_account;
	}
	public int getTrading_status() {
		return trading_status;
	}
	public void setTrading_status(int trading_status) {
		this.trading_status = trading_status;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * Leaves every String null and every int 0, so an instance built here is filled through the
	 * setters afterwards.
	 */
	public TransactionExchangeListModel() {
		super();
	}
	
	
	
	/**
	 * Arguments are assigned in the order shown. Seven are String and three are int, so swapping
	 * two of the same type still compiles and silently stores values in the wrong fields.
	 */
	public TransactionExchangeListModel(String bank_account,
			String bank_code, int bank_status, int exchange_id,
			String exchange_logo_url, String exchange_name,
			String exchange_short_name, String trading_account,
			int trading_status, String telephone) {
		super();
		this.bank_account = bank_account;
		this.bank_code = bank_code;
		this.bank_status = bank_status;
		this.exchange_id = exchange_id;
		this.exchange_logo_url = exchange_logo_url;
		this.exchange_name = exchange_name;
		this.exchange_short_name = exchange_short_name;
		this.trading_account = trading_account;
		this.trading_status = trading_status;
		this.telephone = telephone;
	}
	
	
	
	@Override
	public String toString() {
		// Lists all ten fields, and null ones print as the text null.
		return "TransactionExchangeListModel [bank_account=" + bank_account
				+ ", bank_code=" + bank_code + ", bank_status=" + bank_status
				+ ", exchange_id=" + exchange_id + ", exchange_logo_url="
				+ exchange_logo_url + ", exchange_name=" + exchange_name
				+ ", exchange_short_name=" + exchange_short_name
				+ ", trading_account=" + trading_account + ", trading_status="
				+ trading_status + ", telephone=" + telephone + "]";
	}
	
	
}
