/*
 * Carries one chat message between two users: sender fields start with from_ and receiver fields
 * with to_, and there are also a request string, a time, a content object and a record id. Every
 * value except content is a plain string. The class only stores and returns what it is given, with
 * no parsing or checks, and it can be serialized as a whole.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class ChatMsgEntity implements Serializable{

	/**
	 * Changing this value stops ChatMsgEntity objects serialized earlier from deserializing,
	 * including ones nested inside ChatBean or ChatHisBean.
	 */
	private static final long serialVersionUID = -6399851007070015398L;
	private String from_userid;// 发送方用户的id
	private String from_avatar_url;// 发送方头像的url
	private String from_mark;// 发送方用户的交易标识
	private String from_nick_name;// 发送方用户的交易昵称
	private String from_user_name;// 发送方用户的交易账号
	private String from_user_role;// 发送方用户角色
	private String request;// 聊天请求Message
	private String to_userid;// 接收方用户的id
	private String to_avatar_url;// 接收方头像的url
	private String to_mark;// 接收方用户的交易标识
	private String to_nick_name;// 接收方用户的交易昵称
	private String to_user_name;// 接受方用户的交易账号
	private String to_room_id;// 接收方的房间号
	/**
	 * Nothing in this class parses or orders messages by this value; it stays a plain string.
	 */
	private String time;// 时间戳
	/**
	 * Held by reference; setContent and the constructor do not copy, so later changes to the
	 * ChatContent object show through this entity.
	 */
	private ChatContent content;// 聊天请求内容
	private String chat_id;// 聊天记录的id

	public String getFrom_user_role() {
		return from_user_role;
	}

	public void setFrom_user_role(String from_user_role) {
		this.from_user_role = from_user_role;
	}

	public String getFrom_mark() {
		return from_mark;
	}

	public void setFrom_mark(String from_mark) {
		this.from_mark = from_mark;
	}

	public String getFrom_user_name() {
		return from_user_name;
	}

	public void setFrom_user_name(String from_user_name) {
		this.from_user_name = from_user_name;
	}

	public String getTo_mark() {
		return to_mark;
	}

	public void setTo_mark(String to_mark) {
		this.to_mark = to_mark;
	}

	public String getTo_user_name() {
		return to_user_name;
	}

	public void setTo_user_name(String to_user_name) {
		this.to_user_name = to_user_name;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getFrom_userid() {
		return from_userid;
	}

	public void setFrom_userid(String from_userid) {
		this.from_userid = from_userid;
	}

	public String getFrom_avatar_url() {
		return from_avatar_url;
	}

	public void setFrom_avatar_url(String from_avatar_url) {
		this.from_avatar_url = from_avatar_url;
	}

	public String getFrom_nick_name() {
		return from_nick_name;
	}

	public void setFrom_nick_name(String from_nick_name) {
		this.from_nick_name = from_nick_name;
	}

	public String getTo_userid() {
		return to_userid;
	}

	public void setTo_userid(String to_userid) {
		this.to_userid = to_userid;
	}

	public String getTo_avatar_url() {
		return to_avatar_url;
	}

	public void setTo_avatar_url(String to_avatar_url) {
		this.to_avatar_url = to_avatar_url;
	}

	public String getTo_nick_name() {
		return to_nick_name;
	}

	public void setTo_nick_name(String to_nick_name) {
		this.to_nick_name = to_nick_name;
	}

	public String getTo_room_id() {
		return to_room_id;
	}

	public void setTo_room_id(String to_room_id) {
		this.to_room_id = to_room_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ChatContent getContent() {
		return content;
	}

	public void setContent(ChatContent content) {
		this.content = content;
	}

	public String getChat_id() {
		return chat_id;
	}

	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}

	/**
	 * Leaves every field null until its setter is called.
	 */
	public ChatMsgEntity() {
		super();
	}

	/**
	 * Takes sixteen values: sender fields, request, receiver fields, room id, time, content and
	 * chat id, in the declared field order. Fifteen of them are Strings, so two swapped arguments
	 * compile but store data in the wrong fields.
	 */
	public ChatMsgEntity(String from_userid, String from_avatar_url,
			String from_mark, String from_nick_name, String from_user_name,
			String from_user_role, String request, String to_userid,
			String to_avatar_url, String to_mark, String to_nick_name,
			String to_user_name, String to_room_id, String time,
			ChatContent content, String chat_id) {
		super();
		this.from_userid = from_userid;
		this.from_avatar_url = from_avatar_url;
		this.from_mark = from_mark;
		this.from_nick_name = from_nick_name;
		this.from_user_name = from_user_name;
		this.from_user_role = from_user_role;
		this.request = request;
		this.to_userid = to_userid;
		this.to_avatar_url = to_avatar_url;
		this.to_mark = to_mark;
		this.to_nick_name = to_nick_name;
		this.to_user_name = to_user_name;
		this.to_room_id = to_room_id;
		this.time = time;
		this.content = content;
		this.chat_id = chat_id;
	}

	/**
	 * Prints null for any field not set, and shows content through its own toString.
	 */
	@Override
	public String toString() {
		return "ChatMsgEntity [from_userid=" + from_userid
				+ ", from_avatar_url=" + from_avatar_url + ", from_mark="
				+ from_mark + ", from_nick_name=" + from_nick_name
				+ ", from_user_name=" + from_user_name + ", from_user_role="
				+ from_user_role + ", request=" + request + ", to_userid="
				+ to_userid + ", to_avatar_url=" + to_avatar_url + ", to_mark="
				+ to_mark + ", to_nick_name=" + to_nick_name + ", to_user_name="
				+ to_user_name + ", to_room_id=" + to_room_id + ", time="
				+ time + ", content=" + content + ", chat_id=" + chat_id + "]";
	}

}
