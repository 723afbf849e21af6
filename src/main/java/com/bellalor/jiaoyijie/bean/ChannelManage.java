/*
 * Keeps the user's channel choices for a page in a table reached through ChannelDao, and falls
 * back to built-in default lists when no selected rows are stored. The static block fills both
 * default lists once, when the class loads; the second list is built from market names and codes
 * held in BaseFragment. getManage builds an instance whose from value, copied from SQLHelper.from,
 * picks the list: "infoPage" or any other value. Reads turn each stored row, a map of string
 * columns, into a ChannelItem. Saves look each item up by name, then update that row or add a new
 * one.
 */
package com.bellalor.jiaoyijie.bean;

import android.database.SQLException;
import android.util.Log;

import com.bellalor.jiaoyijie.activity.BaseFragment;
import com.bellalor.jiaoyijie.channel.dao.ChannelDao;
import com.bellalor.jiaoyijie.db.SQLHelper;
import com.bellalor.jiaoyijie.util.foreexchge.ForeExchgeListFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelManage {
	/**
	 * Holds the instance from the latest getManage call; each call replaces it.
	 */
	public static ChannelManage channelManage;
	public ChannelDao channelDao;
	/**
	 * Defaults used when from equals "infoPage"; when saveUserChannel stores them it rewrites
	 * their order and marks them selected.
	 */
	public static List<ChannelItem> defaultUserInfoChannels = new ArrayList<ChannelItem>();
	public static List<ChannelItem> defaultUserForeChannels = new ArrayList<ChannelItem>();
	/**
	 * Set to true by getUserChannel once it finds stored selected rows, and read by
	 * getOtherChannel, so the result of getOtherChannel depends on whether getUserChannel ran
	 * first.
	 */
	private boolean userExist = false;
	/**
	 * Copied from SQLHelper.from at construction; getUserChannel and initDefaultChannel call
	 * equals on it, so it must not be null there.
	 */
	public String from;
	static {
		// infoPage default channels
		defaultUserInfoChannels.add(new ChannelItem(1, "头条", 1, 1, "HEAD"));
		defaultUserInfoChannels.add(new ChannelItem(2, "公告", 2, 1, "NOTICE"));
		defaultUserInfoChannels.add(new ChannelItem(3, "贵金属", 3, 1, "GOLD"));
		defaultUserInfoChannels.add(new ChannelItem(4, "石油", 4, 1, "OIL"));
		defaultUserInfoChannels.add(new ChannelItem(5, "橡胶", 5, 1, "RUBBER"));
		defaultUserInfoChannels.add(new ChannelItem(6, "央行", 6, 1, "BANK"));
		defaultUserInfoChannels.add(new ChannelItem(7, "外汇", 7, 1, "FOREX"));
		defaultUserInfoChannels.add(new ChannelItem(8, "油评", 8, 1, "OILCOM"));
		defaultUserInfoChannels.add(new ChannelItem(9, "金评", 9, 1, "GOLDCOM"));
		// forePage default channels
		initForeChannels();
	}

	/**
	 * traverse the market channels from the AllCodeModel
	 */
	private static void initForeChannels() {
		// Loads the code list only when it is missing or empty; the market names and codes below
		// are derived from it once and cached back into BaseFragment.
		if (BaseFragment.mAllCodeListModel == null
				|| BaseFragment.mAllCodeListModel.isEmpty())
			BaseFragment.getCodeList(BaseFragment.mOwnActivity);
		if (BaseFragment.mTypes == null)
			BaseFragment.mTypes = ForeExchgeListFilter.getCodeMarketsCode(BaseFragment.mAllCodeListModel);
		if (BaseFragment.mMarkets==null)
			BaseFragment.mMarkets = ForeExchgeListFilter.getCodeMarkets(BaseFragment.mAllCodeListModel);
		// Index i is passed as both the first and third constructor argument, and mTypes.get(i) is
		// read for every market index, so mTypes needs at least as many entries as mMarkets; for
		// example, three markets give items 0, 1 and 2.
		for (int i = 0; i <= BaseFragment.mMarkets.size()-1; i++) {
			defaultUserForeChannels.add(new ChannelItem(i, BaseFragment.mMarkets.get(i), i, 1, BaseFragment.mTypes.get(i)));
		}
	}

	private ChannelManage(SQLHelper paramDBHelper) throws SQLException {
		if (channelDao == null)
			this.channelDao = new ChannelDao(paramDBHelper.getContext(), SQLHelper.from);
		this.from = SQLHelper.from;
	}

	/**
	 * Builds a fresh manager on every call; SQLHelper.from is read at that moment, so it must be
	 * set before this call.
	 */
	public static ChannelManage getManage(SQLHelper dbHelper )
			throws SQLException {
		channelManage = new ChannelManage(dbHelper);
		return channelManage;
	}

	public  void deleteAllChannel() {
		channelDao.clearFeedTable();
	}

	/**
	 * Returns stored rows whose selected column is "1", in the order listCache gives them. If
	 * there are none, it clears the table, saves the current page's defaults as selected and
	 * returns the static default list itself, so a caller who edits that list also changes the
	 * defaults.
	 */
	public  List<ChannelItem> getUserChannel() {
		Object cacheList = channelDao .listCache("selected= ?", new String[] { "1" });
		if ((cacheList != null) && (!((List) cacheList).isEmpty())){
			userExist = true;
			List<Map<String, String>> maplist = (List) cacheList;
			int count = maplist.size();
			List<ChannelItem> list = new ArrayList<ChannelItem>();
			for (int i = 0; i < count; i++) {
				ChannelItem navigate = new ChannelItem();
				// Integer.valueOf throws NumberFormatException when a stored id, orderId or
				// selected value is null or not a decimal integer.
				navigate.setId(Integer.valueOf(maplist.get(i).get("id")));
				navigate.setName(maplist.get(i).get("name"));
				navigate.setOrderId(Integer.valueOf(maplist.get(i)
						.get("orderId")));
				navigate.setSelected(Integer.valueOf(maplist.get(i).get(
						"selected")));
				navigate.setType(maplist.get(i).get("type"));
				list.add(navigate);
			}
			return list;
		}
		initDefaultChannel();
		if (from.equals("infoPage")){
			//用户没有选择直接进入栏目管理
			return (List<ChannelItem>) defaultUserInfoChannels;
		}else {
			return (List<ChannelItem>) defaultUserForeChannels;
		}
		
	}

	/**
	 * Converts rows whose selected column is "0". When there are none, the new empty list is
	 * returned only if userExist is true; otherwise the value listCache returned is passed back as
	 * it is.
	 */
	public  List<ChannelItem> getOtherChannel() {
		List cacheList = channelDao.listCache("selected= ?",
				new String[] { "0" });
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		if ((cacheList == null) || (cacheList.isEmpty())) {
			if (!userExist) {
				list = (List) cacheList;
			}
			return list;
		}
		List<Map<String, String>> maplist = (List) cacheList;
		int count = maplist.size();
		for (int i = 0; i < count; i++) {
			ChannelItem navigate = new ChannelItem();
			navigate.setId(Integer.valueOf(maplist.get(i).get("id")));
			navigate.setName(maplist.get(i).get("name"));
			navigate.setOrderId(Integer.valueOf(maplist.get(i).get("orderId")));
			navigate.setSelected(Integer.valueOf(maplist.get(i).get("selected")));
			navigate.setType(maplist.get(i).get("type"));
			list.add(navigate);
		}
		return list;
	}

	/**
	 * get all the channels in the table
	 */
	public List<ChannelItem> getAllChannelFromSql() {
		// Reads every row without a filter; a null or empty result gives an empty list, not null.
		List<Map<String, String>> cacheList = channelDao.listAll();
		List<ChannelItem> result = new ArrayList<ChannelItem>();
		if (cacheList == null || cacheList.isEmpty())
			return result;
		int count = cacheList.size();
		for (int i = 0; i < count; i++) {
			ChannelItem cItem = new ChannelItem();
			cItem.setId(Integer.valueOf(cacheList.get(i).get("id")));
			cItem.setName(cacheList.get(i).get("name"));
			cItem.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
			cItem.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
			cItem.setType(cacheList.get(i).get("type"));
			result.add(cItem);
		}
		return result;
	}

	/**
	 * Stores the list as the selected channels: each item gets its index as orderId and selected
	 * set to 1, changing the caller's objects in place, and is then updated or added by name. For
	 * example, [A, B] stores A with order 0 and B with order 1. Null or empty input writes
	 * nothing.
	 */
	public  void saveUserChannel(List<ChannelItem> userList) {
		if ((userList == null) || (userList.size() <= 0)) {
			return;
		}
		for (int i = 0; i < userList.size(); i++) {
			ChannelItem channelItem = userList.get(i);
			channelItem.setOrderId(i);
			channelItem.setSelected(Integer.valueOf(1));
			List<Map<String, String>> cacheList = channelDao
					.listCache("name=?", new String[] { channelItem.getName() });
			if (cacheList.size() > 0) {
				channelDao.updateValue(channelItem);
			} else {
				channelDao.addCache(channelItem);
			}
		}
	}

	/**
	 * Mirrors saveUserChannel but sets selected to 0, so an existing row with the same name is
	 * passed to updateValue as unselected.
	 */
	public  void saveOtherChannel(List<ChannelItem> otherList) {
		if ((otherList == null) || (otherList.size() <= 0)) {
			return;
		}
		for (int i = 0; i < otherList.size(); i++) {
			ChannelItem channelItem = otherList.get(i);
			channelItem.setOrderId(i);
			channelItem.setSelected(Integer.valueOf(0));
			List<Map<String, String>> cacheList = channelDao
					.listCache("name=?", new String[] { channelItem.getName() });
			if (cacheList.size() > 0) {
				channelDao.updateValue(channelItem);
			} else {
				channelDao.addCache(channelItem);
			}
		}
	}

	/**
	 * deleteAllChannel runs before the defaults are saved, so rows stored earlier are cleared and
	 * the page's defaults are written as selected, with order 0 upward.
	 */
	private void initDefaultChannel() {
		Log.d("deleteAll", "deleteAll");
		deleteAllChannel();
		if (from.equals("infoPage")){
			saveUserChannel(defaultUserInfoChannels);
		}else {
			saveUserChannel(defaultUserForeChannels);
		}
	}

	/**
	 * Returns the raw rows as column-name maps without converting them.
	 */
	public List<Map<String, String>> listAll() {
		return channelDao.listAll();
	}

}
