/*
 * Wraps a chat message response into a ChatBean carrying retcode, retmsg and type. When data holds
 * a non-empty object, the bean also carries a ChatMsgEntity decoded with Gson. No particular
 * retcode is required: any response whose retcode and type pass Utils.notEmpty yields a bean,
 * possibly with a null entity.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ChatBean;
import com.bellalor.jiaoyijie.bean.ChatMsgEntity;
import com.bellalor.jiaoyijie.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBeanParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToChatBean(json);
	}
	
	private ChatBean jsonToChatBean(String json) {
		if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}
    	
		ChatBean chatBean = null;
		// The Gson target is the message entity, not ChatBean, because only data is decoded and
		// the wrapper is filled in by hand.
		Type type = new TypeToken<ChatMsgEntity>() {}.getType();
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			String retcode = getValueByName(jsonObject, "retcode");
			String retmsg = getValueByName(jsonObject, "retmsg");
			String data = getValueByName(jsonObject, "data");
			String type1 = getValueByName(jsonObject, "type");
			
			if(Utils.notEmpty(retcode) && Utils.notEmpty(type1)){
				
				ChatMsgEntity chatMsgEntity = null;
				
				// Absent or "{}" data leaves the entity null while the bean itself is still built.
				if(Utils.notEmpty(data) && !data.equals("{}")) {
					Gson gson = new Gson();
					chatMsgEntity = gson.fromJson(data, type);
				}
				
				chatBean = new ChatBean();
				chatBean.setRetcode(retcode);;
				chatBean.setRetmsg(retmsg);
				chatBean.setType(type1);
				chatBean.setChatMsgEntity(chatMsgEntity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return chatBean;
    	
    }

}
