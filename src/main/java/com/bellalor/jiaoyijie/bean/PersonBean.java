/*
 * Wrapper holding a single PersonModel under the field result_list; it can be built empty or with
 * the model, and toString prints that model through the model's own toString.
 */
package com.bellalor.jiaoyijie.bean;

/**
 * 类描述 ： 用户信息
 */
public class PersonBean
{
	private PersonModel result_list;

	public PersonModel getResult_list() {
		return result_list;
	}

	public void setResult_list(PersonModel result_list) {
		this.result_list = result_list;
	}

	public PersonBean(PersonModel result_list) {
		super();
		this.result_list = result_list;
	}

	public PersonBean() {
		super();
	}

	@Override
	public String toString() {
		return "PersonBean [result_list=" + result_list + "]";
	}
}
