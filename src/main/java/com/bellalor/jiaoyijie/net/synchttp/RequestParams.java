package com.bellalor.jiaoyijie.net.synchttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** 请求参数: key/value pairs in the order they were set. A null key or value is not kept. */
public class RequestParams {
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final Set<String> secrets = new HashSet<String>();

	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public void add(String key, String value) {
		put(key, value);
	}

	/** Like add, for a password: it is sent as given, but toString1 (the monitor log) writes it as ******. */
	public void addSecret(String key, String value) {
		put(key, value);
		secrets.add(key);
	}

	/** The parameters URL-encoded (UTF-8) as k1=v1&k2=v2: the query string of a GET, the body of a POST. */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (result.length() > 0)
					result.append('&');
				result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return result.toString();
	}

	/** The parameters as JSON members without the braces, "k1":"v1","k2":"v2", for the monitor log's req_args; passwords as ******. */
	public String toString1() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (result.length() > 0)
				result.append(',');
			result.append('"').append(escapeJson(entry.getKey())).append("\":\"").append(escapeJson(secrets.contains(entry.getKey()) ? "******" : entry.getValue())).append('"');
		}
		return result.toString();
	}

	private static String escapeJson(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
