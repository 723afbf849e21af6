/*
 * Holds the state of one broker trading account: the exchange model it was built from, its login
 * result, a capital snapshot, commodity detail and latest-price maps keyed by commodity code, the
 * tradable codes, the buy and sell selections, the open positions, a session-expired flag and the
 * account password. The constructors create empty maps and lists, so the getters return usable
 * containers until a setter replaces one. Setters store the passed reference as is, so the caller
 * and this bean share the same map or list. TransactionAccountManager keys these beans by the
 * exchange model's trading account.
 */
package com.bellalor.jiaoyijie.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 交易账号-交易劵商-数据
 * 
 */
public class TransactionAccountBean {
	/**
	 * 交易服务器 交易劵商，交易账号，交易源数据
	 */
	private TransactionExchangeListModel exchangeListModel;

	/**
	 * Starts false and changes only through setAccountSeesionExpired;
	 * TransactionAccountManager.checkAccountLogin treats an account holding true as not usable.
	 */
	private boolean accountSeesionExpired = false;

	/**
	 * Null until setTransactionCapitalBean is called, because neither constructor sets it.
	 */
	private TransactionCapitalBean mTransactionCapitalBean;

	// 所有属品的 合约，交易手数（合约单位），市场编码，跟踪止损,目标盈利，限价差，商品状态（开启或关闭）等信息
	private HashMap<String, TransactionCommodityDetailBean> mapCommodityDetailBeans;

	// 当前可交易商品的商品编码
	private ArrayList<String> mCommodityCodes;

	/**
	 * 保存商品的 最新价格|委买一价|委卖一价|涨跌幅|涨跌额|最高|最低 等信息
	 */
	private HashMap<String, TransactionNewestPriceBean> mapNewestPriceBeans;

	// 买入成交的选中商品的商品编码
	private String buySelectCommodityCode;
	// 卖出成交的选中商品的商品编码
	private String sellSelectCommodityCode;
	// 持仓单列表
	private List<TransactionPositionsBean> positionsListData;

	/**
	 * Only the two-argument constructor sets this and there is no setter, so a bean built with the
	 * one-argument constructor keeps null here.
	 */
	private TransactionLoginReturnValueBean mTransactionLoginBean;

	/**
	 * Null until setAccounPasswrod is called; neither constructor sets it.
	 */
	private String accounPasswrod;

	/**
	 * Creates every collection empty so callers can add entries right after construction without
	 * null checks.
	 */
	public TransactionAccountBean(TransactionExchangeListModel model) {
		this.exchangeListModel = model;
		mapCommodityDetailBeans = new HashMap<String, TransactionCommodityDetailBean>();
		mCommodityCodes = new ArrayList<String>();
		mapNewestPriceBeans = new HashMap<String, TransactionNewestPriceBean>();
		positionsListData = new ArrayList<TransactionPositionsBean>();
	}

	public TransactionAccountBean(TransactionExchangeListModel model,
			TransactionLoginReturnValueBean loginBean) {
		// Runs the one-argument constructor first so the collections exist before the login result
		// is stored.
		this(model);
		mTransactionLoginBean = loginBean;
	}

	/**
	 * @return 交易服务器 交易劵商 交易账号 交易源数据
	 */
	public TransactionExchangeListModel getExchangeListModel() {
		return exchangeListModel;
	}

	/**
	 * @param exchangeListModel
	 *            交易服务器 交易劵商 交易账号 交易源数据
	 */
	public void setExchangeListModel(TransactionExchangeListModel exchangeListModel) {
		this.exchangeListModel = exchangeListModel;
	}

	/**
	 * @return 获取交易账户资金详情
	 */
	public TransactionCapitalBean getTransactionCapitalBean() {
		return mTransactionCapitalBean;
	}

	/**
	 * @param bean
	 *            设置交易帐户资金
	 */
	public void setTransactionCapitalBean(TransactionCapitalBean bean) {
		this.mTransactionCapitalBean = bean;
	}

	/**
	 * @return 所有属品的信息
	 */
	public HashMap<String, TransactionCommodityDetailBean> getMapCommodityDetailBeans() {
		// Returns the field itself, so puts made by the caller change this bean's data directly.
		return mapCommodityDetailBeans;
	}

	/**
	 * @param 所有属品的信息
	 */
	public void setAllCommodityDetailBeans(
			HashMap<String, TransactionCommodityDetailBean> hashMap) {
		// Replaces the whole map reference; passing null makes getMapCommodityDetailBeans return
		// null afterwards.
		this.mapCommodityDetailBeans = hashMap;
	}

	/**
	 * @return 所有可交易商品的商品编码
	 */
	public ArrayList<String> getCommodityCodes() {
		return mCommodityCodes;
	}

	/**
	 * @param 所有可交易商品的商品编码
	 */
	public void setCommodityCodes(ArrayList<String> commodityCodes) {
		this.mCommodityCodes = commodityCodes;
	}

	/**
	 * @return 商品的最新数据
	 */
	public HashMap<String, TransactionNewestPriceBean> getMapNewestPriceBeans() {
		return mapNewestPriceBeans;
	}

	/**
	 * @param 商品的最新数据
	 */
	public void setAllNewestPriceBeans(
			HashMap<String, TransactionNewestPriceBean> allQuoteReponse) {
		// Swaps the price map as a whole instead of merging, so codes missing from the new map
		// lose their old entries.
		this.mapNewestPriceBeans = allQuoteReponse;
	}

	/**
	 * @return 用户在买入框中选中的商品（比如用户在买入窗口选中的是布伦特，则返回brLME）
	 */
	public String getBuySelectCommodityCode() {
		return buySelectCommodityCode;
	}

	/**
	 * @param 用户在买入窗口中选中的商品（比如用户在买入窗口选中的是布伦特，则返回brLME）
	 */
	public void setBuySelectCommodityCode(String buySelectCommodityCode) {
		this.buySelectCommodityCode = buySelectCommodityCode;
	}

	/**
	 * @return 用户在卖出窗口中选中的商品（比如用户在卖出窗口选中的是布伦特，则返回brLME）
	 */
	public String getSellSelectCommodityCode() {
		return sellSelectCommodityCode;
	}

	/**
	 * @param 用户在卖出窗口中选中的商品（比如用户在卖出窗口选中的是布伦特，则返回brLME）
	 */
	public void setSellSelectCommodityCode(String sellSelectCommodityCode) {
		this.sellSelectCommodityCode = sellSelectCommodityCode;
	}

	/**
	 * 商品的持仓单情 况（可平仓）
	 */
	public List<TransactionPositionsBean> getPositionsListData() {
		// There is no setter, so the list created in the constructor stays in place and callers
		// change positions through its contents.
		return positionsListData;
	}

	/**
	 * @return 登录交易劵商返回的数据
	 */
	public TransactionLoginReturnValueBean getmTransactionLoginBean() {
		return mTransactionLoginBean;
	}

	/**
	 * 帐号的会话是否过期
	 */
	public boolean isAccountSeesionExpired() {
		return accountSeesionExpired;
	}

	/**
	 * 设置帐号的会话状态
	 */
	public void setAccountSeesionExpired(boolean isExpired) {
		this.accountSeesionExpired = isExpired;
	}
	
	/**
	 * 获取实盘账号的密码
	 */
	public String getAccounPasswrod() {
		return accounPasswrod;
	}

	/**
	 * 设置实盘账号的密码
	 */
	public void setAccounPasswrod(String accounPasswrod) {
		this.accounPasswrod = accounPasswrod;
	}
}
