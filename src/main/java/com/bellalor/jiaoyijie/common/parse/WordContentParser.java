/*
 * Deserializes the data field of a live-text reply into a WordLiveContentBean with Gson when
 * retcode is "1", and returns null otherwise.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.WordLiveContentBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class WordContentParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		
		return jsonToAnalist(jsonstring);
	}

	private WordLiveContentBean jsonToAnalist(String string) {
		WordLiveContentBean bean = null;

		if( string.equals("") || string.equals("{}") || string.equals("[]") ){
			return null;
		}
		Type type = new TypeToken<WordLiveContentBean>() {
		}.getType();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(string);
			String data = getValueByName(jsonObject, "data");
			String retcode = getValueByName(jsonObject, "retcode");
			if (retcode.equals("1")) {
				// Only the data text is handed to Gson. A JSONException while reading the reply
				// yields null, but Gson's own exception is not caught here.
				bean = gson.fromJson(data, type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

	
}
