/*
 * Read-only record of one call request: the requester's ids and names, phone, time, mark and
 * status.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * One call request of the history list. status is "0", "1" or "2".
 */
public class CallRequestHisModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private String user_id;
	private String time;
	private String mark;
	private String nick_name;
	private String username;
	private String moblie;
	/**
	 * Kept as a String, so status checks must compare with equals against "0", "1" or "2".
	 */
	private String status;

	public String getUser_id() {
		return user_id;
	}

	public String getTime() {
		return time;
	}

	public String getMark() {
		return mark;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getUsername() {
		return username;
	}

	public String getMoblie() {
		return moblie;
	}

	public String getStatus() {
		return status;
	}

}
