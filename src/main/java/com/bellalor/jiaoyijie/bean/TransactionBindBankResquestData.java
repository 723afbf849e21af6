/*
 * Wraps a bank-binding reply as a return code, a return message and a TransactionBindBankModel
 * payload. The no-argument constructor leaves retcode at 0 and both references null. toString
 * prints the payload through its own toString.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class TransactionBindBankResquestData implements Serializable {

	/**
	 * A fixed serialization id; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 7430313752720313423L;

	private int retcode;

	private String retmsg;
	
	
	/**
	 * Serialized along with this object, which works because TransactionBindBankModel implements
	 * Serializable.
	 */
	private TransactionBindBankModel data;
	
	
	/**
	 * @return  int retcode
	 */
	public int getRetcode() {
		return retcode;
	}

	/**
	 * @param retcode int retcode
	 */
	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	/**
	 * @return String retmsg
	 */
	public String getRetmsg() {
		return retmsg;
	}

	/**
	 * @param retmsg String retmsg
	 */
	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}
	

	/**
	 * @return TransactionBindBankModel data
	 */
	public TransactionBindBankModel getData() {
		return data;
	}

	/**
	 * @param data TransactionBindBankModel data
	 */
	public void setData(TransactionBindBankModel data) {
		this.data = data;
	}

	public TransactionBindBankResquestData() {

	}

	public TransactionBindBankResquestData(int retcode, String retmsg, TransactionBindBankModel data) {
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.data = data;
	}

	@Override
	public String toString() {
		return "TransactionBindBankResquestData [retcode=" + retcode + ", retmsg=" + retmsg + ", data="
				+ data + "]";
	}
}
