/*
 * Reads a list of CalendarAdvertBean from the top-level member named at construction, decoding
 * that member's text with Gson. A missing member, an empty list or malformed JSON results in null.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.CalendarAdvertBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalenderAdvertJsonParser extends BaseJsonParser {

	/**
	 * Name of the top-level JSON member that holds the list; it is fixed for each parser instance.
	 */
	private String type;
	public CalenderAdvertJsonParser(String type) {
		this.type = type;
	}
	
	@Override
	public Object parseJson(String json) {
		return jsonToArrays(json, type);
	}
	
	  
    private List<CalendarAdvertBean> jsonToArrays(String jsonArray,String name) {
    	Type type = new TypeToken<List<CalendarAdvertBean>>() {}.getType();
    	Gson gson = new Gson();
    	List<CalendarAdvertBean> res = null;
    	try {
    		JSONObject jsonObject = new JSONObject(jsonArray);
    		String jsonList = getValueByName(jsonObject, name);
    		res = gson.fromJson(jsonList, type);
    		// An absent member reaches Gson as null and comes back null; empty lists are also
    		// reported as null, so callers see a single no-data value.
    		if(res == null){
    			return null;
    		} else{
    			int listSize = res.size();
    			if(listSize <= 0){
    				return null;
    			}
    		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return res;
    }

}
