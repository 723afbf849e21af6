/*
 * Serializable bean for one user of a customer list: join time, id, login name, nickname, mark,
 * avatar URL and mobile number. All are strings with a plain getter and setter each, and nothing
 * is validated, so any field may be null.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * One user of the customer list, filled by UserListBeanParser.
 */
public class MemberInfoModel implements Serializable {

	/**
	 * Pinned at 1 so serialized copies stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String addtime;
	private String user_id;
	private String username;
	private String nick_name;
	private String mark;
	private String avatar_url;
	/**
	 * Java serialization matches fields by name, so renaming moblie would leave the value unset
	 * when reading objects serialized earlier.
	 */
	private String moblie;

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}

}
