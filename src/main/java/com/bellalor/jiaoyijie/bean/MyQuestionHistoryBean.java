package com.bellalor.jiaoyijie.bean;

/**
 * One question of the user's mail box with the analyst's answer.
 */
public class MyQuestionHistoryBean {

	private String question_content;
	private String question_time;
	private String photo_url;
	private AnalistAnswerBean related_answer;

	public String getQuestion_content() {
		return question_content;
	}

	public String getQuestion_time() {
		return question_time;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public AnalistAnswerBean getRelated_answer() {
		return related_answer;
	}

}
