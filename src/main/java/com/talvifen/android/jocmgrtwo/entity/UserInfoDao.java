package com.talvifen.android.jocmgrtwo.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved account, in the app's SQLite database: the login screen writes it, the launcher reads it.
 */
public class UserInfoDao {

	private static SQLiteDatabase open(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("carwing.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS userinfo (name TEXT, password TEXT)");
		return db;
	}

	public static List<UserInfoEntity> getUserInfo(Context context) {
		List<UserInfoEntity> list = new ArrayList<UserInfoEntity>();
		SQLiteDatabase db = open(context);
		Cursor cursor = db.rawQuery("SELECT name, password FROM userinfo", null);
		while (cursor.moveToNext()) {
			list.add(new UserInfoEntity(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return list;
	}

	/** Keeps this account in place of the one saved before. */
	public static void saveUserInfo(Context context, UserInfoEntity user) {
		SQLiteDatabase db = open(context);
		db.delete("userinfo", null, null);
		db.execSQL("INSERT INTO userinfo (name, password) VALUES (?, ?)", new Object[] { user.getName(), user.getPassword() });
		db.close();
	}
}
