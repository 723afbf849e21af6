/*
 * Wraps the more-banks response: a status code, a status message and a list of
 * TransactionGetMoreBankModel entries in data.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 享受 发送绑定交易所获取获取更多银行信息的 接口予以的响应解析类
 */
public class TransactionGetMoreBankResquestData implements Serializable{
	private static final long serialVersionUID = -6316411039031650894L;
   
	/**
	 * 返回状态码
	 */
	private int retcode;
	/**
	 *  返回状态信息
	 */
	private String retmsg;
	/**
	 * 集和数据对象（具体请查看TransactionGetMoreBankModel）类
	 */
	private List<TransactionGetMoreBankModel> data;
	
	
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

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object. It returns null if no list was ever set.
	 */
	public List<TransactionGetMoreBankModel> getData() {
		return data;
	}
	public void setData(List<TransactionGetMoreBankModel> data) {
		this.data = data;
	}
	
	
	public TransactionGetMoreBankResquestData() {
		super();
	}
	public TransactionGetMoreBankResquestData(int retcode, String retmsg,
			List<TransactionGetMoreBankModel> data) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.data = data;
	}

	@Override
	public String toString() {
		// The list part uses List.toString, which brackets each entry's own toString, e.g.
		// [TransactionGetMoreBankModel [bid=1, ...]].
		return "TransactionGetMoreBankResquestData [retcode=" + retcode
				+ ", retmsg=" + retmsg + ", data=" + data + "]";
	}
	
	
}
