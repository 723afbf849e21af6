/*
 * Builds the fixed client-identification parameters that requests start from. Each call returns a
 * new RequestParams, so what one caller adds never reaches another request.
 */
package com.bellalor.jiaoyijie.util;

import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.net.synchttp.RequestParams;

public class DateUtils {

	/**
	 * 每个接口都带的公共参数；userid、access_token 由调用方再加
	 */
	public static RequestParams getCommonParams() {
		RequestParams params = new RequestParams();
		params.add("platform_id", "jiaoyiyie");
		params.add("client_type", "app");
		params.add("app_type", "android");
		params.add("os_version", Constants.CLIENT_INFO_ARGS);
		params.add("os_language", "chs");
		params.add("app_id", "jiaojyjie_app");
		params.add("app_version", "V1.0");
		params.add("app_language", "chs");
		return params;
	}
}
