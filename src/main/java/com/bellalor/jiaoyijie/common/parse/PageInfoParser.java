/*
 * Turns a response string into a PageInfoBean by reading it as a JSON object, fetching its
 * "page_info" and "retcode" values through the inherited getValueByName, and passing page_info to
 * Gson.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.PageInfoBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析PageInfo
 */
public class PageInfoParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToAnalist(json);
	}

	private PageInfoBean jsonToAnalist(String json) {
		PageInfoBean returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<PageInfoBean>() {
		}.getType();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String page_info = getValueByName(jsonObject, "page_info");
			String retcode = getValueByName(jsonObject, "retcode");
			// Only retcode "1" is mapped. Any other code, or a JSONException from malformed text,
			// leaves the result null.
			if (retcode.equals("1")) {
				returnDate = gson.fromJson(page_info, type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnDate;
	}

}
