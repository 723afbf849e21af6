/*
 * Builds a BigDataBean from the data member of a response with Gson, after org.json has split out
 * retcode and data. The bean is produced only for retcode 1 with data present and not "{}"; every
 * other case yields null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.BigDataBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BigDataParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToBigDataBean(json);
	}
	
	private BigDataBean jsonToBigDataBean(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		BigDataBean bigData = null;
    		Type type = new TypeToken<BigDataBean>() {}.getType();
    		Gson gson = new Gson();
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String data = getValueByName(jsonObject, "data");
    			String retcode = getValueByName(jsonObject, "retcode");
    			String retmsg = getValueByName(jsonObject, "retmsg");
    			// The absence and "{}" checks keep Gson from turning an empty payload into a bean
    			// with default fields.
    			if(retcode.equals("1") && data !=null && !data.equals("{}")){
    				bigData = gson.fromJson(data, type);
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		return bigData;
    	}
    }

}
