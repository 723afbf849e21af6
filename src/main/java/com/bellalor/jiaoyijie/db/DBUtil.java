/*
 * Routes insert, update, delete and query calls to one of SQLHelper's two channel tables, chosen
 * by the tag given when the single shared instance is first built: "infoPage" selects channel_info
 * and "forePage" selects channel_fore. The constructor opens one writable database that every
 * method reuses. close releases that database and clears the shared instance, so the next
 * getInstance call builds a new one.
 */
package com.bellalor.jiaoyijie.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBUtil {

	private String tag;
	private SQLHelper mSQLHelp;
	private SQLiteDatabase mSQLiteDatabase;
	private Context mContext;
	
	private static DBUtil mInstance;
	private DBUtil(Context context,String tag) {
		mContext = context;
		this.tag = tag;
		mSQLHelp = new SQLHelper(context,tag);
		mSQLiteDatabase = mSQLHelp.getWritableDatabase();
	}
	
	/**
	 * Only the first call after construction or close uses its arguments. Later calls return the
	 * existing instance whatever context or tag they pass, so the table stays fixed until close
	 * runs.
	 */
	public static DBUtil getInstance(Context context,String tag){
		if(mInstance==null){
			mInstance = new DBUtil(context,tag);
		}
		return mInstance;
	}
	
	/**
	 * After this call the fields are null, so this object must not be used again. A fresh instance
	 * has to be fetched through getInstance.
	 */
	public void close(){
		mSQLHelp.close();
		mSQLHelp = null;
		mSQLiteDatabase.close();
		mSQLiteDatabase = null;
		mInstance = null;
	}
	
	public void insertData(ContentValues values){
		if(tag.equals("infoPage")){
			mSQLiteDatabase.insert(SQLHelper.TABLE_CHANNEL_INFO, null, values);
		}else if(tag.equals("forePage")){
			mSQLiteDatabase.insert(SQLHelper.TABLE_CHANNEL_FORE, null, values);
		}
	}
	
	public void updateData(ContentValues values, String whereClause, String[] whereArgs){
		if(tag.equals("infoPage")){
			mSQLiteDatabase.update(SQLHelper.TABLE_CHANNEL_INFO, values, whereClause, whereArgs);
		}else if(tag.equals("forePage")){
			mSQLiteDatabase.update(SQLHelper.TABLE_CHANNEL_FORE, values, whereClause, whereArgs);
		}
	}
	
	public void deleteData(String whereClause, String[] whereArgs){
		if(tag.equals("infoPage")){
			mSQLiteDatabase.delete(SQLHelper.TABLE_CHANNEL_INFO, whereClause, whereArgs);
		}else if(tag.equals("forePage")){
			mSQLiteDatabase.delete(SQLHelper.TABLE_CHANNEL_FORE, whereClause, whereArgs);
		}
	}
	
	/**
	 * With a tag other than the two known ones, no query runs and null is returned. The insert,
	 * update and delete methods then silently do nothing.
	 */
	public Cursor selectData(String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy){
		Cursor cursor = null;
		if(tag.equals("infoPage")){
			cursor = mSQLiteDatabase.query(SQLHelper.TABLE_CHANNEL_INFO, columns, selection, selectionArgs, groupBy, having, orderBy);
		}else if(tag.equals("forePage")){
			cursor = mSQLiteDatabase.query(SQLHelper.TABLE_CHANNEL_FORE, columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		return cursor;
	}
	
	
}
