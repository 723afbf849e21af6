/*
 * Turns a response into a list of CalenderModel by reading data.result_list as text and handing it
 * to Gson. Blank input, an empty array, an array holding one empty object, and a list that decodes
 * empty are all reported as null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.CalenderModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalenderJsonParser extends BaseJsonParser{
    
	@Override
	public Object parseJson(String json) {
		return jsonToArray(json);
	}
	
	private List<CalenderModel> jsonToArray(String jsonArray) {
    	if(jsonArray.equals("") || jsonArray.equals("{}") || jsonArray.equals("[]")) {
    		return null;
    	}else {
    		List<CalenderModel> calenderModel_list = null;
    		Type type = new TypeToken<List<CalenderModel>>() {}.getType();
        	Gson gson = new Gson();
        	try {
        		JSONObject o = new JSONObject(jsonArray);
        		// Throws when data is missing or not an object; the catch then leaves the list
        		// null.
        		JSONObject obj = o.getJSONObject("data");
        		
        		String jsonList = getValueByName(obj, "result_list");
        		
        		// Only the exact texts "[]" and "[{}]" are caught here; other empty-looking arrays
        		// still go to Gson and meet the size check below.
        		if(jsonList.equals("[]") || jsonList.equals("[{}]")){
        			return null;
        		}
        		
        		calenderModel_list = gson.fromJson(jsonList, type);
        		// A decoded list of size 0 is reported as null, the same as no data.
        		if(calenderModel_list == null){
        			return null;
        		}else{
        			int listSize = calenderModel_list.size();
        			if(listSize <= 0){
        				return null;
        			}
        		}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	
    		return calenderModel_list;
    	}
    }

}
