package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * Content of a chat message: type "1" text, "2" and "3" images; data the text or url.
 */
public class ChatContent implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;
	private String data;

	public String getType() {
		return type;
	}

	public String getData() {
		return data;
	}

}
