/*
 * Decodes the data member of a response into a ChatHisBean with Gson when retcode is 1 and data
 * passes Utils.notEmpty and is not "{}". Blank input, other codes and any failure return null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ChatHisBean;
import com.bellalor.jiaoyijie.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class ChatHisBeanParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToChatHisBean(json);
	}
	
	private ChatHisBean jsonToChatHisBean(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		ChatHisBean chatHisBean = null;
    		Type type = new TypeToken<ChatHisBean>() {}.getType();
    		
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String data = getValueByName(jsonObject, "data");
    			String retcode = getValueByName(jsonObject, "retcode");
    			if(retcode.equals("1") && Utils.notEmpty(data) && !data.equals("{}")){
    				Gson gson = new Gson();
    				chatHisBean = gson.fromJson(data, type);
    			}
			} catch (Exception e) {
				e.printStackTrace();
			}
    		
    		return chatHisBean;
    	}
    }

}
