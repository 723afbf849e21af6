/*
 * Shared base for the response parsers: a default parseJson that returns null, a helper that reads
 * a member as text, and a helper that maps JSON onto a PageInfoBean with Gson.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.google.gson.Gson;
import com.bellalor.jiaoyijie.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonParser  implements JsonParser{
	
	@Override
	public Object parseJson(String json) {
		return null;
	}

	/**
	 * Returns null instead of throwing when the member is absent.
	 */
	protected String getValueByName(JSONObject jobj,String name) throws JSONException{
		if (jobj.has(name)) {
			return jobj.getString(name);
		}else {
			return null;
		}
	}
	
    protected PageInfoBean jsonToPageInfo(Class<PageInfoBean> clazz,String json){
    	Gson gson = new Gson();
    	PageInfoBean objJson = gson.fromJson(json, clazz);
		return objJson;
    }
    
}
