/*
 * Turns a JSON reply into a TransactionMarketOrderBuyValueBean through Gson, and returns null for
 * an empty string, "{}" or "[]".
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TransactionMarketOrderBuyValueBean;

import java.lang.reflect.Type;

/**
 * 交易大厅页面的买入
 * */
public class TransactionMarketOrderBuyValueParse extends BaseJsonParser{

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToBean(jsonstring);
	}
	
	private TransactionMarketOrderBuyValueBean jsonToBean(String string){
		// The input must not be null, since equals is called on it. Malformed JSON makes Gson
		// throw out of this method.
		if (string.equals("") || string.equals("{}") || string.equals("[]")) {
			return null;
		}
		Type type = new TypeToken<TransactionMarketOrderBuyValueBean>(){}.getType();
		Gson gson = new Gson();
		return gson.fromJson(string, type);
	}

}
