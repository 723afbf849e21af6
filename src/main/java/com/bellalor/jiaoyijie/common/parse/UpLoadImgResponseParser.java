/*
 * Reads an image-upload reply into an UpLoadImgResponseBean holding retcode, retmsg and the
 * img_name from the nested data object.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.UpLoadImgResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadImgResponseParser extends BaseJsonParser {

	@Override
	public Object parseJson(String jsonstring) {
		return jsonToUpLoadImgResponseBean(jsonstring);
	}

	private UpLoadImgResponseBean jsonToUpLoadImgResponseBean(String result) {
		UpLoadImgResponseBean bean = null;
		if ( result.equals("") || result.equals("{}") || result.equals("[]") ) {
			return null;
		}
		try {
			JSONObject data = new JSONObject(result);
			int retcode = data.getInt("retcode");
			String retmsg = data.getString("retmsg");
			// The data object and its img_name are read whatever the retcode, so a reply without
			// them yields null even when retcode and retmsg are present.
			JSONObject dataObject = data.getJSONObject("data");
			String img_name = dataObject.getString("img_name");
			bean = new UpLoadImgResponseBean();
			bean.setRetcode(retcode);
			bean.setRetmsg(retmsg);
			bean.setImg_name(img_name);
		} catch (JSONException e) {
			e.printStackTrace();
			bean = null;
		}
		return bean;
	}

}
