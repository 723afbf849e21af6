package com.bellalor.jiaoyijie.bean;

/**
 * A bank of the open-account bank list.
 */
public class OpenBankBean {

	private String bank_name;
	private String bank_code;

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_code() {
		return bank_code;
	}

}
