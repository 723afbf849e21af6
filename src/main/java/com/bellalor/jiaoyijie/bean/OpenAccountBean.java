/*
 * Getter-only record of an opened trade account: account number, service phone, iOS and Android
 * trade software download URLs, and two password strings. It has no setters, so values come from
 * reflection-based parsing, and the default Object toString prints none of these fields.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * The opened trade account of the open-account history.
 */
public class OpenAccountBean {

	private String trade_account;
	private String service_phone_num;
	private String trade_software_download_url_ios;
	private String trade_software_download_url_android;
	private String trade_pwd;
	private String phone_pwd;

	public String getTrade_account() {
		return trade_account;
	}

	public String getService_phone_num() {
		return service_phone_num;
	}

	public String getTrade_software_download_url_ios() {
		return trade_software_download_url_ios;
	}

	public String getTrade_software_download_url_android() {
		return trade_software_download_url_android;
	}

	public String getTrade_pwd() {
		return trade_pwd;
	}

	public String getPhone_pwd() {
		return phone_pwd;
	}

}
