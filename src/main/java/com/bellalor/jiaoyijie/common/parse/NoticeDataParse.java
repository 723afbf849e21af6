package com.bellalor.jiaoyijie.common.parse;

import com.bellalor.jiaoyijie.bean.NoticeDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页公告解析: builds a NoticeDataBean by hand from data.result_list.
 */
public class NoticeDataParse extends BaseJsonParser {

	@Override
	public Object parseJson(String json) {
		return jsonToNoticeDataBean(json);
	}

	/**
	 * Any readable response gives a bean carrying retcode; only retcode 1 reads data, and an
	 * empty result_list or another retcode leaves a null list. Blank, "{}" or "[]" input, or a
	 * JSONException (such as a missing data object), gives null.
	 */
	private NoticeDataBean jsonToNoticeDataBean(String json) {
		if (json.equals("") || json.equals("{}") || json.equals("[]")) {
			return null;
		}
		NoticeDataBean notice = null;
		try {
			notice = new NoticeDataBean();
			JSONObject jsObt = new JSONObject(json);
			int retcode = jsObt.optInt("retcode", 0);
			notice.setRetcode(retcode);
			if (retcode == 1) {
				JSONArray dataArr = jsObt.getJSONObject("data").getJSONArray("result_list");
				int len = dataArr.length();
				if (len > 0) {
					List<NoticeDataBean.NoticeData> result = new ArrayList<NoticeDataBean.NoticeData>();
					for (int i = 0; i < len; i++) {
						JSONObject jObt = dataArr.getJSONObject(i);
						NoticeDataBean.NoticeData item = new NoticeDataBean.NoticeData();
						item.setContent(jObt.optString("content", ""));
						item.setLink(jObt.optString("link", ""));
						item.setImportance(jObt.optInt("importance", 0));
						result.add(item);
					}
					notice.setResult_list(result);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			notice = null;
		}
		return notice;
	}
}
