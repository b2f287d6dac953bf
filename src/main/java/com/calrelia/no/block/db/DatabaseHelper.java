/*
 * Creates and rebuilds the schema of the SQLite file the DAOs open, made up of contact_tr1,
 * history_tr and t_promote. SQLiteOpenHelper calls onCreate when the database is first created and
 * onUpgrade when the stored version is lower than the one passed in. onUpgrade drops every table
 * and recreates it, so all stored rows are lost.
 */
package com.calrelia.no.block.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name,	SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE contact_tr1 (ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneNo TEXT, isBlocked TEXT); ";
		db.execSQL(sql);
		
		sql = "CREATE TABLE history_tr (ID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneNo TEXT, dateCall TEXT); ";
		db.execSQL(sql);
		
		sql = "CREATE TABLE t_promote (ID INTEGER, app_family TEXT, pack TEXT, app_name TEXT, app_desc TEXT, Selected TEXT, disponibility TEXT);";
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE contact_tr1;");
		db.execSQL("DROP TABLE history_tr;");
		db.execSQL("DROP TABLE t_promote;");
		onCreate(db);

	}

}
