/*
 * Holds one answer with the teacher who gave it: name, introduction, image URL, numeric id, answer
 * text and answer time. Unlike the neighbouring beans, it neither implements Serializable nor
 * declares a constructor, so only the implicit no-argument one exists and every field is filled
 * through setters.
 */
package com.bellalor.jiaoyijie.bean;

public class AnalistAnswerBean {
	private String answer_teacher_name; // 老师姓名
	private String answer_time; // 回答时间
	private String answer_teacher_Introduce; // 老师简介
	private String answer_teacher_ImgUrl; // 老师图像地址
	/**
	 * A primitive int, so an unset id reads as 0 rather than null.
	 */
	private int answer_teacher_id; // 老师id
	private String answer_content; // 回答内容

	public void setAnswer_teacher_name(String answer_teacher_name) {
		this.answer_teacher_name = answer_teacher_name;
	}

	public String getAnswer_teacher_name() {
		return answer_teacher_name;
	}

	public void setAnswer_time(String answer_time) {
		this.answer_time = answer_time;
	}

	public String getAnswer_time() {
		return answer_time;
	}

	public void setAnswer_teacher_Introduce(String answer_teacher_Introduce) {
		this.answer_teacher_Introduce = answer_teacher_Introduce;
	}

	public String getAnswer_teacher_Introduce() {
		return answer_teacher_Introduce;
	}

	public void setAnswer_teacher_id(int answer_teacher_id) {
		this.answer_teacher_id = answer_teacher_id;
	}

	public int getAnswer_teacher_id() {
		return answer_teacher_id;
	}

	public void setAnswer_content(String answer_content) {
		this.answer_content = answer_content;
	}

	public String getAnswer_content() {
		return answer_content;
	}

	public void setAnswer_teacher_ImgUrl(String answer_teacher_ImgUrl) {
		this.answer_teacher_ImgUrl = answer_teacher_ImgUrl;
	}

	public String getAnswer_teacher_ImgUrl() {
		return answer_teacher_ImgUrl;
	}
}
