/*
 * Turns a JSON response string into an AdvertiseBean holding the return code and message. When the
 * code is 1, it also holds a list of AdvertiseModel items copied field by field from
 * data.result_list. parseJson passes the string straight to the private converter, which returns
 * null for blank input or malformed JSON.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.AdvertiseBean;
import com.bellalor.jiaoyijie.bean.AdvertiseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToAdvertiseBean(json);
	}
	
	private AdvertiseBean jsonToAdvertiseBean(String json) {
    	// Blank, empty-object and empty-array bodies yield null without parsing; any other text
    	// goes to org.json.
    	if(json.equals("") || json.equals("{}") || json.equals("[]")) {
    		return null;
    	}else {
    		AdvertiseBean advertise = null;
    		try {
    			advertise = new AdvertiseBean();
    			JSONObject jsObt = new JSONObject(json);
        		
        		// A missing retcode becomes 0, which sends control to the branch that leaves the
        		// list null.
        		int retcode = jsObt.optInt("retcode", 0);
    			String retmsg = getValueByName(jsObt, "retmsg");
    			
    			advertise.setRetcode(retcode);
    			advertise.setRetmsg(retmsg);
    			
    			if(retcode == 1) {
    				// These strict getters throw if data or result_list is absent, and the catch
    				// below turns that into a null result.
    				JSONArray dataArr = jsObt.getJSONObject("data").getJSONArray("result_list");
        			int len = dataArr.length();
        			if(len <= 0) {
        				 advertise.setResult_list(null);
        			}else {
        				List<AdvertiseModel> result = new ArrayList<AdvertiseModel>();
            			for(int i = 0 ; i < len ; i ++) {
            				AdvertiseModel advertiseModel = new AdvertiseModel();
            				JSONObject jObt = dataArr.getJSONObject(i);
                			advertiseModel.setArticle_id(jObt.optInt("article_id", 0));
                			// The item's link member is stored as the article URL; absent text
                			// members become empty strings.
                			advertiseModel.setArticle_url(jObt.optString("link",""));
                			advertiseModel.setCreated_time(jObt.optString("created_time", ""));
                			advertiseModel.setHeadline_image_url(jObt.optString("headline_image_url", ""));
                			advertiseModel.setTitle(jObt.optString("title", ""));
                			result.add(advertiseModel);
            			}
            			advertise.setResult_list(result);
        			}
    			}else {
    				 advertise.setResult_list(null);
    			}
    			
			} catch (JSONException e) {
				e.printStackTrace();
				// A parse failure discards the partly filled bean, so callers get null instead of
				// a half-built result.
				advertise = null;
			}
    		return advertise;
    	}
    }
}
