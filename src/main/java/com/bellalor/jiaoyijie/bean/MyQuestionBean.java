/*
 * Serializable, read-only record of a question: asker name, time and text. With no setters and no
 * constructor arguments, values arrive only through reflection-based parsing or deserialization.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * A customer's question related to a word-live item.
 */
public class MyQuestionBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String user_name;
	private String time;
	private String question_content;

	public String getUser_name() {
		return user_name;
	}

	public String getTime() {
		return time;
	}

	public String getQuestion_content() {
		return question_content;
	}

}
