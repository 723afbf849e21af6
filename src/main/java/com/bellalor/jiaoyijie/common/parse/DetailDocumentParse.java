/*
 * Turns a detail response into a DetailDocumentBean by decoding its data member with Gson when
 * retcode is 1. The converter is public, so it can be called directly as well as through
 * parseJson. Both paths return null for blank input, other codes, empty data or malformed JSON.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.DetailDocumentBean;
import com.bellalor.jiaoyijie.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDocumentParse extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToDetailDocumentBean(json);
	}
	
	public DetailDocumentBean jsonToDetailDocumentBean(String jsonObject) {
    	if(jsonObject.equals("") || jsonObject.equals("{}") || jsonObject.equals("[]")) {
    		return null;
    	}else {
    		DetailDocumentBean detailDocumentBean = null;
    		Type type = new TypeToken<DetailDocumentBean>() {}.getType();
    		Gson gson = new Gson();
    		try {
    			JSONObject jsonObj = new JSONObject(jsonObject);
    			String jsonArray = getValueByName(jsonObj, "data");
    			String retcode = getValueByName(jsonObj, "retcode");
    			String retmsg = getValueByName(jsonObj, "retmsg");
    			if(retcode.equals("1")){
    				// Data that fails Utils.notEmpty, or an empty array under data, is treated as
    				// no document, and the result stays null.
    				if(Utils.notEmpty(jsonArray) && !jsonArray.equals("[]")){
    					detailDocumentBean = gson.fromJson(jsonArray, type);
    				}
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		return detailDocumentBean;
    	}
    }

}
