package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 大数据信息
 * 
 * 
 * 
 */
public class BigDataBean implements Serializable {
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize; TradeData,
	 * VoteData and HistoryData must also be serializable for a bean with non-null lists to
	 * serialize.
	 */
	private static final long serialVersionUID = -8551780019765420560L;
	/** 资金统计值2代表仅资金 **/
	private String data_type;
	/** 交易大数据 **/
	private List<TradeData> trade_data_list;
	/** 投票大数据 **/
	private List<VoteData> vote_data_list;
	/** 资金大数据历史表 **/
	private List<HistoryData> history_data_list;

	/**
	 * @Explain 获取 资金统计值2代表仅资金
	 *
	 * @return String
	 */
	public String getData_type() {
		// Held as a String, so the funds-only value 2 must be matched as text, e.g.
		// "2".equals(getData_type()).
		return data_type;
	}

	/**
	 * @Explain 设置 资金统计值2代表仅资金
	 *
	 * @param data_type
	 *            String
	 */
	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	/**
	 * @Explain 获取 交易大数据
	 *
	 * @return List<TradeData>
	 */
	public List<TradeData> getTrade_data_list() {
		return trade_data_list;
	}

	/**
	 * @Explain 设置 交易大数据
	 *
	 * @param trade_data_list
	 *            List<TradeData>
	 */
	public void setTrade_data_list(List<TradeData> trade_data_list) {
		this.trade_data_list = trade_data_list;
	}

	/**
	 * @Explain 获取 投票大数据
	 *
	 * @return List<VoteData>
	 */
	public List<VoteData> getVote_data_list() {
		return vote_data_list;
	}

	/**
	 * @Explain 设置 投票大数据
	 *
	 * @param vote_data_list
	 *            List<VoteData>
	 */
	public void setVote_data_list(List<VoteData> vote_data_list) {
		this.vote_data_list = vote_data_list;
	}

	/**
	 * @Explain 获取 资金大数据历史表
	 *
	 * @return List<HistoryData>
	 */
	public List<HistoryData> getHistory_data_list() {
		return history_data_list;
	}

	/**
	 * @Explain 设置 资金大数据历史表
	 *
	 * @param history_data_list
	 *            List<HistoryData>
	 */
	public void setHistory_data_list(List<HistoryData> history_data_list) {
		this.history_data_list = history_data_list;
	}

	/**
	 * Stores all three list references as given; any may be null.
	 */
	public BigDataBean(String data_type, List<TradeData> trade_data_list,
			List<VoteData> vote_data_list,
			List<HistoryData> history_data_list) {
		super();
		this.data_type = data_type;
		this.trade_data_list = trade_data_list;
		this.vote_data_list = vote_data_list;
		this.history_data_list = history_data_list;
	}

	/**
	 * Leaves data_type and all three lists null.
	 */
	public BigDataBean() {
		super();
	}

	@Override
	public String toString() {
		return "BigDataBean [data_type=" + data_type + ", trade_data_list="
				+ trade_data_list + ", vote_data_list=" + vote_data_list
				+ ", history_data_list=" + history_data_list + "]";
	}

}
