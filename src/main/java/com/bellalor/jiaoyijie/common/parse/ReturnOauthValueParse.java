/*
 * Builds a ReturnOauthValueBean from a whole response. On success Gson decodes it from the full
 * text; on failure it is built by hand from retcode and retmsg with null data.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ReturnOauthValueBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnOauthValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToReturnValueBean(json);
	}
	
	private ReturnOauthValueBean jsonToReturnValueBean(String json){
		ReturnOauthValueBean returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		try {
			JSONObject jsonObject = new JSONObject(json);
			String retcode = getValueByName(jsonObject, "retcode");
			String retmsg = getValueByName(jsonObject, "retmsg");
			// Calling equals on the literal keeps this from throwing when retcode is null. For
			// code "1" the entire JSON is mapped, not only its data section.
			if("1".equals(retcode)){
				Type type = new TypeToken<ReturnOauthValueBean>() {
				}.getType();
				Gson gson = new Gson();
				returnDate = gson.fromJson(json, type);
			}else{
				returnDate = new ReturnOauthValueBean();
				returnDate.setData(null);
				returnDate.setRetcode(retcode);
				returnDate.setRetmsg(retmsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return returnDate;
	}

}
