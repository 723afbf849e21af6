/*
 * Describes one text-live message: its live_id, the teacher's ID, name, image address and
 * introduction, the content, and a show_time kept as a String. It also holds a related_question
 * MyQuestionBean that stays null until set. Fields are only stored and returned, with nothing
 * parsed or checked. Serializing an instance also serializes related_question, so that object must
 * be serializable whenever the field is set.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class WordLiveContentModel implements Serializable  {

	/**
	 * 文字直播信息 结果集 实体
	 */
	private static final long serialVersionUID = -8480826729827376944L;
	
	/**
	 * 老师ID
	 * */
	private int teacher_id;
	
	/**
	 * 老师名称
	 * */
	private String teacher_name;
	
	/**
	 * 老师头像
	 * */
	private String image_url;
	
	/**
	 * 老师简介
	 * */
	private String teacher_introduce;
	
	/**
	 * 直播内容
	 * */
	private String live_content;
	
	/**
	 * 显示时间
	 * */
	private String show_time;
	
	
	/**
	 * 直播ID
	 * */
	private int live_id;
	
	public void setLive_id(int live_id) {
		this.live_id = live_id;
	}
	
	public int getLive_id() {
		return live_id;
	}
	
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	
	public String getTeacher_name() {
		return teacher_name;
	}
	
	public void setTeacher_introduce(String teacher_introduce) {
		this.teacher_introduce = teacher_introduce;
	}
	
	public String getTeacher_introduce() {
		return teacher_introduce;
	}
	
	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}
	
	public String getShow_time() {
		return show_time;
	}
	
	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}
	
	public int getTeacher_id() {
		return teacher_id;
	}
	
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	
	public String getImage_url() {
		return image_url;
	}
	
	/**
     * 关联问题
     * */
    private MyQuestionBean related_question;
	
    /**
     * related_question is declared among the accessors rather than with the other fields. Both
     * this setter and getRelated_question pass the same object reference through, without copying
     * it.
     */
    public void setRelated_question(MyQuestionBean related_question) {
		this.related_question = related_question;
	}
    
	public MyQuestionBean getRelated_question() {
		return related_question;
	}
	
	public void setLive_content(String live_content) {
		this.live_content = live_content;
	}
	
	public String getLive_content() {
		return live_content;
	}
}
