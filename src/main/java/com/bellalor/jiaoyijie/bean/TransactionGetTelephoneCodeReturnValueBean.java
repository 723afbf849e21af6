/*
 * Holds the reply to a phone verification code request, which Gson fills through the private
 * fields. Callers read retcode and retmsg through the getters.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 获取手机验证码返回值 (Gson: field names are the JSON keys)
 */
public class TransactionGetTelephoneCodeReturnValueBean {

	private int retcode;
	private String retmsg;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	@Override
	public String toString() {
		return "TransactionGetTelephoneCodeReturnValueBean [retcode=" + retcode + ", retmsg=" + retmsg + "]";
	}
}
