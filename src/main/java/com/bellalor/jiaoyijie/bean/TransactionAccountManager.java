/*
 * Keeps one process-wide registry of TransactionAccountBean objects, keyed by each bean's trading
 * account string, together with the id of the account in use. Adding or switching with a bean
 * whose id is already stored first copies the old bean's buy and sell selections into it, then
 * replaces the old bean. When no current id is set, getCurrentAccoutId picks a stored key and
 * remembers it. Only the creation of the instance is synchronized.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.HashMap;

public final class TransactionAccountManager {

	private HashMap<String, TransactionAccountBean> mapAccount;

	/**
	 * Being volatile, and checked again inside the lock in getInstance, lets threads reading
	 * outside the lock see the fully built instance.
	 */
	private static volatile TransactionAccountManager accountManager;

	// 当前交易账号
	private String currentAccoutId;

	public static TransactionAccountManager getInstance() {
		if (accountManager == null) {
			synchronized (TransactionAccountManager.class) {
				if (accountManager == null) {
					accountManager = new TransactionAccountManager();
				}
			}
		}
		return accountManager;
	}

	private TransactionAccountManager() {
		mapAccount = new HashMap<String, TransactionAccountBean>();
	}

	/**
	 * 返回当前交易账号
	 */
	public TransactionAccountBean getCurrentAccout() {
		return mapAccount.get(getCurrentAccoutId());
	}

	/**
	 * 切换到某账号,并返回
	 */
	public TransactionAccountBean switchToAccout(String accoutId) {
		// Sets the id even when nothing is stored under it; the method and later current-account
		// lookups then return null until a bean with that id is added.
		currentAccoutId = accoutId;
		return mapAccount.get(accoutId);
	}

	/**
	 * 切换到某账号,并返回
	 */
	public TransactionAccountBean switchToAccout(TransactionAccountBean accoutBean) {
		String accoutId = accoutBean.getExchangeListModel().getTrading_account();
		if (mapAccount.containsKey(accoutId)) {
			copyCacheData(mapAccount.get(accoutId), accoutBean);
		}
		currentAccoutId = accoutId;
		mapAccount.put(accoutId, accoutBean);
		return accoutBean;
	}

	/**
	 * 返回某账号
	 */
	public TransactionAccountBean getAccount(String accoutId) {
		return mapAccount.get(accoutId);
	}

	/**
	 * 添加某账号
	 */
	public void addAccount(TransactionAccountBean accoutBean) {
		String accoutId = accoutBean.getExchangeListModel().getTrading_account();
		if (mapAccount.containsKey(accoutId)) {
			copyCacheData(mapAccount.get(accoutId), accoutBean);
		}
		mapAccount.put(accoutId, accoutBean);
	}

	/**
	 * 把旧账号 的数据 ，拷贝到 新账号
	 */
	public void copyCacheData(TransactionAccountBean oldAccoutBean,
			TransactionAccountBean newAccountBean) {
		// 把买入商品的选中信息,卖出商品的选中信息复制
		newAccountBean.setBuySelectCommodityCode(oldAccoutBean
				.getBuySelectCommodityCode());
		newAccountBean.setSellSelectCommodityCode(oldAccoutBean
				.getSellSelectCommodityCode());
	}
	
	/**
	 * 清空所有账号
	 */
	public void clearAccounts(){
		mapAccount.clear();
		currentAccoutId = null;
	}

	/**
	 * 清空某账号
	 */
	public void clearAccount(String accoutId) {
		// Calling equals on the argument means a null id throws NullPointerException; clearing the
		// current id lets getCurrentAccoutId fall back to another stored account.
		if (accoutId.equals(currentAccoutId)) {
			currentAccoutId = null;
		}
		mapAccount.remove(accoutId);
	}

	/**
	 * 返回当前可用的交易账号
	 */
	public String getCurrentAccoutId() {
		if (this.currentAccoutId != null) {
			return currentAccoutId;
		} else {
			if (mapAccount.size() > 0) {
				// HashMap key order is unspecified, so the account chosen here does not follow
				// insertion order.
				String[] keys = new String[mapAccount.size()];
				keys = mapAccount.keySet().toArray(keys);
				this.currentAccoutId = keys[0];
			}
			return currentAccoutId;
		}
	}

	/**
	 * 返回当前交易账号的交易账号主要信息
	 */
	public TransactionExchangeListModel getCurrExchangeListModel(){
		// Precondition: a current account must resolve, since with an empty map getCurrentAccout
		// returns null and this line throws NullPointerException.
		return  getCurrentAccout().getExchangeListModel();
	}
	
	/**
	 * 检查当前交易账号可用 (可能存在帐号过期，或smsg进行检查当前交易帐号是否可用)
	 */
	public boolean checkAccountLogin(){
		if(currentAccoutId == null){
			currentAccoutId = getCurrentAccoutId();
		}
		
		return currentAccoutId != null &&
				mapAccount.get(currentAccoutId) != null&&
				!mapAccount.get(currentAccoutId).isAccountSeesionExpired();
	}
	
	/**
	 * 检查某一交易帐号可用 (可能存在帐号过期，或smsg进行检查当前交易帐号是否可用)
	 */
	public boolean checkAccountLogin(String tradingAccount){
		return tradingAccount != null &&
						mapAccount.get(tradingAccount) != null&&
						!mapAccount.get(tradingAccount).isAccountSeesionExpired();
	}
}
