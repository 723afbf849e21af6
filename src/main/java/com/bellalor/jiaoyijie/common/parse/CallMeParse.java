/*
 * Maps a whole response string onto a CallMeBean with Gson, returning null for blank, "{}" or "[]"
 * input.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.CallMeBean;

import java.lang.reflect.Type;

public class CallMeParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToCallMeBean(json);
	}
	
	private CallMeBean jsonToCallMeBean(String json) {
		if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		CallMeBean callMeBean = null;
    		Type type = new TypeToken<CallMeBean>() {}.getType();
    		Gson gson = new Gson();
    		
    		// The entire body, envelope included, is decoded into the bean rather than a data
    		// member.
    		callMeBean = gson.fromJson(json, type);
    		
    		return callMeBean;
    	}
	}

}
