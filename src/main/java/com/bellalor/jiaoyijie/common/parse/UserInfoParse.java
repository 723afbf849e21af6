/*
 * Pulls the data field out of a user-detail reply, stores its text in the static
 * BaseFragment.userInfo and deserializes it into a UserInfoBean. retcode is not checked.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.UserInfoBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户详细信息的Json解析类
 * **/
public class UserInfoParse extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToUserInfoBean(jsonstring);
	}
	
	private UserInfoBean jsonToUserInfoBean(String result){
		UserInfoBean userBean = null;
		if ( result.equals("") || result.equals("{}") || result.equals("[]") ) {
			return null;
		}
		Type type = new TypeToken<UserInfoBean>() {}.getType();
		try {
			JSONObject jsonobj = new JSONObject(result);
			String data = getValueByName(jsonobj, "data");
			// The shared static field is set before Gson runs, so it holds the raw text even if
			// deserializing fails afterwards.
			BaseFragment.userInfo = data;

			Gson gson = new Gson();
			userBean = gson.fromJson(data, type);
		} catch (JSONException e) {
			e.printStackTrace();
			userBean = null;
		}
		return userBean;
	}

}
