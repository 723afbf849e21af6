/*
 * Produces a CallRequestHisBean from the data member of a response. org.json splits out data and
 * retcode, and Gson decodes data only when retcode is 1, data passes Utils.notEmpty and is not
 * "{}". Every other case, including malformed JSON, returns null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.CallRequestHisBean;
import com.bellalor.jiaoyijie.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRequestHisBeanParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToCallRequestHisbean(json);
	}
	
	private CallRequestHisBean jsonToCallRequestHisbean(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		CallRequestHisBean callRequestHisBean = null;
    		Type type = new TypeToken<CallRequestHisBean>() {}.getType();
    		
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String data = getValueByName(jsonObject, "data");
    			String retcode = getValueByName(jsonObject, "retcode");
    			// Rejecting "{}" keeps an empty data object from yielding a bean with only default
    			// values.
    			if(retcode.equals("1") && Utils.notEmpty(data) && !data.equals("{}")){
    				Gson gson = new Gson();
    				 callRequestHisBean = gson.fromJson(data, type);
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		return callRequestHisBean;
    	}
    }

}
