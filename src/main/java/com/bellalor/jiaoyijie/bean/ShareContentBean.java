package com.bellalor.jiaoyijie.bean;

/**
 * Title and text to share the app with.
 */
public class ShareContentBean {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

}
