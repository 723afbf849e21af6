/*
 * Decodes a response into a RelationCustomBean. The JSON object is read and "retcode" checked
 * first, and only for "1" is the "data" value fetched and handed to Gson.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.RelationCustomBean;
import com.bellalor.jiaoyijie.util.Utils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录-关联客户列表解析
 * 
 */
public class RelationCustomParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToRelationCustomBean(json);
	}

	private RelationCustomBean jsonToRelationCustomBean(String json) {
		RelationCustomBean returnData = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]")) {
			return returnData;
		}
		Type type = new TypeToken<RelationCustomBean>() {
		}.getType();

		String retcode;
		String data;
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(json);
			retcode = getValueByName(jsonObject, "retcode");
			if (retcode.equals("1")) {
				data = getValueByName(jsonObject, "data");
				// Data that Utils.notEmpty rejects, or that is the empty object "{}", leaves the
				// result null. A JSONException while reading the response does the same.
				if (Utils.notEmpty(data) && !data.equals("{}")) {
					Gson gson = new Gson();
					returnData = gson.fromJson(data, type);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnData;
	}

}
