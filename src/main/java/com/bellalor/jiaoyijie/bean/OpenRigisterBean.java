/*
 * Getter-only record of the customer data for opening an account: name, identity card number, and
 * a province, city and area address, all strings left null when absent from the parsed input.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * The customer data registered for opening an account.
 */
public class OpenRigisterBean {

	private String customer_name;
	private String identity_card_num;
	private String province;
	private String city;
	private String area;

	public String getCustomer_name() {
		return customer_name;
	}

	public String getIdentity_card_num() {
		return identity_card_num;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getArea() {
		return area;
	}

}
