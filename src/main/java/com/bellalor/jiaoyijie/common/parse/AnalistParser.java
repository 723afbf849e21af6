/*
 * Converts a response string into an AnalistBean by handing the text of its data member to Gson,
 * but only when retcode reads 1. Blank input, other codes and malformed JSON all give null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.AnalistBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalistParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToAnalist(json);
	}
	
	private AnalistBean jsonToAnalist(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		AnalistBean analist = null;
    		Type type = new TypeToken<AnalistBean>() {}.getType();
    		Gson gson = new Gson();
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String jsonArray = getValueByName(jsonObject, "data");
    			String retcode = getValueByName(jsonObject, "retcode");
    			// Any other code leaves analist null, so callers cannot tell a failed request from
    			// a parse error.
    			if(retcode.equals("1")){
    				analist = gson.fromJson(jsonArray, type);
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		return analist;
    	}
    }

}
