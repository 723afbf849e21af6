package com.bellalor.jiaoyijie.bean;

/**
 * 客户端日志采集实体类: one log entry, with the http call it describes
 */
public class TransactionMonitorLogModel {

	private String desc;
	private TransactionMonitorLogHttpModel http_call;
	private String level;
	private String module;
	private String req_seq_num;
	private String time;
	private String type;

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setHttp_call(TransactionMonitorLogHttpModel http_call) {
		this.http_call = http_call;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public void setReq_seq_num(String req_seq_num) {
		this.req_seq_num = req_seq_num;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * JSON text built the same way as TransactionMonitorLogHttpModel.toString, with http_call
	 * nested as an object.
	 */
	@Override
	public String toString() {
		return "{" +
				"\"desc\":\"" + desc + "\", " +
				"\"http_call\":" + http_call + ", " +
				"\"level\":\"" + level + "\", " +
				"\"module\":\"" + module + "\", " +
				"\"req_seq_num\":\"" + req_seq_num + "\", " +
				"\"time\":\"" + time + "\", " +
				"\"type\":\"" + type + "\"" +
			"}";
	}
}
