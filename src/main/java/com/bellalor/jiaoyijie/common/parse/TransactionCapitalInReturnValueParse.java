/*
 * Maps an entire response text onto a TransactionCapitalInReturnValueBean with Gson, leaving the
 * success check to the caller.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionCapitalInReturnValueBean;

import java.lang.reflect.Type;

/**
 * 交易解析json返回是否入金成功
 * 
 */
public class TransactionCapitalInReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToTransactionCapitalInReturnValueBean(json);
	}

	private TransactionCapitalInReturnValueBean jsonToTransactionCapitalInReturnValueBean(String json) {
		TransactionCapitalInReturnValueBean returnValueBean = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnValueBean;
		Type type = new TypeToken<TransactionCapitalInReturnValueBean>() {
		}.getType();
		Gson gson = new Gson();
		// There is no retcode check and no catch, so Gson's exception for malformed text reaches
		// the caller. Blank, "{}" and "[]" input return null before Gson runs.
		returnValueBean = gson.fromJson(json, type);
		return returnValueBean;
	}

}
