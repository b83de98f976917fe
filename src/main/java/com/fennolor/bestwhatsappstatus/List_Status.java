package com.fennolor.bestwhatsappstatus;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the statuses of the category that the home screen put in Glob.cat_id, under
 * Glob.category_name.
 */
public class List_Status extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_status);
		setTitle(Glob.category_name);

		ArrayList<String> statuses = new ArrayList<String>();

		// The home screen's background copy may not have finished: createDataBase waits for it or
		// copies itself before anything is read.
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		try {
			myDbHelper.createDataBase();
			// Rows come in _id order, which is the order of the prebuilt table. The category is
			// bound as a parameter rather than pasted into the SQL.
			Cursor c = myDbHelper.getReadableDatabase().rawQuery(
					"SELECT status FROM status WHERE cat_id = ? ORDER BY _id",
					new String[] { String.valueOf(Glob.cat_id) });
			while (c.moveToNext()) {
				statuses.add(c.getString(0));
			}
			c.close();
		} catch (IOException e) {
			// A failed copy is only logged, and the screen then shows an empty list.
			e.printStackTrace();
		} finally {
			myDbHelper.close();
		}

		ListView lv = findViewById(R.id.lv_status);
		lv.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, statuses));
	}
}
