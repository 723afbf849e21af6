package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.MyQuestionHistoryBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的提问 json解析类
 */
public class MyQuestionHistoryParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToQuestionHistory(json);
	}

	/**
	 * Maps the data array for retcode "1"; the page_info beside it is read by PageInfoParser. A
	 * blank, "{}" or "[]" body, another retcode, a missing or "{}" data, or a JSONException gives
	 * null.
	 */
	private List<MyQuestionHistoryBean> jsonToQuestionHistory(String json) {
		List<MyQuestionHistoryBean> returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<List<MyQuestionHistoryBean>>() {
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
			e.printStackTrace();
		}
		return returnDate;
	}

}
