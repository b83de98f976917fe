package com.fennolor.bestwhatsappstatus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the prebuilt status database (table status: _id, cat_id, status) that ships in the app's
 * assets.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	/**
	 * Names both the asset and the file under the database path; createDataBase copies one onto
	 * the other, so the two must match.
	 */
	private static String DB_NAME = "status.db";

	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Copies the database from the assets to the database path unless it is there already. Callers
	 * on different threads take turns, so a reader waits for a copy in progress.
	 */
	public void createDataBase() throws IOException {
		synchronized (DataBaseHelper.class) {
			File dbFile = myContext.getDatabasePath(DB_NAME);
			// An existing file is never replaced, even an empty one. Opening the helper before the
			// copy would leave such a file behind, and the copy would then never run.
			if (dbFile.exists())
				return;
			dbFile.getParentFile().mkdirs();

			InputStream myInput = myContext.getAssets().open(DB_NAME);
			OutputStream myOutput = new FileOutputStream(dbFile);
			try {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
			} finally {
				myOutput.close();
				myInput.close();
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
