package com.bellalor.jiaoyijie.bean;

/**
 * Status envelope of the flash news reply, retcode as text.
 */
public class ExpressNewReturnValueBean {

	private String retcode;
	private String retmsg;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

}
