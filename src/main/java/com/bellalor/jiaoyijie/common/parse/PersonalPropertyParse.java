/*
 * Maps the "data" value of a response onto a PersonalProperty with Gson. No return code is
 * checked, so any response that carries data gets mapped.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.PersonalProperty;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalPropertyParse extends BaseJsonParser {
	@Override
	public Object parseJson(String json) {
		return jsonToPersonalProperty(json);
	}

	// 解析json
	private PersonalProperty jsonToPersonalProperty(String json) {
		PersonalProperty returnDate = null;
		// Blank, "{}" or "[]" input returns null, and a JSONException is printed and also gives
		// null.
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;
		Type type = new TypeToken<PersonalProperty>() {
		}.getType();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String data = getValueByName(jsonObject, "data");
			Gson gson = new Gson();
			returnDate = gson.fromJson(data, type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnDate;
	}
}
