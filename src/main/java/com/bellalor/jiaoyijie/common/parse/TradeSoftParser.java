/*
 * Maps the "data" value of a response onto a TradeSoftBean with Gson when retcode is "1".
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.TradeSoftBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeSoftParser extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToTradeSoftBean(json);
	}

	private TradeSoftBean jsonToTradeSoftBean(String json) {
		TradeSoftBean tradeSoftBean = null;
		// Blank, "{}" or "[]" input returns null without parsing.
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return tradeSoftBean;

		Type type = new TypeToken<TradeSoftBean>() {
		}.getType();

		Gson gson = new Gson();

		try {
			JSONObject jsonObject = new JSONObject(json);
			// Both values are read as text from the outer object, and only data is decoded. Any
			// other retcode, or a JSONException, leaves the result null.
			String data = getValueByName(jsonObject, "data");
			String retcode = getValueByName(jsonObject, "retcode");
			getValueByName(jsonObject, "retmsg");
			if (retcode.equals("1")) {
				tradeSoftBean = gson.fromJson(data, type);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tradeSoftBean;
	}

}
