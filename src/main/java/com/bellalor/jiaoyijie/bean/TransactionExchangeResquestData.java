/*
 * Wraps the exchange-binding response: a status code, a status message and a
 * TransactionExchangeList payload in data. It has getters, setters, an all-argument constructor
 * and a toString that embeds the payload's own text.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 绑定交易所功能接口响应数据
 */
public class TransactionExchangeResquestData implements Serializable{
	private static final long serialVersionUID = 1078682692238279437L;
    /**
     * 返回状态码
     */
	private int retcode;
	/**
	 * 返回状态信息
	 */
	private String retmsg;
	
	/**
	 * 接口逻辑层，具体请查看
	 * @see TransactionExchangeList
	 */
	private TransactionExchangeList data;


	public int getRetcode() {
		return retcode;
	}


	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}


	public String getRetmsg() {
		return retmsg;
	}


	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}


	public TransactionExchangeList getData() {
		return data;
	}


	public void setData(TransactionExchangeList data) {
		this.data = data;
	}


	public TransactionExchangeResquestData() {
		super();
	}
	
	/**
	 * Stores the given payload reference as is, so a null data leaves getData returning null.
	 */
	public TransactionExchangeResquestData(int retcode, String retmsg,
			TransactionExchangeList data) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.data = data;
	}


	@Override
	public String toString() {
		// The payload is printed through its own toString, or as null when absent.
		return "TransactionExchangeResquestData [retcode=" + retcode
				+ ", retmsg=" + retmsg + ", data=" + data + "]";
	}
	
}
