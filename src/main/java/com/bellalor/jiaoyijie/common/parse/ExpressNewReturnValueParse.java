/*
 * Maps the flash news reply to its retcode and retmsg envelope with Gson, giving null for a blank,
 * "{}" or "[]" body or malformed JSON.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ExpressNewReturnValueBean;

import java.lang.reflect.Type;

public class ExpressNewReturnValueParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToReturnValueBean(json);
	}

	private ExpressNewReturnValueBean jsonToReturnValueBean(String json) {
		ExpressNewReturnValueBean returnValueBean = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnValueBean;

		try {
			Type type = new TypeToken<ExpressNewReturnValueBean>() {
			}.getType();
			Gson gson = new Gson();
			// Gson fills the two fields by JSON key name and ignores other keys such as data.
			returnValueBean = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return returnValueBean;
	}

}
