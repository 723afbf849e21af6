/*
 * Records one HTTP call for client log collection as eight String fields: duration, provider,
 * request arguments and URL, return code, message, message description and status code. toString
 * turns them into JSON-style text.
 */
package com.bellalor.jiaoyijie.bean;

import java.io.Serializable;

/**
 * 客户端日志采集http请求实体类
 */
public class TransactionMonitorLogHttpModel implements Serializable {

	private static final long serialVersionUID = 194098317569334247L;

	private String duration;
	private String provider;
	private String req_args;
	private String req_url;
	private String ret_code;
	private String ret_msg;
	private String ret_msg_desc;
	private String status_code;

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public String getReq_args() {
		return req_args;
	}

	public void setReq_args(String req_args) {
		this.req_args = req_args;
	}

	public String getReq_url() {
		return req_url;
	}

	public void setReq_url(String req_url) {
		this.req_url = req_url;
	}

	public String getRet_code() {
		return ret_code;
	}

	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}

	public String getStatus_code() {
		return status_code;
	}

	public void setStatus_code(String status_code) {
		this.status_code = status_code;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	public String getRet_msg_desc() {
		return ret_msg_desc;
	}

	public void setRet_msg_desc(String ret_msg_desc) {
		this.ret_msg_desc = ret_msg_desc;
	}
	
    /**
     * Leaves all eight fields null, and toString would then print each as the text null.
     */
    public TransactionMonitorLogHttpModel() {
	}
    
	/**
	 * All parameters are String, so arguments placed in the wrong slot compile without error. Note
	 * that status_code comes last in this list.
	 */
	public TransactionMonitorLogHttpModel(String duration,
			String provider, String req_args, String req_url, String ret_code,
			String ret_msg, String ret_msg_desc, String status_code) {
		super();
		this.duration = duration;
		this.provider = provider;
		this.req_args = req_args;
		this.req_url = req_url;
		this.ret_code = ret_code;
		this.status_code = status_code;
		this.ret_msg = ret_msg;
		this.ret_msg_desc = ret_msg_desc;
	}
	
	
	
	@Override
	public String toString() {
		// Builds the text by plain concatenation, inserting values verbatim and quoting each one
		// except req_args, which goes inside braces as is. req_args must therefore already be
		// key-value pairs: for example, "id":"7" becomes "req_args":{"id":"7"}. A null field
		// appears as "null" in quotes.
		String format = "{" +
				"\"duration\":\""+ duration +"\", "+
				"\"provider\":\""+ provider +"\", "+
				"\"req_args\":{"+ req_args +"}, "+
				"\"req_url\":\""+ req_url +"\", "+
				"\"ret_code\":\""+ ret_code +"\", "+
				"\"status_code\":\""+ status_code +"\", "+
				"\"ret_msg\":\""+ ret_msg +"\", "+
				"\"ret_msg_desc\":\""+ ret_msg_desc +"\"" +
			  "}";
		return format;
	}
	
	
}
