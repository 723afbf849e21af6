/*
 * Builds a ChatRoomListBean from a response whose data member is an array of chat entries. Each
 * entry's fields are copied by hand into a ChatListItemModel using org.json. Only retcode 1
 * produces a bean. Every field is read with a strict getter, so one entry lacking a field makes
 * the whole result null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.ChatListItemModel;
import com.bellalor.jiaoyijie.bean.ChatRoomListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomListBeanParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToChatRoomListBean(json);
	}
	
	private ChatRoomListBean jsonToChatRoomListBean(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		ChatRoomListBean chatRoomList = null;
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String retcode = getValueByName(jsonObject, "retcode");
    			if(retcode.equals("1")){
    				// data must be an array here; an object or an absent member throws, and the
    				// method returns null.
    				JSONArray jsonArray = jsonObject.getJSONArray("data");
        			List<ChatListItemModel> temps = new ArrayList<ChatListItemModel>();
        			for (int i = 0; i < jsonArray.length(); i++) {
        				ChatListItemModel temp = new ChatListItemModel();
        				JSONObject data = jsonArray.getJSONObject(i);
        				
        				// Each getter throws on a missing key, so all nine members must be present
        				// in every entry.
        				temp.setAvatar_url(data.getString("avatar_url"));
        				temp.setIsdeleted(data.getInt("isdeleted"));
        				temp.setLastchatcontent(data.getString("lastchatcontent"));
        				temp.setUsername(data.getString("username"));
        				temp.setNick_name(data.getString("nick_name"));
        				temp.setMark(data.getString("mark"));
        				temp.setTime(data.getString("time"));
        				temp.setUser_id(data.getInt("user_id"));
        				temp.setUnsend_count(data.getInt("unsend_count"));
        				
        				temps.add(temp);
    				}
        			// An empty data array still gives a bean, holding an empty list, rather than
        			// null.
        			chatRoomList = new ChatRoomListBean();
        			chatRoomList.setData(temps);
    			}
    			
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		return chatRoomList;
    	}
    }

}
