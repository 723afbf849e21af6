/*
 * Maps a JSON reply into a TransactionModifyPwdReturnValueBean with Gson, and returns null instead
 * of an object for "", "{}" or "[]".
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionModifyPwdReturnValueBean;

import java.lang.reflect.Type;

/**
 * 修改登录密码,修改交易密码
 * */
public class TransactionModifyPwdReturnValueParse extends BaseJsonParser{

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToTransactionModifyPwdReturnValueBean(jsonstring);
	}
	
	private TransactionModifyPwdReturnValueBean jsonToTransactionModifyPwdReturnValueBean(String result) {
		if (result.equals("") || result.equals("{}") || result.equals("[]")) {
			return null;
		}
		// The anonymous TypeToken subclass captures the bean type for Gson. Gson fills the bean
		// fields whose names match JSON keys and ignores the other keys.
		Type type = new TypeToken<TransactionModifyPwdReturnValueBean>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(result, type);
	}


}
