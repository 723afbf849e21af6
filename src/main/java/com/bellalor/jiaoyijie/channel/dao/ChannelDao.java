package com.bellalor.jiaoyijie.channel.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellalor.jiaoyijie.bean.ChannelItem;
import com.bellalor.jiaoyijie.db.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes one page's channel table of SQLHelper's database: "infoPage" works on
 * channel_info, any other page on channel_fore. Rows come back as maps of column name to text,
 * in orderId order.
 */
public class ChannelDao implements ChannelDaoInface {

	private SQLHelper helper;
	private String table;

	public ChannelDao(Context context, String from) {
		helper = new SQLHelper(context, from);
		table = "infoPage".equals(from) ? SQLHelper.TABLE_CHANNEL_INFO : SQLHelper.TABLE_CHANNEL_FORE;
	}

	private ContentValues toValues(ChannelItem item) {
		ContentValues values = new ContentValues();
		values.put(SQLHelper.ID, item.getId());
		values.put(SQLHelper.NAME, item.getName());
		values.put(SQLHelper.ORDERID, item.getOrderId());
		values.put(SQLHelper.SELECTED, item.getSelected());
		values.put(SQLHelper.TYPE, item.getType());
		return values;
	}

	@Override
	public boolean addCache(ChannelItem item) {
		return helper.getWritableDatabase().insert(table, null, toValues(item)) != -1;
	}

	/**
	 * Rewrites the row with the item's name, as ChannelManage matches saved channels by name.
	 */
	public boolean updateValue(ChannelItem item) {
		return updateCache(toValues(item), SQLHelper.NAME + "=?", new String[] { item.getName() });
	}

	@Override
	public boolean updateCache(ContentValues values, String where, String[] whereValue) {
		return helper.getWritableDatabase().update(table, values, where, whereValue) > 0;
	}

	@Override
	public boolean deleteCache(String where, String[] whereValue) {
		return helper.getWritableDatabase().delete(table, where, whereValue) > 0;
	}

	@Override
	public List<Map<String, String>> listCache(String where, String[] whereValue) {
		Cursor cursor = helper.getReadableDatabase().query(table, null, where, whereValue, null, null,
				SQLHelper.ORDERID + " asc");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		return list;
	}

	public List<Map<String, String>> listAll() {
		return listCache(null, null);
	}

	@Override
	public Map<String, String> viewCache(String where, String[] whereValue) {
		List<Map<String, String>> list = listCache(where, whereValue);
		return list.isEmpty() ? new HashMap<String, String>() : list.get(0);
	}

	/**
	 * Empties the table and resets its AUTOINCREMENT counter, as ForeSQLHelper does for its own.
	 */
	@Override
	public void clearFeedTable() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(table, null, null);
		db.execSQL("update sqlite_sequence set seq=0 where name=?", new Object[] { table });
	}
}
