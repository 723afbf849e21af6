/*
 * One frame: the header and the body bytes, held as passed in without copying.
 */
package com.bellalor.jiaoyijie.protobuf;

/**
 * 一帧行情消息：消息头和protobuf消息体字节。
 */
public class MessageData {

	private Header header;
	private byte[] data;

	public MessageData(Header header, byte[] data) {
		this.header = header;
		this.data = data;
	}

	public Header getHeader() {
		return header;
	}

	public byte[] getData() {
		return data;
	}
}
