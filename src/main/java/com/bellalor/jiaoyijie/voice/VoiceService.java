/*
 * Turns a name and a price string into a list of audio resource ids looked up in indexMap, one for
 * the name and one per digit.
 */
package com.bellalor.jiaoyijie.voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class VoiceService{

	private static Map<String, Integer> indexMap = new HashMap<String, Integer>();

	public static List<Integer> getPlayList(String name, String words) {
		// For "12.5" the split gives "12" and "5", so the lookups after the name are "1", "2" and
		// "5"; the decimal point itself adds no entry.
		String[] array = words.split("\\."); //按小数点分隔
		List<Integer> curent = new ArrayList<Integer>();
		Integer index = indexMap.get(name);
		// A name missing from the map adds nothing, so the list then starts with the first digit.
		if (index != null) {
			curent.add(index);
		}

		if (array.length > 1) { //有小数部分
			parseInteger(array[0], curent);
			parseDecimal(array[1], curent);
		} else {
			parseInteger(array[0], curent);
		}

		return curent;
	}

	private static void parseInteger(String array, List<Integer> curent) {
		int len = array.length();
		for (int i = 0; i < len; i++) {
			String indexStr = array.substring(i, i + 1);
			curent.add(indexMap.get(indexStr)); 
		}
	}

	private static void parseDecimal(String array, List<Integer> curent) {
		//小数位
		int len = array.length();
		for (int i = 0; i < len; i++) {
			String indexStr = array.substring(i, i + 1);
			curent.add(indexMap.get(indexStr));
		}
	}
}
