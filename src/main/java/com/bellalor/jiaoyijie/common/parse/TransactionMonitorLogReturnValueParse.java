/*
 * Deserializes a JSON reply into a TransactionMonitorLogRequestBean through Gson, and gives null
 * for blank input or an empty container.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionMonitorLogRequestBean;

import java.lang.reflect.Type;

public class TransactionMonitorLogReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToTransactionMonitorLogRequestBean(jsonstring);
	}

	private TransactionMonitorLogRequestBean jsonToTransactionMonitorLogRequestBean(String result) {
		// "{}" and "[]" are rejected only by exact text match, so the same content with
		// whitespace, such as "{ }", still reaches Gson.
		if (result.equals("") || result.equals("{}") || result.equals("[]") || result.isEmpty()) {
			return null;
		}
		Type type = new TypeToken<TransactionMonitorLogRequestBean>() {
		}.getType();
		Gson gson = new Gson();
		return gson.fromJson(result, type);
	}

}
