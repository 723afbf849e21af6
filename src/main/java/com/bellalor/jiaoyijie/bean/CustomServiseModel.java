/*
 * Describes one service call record: the ids of the call and of the serving user, that user's name
 * and avatar URL, a request type, request and response times, two star ratings, a comment and a
 * status. Times and ratings are kept as strings, and the ids, type and status as ints, with no
 * parsing or range checks.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class CustomServiseModel implements Serializable{

	/**
	 * 客服model
	 */
	private static final long serialVersionUID = 4389989108522163141L;
	private int call_id;
	private int cc_userid;
	private String cc_name;
	private String cc_avatar_url;
	/**
	 * Plain int with no checks; this class defines no meaning for its values.
	 */
	private int req_type;
	private String  req_time;
	private String resp_time;
	/**
	 * Both ratings are strings, so any numeric use needs parsing by the caller, and nothing limits
	 * their range here.
	 */
	private String attitude_star;
	private String professional_star;
	private String comment;
	private int status;
	public int getCall_id() {
		return call_id;
	}
	public void setCall_id(int call_id) {
		this.call_id = call_id;
	}
	public int getCc_userid() {
		return cc_userid;
	}
	public void setCc_userid(int cc_userid) {
		this.cc_userid = cc_userid;
	}
	public String getCc_name() {
		return cc_name;
	}
	public void setCc_name(String cc_name) {
		this.cc_name = cc_name;
	}
	public String getCc_avatar_url() {
		return cc_avatar_url;
	}
	public void setCc_avatar_url(String cc_avatar_url) {
		this.cc_avatar_url = cc_avatar_url;
	}
	public int getReq_type() {
		return req_type;
	}
	public void setReq_type(int req_type) {
		this.req_type = req_type;
	}
	public String getReq_time() {
		return req_time;
	}
	public void setReq_time(String req_time) {
		this.req_time = req_time;
	}
	public String getResp_time() {
		return resp_time;
	}
	public void setResp_time(String resp_time) {
		this.resp_time = resp_time;
	}
	public String getAttitude_star() {
		return attitude_star;
	}
	public void setAttitude_star(String attitude_star) {
		this.attitude_star = attitude_star;
	}
	public String getProfessional_star() {
		return professional_star;
	}
	public void setProfessional_star(String professional_star) {
		this.professional_star = professional_star;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Takes eleven values in field order. Neighbouring arguments of the same type, such as
	 * req_time and resp_time or the two star ratings, compile when swapped but land in the wrong
	 * fields.
	 */
	public CustomServiseModel(int call_id, int cc_userid, String cc_name,
			String cc_avatar_url, int req_type, String req_time,
			String resp_time, String attitude_star, String professional_star,
			String comment, int status) {
		super();
		this.call_id = call_id;
		this.cc_userid = cc_userid;
		this.cc_name = cc_name;
		this.cc_avatar_url = cc_avatar_url;
		this.req_type = req_type;
		this.req_time = req_time;
		this.resp_time = resp_time;
		this.attitude_star = attitude_star;
		this.professional_star = professional_star;
		this.comment = comment;
		this.status = status;
	}
	/**
	 * Leaves the int fields at 0 and the String fields null, so call_id, req_type and status read
	 * 0 until they are set.
	 */
	public CustomServiseModel() {
		super();
	}
	@Override
	public String toString() {
		// Prints every field, with null for any string not set.
		return "CustomServiseModel [call_id=" + call_id + ", cc_userid="
				+ cc_userid + ", cc_name=" + cc_name + ", cc_avatar_url="
				+ cc_avatar_url + ", req_type=" + req_type + ", req_time="
				+ req_time + ", resp_time=" + resp_time + ", attitude_star="
				+ attitude_star + ", professional_star=" + professional_star
				+ ", comment=" + comment + ", status=" + status + "]";
	}
	
}
