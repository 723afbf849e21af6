/*
 * Static helpers that store quotes, watchlist entries and K-line points on disk as one serialized
 * ".bak" file per item through SystemService, and that filter, group, sort and search lists of
 * ForeExchgeModel. Writes pass SystemService.writeObject a directory and a file name built from
 * the stock code or the cycle time. Reads either list a whole directory or build one path per
 * code, then cast each object back. The grouping methods share the static BaseFragment.mTypes
 * list: the first list they see fills it, and every later call groups by that same set of types.
 */
package com.bellalor.jiaoyijie.util.foreexchge;

import android.util.Log;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.bean.ForeExchgeModel;
import com.bellalor.jiaoyijie.common.constant.Constants;
import com.bellalor.jiaoyijie.protobuf.CycleQuoteData.CycleQuoteDataResponse.CycleData;
import com.bellalor.jiaoyijie.protobuf.RealTimeQuoteData.RealTimeQuoteDataResponse.RealData;
import com.bellalor.jiaoyijie.service.SystemService;
import com.bellalor.jiaoyijie.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForeExchgeListFilter {
	public static boolean bIsFreeCacheRead = true;
	public static boolean bIsForeExchgCacheRead_zero = true;
	public static boolean bIsForeExchgCacheRead_one = true;
	public static boolean bIsForeExchgCacheRead_two = true;
	public static boolean bIsForeExchgCacheRead_three = true;
	public static boolean bIsForeExchgCacheRead_four = true;
	public static boolean bIsForeExchgCacheRead_five = true;

	/**
	 * Linear search that returns the first index whose element equals type, or -1. Every element
	 * of types must be non-null, because equals is called on the element; a null type just never
	 * matches.
	 */
	private static int indexOf(String[] types, String type) {
		int index = -1;
		for (int i = 0; i < types.length; i++) {
			String t = types[i];
			if (t.equals(type)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 返回读取本地持久缓存的自选数列表
	 * @return 返回自选列表
	 */
	public static List<RealData> readFreeListFromLocal() {
		// File.listFiles returns null when the directory is missing, so that case gives an empty
		// list. A null result from readObject is still added here, unlike the map variants. The
		// order follows listFiles, which is not sorted.
		List<RealData> list = new ArrayList<RealData>();
		File file = new File(Constants.FREE_PAHT);
		File[] files = file.listFiles();
		if (null != files && files.length > 0) {
			for (int i = 0, len = files.length; i < len; i++) {
				RealData data = (RealData) SystemService.readObject(files[i].getAbsolutePath());
				list.add(data);
			}
		}
		return list;
	}
	
	/**
	 * 返回读取本地持久缓存的用户自选数列表
	 * @return 返回自选列表
	 */
	public static List<RealData> readUserFreeListFromLocal() {
		List<RealData> list = new ArrayList<RealData>();
		File file = new File(Constants.LOGINFREE_PAHT);
		File[] files = file.listFiles();
		if (null != files && files.length > 0) {
			for (int i = 0, len = files.length; i < len; i++) {
				RealData data = (RealData) SystemService.readObject(files[i].getAbsolutePath());
				list.add(data);
			}
		}
		return list;
	}
	
	/**
	 * 读取本地缓存返回实时报价的map
	 */
	public static Map<String,RealData> readFreeMapFromLocal() {
		// Keyed by stock code, and null reads are skipped. If two files hold the same code, the
		// file listed later replaces the earlier entry.
		Map<String,RealData> mapReal = new HashMap<String, RealData>();
		File file = new File(Constants.FREE_PAHT);
		File[] files = file.listFiles();
		if (null != files && files.length > 0) {
			for (int i = 0, len = files.length; i < len; i++) {
				RealData data = (RealData) SystemService.readObject(files[i].getAbsolutePath());
				if(null != data){
					mapReal.put(data.getStockCode(), data);
				}
			}
		}
		return mapReal;
	}
	
	/**
	 * 读取本地用户自选缓存返回实时报价的map
	 */
	public static Map<String,RealData> readUserFreeMapFromLocal() {
		Map<String,RealData> mapReal = new HashMap<String, RealData>();
		File file = new File(Constants.LOGINFREE_PAHT);
		File[] files = file.listFiles();
		if (null != files && files.length > 0) {
			for (int i = 0, len = files.length; i < len; i++) {
				RealData data = (RealData) SystemService.readObject(files[i].getAbsolutePath());
				if(null != data){
					mapReal.put(data.getStockCode(), data);
				}
			}
		}
		return mapReal;
	}
	
	/**
	 * 将行情列表保存到本地 
	 * @param list
	 */
	public static void writeMarketDataListToLocal(List<RealData> list) {
		// A quote is written only when no cache file exists yet for its code, so a cached quote is
		// never overwritten here. An exception on any item ends the loop, and the remaining items
		// are not written.
		if (null != list && list.size() > 0) {
			try {
				for (RealData realData : list) {
					if(null != realData && !isExistFreeMarketFromLocal(realData)){
						// 写实时报价
						SystemService.writeObject(realData, Constants.MARKET_PAHT, realData.getStockCode()+".bak");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * 判断某一商品信息是否存于本地行情缓存中
	 * @param realData
	 */
	public static boolean isExistFreeMarketFromLocal(RealData realData) {
		// Presence is tested by reading through readMarketDataListFromLocal with a one-element
		// code array. Because that method adds whatever readObject returns, an existing file
		// counts as present even if its object reads back as null.
		if(null != realData){
			String[] codeMarket = new String[1];
			codeMarket[0] = realData.getStockCode();
			List<RealData> list = readMarketDataListFromLocal(codeMarket);
			if(null != list && list.size()>0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 将K线图的数据列表保存到本地
	 * @param list
	 * @param path
	 */
	public static void writeKLineDataListToLocal(List<CycleData> list,String path) {
		// Each point is stored under KLINE_PATH plus the cycle subdirectory, and its file name
		// comes from getCycleTime, so one file is written per cycle time.
		if (null != list && list.size() > 0) {
			for (CycleData realData : list) {
				if(null != realData){
					// 写K线数据
					SystemService.writeObject(realData, Constants.KLINE_PATH + path, realData.getCycleTime()+".bak");
				}
			}
		}
	}
	
	/**
	 * 根据商品代码从本地行情缓存中取出商品信息
	 * @param path 商品代码数组
	 */
	public static List<RealData> readMarketDataListFromLocal(String[] path) {
		// Null codes, empty codes and the literal text "null" are skipped, and so are codes with
		// no file. The result can therefore be shorter than path, and its indices need not match
		// the input positions. Each candidate path is logged under the tag "autoRefresh".
		List<RealData> list = new ArrayList<RealData>();
		for(int i=0;i<path.length;i++){
			if(null != path[i] && !path[i].equals("")&& !path[i].equals("null")){
				File file = new File(Constants.MARKET_PAHT + "/" +path[i]+".bak");
				Log.d("autoRefresh", "file:"+file.getPath());
				if(file.exists()){
					RealData data = (RealData) SystemService.readObject(file.getPath());
					list.add(data);
				}
			}
		}
		return list;
	}
	
	/**
	 * 根据周期取出商品的K线信息
	 * @param path
	 */
	public static List<CycleData> readKLineDataListFromLocal(String path) {
		// The path is normally a subdirectory from getKLineLocalPath. The points come back in
		// listFiles order, not sorted by cycle time.
		List<CycleData> list = new ArrayList<CycleData>();
		File file = new File(Constants.KLINE_PATH + path);
		File[] files = file.listFiles();
		if (null != files && files.length > 0) {
			for (int i = 0, len = files.length; i < len; i++) {
				CycleData data = (CycleData) SystemService.readObject(files[i].getAbsolutePath());
				list.add(data);
			}
		}
		return list;
	}
	
	/**
	 * 在外汇全品种列表中找出代码在codes中的商品列表
	 * @param list
	 * @param codes
	 */
	public static List<ForeExchgeModel> filterInCodes(List<ForeExchgeModel> list, String[] codes) {
		// The result keeps the order of list, not the order of codes, and it keeps duplicates. For
		// example, list codes [A, B, C] with codes [C, A] give [A, C]. Null or empty codes give an
		// empty list; list itself must be non-null.
		List<ForeExchgeModel> filterList = new ArrayList<ForeExchgeModel>();
		if (null != codes && codes.length > 0) {
			for (ForeExchgeModel model : list) {
				if (null != model && -1 != indexOf(codes,model.getCode())) {
					filterList.add(model);
				}
			}
		}
		return filterList;
	}
      
	/**
	 * 保存自选数据到本地
	 * @param data
	 */
	public static void saveFreeToLocal(RealData data) {
		if (null != data) {
			// The file name is the stock code plus ".bak", which is the naming removeFreeFromLocal
			// relies on when it strips the name back to a code.
			SystemService.writeObject(data, Constants.FREE_PAHT, data.getStockCode()+".bak");
		}
	}
	
	/**
	 * 保存用户自选数据到本地
	 * @param data
	 */
	public static void saveUserFreeToLocal(RealData data) {
		if (null != data) {
			SystemService.writeObject(data, Constants.LOGINFREE_PAHT, data.getStockCode()+".bak");
		}
	}

	/**
	 * 原样返回传入的实时报价
	 */
	public static RealData realDataSwitch(RealData realData) {
		return realData;
	}
	/**
	 * 从本地中删除已选的自选列表
	 * @param data
	 */
	public static boolean removeFreeFromLocal(RealData data) {
		// A file is matched by its name, not by its content. Only the first match is deleted, and
		// the method returns the result of delete. It returns false when data is null, the
		// directory is missing or no name matches.
		if (null != data) {
			File file = new File(Constants.FREE_PAHT);
			File[] files = file.listFiles();
			if (null != files) {
				for (int i = 0, len = files.length; i < len; i++) {
					String path = files[i].getAbsolutePath();
					if(null != path && !path.equals("")){
						// The code is taken between the last "/" and the last four characters,
						// which are ".bak". For example, "/x/free/EURUSD.bak" gives "EURUSD".
						String tem = path.substring(path.lastIndexOf("/")+1, path.length()-4);
						if(tem.equals(data.getStockCode())){
							return files[i].delete();
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 从本地中删除已选的用户自选列表
	 * @param data
	 */
	public static boolean removeUserFreeFromLocal(RealData data) {
		// Unlike removeFreeFromLocal, a file is matched by reading it and comparing the stored
		// stock code. Every file up to the match is deserialized.
		if (null != data) {
			File file = new File(Constants.LOGINFREE_PAHT);
			File[] files = file.listFiles();
			if (null != files) {
				for (int i = 0, len = files.length; i < len; i++) {
					RealData d = (RealData) SystemService.readObject(files[i].getAbsolutePath());
					if(null != d && d.getStockCode().equals(data.getStockCode())){
						return files[i].delete();
					}
				}
			}
		}
		return false;
	}

	/**
	 * 判断某个品种是否已经存被自选 
	 * @param data
	 */
	public static boolean isExistFreeFromLocal(RealData data) {
		// The whole watchlist directory is read again on every call. The method returns true on
		// the first entry with the same stock code.
		if (null != data) {
			List<RealData> list = readFreeListFromLocal();
			if (null != list && list.size() > 0) {
				for (RealData d : list) {
					if (null != d && d.getStockCode().equals(data.getStockCode())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 判断某个品种是否已经存被自选  判断用户自选列表
	 * @param data
	 */
	public static boolean isExistUserFreeFromLocal(RealData data) {
		if (null != data) {
			List<RealData> list = readUserFreeListFromLocal();
			if (null != list && list.size() > 0) {
				for (RealData d : list) {
					if (null != d && d.getStockCode().equals(data.getStockCode())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Maps a cycle name to a K-line subdirectory, and the letter case differs between cycles:
	 * "Min1" gives "/Min1" but "Min5" gives "/min5", and "Hour1" gives "/hour". An unknown cycle
	 * gives "", so KLINE_PATH itself is used. A null cycle throws NullPointerException.
	 */
	public static String getKLineLocalPath(String cycle){
		String path = "";
		if(cycle.equals("Daily")){
			path = "/daily";
		}else if(cycle.equals("Weekly")){
			path = "/weekly";
		}else if(cycle.equals("Monthly")){
			path = "/monthly";
		}else if(cycle.equals("Min1")){
			path = "/Min1";
		}else if(cycle.equals("Hour2")){
			path = "/Hour2";
		}else if(cycle.equals("Min5")){
			path = "/min5";
		}else if(cycle.equals("Min15")){
			path = "/min15";
		}else if(cycle.equals("Min30")){
			path = "/min30";
		}else if(cycle.equals("Hour1")){
			path = "/hour";
		}else if(cycle.equals("Hour4")){
			path = "/Hour4";
		}else if(cycle.equals("Hour8")){
			path = "/Hour8";
		}
		return path;
	}
	
	/**
	 * 过滤RealData List中代码在 codes内的集合
	 * @param list
	 * @param codes
	 */
	public static List<RealData> filterRealDataInCodes(List<RealData> list, String[] codes) {
		// Same rules as filterInCodes, but it matches on getStockCode of RealData. The result
		// keeps the order of list.
		List<RealData> filterList = new ArrayList<RealData>();
		if (null != codes && codes.length > 0) {
			for (RealData model : list) {
				if (null != model && -1 != indexOf(codes, model.getStockCode())) {
					filterList.add(model);
				}
			}
		}
		return filterList;
	}
	
	/**
	 *查找code在List中的位置
	 * @param list
	 * @param code
	 */
	public static int indexOf2(List<RealData> list, String code) {
		// Returns the index of the first entry with that stock code. It returns -1 for a null or
		// empty list, for a null or empty code, or when nothing matches.
		int index = -1;
		if (null != list && list.size() > 0) {
			int size = list.size();
			if(null != code && !"".equals(code)){
				for (int i = 0; i < size; i++) {
					RealData model = list.get(i);
					if (null != model && model.getStockCode().equals(code)) {
						index = i;
						break;
					}
				}
			}
		}
		return index;
	}
	
	/**
	 *查找代码code在model_list集合中的位置 
	 * @param list
	 * @param code
	 */
	public static int indexOf(List<ForeExchgeModel> list, String code) {
		int index = -1;
		if (null != list && list.size() > 0) {
			int size = list.size();
			if(null != code && !"".equals(code)){
				for (int i = 0; i < size; i++) {
					ForeExchgeModel model = list.get(i);
					if (null != model && model.getCode().equals(code)) {
						index = i;
						break;
					}
				}
			}
		}
		return index;
	}
	
	/**
	 * 将集合列表里的代码按照种类进行分类
	 * @param list
	 */
	public static Map<String, List<String>> groupCodeList(List<ForeExchgeModel> list) {
		// mTypes is filled only once, from the first list seen, and is then reused. Every type in
		// mTypes gets an entry, even an empty one, and models whose type is not in mTypes are
		// dropped. For example, with mTypes [FX, Metal] and models typed FX, FX and Oil, the
		// result is {FX: two codes, Metal: []}.
		Map<String, List<String>> all = new HashMap<String, List<String>>();
		if (null != list && list.size() > 0) {
			if(null == BaseFragment.mTypes){
				BaseFragment.mTypes = getCodeMarketsCode(list);
			}
			for (int i = 0; i < BaseFragment.mTypes.size(); i++) {
				List<String> temps = new ArrayList<String>();
				for (ForeExchgeModel model : list) {
					String code = model.getCode();
					String type = model.getType();
					if (BaseFragment.mTypes.get(i).equals(type)) {
						temps.add(code);
					}
				}
				all.put(BaseFragment.mTypes.get(i), temps);
			}
		}
		return all;
	}
	
	/**
	 * 将集合列表里的商品按照种类进行分组
	 * @param list
	 */
	public static Map<String, List<ForeExchgeModel>>groupCodeListTypeReSet(List<ForeExchgeModel> list){
		
		// Same grouping as groupCodeList, but it keeps whole models and has no empty check. If
		// mTypes is still null, the list must be non-empty: getCodeMarketsCode returns null for an
		// empty list, and the size call would then throw.
		Map<String,List<ForeExchgeModel>> all = new HashMap<String, List<ForeExchgeModel>>();
		if(null == BaseFragment.mTypes){
			BaseFragment.mTypes = getCodeMarketsCode(list);
		}
		for(int i=0;i<BaseFragment.mTypes.size();i++){
			List<ForeExchgeModel> temps = new ArrayList<ForeExchgeModel>();
			for(int j=0;j<list.size();j++){
				ForeExchgeModel model = list.get(j);
				if(BaseFragment.mTypes.get(i).equals(model.getType())){
					temps.add(model);
				}
			}
			all.put(BaseFragment.mTypes.get(i), temps);
		}
		return all;
	}
	
	/**
	 *  将集合列表里的市场名称去重后返回
	 * @param codeList
	 */
	public static List<String> getCodeMarkets(List<ForeExchgeModel> codeList) {
		// It works on a copy, so the caller's list is not changed. For each i, later entries with
		// the same market name are removed, and count and j are decremented so the element shifted
		// into slot j is checked too. The result is first-seen order. For example, [A, B, A, C]
		// becomes [A, B, C]. An empty input gives null.
		List<ForeExchgeModel> models = new ArrayList<ForeExchgeModel>();
		models.addAll(codeList);
		if (null != models) {
			int count = models.size();
			if (0 != count) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < count; i++) {
					ForeExchgeModel model = models.get(i);
					for (int j = i + 1; j < count; j++) {
						ForeExchgeModel model1 = models.get(j);
						if (model.getMarketName().equals(model1.getMarketName())) {
							models.remove(j);
							count -= 1;
							j -= 1;
						}
					}
					list.add(model.getMarketName());
				}
				return list;
			} 
		} 
		return null;
	}
	
	
	/**
	 *  将集合列表里的商品种类去重后返回
	 * @param codeList
	 */
	public static List<String> getCodeMarketsCode(List<ForeExchgeModel> codeList) {
		// Same de-duplication as getCodeMarkets, but by type. This is the list that groupCodeList
		// and groupCodeListTypeReSet store in BaseFragment.mTypes. An empty input gives null.
		List<ForeExchgeModel> models = new ArrayList<ForeExchgeModel>();
		models.addAll(codeList);
		if (null != models) {
			int count = models.size();
			if (0 != count) {
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < count; i++) {
					ForeExchgeModel model = models.get(i);
					for (int j = i + 1; j < count; j++) {
						ForeExchgeModel model1 = models.get(j);
						if (model.getType().equals(model1.getType())) {
							models.remove(j);
							count -= 1;
							j -= 1;
						}
					}
					list.add(model.getType());
				}
				return list;
			}
		}
		return null;
	}
	
	/**
	 * 通过点传进来的商品品种代码 在全局商品列表中通过 代码吧此商品对象查找出来并返回
	 * @param code
	 * @param codelist
	 */
	public static ForeExchgeModel getForeExchgeModelByCode(String code, List<ForeExchgeModel> codelist) {
		// Returns the first non-null model whose code equals code, or null if there is none. code
		// must be non-null.
		for (int i = 0; i < codelist.size(); i++) {
			if(null != codelist.get(i) && code.equals(codelist.get(i).getCode())){
				return codelist.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 返回默认自选code列表  
	 * @param allCodeList 所有的code列表
	 */
	public static List<ForeExchgeModel> getDefaultFreeorderCodes(List<ForeExchgeModel> allCodeList){
		// Keeps the models whose freeorder passes Utils.notEmpty and returns them sorted by
		// sortFreeCodeList. When none qualify, it returns null rather than an empty list. The
		// temporary copy is what the sort empties, so allCodeList is left intact.
		List<ForeExchgeModel> result = null;
		List<ForeExchgeModel> temp = new ArrayList<ForeExchgeModel>();
		for(int i=0; i<allCodeList.size(); i++){
			if(Utils.notEmpty(allCodeList.get(i).getFreeorder())){
				temp.add(allCodeList.get(i));
			}
		}
		if(temp.size()>0){
			result = sortFreeCodeList(temp);
		}
		return result;
	}
	
	/**
	 * 排序出freeorder由小到大的foreExchgeModel
	 * @param list
	 */
	public static List<ForeExchgeModel> sortFreeCodeList(List<ForeExchgeModel> list){
		// Selection sort that consumes its argument: each pass finds the smallest freeorder as an
		// Integer, moves it to result and removes it, until list is empty. The strict > keeps the
		// earliest of equal values, so ties stay in input order. For example, freeorder ["3", "1",
		// "2"] gives 1, then 2, then 3. A non-numeric freeorder throws NumberFormatException.
		List<ForeExchgeModel> result = new ArrayList<ForeExchgeModel>();
		while(list.size() > 0){
			int targetIndex = 0;
			ForeExchgeModel model = list.get(0);
			for(int i=1 ;i<list.size(); i++){
				if(Integer.valueOf(model.getFreeorder()) > Integer.valueOf(list.get(i).getFreeorder())){
					model = list.get(i);
					targetIndex = i;
				}
			}
			result.add(model);
			list.remove(targetIndex);
		}
		return result;
	}
	
	
	/**
	 * 返回默认应用参考code列表  
	 * @param allCodeList 所有的code列表
	 */
	public static List<ForeExchgeModel> getDefaultReferencesCodes(List<ForeExchgeModel> allCodeList){
		// Same as getDefaultFreeorderCodes, but it uses the references field and
		// sortReferencesCodeList. It returns null when no model has references.
		List<ForeExchgeModel> result = null;
		List<ForeExchgeModel> temp = new ArrayList<ForeExchgeModel>();
		for(int i=0; i<allCodeList.size(); i++){
			if(Utils.notEmpty(allCodeList.get(i).getReferences())){
				temp.add(allCodeList.get(i));
			}
		}
		if(temp.size()>0){
			result = sortReferencesCodeList(temp);
		}
		return result;
	}
	
	/**
	 * 排序出references由小到大的foreExchgeModel
	 * @param list
	 */
	public static List<ForeExchgeModel> sortReferencesCodeList(List<ForeExchgeModel> list){
		// Same destructive, stable selection sort as sortFreeCodeList, ordered by the integer
		// value of references.
		List<ForeExchgeModel> result = new ArrayList<ForeExchgeModel>();
		while(list.size() > 0){
			int targetIndex = 0;
			ForeExchgeModel model = list.get(0);
			for(int i=1 ;i<list.size(); i++){
				if(Integer.valueOf(model.getReferences()) > Integer.valueOf(list.get(i).getReferences())){
					model = list.get(i);
					targetIndex = i;
				}
			}
			result.add(model);
			list.remove(targetIndex);
		}
		return result;
	}
	
	
	/**
	 * 判断指定的品种是否已经存在
	 * @param list 品种列表
	 * @param code 判断品种代码
	 */
	public static boolean isCodeExist(List<ForeExchgeModel> list, String code){
		// A linear scan for an exact code match. Both code and every list element must be
		// non-null.
		for(int i=0;i<list.size();i++){
			if(code.equals(list.get(i).getCode())){
				return true;
			}
		}
		return false;
	}
	
}
