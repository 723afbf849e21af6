/*
 * Opens the site address from the "guanwang" argument in the inherited web page by storing it as
 * "article_url".
 */
package com.bellalor.jiaoyijie.activity.fragment;

import android.os.Bundle;

/**
 * 
 * 类说明 ：官网页面，打开关于页里显示的官网地址(参数guanwang)
 * 
 */
public class GuanWangFragment extends AdvertisementFrag {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String site = getArguments().getString("guanwang");
		// 关于页显示的地址不带协议头
		getArguments().putString("article_url", site.startsWith("http") ? site : "http://" + site);
		super.onCreate(savedInstanceState);
	}

	@Override
	public String getFragmentName() {
		return "官网";
	}
}
