/*
 * Holds a user's broker account list reply: the user name, the id of the broker last logged into,
 * and a list of TransactionExchangeListModel entries. TransactionAccountBean wraps each entry, and
 * TransactionAccountManager keys it by its trading account. The list is stored and returned by
 * reference.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

public class TransactionExchangeList implements Serializable {

	/**
	 * A fixed serialization id; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 7261776115979582458L;

	private String user_name;

	private int last_exchange_id;

	/**
	 * Null until set by the setter or the three-argument constructor, and getExchange_list returns
	 * that same list object.
	 */
	private List<TransactionExchangeListModel> exchange_list;

	/**
	 * @return String user_name
	 */
	public String getUser_name() {
		return user_name;
	}

	/**
	 * @param user_name 用户名
	 */
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * @return 交易服务器 交易上次登录 交易劵商 id
	 */
	public int getLast_exchange_id() {
		return last_exchange_id;
	}

	/**
	 * @param last_exchange_id 交易服务器 交易上次登录 交易劵商 id
	 */
	public void setLast_exchange_id(int last_exchange_id) {
		this.last_exchange_id = last_exchange_id;
	}

	/**
	 * @return List<TransactionExchangeListModel> exchange_list
	 */
	public List<TransactionExchangeListModel> getExchange_list() {
		return exchange_list;
	}

	/**
	 * @param exchange_list 交易服务器 交易账号
	 */
	public void setExchange_list(List<TransactionExchangeListModel> exchange_list) {
		this.exchange_list = exchange_list;
	}

	public TransactionExchangeList() {

	}

	public TransactionExchangeList(String user_name, int last_exchange_id,
								   List<TransactionExchangeListModel> exchange_list) {
		this.user_name = user_name;
		this.last_exchange_id = last_exchange_id;
		this.exchange_list = exchange_list;
	}

	@Override
	public String toString() {
		return "TransactionExchangeList [user_name=" + user_name + ", last_exchange_id=" + last_exchange_id
				+ ", exchange_list=" + exchange_list + "]";
	}
}
