/*
 * Getter-only summary of an account-opening history: three int step flags plus nested register and
 * account details. Nothing here ties register_msg or open_account_msg to the has_* flags, so
 * either object may be null whatever a flag holds.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * The user's open-account history on a platform; the has_* flags are 0 or 1.
 */
public class OpenHistoryBean {

	private int has_register;
	private OpenRigisterBean register_msg;
	private int has_open_account;
	private int has_confirm_bank_card;
	private OpenAccountBean open_account_msg;

	public int getHas_register() {
		return has_register;
	}

	public OpenRigisterBean getRegister_msg() {
		return register_msg;
	}

	public int getHas_open_account() {
		return has_open_account;
	}

	public int getHas_confirm_bank_card() {
		return has_confirm_bank_card;
	}

	public OpenAccountBean getOpen_account_msg() {
		return open_account_msg;
	}

}
