/*
 * Stores one row per quoted instrument in its own SQLite file, keyed by the stackCode column, and
 * maps rows to and from ForeSqlModel. The query methods build a cursor and hand it to
 * cursorToList, which copies each column as a string into a model and closes the cursor. The write
 * methods report success as a boolean and swallow any exception, returning false. clearFeedTable
 * empties the table and resets its AUTOINCREMENT counter.
 */
package com.bellalor.jiaoyijie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.bellalor.jiaoyijie.bean.ForeSqlModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForeSQLHelper extends SQLiteOpenHelper {
	private Context context;
	public static final String DB_NAME = "foreexchge.db";
	public static final String TABLE_NAME = "fore_realdata";
	public static final int VERSION = 2;
	
	public static final String NAME = "stackCode"; // 代码
	public static final String ISFREE = "isFree";
	public static final String INSERTTIME = "insertTime";
	public static final String CHNAME = "chsName"; //名字
	public static final String OPENPRICE = "openPrice"; //开盘价
	public static final String OPENTIME = "openTime";
	public static final String LASTPRICE = "lastPrice"; //当前价格
	public static final String LASTTIME = "lastTime";
	public static final String HEIGHESTPRICE = "highestPrice";
	public static final String HEIGHESTTIME = "heighestTime";
	public static final String LOWESTPRICE = "lowestPrice";
	public static final String LOWESTTIME = "lowestTime";
	public static final String PCLOSEPRICE = "pclosePrice"; //昨日收盘价
	public static final String PCLOSETIME = "pcloseTime";
	
	
	
	public ForeSQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// insertTime is the only INTEGER column besides _id. selectFreeCode orders by it, so it
		// sorts numerically, not as text.
		String sql = "create table if not exists "+TABLE_NAME+
				"("
				+BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+NAME+" TEXT, "
				+ISFREE+" TEXT, "
				+INSERTTIME+" INTEGER, "
				+CHNAME+" TEXT, "
				+OPENPRICE+" TEXT, "
				+OPENTIME+" TEXT, "
				+LASTPRICE+" TEXT, "
				+LASTTIME+" TEXT, "
				+HEIGHESTPRICE+" TEXT, "
				+HEIGHESTTIME+" TEXT, "
				+LOWESTPRICE+" TEXT, "
				+LOWESTTIME+" TEXT, "
				+PCLOSEPRICE+" TEXT, "
				+PCLOSETIME+" TEXT"
				+")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Reads each matching row into a name-to-value map before filling the model. If several rows
	 * share the code, the last row read wins. If none match, null is returned.
	 */
	public ForeSqlModel selectOneData(String code) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "+TABLE_NAME+" where "+NAME+"=?", new String[] { code });
		String[] arrCols = cursor.getColumnNames();
		ForeSqlModel model = null;
		Map<String,String> map = null;
		while (cursor.moveToNext()) {
			map = new HashMap<String ,String>();
			for (int i = 0; i < arrCols.length; i++) {
				map.put(arrCols[i], cursor.getString(i));
			}
			model = new ForeSqlModel();
			model.setStackCode(map.get("stackCode"));
			model.setIsFree(map.get("isFree"));
			model.setInsertTime(map.get("insertTime"));
			model.setChsName(map.get("chsName"));
			model.setOpenPrice(map.get("openPrice"));
			model.setOpenTime(map.get("openTime"));
			model.setLastPrice(map.get("lastPrice"));
			model.setLastTime(map.get("lastTime"));
			model.setHighestPrice(map.get("highestPrice"));
			model.setHeighestTime(map.get("heighestTime"));
			model.setLowestPrice(map.get("lowestPrice"));
			model.setLowestTime(map.get("lowestTime"));
			model.setPclosePrice(map.get("pclosePrice"));
			model.setPcloseTime(map.get("pcloseTime"));
		}
		if(cursor!=null){
			cursor.close();
		}
		return model;
	}
	
	/**
	 * Loads the whole table and returns models in the order of codeArray, taking the first row
	 * found for each code. Codes with no row are skipped. A code listed twice yields the same
	 * model twice, for example {"A","B","A"} gives A, B, A when both exist.
	 */
	public List<ForeSqlModel> selectByCodeArray(String[] codeArray){
		List<ForeSqlModel> models = new ArrayList<ForeSqlModel>();
		List<ForeSqlModel> temps = selectAll();
		
		for(int i=0;i<codeArray.length;i++){
			for(ForeSqlModel foreSqlModel:temps){
				if(codeArray[i].equals(foreSqlModel.getStackCode())){
					models.add(foreSqlModel);
					break;
				}
			}
		}
		
		return models;
	}
	
	/**
	 * Returns only rows whose isFree equals "YES", oldest insertTime first.
	 */
	public List<ForeSqlModel> selectFreeCode(){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "+TABLE_NAME+" where "+ISFREE+"=? order by "+INSERTTIME+" asc", new String[]{"YES"});
		return cursorToList(cursor) ;
	}
	
	public List<ForeSqlModel> selectAll(){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "+TABLE_NAME, null );
		return cursorToList(cursor);
	}
	
	/**
	 * columnName is placed directly into the SQL text, so it must be one of this table's column
	 * names. Only the value is bound as an argument.
	 */
	public List<ForeSqlModel> selectByCode(String columnName,String code){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from "+TABLE_NAME+" where "+columnName+"=?", new String[]{code});
		return cursorToList(cursor);
	}

	/**
	 * Every column is read with getString, so numbers arrive as text and SQL NULL as null. The
	 * cursor is closed here, so callers must not reuse it.
	 */
	public List<ForeSqlModel> cursorToList(Cursor cursor) {
		List<ForeSqlModel> list = new ArrayList<ForeSqlModel>();
		String[] arrCols = cursor.getColumnNames();
		Map<String,String> map = null;
		while (cursor.moveToNext()) {
			map = new HashMap<String ,String>();
			for (int i = 0; i < arrCols.length; i++) {
				map.put(arrCols[i], cursor.getString(i));
			}
			ForeSqlModel model = new ForeSqlModel();
			model.setStackCode(map.get(NAME));
			model.setIsFree(map.get(ISFREE));
			model.setInsertTime(map.get(INSERTTIME));
			model.setChsName(map.get(CHNAME));
			model.setOpenPrice(map.get(OPENPRICE));
			model.setOpenTime(map.get(OPENTIME));
			model.setLastPrice(map.get(LASTPRICE));
			model.setLastTime(map.get(LASTTIME));
			model.setHighestPrice(map.get(HEIGHESTPRICE));
			model.setHeighestTime(map.get(HEIGHESTTIME));
			model.setLowestPrice(map.get(LOWESTPRICE));
			model.setLowestTime(map.get(LOWESTTIME));
			model.setPclosePrice(map.get(PCLOSEPRICE));
			model.setPcloseTime(map.get(PCLOSETIME));
			list.add(model);
		}
		if(cursor!=null){
			cursor.close();
		}
		return list;
	}
	
	/**
	 * Returns true only when at least one row was removed. Zero matches and a thrown exception
	 * both give false.
	 */
	public boolean deleteData(String whereClause, String[] whereArgs) {
		boolean flag = false;
		try {
			int count = 0;
			count = getWritableDatabase().delete(TABLE_NAME, whereClause, whereArgs);
			if (count > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {

		}
		return flag;
	}

	/**
	 * After the DELETE, revertSeq sets this table's sqlite_sequence entry back to 0, so the next
	 * inserted row gets _id 1 again.
	 */
	public void clearFeedTable() {
		String sql = "DELETE FROM "+TABLE_NAME+";";
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
		revertSeq();
	}

	private void revertSeq() {
		String sql = "update sqlite_sequence set seq=0 where name='"+TABLE_NAME+"'";
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql);
	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure, which becomes false here. Any other row id
	 * means success.
	 */
	public boolean insertData(ForeSqlModel model) {
		boolean flag = false;
		try {
			SQLiteDatabase database = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(NAME, model.getStackCode());
			values.put(ISFREE, model.getIsFree());
			values.put(INSERTTIME, model.getInsertTime());
			values.put(CHNAME, model.getChsName());
			values.put(OPENPRICE, model.getOpenPrice());
			values.put(OPENTIME, model.getOpenTime());
			values.put(LASTPRICE, model.getLastPrice());
			values.put(LASTTIME, model.getLastTime());
			values.put(HEIGHESTPRICE, model.getHighestPrice());
			values.put(HEIGHESTTIME, model.getHeighestTime());
			values.put(LOWESTPRICE, model.getLowestPrice());
			values.put(LOWESTTIME, model.getLowestTime());
			values.put(PCLOSEPRICE, model.getPclosePrice());
			values.put(PCLOSETIME, model.getPcloseTime());
		
			long i = 0;
			i = database.insert(TABLE_NAME, null, values);
			if (i != -1) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {

		}
		return flag;
	}

	/**
	 * Returns true only if at least one row was updated.
	 */
	public boolean updateCache(ContentValues values, String whereClause, String[] whereArgs) {
		boolean flag = false;
		try {
			int cnt = 0;
			cnt = getWritableDatabase().update(TABLE_NAME, values, whereClause, whereArgs);
			if (cnt > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {

		}
		return flag;
	}
}
