package com.fennolor.bestwhatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static List<String> openTile(Main_Activity main, int tile, String name) {
		main.findViewById(tile).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(List_Status.class.getName(), started.getComponent().getClassName());

		// List_Status reads its category from Glob, which the click just set, so it must be built
		// before any other tile is clicked.
		List_Status list = Robolectric.buildActivity(List_Status.class, started).setup().get();
		assertEquals(name, list.getTitle());
		ListAdapter adapter = ((ListView) list.findViewById(R.id.lv_status)).getAdapter();
		List<String> statuses = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			statuses.add((String) adapter.getItem(i));
		}
		return statuses;
	}

	@Test
	public void tilesListTheirOwnCategoryFromTheCopiedDatabase() throws Exception {
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
		File db = main.getDatabasePath("status.db");
		// The home screen copies the database in the background; 200 rounds of 10 ms wait about
		// two seconds for the file.
		for (int i = 0; i < 200 && !db.exists(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(db.exists());

		// Expected rows are the asset's, in _id order, and each tile must list only its own
		// category.
		assertEquals(Arrays.asList("My attitude is my own choice.",
				"Stay calm, stay kind, stay strong.", "I walk my own road."),
				openTile(main, R.id.iv_attitude, "ATTITUDE"));
		assertEquals(Arrays.asList("Experience is the best teacher.",
				"Every fall taught me something.", "Scars are proof of lessons learned."),
				openTile(main, R.id.iv_experience, "EXPERIENCE"));
	}

	@Test
	public void adBannerWhenOnlineAndNoAdContainerOffline() {
		Main_Activity online = Robolectric.buildActivity(Main_Activity.class).setup().get();
		RelativeLayout ads = online.findViewById(R.id.adView);
		assertTrue(ads.getChildAt(0) instanceof AdView);

		Application app = RuntimeEnvironment.getApplication();
		// With no active network, activities built after this point count as offline; the online
		// one above was built first.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Main_Activity offline = Robolectric.buildActivity(Main_Activity.class).setup().get();
		assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void backReturnsToSplashClearingTop() {
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
		main.onBackPressed();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Splash.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void createDataBaseKeepsAnExistingDatabase() throws Exception {
		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
		helper.createDataBase();
		SQLiteDatabase db = helper.getWritableDatabase();
		// Emptying the table shows whether the second call re-copies: a count of 0 means the
		// existing file was kept.
		db.execSQL("DELETE FROM status");
		helper.close();

		helper.createDataBase();
		assertEquals(0, helper.getReadableDatabase().rawQuery("SELECT * FROM status", null).getCount());
		helper.close();
	}
}
