/*
 * Produces a CallRemindBean from the data member of a response. org.json splits out retcode and
 * data, and Gson decodes data only when retcode is 1, data passes Utils.notEmpty and is not "{}".
 * Any other case, including malformed JSON, returns null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.CallRemindBean;
import com.bellalor.jiaoyijie.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRemindBeanParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToCallRemindBean(json);
	}
	
	private CallRemindBean jsonToCallRemindBean(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		CallRemindBean callRemindBean = null;
    		Type type = new TypeToken<CallRemindBean>() {}.getType();
    		
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String retcode = getValueByName(jsonObject, "retcode");
    			String data = getValueByName(jsonObject, "data");
    			// The "{}" check keeps an empty data object from becoming a bean with default
    			// fields.
    			if(retcode.equals("1") && Utils.notEmpty(data) && !data.equals("{}")){
    				Gson gson = new Gson();
    				 callRemindBean = gson.fromJson(data, type);
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		return callRemindBean;
    	}
    }

}
