/*
 * Maps the "data" object of a response onto a PersonBean with Gson. This happens only when the
 * response's "retcode" is "1" and data is not the empty object text "{}".
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.PersonBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoParser extends BaseJsonParser {

	/***
	 * return User Object
	 */
	@Override
	public Object parseJson(String json) {
		return jsonToPersonBean(json);
	}

	private PersonBean jsonToPersonBean(String json) {
		PersonBean returnDate = null;
		// Blank text, "{}" and "[]" return null before any JSON parsing happens.
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<PersonBean>() {
		}.getType();

		Gson gson = new Gson(); 
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			String data = getValueByName(jsonObject, "data");
			
			String retcode = getValueByName(jsonObject, "retcode");
			getValueByName(jsonObject, "retmsg");			
			if(retcode.equals("1")){				
				if(!data.equals("{}") && data!=null){
					returnDate = gson.fromJson(data, type);					
				}				
			}						

		} catch (JSONException e) {
			// A JSONException is printed and swallowed, so callers get null rather than an
			// exception.
			e.printStackTrace();
		}
		return returnDate;
	}
	
}
