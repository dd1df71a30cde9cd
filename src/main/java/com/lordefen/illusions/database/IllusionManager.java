/*
 * Wraps the app's bundled database: the constructor prepares and opens it through DataBaseHelper,
 * and getIllusionList reads every illusion row into models.
 */
package com.lordefen.illusions.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordefen.illusions.models.IllusionModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructor calls createDataBase and then openDataBase. An IOException is rethrown, so no
 * manager is built without the database.
 */
public class IllusionManager {

	private DataBaseHelper databaseHelper;
	private Context mContext;
	public IllusionManager(Context context) {
		databaseHelper = new DataBaseHelper(context);
		mContext = context;
		try {
			databaseHelper.createDataBase();
			databaseHelper.openDataBase();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns null only if no readable database is available; an empty table gives an empty list.
	 */
	public List<IllusionModel> getIllusionList() {
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		String selectQuery = "Select * from illusions ORDER BY id ASC";
		List<IllusionModel> list = new ArrayList<IllusionModel>();
		if (db == null) {
			return null;
		}
		// Rows come sorted by id, and each one becomes a model with its name, id and desc columns.
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				IllusionModel ill = new IllusionModel();
				ill.setName(cursor.getString(cursor.getColumnIndex("name")));
				ill.setId(cursor.getInt(cursor.getColumnIndex("id")));
				ill.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
				list.add(ill);
			} while (cursor.moveToNext());
		}
		cursor.close();
		 // The database is closed after each read, so every call opens it again through the
		 // helper.
		 db.close();
		return list;
	}
}
