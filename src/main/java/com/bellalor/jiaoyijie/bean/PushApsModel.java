package com.bellalor.jiaoyijie.bean;

/**
 * The aps part of a push message.
 */
public class PushApsModel {

	private String alert;

	public String getAlert() {
		return alert;
	}

}
