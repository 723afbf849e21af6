/*
 * Decodes the data member of a detail response into a DetailStrategyBean with Gson when retcode is
 * 1. It returns null for blank input, other codes or malformed JSON. The converter is public, so
 * it can be called directly or through parseJson.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.DetailStrategyBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailStrategyParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToDetailStrategyBean(json);
	}
	
	public DetailStrategyBean jsonToDetailStrategyBean(String jsonObject) {
    	if(jsonObject.equals("") || jsonObject.equals("{}") || jsonObject.equals("[]")) {
    		return null;
    	}else {
    		DetailStrategyBean detailStrategyBean = null;
    		Type type = new TypeToken<DetailStrategyBean>() {}.getType();
    		Gson gson = new Gson();
    		try {
    			JSONObject jsonObj = new JSONObject(jsonObject);
    			String jsonArray = getValueByName(jsonObj, "data");
    			String retcode = getValueByName(jsonObj, "retcode");
    			String retmsg = getValueByName(jsonObj, "retmsg");
    			// data is not pre-checked here, so an absent member reaches Gson as null and
    			// yields null.
    			if(retcode.equals("1")){
    				detailStrategyBean = gson.fromJson(jsonArray, type);
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		return detailStrategyBean;
    	}
    }


}
