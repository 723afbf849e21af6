package com.bellalor.jiaoyijie.bean;

/**
 * Status envelope of a response: retcode 1 is success, retmsg the server's message.
 */
public class ReturnValueBean {

	private int retcode;
	private String retmsg;

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

}
