/*
 * Home screen with one image tile per status category, an optional banner ad, and a background
 * database copy. Each tile writes a fixed numeric id and an upper-case name into Glob, then opens
 * List_Status with a custom animation. Across the fifteen tiles the ids are 1 to 15, each used
 * once; love, for example, is 4 and sad is 2. The banner is added only when a network is active at
 * creation; otherwise its container is hidden. After setup, CopyDataBaseTask hands copyDataBase to
 * a new thread, and Back opens Splash instead of leaving.
 */
package com.fennolor.bestwhatsappstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Main_Activity extends Activity {

	ImageView iv_love, iv_happiness, iv_life, iv_sad, iv_mother, iv_attitude,
			iv_time, iv_father, iv_experience, iv_success, iv_friendship,
			iv_truth, iv_funny, iv_hope, iv_motivation;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home_activity);

		// Built once here and captured by every tile listener, so all category launches use the
		// same enter and exit animations.
		final Bundle bndlanimation1 = ActivityOptions.makeCustomAnimation(
				getApplicationContext(), R.anim.animation1, R.anim.animation2)
				.toBundle();

		// Checked only once in onCreate; a connection that appears later does not add the banner
		// until the activity is created again.
		if (isOnline()) {
			AdView adview = new AdView(this);
			// SMART_BANNER lets the ad SDK choose the banner height from the screen size and
			// orientation.
			adview.setAdSize(AdSize.SMART_BANNER);
			adview.setAdUnitId(Glob.BANNER_AD_PUB_ID);

			// Display the banner view in the layout
			RelativeLayout layout1 = findViewById(R.id.adView);
			// The AdView is created in code and placed inside the layout's adView container, which
			// stays visible in this branch.
			layout1.addView(adview);

			// Prepare the Ad request and load the banner into view
			AdRequest adReq = new AdRequest.Builder().build();
			adview.loadAd(adReq);
		} else {
			RelativeLayout layout = findViewById(R.id.adView);
			layout.setVisibility(View.GONE);
		}

		iv_experience = findViewById(R.id.iv_experience);
		iv_experience.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Glob is written before startActivity, so the shared fields already hold this
				// choice when List_Status starts.
				Glob.cat_id = 11;
				Glob.category_name = "EXPERIENCE";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_father = findViewById(R.id.iv_father);
		iv_father.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 6;
				Glob.category_name = "FATHER";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_mother = findViewById(R.id.iv_mother);
		iv_mother.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 5;
				Glob.category_name = "MOTHER";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_time = findViewById(R.id.iv_time);
		iv_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 15;
				Glob.category_name = "TIME";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_happiness = findViewById(R.id.iv_happiness);
		iv_happiness.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 12;
				Glob.category_name = "HAPPINESS";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_truth = findViewById(R.id.iv_truth);
		iv_truth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 8;
				Glob.category_name = "TRUTH";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_attitude = findViewById(R.id.iv_attitude);
		iv_attitude.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 1;
				Glob.category_name = "ATTITUDE";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_success = findViewById(R.id.iv_success);
		iv_success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 14;
				Glob.category_name = "SUCCESS";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_friendship = findViewById(R.id.iv_friendship);
		iv_friendship.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 7;
				Glob.category_name = "FRIENDSHIP";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_funny = findViewById(R.id.iv_funny);
		iv_funny.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 3;
				Glob.category_name = "FUNNY";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_hope = findViewById(R.id.iv_hope);
		iv_hope.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 13;
				Glob.category_name = "HOPE";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_love = findViewById(R.id.iv_love);
		iv_love.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 4;
				Glob.category_name = "LOVE";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_motivation = findViewById(R.id.iv_motivation);
		iv_motivation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 10;
				Glob.category_name = "MOTIVATION";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_sad = findViewById(R.id.iv_sad);
		iv_sad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 2;
				Glob.category_name = "SAD";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});
		iv_life = findViewById(R.id.iv_life);
		iv_life.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Glob.cat_id = 9;
				Glob.category_name = "LIFE";

				Intent i;
				i = new Intent(getApplicationContext(), List_Status.class);
				startActivity(i, bndlanimation1);

			}
		});

		// Copy the status database from the assets in the background
		new CopyDataBaseTask().execute();

	}

	/**
	 * doInBackground does no work, so the copy actually starts from onPostExecute on the UI
	 * thread.
	 */
	private class CopyDataBaseTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			// Returns null, so onPostExecute receives null, and that value is not used.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// A separate thread is started here so that copyDataBase, which creates and closes a
			// DataBaseHelper, runs off the UI thread.
			Thread copyThread = new Thread() {
				@Override
				public void run() {
					try {
						// The empty synchronized block does nothing; finally makes sure
						// copyDataBase always runs.
						synchronized (this) {
						}
					} finally {
						copyDataBase();
					}

				}
			};
			copyThread.start();
		}
	}

	/**
	 * Runs on the thread started by CopyDataBaseTask, not on the UI thread.
	 */
	public void copyDataBase() {

		DataBaseHelper myDbHelper = new DataBaseHelper(Main_Activity.this);
		try {

			// An IOException from this call is printed and swallowed, so the app carries on
			// whether or not it succeeded.
			myDbHelper.createDataBase();

		} catch (IOException e) {

			e.printStackTrace();

		} finally {

			// Runs in finally, so the helper is closed both after success and after an
			// IOException.
			myDbHelper.close();

		}

	}

	/**
	 * Returns true when an active network exists and is connected or connecting, and false when
	 * there is no active network.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		// With CLEAR_TOP, if Splash is already in the task, this screen and anything above Splash
		// are removed instead of a new Splash being stacked.
		Intent in = new Intent(getApplicationContext(), Splash.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		///////// ANIMATION//////////////
		Bundle bnd = ActivityOptions
				.makeCustomAnimation(getApplicationContext(),
						R.anim.animation3, R.anim.animation4).toBundle();
		// super.onBackPressed is never called, so Back does not finish this activity directly;
		// leaving happens only through the Splash launch.
		startActivity(in, bnd);

	}

}
