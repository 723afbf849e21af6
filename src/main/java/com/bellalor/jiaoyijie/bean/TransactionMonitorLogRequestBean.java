package com.bellalor.jiaoyijie.bean;

/**
 * 交易日志上传返回值 (Gson: field names are the JSON keys)
 */
public class TransactionMonitorLogRequestBean {

	private int retcode;
	private String retmsg;

	public String getRetmsg() {
		return retmsg;
	}

	@Override
	public String toString() {
		return "TransactionMonitorLogRequestBean [retcode=" + retcode + ", retmsg=" + retmsg + "]";
	}
}
