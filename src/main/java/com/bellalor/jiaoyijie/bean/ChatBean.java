/*
 * Holds one chat reply: a return code, a return message, a type string and the message entity it
 * carries, all stored as given without checks.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 和聊天相关的bean
 */
public class ChatBean implements Serializable {
	/**
	 * Changing this value stops ChatBean objects serialized earlier from deserializing.
	 */
	private static final long serialVersionUID = 2591666295993940219L;
	private String retcode;
	private String retmsg;
	private String type;
	private ChatMsgEntity chatMsgEntity;

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ChatMsgEntity getChatMsgEntity() {
		return chatMsgEntity;
	}

	public void setChatMsgEntity(ChatMsgEntity chatMsgEntity) {
		this.chatMsgEntity = chatMsgEntity;
	}

	public ChatBean(String retcode, String retmsg, String type,
			ChatMsgEntity chatMsgEntity) {
		super();
		this.retcode = retcode;
		this.retmsg = retmsg;
		this.type = type;
		this.chatMsgEntity = chatMsgEntity;
	}
	

	public ChatBean() {
		super();
	}

	@Override
	public String toString() {
		return "ChatBean [retcode=" + retcode + ", retmsg=" + retmsg
				+ ", type=" + type + ", chatMsgEntity=" + chatMsgEntity + "]";
	}

}
