package com.bellalor.jiaoyijie.common.parse;

/**
 * Turns a response body into the bean it describes; callers cast the result.
 */
public interface JsonParser {

	public Object parseJson(String json);

}
