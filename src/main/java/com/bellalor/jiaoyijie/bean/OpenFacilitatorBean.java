/*
 * Getter-only record of a platform member: its name, code and a web URL string, each null unless
 * parsing fills it.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * A member (facilitator) of a trade platform.
 */
public class OpenFacilitatorBean {

	private String member_name;
	private String member_code;
	private String open_count_web_url;

	public String getMember_name() {
		return member_name;
	}

	public String getMember_code() {
		return member_code;
	}

	public String getOpen_count_web_url() {
		return open_count_web_url;
	}

}
