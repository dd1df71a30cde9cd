package com.lordefen.illusions.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the illusions database that ships in the app's assets. createDataBase copies it to the
 * app's database path on first use; the bundled file is already at version 1.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "illusions.db";
	private final Context mContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		mContext = context;
	}

	public void createDataBase() throws IOException {
		File dbFile = mContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		try (InputStream in = mContext.getAssets().open(DB_NAME);
			 OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}

	public void openDataBase() {
		getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
