package com.bellalor.jiaoyijie.bean;

/**
 * 上传最近使用的交易所返回值 (Gson: field names are the JSON keys)
 */
public class TransactionLastExchangeReturnValueBean {

	private int retcode;
	private String retmsg;

	public int getRetcode() {
		return retcode;
	}

	@Override
	public String toString() {
		return "TransactionLastExchangeReturnValueBean [retcode=" + retcode + ", retmsg=" + retmsg + "]";
	}
}
