/*
 * Decodes the data member of a response into a CustomServiseBean with Gson, without checking
 * retcode. Blank or empty input, malformed JSON or an absent data member gives null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.CustomServiseBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomServiceParse extends BaseJsonParser{

	@Override
	public Object parseJson(String json) {
		return jsonToCustomServiceBean(json);
	}
	
	private CustomServiseBean jsonToCustomServiceBean(String json) {
        if(json.equals("") || json.equals("{}") || json.equals("[]")) {
            return null;
        }else {
            CustomServiseBean cusService = null;
            Type type = new TypeToken<CustomServiseBean>() {}.getType();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // An absent data member reaches Gson as null, and Gson then returns null.
                String data = getValueByName(jsonObject, "data");
                Gson gson = new Gson();
                cusService = gson.fromJson(data, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            return cusService;
        }
    }

}
