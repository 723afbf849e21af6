/*
 * Decodes one section of a push payload, chosen by key, with Gson: "aps" becomes a PushApsModel,
 * "meta" a PushMetaModel and "data" a PushDataModel.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.PushApsModel;
import com.bellalor.jiaoyijie.bean.PushDataModel;
import com.bellalor.jiaoyijie.bean.PushMetaModel;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageParser extends BaseJsonParser {

	/**
	 * Takes a key naming the top-level section to decode. The caller casts the Object result to
	 * the model that key selects, for example PushMetaModel for "meta".
	 */
	public Object parseJson(String json, String key) {
		return jsonToPushMessage(json, key);// 解析json数据
	}

	/**
	 * 对json数据进行解析
	 */
	private Object jsonToPushMessage(String json, String key) {
		Object returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;
		Type type = null;
		if ("aps".equals(key)) {// 解析aps
			type = new TypeToken<PushApsModel>() {
			}.getType();
		} else if ("meta".equals(key)) {// 解析meta
			type = new TypeToken<PushMetaModel>() {
			}.getType();
		} else if ("data".equals(key)) {// 解析data
			type = new TypeToken<PushDataModel>() {
			}.getType();
		}

		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// The section is first fetched as text by its key and then decoded again by Gson into
			// the chosen model type.
			String aps = getValueByName(jsonObject, key);
			returnDate = gson.fromJson(aps, type);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnDate;
	}

}
