/*
 * Builds the agreement page's url from the arguments and hands it to the inherited web page as
 * "article_url".
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.net.Uri;
import android.os.Bundle;

/**
 * 
 * 类说明 ：开户协议页面。protocolUrl不带协议头；期货经纪合同另带trueName和telephone，填入合同
 * 
 */
public class OpenWebViewFragment extends AdvertisementFrag {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		String url = "http://" + bundle.getString("protocolUrl");
		// telephone is read only when trueName is present; both are percent-encoded, so spaces and
		// Chinese characters survive in the query string.
		if (bundle.containsKey("trueName")) {
			url = url + "?trueName=" + Uri.encode(bundle.getString("trueName"))
					+ "&telephone=" + Uri.encode(bundle.getString("telephone"));
		}
		bundle.putString("article_url", url);
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getFragmentName() {
		return "协议";
	}
}
