/*
 * Carries a single broker id for a bank-binding reply and is Serializable, so it can travel inside
 * TransactionBindBankResquestData.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class TransactionBindBankModel implements Serializable {
	/**
	 * A fixed serialization id; changing it makes earlier serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 3411483564675730261L;
	
	private int exchange_id;

	/**
	 * @return 交易服务器 交易劵商 id
	 */
	public int getExchange_id() {
		return exchange_id;
	}

	/**
	 * @param exchange_id 交易服务器 交易劵商 id
	 */
	public void setExchange_id(int exchange_id) {
		this.exchange_id = exchange_id;
	}

	public TransactionBindBankModel() {

	}

	public TransactionBindBankModel(int exchange_id) {
		this.exchange_id = exchange_id;
	}

	@Override
	public String toString() {
		return "TransactionBindBankModel [exchange_id=" + exchange_id + "]";
	}
}
