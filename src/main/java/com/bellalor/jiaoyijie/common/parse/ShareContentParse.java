/*
 * Maps the "data" value of a response onto a ShareContentBean with Gson, regardless of retcode.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ShareContentBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareContentParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToShareContentBean(json);
	}

	private ShareContentBean jsonToShareContentBean(String json) {
		ShareContentBean returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<ShareContentBean>() {
		}.getType();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The data section is pulled out as text and then decoded again by Gson. A
			// JSONException while reading the outer object is printed and gives null.
			String data = getValueByName(jsonObject, "data");
			Gson gson = new Gson();
			returnDate = gson.fromJson(data, type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnDate;
	}

}
