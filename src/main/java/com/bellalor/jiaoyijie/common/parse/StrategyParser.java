/*
 * Maps the "data" value of a response onto a StrategyBean with Gson when retcode is "1". Beans
 * whose result list is null or empty are rejected.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.StrategyBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

//交易发现 - 投资策略  json解析类
public class StrategyParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToStrategyBean(json);
	}
	
	private StrategyBean jsonToStrategyBean(String json){
		StrategyBean returnDate = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return returnDate;

		Type type = new TypeToken<StrategyBean>() {
		}.getType();
		Gson gson = new Gson();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String data = getValueByName(jsonObject, "data");
			String retcode = getValueByName(jsonObject, "retcode");
			if (retcode.equals("1")) {
				if (!data.equals("{}") && !data.equals("")) {
					returnDate = gson.fromJson(data, type);
					// An empty result list is turned into null, so callers see the same value as
					// for a failed response. For example, data with "result_list":[] returns null.
					if(returnDate.getResult_list() == null || returnDate.getResult_list().size()<=0)
						returnDate = null;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnDate;
	}
}
