/*
 * Header of one market-data frame. The first six fields come from the constructor; seqNo and
 * msgDataLen are set separately, as the decoder does after reading the first 12 bytes.
 */
package com.bellalor.jiaoyijie.protobuf;

/**
 * 消息头：四个标志字节、一个保留整数、消息ID、序列号、消息体长度。
 * On the wire it is 20 bytes in that order, the ints big-endian
 * (see net.socketkeepalive.MessageCodecFactory); the body of msgDataLen bytes follows.
 */
public class Header {

	private byte flag0;
	private byte flag1;
	private byte flag2;
	private byte flag3;
	private int reserved;
	private int msgId;
	private int seqNo;
	/**
	 * The encoder writes this value as it stands rather than the body's real length, so it must
	 * match the body for the receiver to split frames correctly.
	 */
	private int msgDataLen;

	/**
	 * seqNo and msgDataLen stay 0 until their setters are called.
	 */
	public Header(byte flag0, byte flag1, byte flag2, byte flag3, int reserved, int msgId) {
		this.flag0 = flag0;
		this.flag1 = flag1;
		this.flag2 = flag2;
		this.flag3 = flag3;
		this.reserved = reserved;
		this.msgId = msgId;
	}

	public byte getFlag0() {
		return flag0;
	}

	public byte getFlag1() {
		return flag1;
	}

	public byte getFlag2() {
		return flag2;
	}

	public byte getFlag3() {
		return flag3;
	}

	public int getReserved() {
		return reserved;
	}

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public int getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(int seqNo) {
		this.seqNo = seqNo;
	}

	public int getMsgDataLen() {
		return msgDataLen;
	}

	public void setMsgDataLen(int msgDataLen) {
		this.msgDataLen = msgDataLen;
	}
}
