package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.ExpressNewBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快讯 json解析类
 */
public class ExpressNewParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToExpressNewBean(json);
	}

	/**
	 * Maps data for retcode "1". A blank, "{}" or "[]" body, another retcode, a missing or "{}"
	 * data, or a JSONException gives null.
	 * An empty result_list also gives null, as the caller reads its first and last item.
	 */
	private ExpressNewBean jsonToExpressNewBean(String json) {
		ExpressNewBean returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<ExpressNewBean>() {
		}.getType();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String data = getValueByName(jsonObject, "data");
			String retcode = getValueByName(jsonObject, "retcode");
			if ("1".equals(retcode) && data != null && !data.equals("{}")) {
				returnDate = gson.fromJson(data, type);
				if (returnDate != null
						&& (returnDate.getResult_list() == null || returnDate.getResult_list().isEmpty()))
					returnDate = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnDate;
	}

}
