package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

public class CallRemindBean implements Serializable {
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8796764637538084758L;

	/** 发送者的id **/
	private String from_userid;
	/** 通话接受人的id **/
	private String to_userid;
	/** 通话id **/
	private String to_room_id;
	/** 时间 **/
	private String time;
	/** 聊天内容 **/
	private ChatContent content;

	/**
	 * @Explain 获取 发送者的id
	 * 
	 * @return String
	 */
	public String getFrom_userid() {
		return from_userid;
	}

	/**
	 * @Explain 设置 发送者的id
	 * 
	 * @param from_userid
	 *            String
	 */
	public void setFrom_userid(String from_userid) {
		this.from_userid = from_userid;
	}

	/**
	 * @Explain 获取 通话接受人的id
	 * 
	 * @return String
	 */
	public String getTo_userid() {
		return to_userid;
	}

	/**
	 * @Explain 设置 通话接受人的id
	 * 
	 * @param to_userid
	 *            String
	 */
	public void setTo_userid(String to_userid) {
		this.to_userid = to_userid;
	}

	/**
	 * @Explain 获取 通话id
	 * 
	 * @return String
	 */
	public String getTo_room_id() {
		return to_room_id;
	}

	/**
	 * @Explain 设置 通话id
	 * 
	 * @param to_room_id
	 *            String
	 */
	public void setTo_room_id(String to_room_id) {
		this.to_room_id = to_room_id;
	}

	/**
	 * @Explain 获取 时间
	 *
	 * @return String
	 */
	public String getTime() {
		// Held as text, not parsed into a time value.
		return time;
	}

	/**
	 * @Explain 设置 时间
	 *
	 * @param time
	 *            String
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @Explain 获取 聊天内容
	 *
	 * @return ChatContent
	 */
	public ChatContent getContent() {
		// Serializing this bean also writes a non-null content, so ChatContent must be
		// serializable as well, or writing throws NotSerializableException.
		return content;
	}

	/**
	 * @Explain 设置 聊天内容
	 *
	 * @param content
	 *            ChatContent
	 */
	public void setContent(ChatContent content) {
		this.content = content;
	}

	/**
	 * The first four parameters are all Strings; swapping from_userid and to_userid still compiles
	 * and reverses sender and receiver.
	 */
	public CallRemindBean(String from_userid, String to_userid,
			String to_room_id, String time, ChatContent content) {
		super();
		this.from_userid = from_userid;
		this.to_userid = to_userid;
		this.to_room_id = to_room_id;
		this.time = time;
		this.content = content;
	}

	public CallRemindBean() {
		super();
	}

	@Override
	public String toString() {
		return "CallRemindBean [from_userid=" + from_userid + ", to_userid="
				+ to_userid + ", to_room_id=" + to_room_id + ", time=" + time
				+ ", content=" + content + "]";
	}

}
