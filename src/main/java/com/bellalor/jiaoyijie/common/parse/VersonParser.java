/*
 * Reads the versoncode field of a reply through getValueByName and returns it as text.
 */
package com.bellalor.jiaoyijie.common.parse;

import org.json.JSONException;
import org.json.JSONObject;

public class VersonParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToVersionCode(jsonstring);
	}
	
	private String jsonToVersionCode( String string ){
		String code = "";
		if (string.equals("") || string.equals("{}") || string.equals("[]")) {
			return null;
		}
		
		try {
			JSONObject json = new JSONObject(string);
			code =  getValueByName(json, "versoncode");
		} catch (JSONException e) {
			// On a JSONException the method returns code's initial value, not the null used for
			// blank input.
			e.printStackTrace();
		}
		return code;
	}

}
