/*
 * Keeps channel rows for two pages in one SQLite file with two tables of the same shape,
 * channel_info and channel_fore. Upgrades are driven by oldVersion. From version 1, each table is
 * rebuilt by copying its existing columns into a fresh table and then refreshing type and name
 * from the default channel lists. From version 2, rows with one fixed name are removed from
 * channel_fore.
 */
package com.bellalor.jiaoyijie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellalor.jiaoyijie.bean.ChannelManage;

public class SQLHelper extends SQLiteOpenHelper {
	private Context context;
	public static final String DB_NAME = "database.db";
	public static final int VERSION = 3;
	
	public static final String TABLE_CHANNEL_INFO = "channel_info";
	public static final String TABLE_CHANNEL_FORE = "channel_fore";
	public static final String ID = "id";
	public static final String NAME = "name";
	public static final String ORDERID = "orderId";
	public static final String SELECTED = "selected";
	public static final String TYPE = "type";
	
	/**
	 * Static and shared by all instances. Each constructor call overwrites it, so it holds the tag
	 * of the most recently built helper.
	 */
	public static String from;
	
	public SQLHelper(Context context,String from) {
		super(context, DB_NAME, null, VERSION);
		this.context = context;
		SQLHelper.from = from;
	}
	
	public Context getContext(){
		return context;
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		String sql1 = "create table if not exists "+TABLE_CHANNEL_INFO+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ID+" INTEGER , "
				+NAME+" TEXT , "
				+ORDERID+" INTEGER , "
				+SELECTED+" SELECTED , "
				+TYPE+" TEXT)";
		db.execSQL(sql1);
		
		String sql2 = "create table if not exists "+TABLE_CHANNEL_FORE+
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ID+" INTEGER , "
				+NAME+" TEXT , "
				+ORDERID+" INTEGER , "
				+SELECTED+" SELECTED , "
				+TYPE+" TEXT)";
		db.execSQL(sql2);
		
	}

	/**
	 * Only the branch matching oldVersion runs. An upgrade from 1 to 3 performs the rebuild but
	 * not the version-2 deletion.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		int upgradeVersion = oldVersion;
		
		
		if(upgradeVersion==1){
			String comulnsInfo = getColumnNames(db, "channel_info");
			updateTable(db, "channel_info", comulnsInfo);
			String comulnsFore = getColumnNames(db, "channel_fore");
			updateTable(db, "channel_fore", comulnsFore);
		}
		else if(upgradeVersion==2){
			// The query and delete share one transaction. endTransaction without
			// setTransactionSuccessful rolls back if anything throws.
			try {
				db.beginTransaction();
				String sql = "select * from "+TABLE_CHANNEL_FORE+" where "+NAME+" =?";
		        Cursor cursor = db.rawQuery(sql, new String[]{"\u81ea\u9009"});
		        if(cursor.moveToNext()){
		        	db.delete(TABLE_CHANNEL_FORE, NAME+"=?", new String[]{"\u81ea\u9009"});
		        }
		        cursor.close();
		        db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				db.endTransaction();
			}
		}

	}

	/**
	 * Renames the table to tableName_up, creates a new table under the old name with the current
	 * schema, then copies back only the columns the old table had. Any SQLException skips
	 * setTransactionSuccessful, so endTransaction rolls back every step.
	 */
	protected void updateTable(SQLiteDatabase db,String tableName,String columns){
		
		try {
			db.beginTransaction();
			String newColumns = null;
			// columns ends with a comma from getColumnNames. For example,
			// "_id,id,name,orderId,selected," becomes "_id,id,name,orderId,selected" and is used
			// as both the insert and select column list.
			String reColumn = columns.substring(0, columns.length()-1);
			String tempTable = tableName+"_up";
			String sql = "alter table "+tableName+" rename to "+tempTable;
			db.execSQL(sql);
			
			String dropString = "drop table if exists "+tableName;
			db.execSQL(dropString);
			
			String creatString = "create table if not exists "+tableName+
					"(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ID+" INTEGER , "
					+NAME+" TEXT , "
					+ORDERID+" INTEGER , "
					+SELECTED+" SELECTED , "
					+TYPE+" TEXT)";
					
			db.execSQL(creatString);
			
			String newStr = TYPE;
			newColumns = reColumn+","+newStr;
			String ins = "insert into "+tableName+" ("+reColumn+") "+"select "+reColumn+" "+" from "+tempTable;
			db.execSQL(ins);
			
			// For each default channel whose id already has a row, overwrite that row's type and
			// name with the default values. Ids with no row are left absent rather than inserted.
			if(tableName.equals("channel_info")){
				for(int i=0;i<ChannelManage.defaultUserInfoChannels.size();i++){
					String select = "select * from "+tableName+" where "+ID+"=?";
					Cursor cursor = db.rawQuery(select, new String[]{ChannelManage.defaultUserInfoChannels.get(i).getId()+""});
					if(cursor.moveToNext()){
						ContentValues values = new ContentValues();
						values.put(TYPE, ChannelManage.defaultUserInfoChannels.get(i).getType());
						values.put(NAME, ChannelManage.defaultUserInfoChannels.get(i).getName());
						db.update(tableName, values, ID+"=?", new String[]{ChannelManage.defaultUserInfoChannels.get(i).getId()+""});
					}
					cursor.close();
				}
			}
			
			else if(tableName.equals("channel_fore")){
				for(int i=0;i<ChannelManage.defaultUserForeChannels.size();i++){
					String select = "select * from "+tableName+" where "+ID+"=?";
					Cursor cursor = db.rawQuery(select, new String[]{ChannelManage.defaultUserForeChannels.get(i).getId()+""});
					if(cursor.moveToNext()){
						ContentValues values = new ContentValues();
						values.put(TYPE, ChannelManage.defaultUserForeChannels.get(i).getType());
						values.put(NAME, ChannelManage.defaultUserForeChannels.get(i).getName());
						db.update(tableName, values, ID+"=?", new String[]{ChannelManage.defaultUserForeChannels.get(i).getId()+""});
					}
					cursor.close();
				}
			}
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	protected String getColumnNames(SQLiteDatabase db,String tableName){
		Cursor c = null;
		StringBuffer nameColumn = null;
		try{
			c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (null != c) {
				int nameColumnIndex = c.getColumnIndex("name");
				if (-1 == nameColumnIndex) 
					return null;
				int index = 0;
				nameColumn = new StringBuffer(c.getCount());
				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext(), index++) {
					// 拼装name1,name2,name3格式，便于insert into select语句的执行
					nameColumn.append(c.getString(nameColumnIndex));
					nameColumn.append(",");
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return nameColumn.toString();
	}

}
