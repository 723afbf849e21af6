/*
 * Extracts a list of AnalystTeacherBean from the data.result_list member of a response. org.json
 * decodes the outer objects and Gson decodes the list itself. Only a retcode of 1 produces a list;
 * other codes and malformed JSON give null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.AnalystTeacherBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalistTeacherParser extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToAnalist(json);
	}
	
	private List<AnalystTeacherBean> jsonToAnalist(String json) {
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		List<AnalystTeacherBean> analist = null;
    		Type type = new TypeToken<List<AnalystTeacherBean>>() {}.getType();
    		Gson gson = new Gson();
    		try {
    			JSONObject jsonObject = new JSONObject(json);
    			String jsonArray = getValueByName(jsonObject, "data");
    			String retcode = getValueByName(jsonObject, "retcode");
    			if(retcode.equals("1")){
    				// data comes back as text, so it is parsed a second time to reach the
    				// result_list inside it.
    				JSONObject jsonOb2 = new JSONObject(jsonArray);
    				String jsonArray2 = getValueByName(jsonOb2, "result_list");
    				analist = gson.fromJson(jsonArray2, type);
    			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		return analist;
    	}
    }

}
