package com.bellalor.jiaoyijie.common.parse;

/**
 * Parser field of the free-list pages; it keeps BaseJsonParser's default, which gives null.
 */
public class JsonParserContent extends BaseJsonParser {

}
