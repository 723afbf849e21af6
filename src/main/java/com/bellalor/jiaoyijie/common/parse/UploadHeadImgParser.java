/*
 * Takes the data field of an avatar-upload reply through getValueByName. When retcode is "1" and
 * data is not "{}", it deserializes that field into an UploadHeadImgBean with Gson.
 */
package com.bellalor.jiaoyijie.common.parse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellalor.jiaoyijie.bean.UploadHeadImgBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传客户头像的Json解析方法
 * **/
public class UploadHeadImgParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToUploadHeadImgBean(jsonstring);
	}
	
	private UploadHeadImgBean jsonToUploadHeadImgBean( String jasonString ){
		UploadHeadImgBean bean = null;
		if (jasonString.equals("") || jasonString.equals("{}") || jasonString.equals("[]")) {
			return null;
		}
		Type type = new TypeToken<UploadHeadImgBean>() {}.getType();
		Gson gson = new Gson();
		
		try {
			JSONObject jsonObject = new JSONObject( jasonString );
			String data = getValueByName(jsonObject, "data");
			Log.i("data", data.toString() );
			String retcode = getValueByName(jsonObject, "retcode");
			getValueByName(jsonObject, "retmsg");
			// Any other retcode, or data equal to "{}", leaves bean null. A JSONException while
			// building the object also gives null.
			if( retcode.equals("1")  && !data.equals("{}") && data != null ){
				// Gson parses only the extracted data text, not the whole reply.
				bean = gson.fromJson(data, type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			bean = null;
		}
		
		return bean;
	}

}
