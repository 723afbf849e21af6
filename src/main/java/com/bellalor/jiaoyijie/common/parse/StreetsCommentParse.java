/*
 * Builds a StreetsCommentBean by hand with org.json. retcode and retmsg are copied first; for
 * retcode 1 the category, channel and every item of data.result_list are added as
 * StreetsCommentModel entries.
 */
package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.StreetsCommentBean;
import com.bellalor.jiaoyijie.bean.StreetsCommentModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点评解析json
 * 
 */
public class StreetsCommentParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToStreetsComment(json);
	}

	private StreetsCommentBean jsonToStreetsComment(String json) {
		StreetsCommentBean streetsCommentBean = null;
		if (json.equals("") || json.equals("{}") || json.equals("[]"))
			return streetsCommentBean;

		JSONObject jsObt = null;
		JSONObject jsData = null;
		try {
			streetsCommentBean = new StreetsCommentBean();
			jsObt = new JSONObject(json);
			// A missing or non-numeric retcode reads as 0 and takes the failure branch.
			int retcode = jsObt.optInt("retcode", 0);
			String retmsg = getValueByName(jsObt, "retmsg");
			streetsCommentBean.setRetcode(retcode);
			streetsCommentBean.setRetmsg(retmsg);
			if (retcode == 1) {
				jsData = jsObt.getJSONObject("data");
				streetsCommentBean.setCategory_id(jsData.optInt("category_id", 0));
				streetsCommentBean.setChannel_id(jsData.optInt("channel_id", 0));
				// data and result_list are required here. If either is missing, getJSONObject or
				// getJSONArray throws and the catch returns null instead of the partly filled
				// bean.
				JSONArray resultArr = jsData.getJSONArray("result_list");
				int count = resultArr.length();
				if (count > 0) {
					List<StreetsCommentModel> result = new ArrayList<StreetsCommentModel>();
					JSONObject jsItem;
					StreetsCommentModel model;
					for (int i = 0; i < count; i++) {
						model = new StreetsCommentModel();
						// Each item must be a JSON object, or getJSONObject throws and the whole
						// bean is dropped. Absent string fields default to "" and hit_count to 0.
						jsItem = resultArr.getJSONObject(i);
						model.setId(jsItem.optString("id", ""));
						model.setTitle(jsItem.optString("title", ""));
						model.setContent(jsItem.optString("content", ""));
						model.setLink(jsItem.optString("link", ""));
						model.setShare_link(jsItem.optString("share_link", ""));
						model.setCreated_time(jsItem.optString("created_time", ""));
						model.setHit_count(jsItem.optInt("hit_count", 0));
						result.add(model);
					}
					streetsCommentBean.setResult_list(result);
				}else{
					// An empty result_list and a non-1 retcode both store a null list rather than
					// an empty one.
					streetsCommentBean.setResult_list(null);
				}
			} else {
				streetsCommentBean.setResult_list(null);
			}
		} catch (JSONException e) {
			streetsCommentBean = null;
			e.printStackTrace();
		}

		return streetsCommentBean;
	}
}
