/*
 * Holds one row of a chat list: the other user's id, account name, nickname, mark and avatar URL,
 * a time, the last message text, a deleted flag and an unsent count. Each property has a plain
 * getter and setter, and the full constructor takes the values in field order.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class ChatListItemModel implements Serializable{

	private static final long serialVersionUID = -4902755005424234300L;
	/**
	 * The int fields user_id, isdeleted and unsend_count read 0 when built with the no-argument
	 * constructor and not set, and the String fields read null.
	 */
	private int user_id;
	private String username;
	private String nick_name;
	private String mark;
	private String avatar_url;
	/**
	 * Kept as a string; nothing in this class parses or validates the time.
	 */
	private String time;
	private String lastchatcontent;
	private int isdeleted;
	private int unsend_count;

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLastchatcontent() {
		return lastchatcontent;
	}

	public void setLastchatcontent(String lastchatcontent) {
		this.lastchatcontent = lastchatcontent;
	}

	public int getIsdeleted() {
		return isdeleted;
	}

	public void setIsdeleted(int isdeleted) {
		this.isdeleted = isdeleted;
	}

	public int getUnsend_count() {
		return unsend_count;
	}

	public void setUnsend_count(int unsend_count) {
		this.unsend_count = unsend_count;
	}

	/**
	 * Arguments are assigned by position; username, nick_name, mark, avatar_url, time and
	 * lastchatcontent are all Strings, so two swapped arguments compile but put the data in the
	 * wrong fields.
	 */
	public ChatListItemModel(int user_id, String username, String nick_name,
			String mark, String avatar_url, String time,
			String lastchatcontent, int isdeleted, int unsend_count) {
		super();
		this.user_id = user_id;
		this.username = username;
		this.nick_name = nick_name;
		this.mark = mark;
		this.avatar_url = avatar_url;
		this.time = time;
		this.lastchatcontent = lastchatcontent;
		this.isdeleted = isdeleted;
		this.unsend_count = unsend_count;
	}

	public ChatListItemModel() {
		super();
	}

	@Override
	public String toString() {
		return "ChatListItemBean [user_id=" + user_id + ", username="
				+ username + ", nick_name=" + nick_name + ", mark=" + mark
				+ ", avatar_url=" + avatar_url + ", time=" + time
				+ ", lastchatcontent=" + lastchatcontent + ", isdeleted="
				+ isdeleted + ", unsend_count=" + unsend_count + "]";
	}

}
