/*
 * Declares cache storage for channel items: adding one item, updating or deleting rows by a where
 * clause and its values, listing or reading rows as string maps, and clearing the table.
 */
package com.bellalor.jiaoyijie.channel.dao;

import android.content.ContentValues;

import com.bellalor.jiaoyijie.bean.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {
	public boolean addCache(ChannelItem taskCache);

	public boolean updateCache(ContentValues values, String where,
			String[] whereValue);

	public boolean deleteCache(String where, String[] whereValue);

	public List<Map<String, String>> listCache(String where, String[] whereValue);

	public Map<String, String> viewCache(String where, String[] whereValue);

	/**
	 * 清空频道表
	 */
	public void clearFeedTable();
}
