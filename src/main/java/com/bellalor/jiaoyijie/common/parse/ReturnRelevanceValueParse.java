/*
 * Maps an entire response text onto a ReturnRelevanceValueBean with Gson. There is no retcode
 * check and no separate JSON object step.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ReturnRelevanceValueBean;

import java.lang.reflect.Type;

public class ReturnRelevanceValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToReturnValueBean(json);
	}
	
	private ReturnRelevanceValueBean jsonToReturnValueBean(String json){
		ReturnRelevanceValueBean returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<ReturnRelevanceValueBean>() {
		}.getType();

		Gson gson = new Gson();
		// Nothing is caught here, so a Gson parse error reaches the caller.
		returnDate = gson.fromJson(json, type);
		
		return returnDate;
	}

}
