/*
 * Builds a SpecialSubject by hand with org.json. retcode and retmsg are copied first; for retcode
 * 1 the channel, category and each entry of data.result_list are added as SubjectModel items.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.SpecialSubject;
import com.bellalor.jiaoyijie.bean.SubjectModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//专题解析

public class SpecialSubjectParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToSpecialSubject(json);
	}

	private SpecialSubject jsonToSpecialSubject(String json) {
		SpecialSubject bean = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return null;

		SubjectModel model = null;
		JSONObject jsObt = null;
		JSONObject jsData = null;
		try {
			bean = new SpecialSubject();
			jsObt = new JSONObject(json);
			// optInt falls back to 0 when retcode is missing or not numeric. That counts as
			// failure, since only 1 goes on to read the data section.
			int retcode = jsObt.optInt("retcode", 0);
			String retmsg = getValueByName(jsObt, "retmsg");
			bean.setRetcode(retcode);
			bean.setRetmsg(retmsg);
			if (retcode == 1) {
				// getJSONObject and getJSONArray throw when data or result_list is absent. The
				// catch then discards the whole bean and returns null, even though retcode and
				// retmsg were already set.
				jsData = jsObt.getJSONObject("data");
				bean.setChannel_id(jsData.optInt("channel_id", 0));
				bean.setCategory_id(jsData.optInt("category_id", 0));
				JSONArray jsonArray = jsData.getJSONArray("result_list");
				if (jsonArray != null && jsonArray.length() > 0) {
					JSONObject temp = null;
					// The list is set only when result_list has at least one entry; with none,
					// setResult_list is never called.
					List<SubjectModel> result_list = new ArrayList<SubjectModel>();
					for (int i = 0; i < jsonArray.length(); i++) {
						model = new SubjectModel();
						temp = jsonArray.getJSONObject(i);
						if (temp != null && !temp.equals("")) {
							model.setId(temp.optString("id", ""));
							model.setTitle(temp.optString("title", ""));
							model.setContent(temp.optString("content", ""));
							model.setLink(temp.optString("link", ""));
							model.setShare_link(temp.optString("share_link", ""));
							model.setImage_url(temp.optString("image_url", ""));
							model.setCreated_time(temp.optString("created_time", ""));
							model.setHit_count(temp.optInt("hit_count", 0));
							result_list.add(model);
						}
					}
					bean.setResult_list(result_list);
				}
			}
		} catch (JSONException e) {
			bean = null;
			e.printStackTrace();
		}

		return bean;
	}
}
