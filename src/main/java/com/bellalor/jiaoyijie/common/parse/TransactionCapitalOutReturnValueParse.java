/*
 * Maps an entire response text onto a TransactionCapitalOutReturnValueBean with Gson, without
 * checking retcode.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionCapitalOutReturnValueBean;

import java.lang.reflect.Type;

public class TransactionCapitalOutReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToTransactionCapitalOutReturnValueBean(json);
	}

	private TransactionCapitalOutReturnValueBean jsonToTransactionCapitalOutReturnValueBean(String json) {
		TransactionCapitalOutReturnValueBean returnValueBean = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnValueBean;
		Type type = new TypeToken<TransactionCapitalOutReturnValueBean>() {
		}.getType();
		Gson gson = new Gson();
		// No exception is caught here, so a Gson parse error propagates. Blank, "{}" and "[]"
		// input return null before Gson runs.
		returnValueBean = gson.fromJson(json, type);
		return returnValueBean;
	}

}
