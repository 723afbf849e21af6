/*
 * Turns a news-detail response into one NewsModel: parseJson passes the raw text to
 * jsonToNewsModel, which reads retcode and data through the inherited getValueByName and lets Gson
 * map the data text.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.NewsModel;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情 json解析类
 */
public class NewsModelParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToNewsModel(json);
	}

	/**
	 * Maps data for retcode "1". A blank, "{}" or "[]" body, another retcode, a missing or "{}"
	 * data, or a JSONException gives null.
	 */
	private NewsModel jsonToNewsModel(String json) {
		NewsModel returnDate = null;
		// The checks compare the whole text exactly, so padded forms such as " {}" still go on to
		// the JSONObject parse.
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<NewsModel>() {
		}.getType();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String data = getValueByName(jsonObject, "data");
			String retcode = getValueByName(jsonObject, "retcode");
			if ("1".equals(retcode) && data != null && !data.equals("{}")) {
				returnDate = gson.fromJson(data, type);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here; an exception Gson throws for data of the wrong
			// shape reaches the caller.
			e.printStackTrace();
		}
		return returnDate;
	}

}
