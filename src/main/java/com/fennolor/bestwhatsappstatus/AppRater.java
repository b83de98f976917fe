/*
 * Decides when to show a rate-this-app dialog and builds that dialog in code. rateNow records the
 * package id, clears the first-launch flag, and shows the dialog only if the user has not opted
 * out and DAY_TIME has passed since the last showing. It stores the new time before showing, so
 * the next interval is counted from that moment. The dialog's store links use the package id that
 * rateNow saves, so rateNow must run before showRateDialog. "Rate Now" and "No, thanks" set the
 * opt-out flag, and "Remind me later" only closes the dialog.
 */
package com.fennolor.bestwhatsappstatus;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rate prompt state lives in the shared preferences file named after the package; all getters and
 * setters use MODE_PRIVATE on that same file.
 */
public class AppRater {

	/**
	 * Read once when the class is initialised, so a later change to Glob.app_name does not reach
	 * the dialog text.
	 */
	private static String APP_NAME = Glob.app_name;
	private static String APP_PACKAGE_NAME = "";

	/**
	 * Minimum gap in milliseconds between showings. At 0, the time test in rateNow passes whenever
	 * the clock reads no earlier than the stored time.
	 */
	private static long DAY_TIME = 0L;
	private static String DONT_SHOW_PREF = "dont_show_pref";
	private static String FIRST_LAUNCH_PREF = "first_launch_pref";
	private static String LAST_LAUNCH_PREF = "last_launch_pref";

	/**
	 * Defaults to false, so the prompt is allowed until one of the dialog buttons writes true.
	 */
	public static boolean getDontShowPref(Context con) {
		return con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).getBoolean(
				DONT_SHOW_PREF, false);
	}

	/**
	 * Defaults to true on a fresh install and becomes false on the first rateNow call.
	 */
	public static boolean getFirstLaunchPref(Context con) {
		return con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).getBoolean(
				FIRST_LAUNCH_PREF, true);
	}

	/**
	 * Defaults to 0, so the first check compares the current time against the start of the epoch
	 * and passes.
	 */
	public static long getTimePref(Context con) {
		return con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).getLong(
				LAST_LAUNCH_PREF, 0);
	}

	public static void rateNow(Context con) {

		APP_PACKAGE_NAME = con.getPackageName();

		if (getFirstLaunchPref(con))
			setFirstLaunchPref(con, false);

		// Worked example: stored time 1,000, DAY_TIME 0, now 5,000; 5,000 >= 1,000 + 0 holds, so
		// the dialog is shown and 5,000 is stored.
		if (!getDontShowPref(con)
				&& System.currentTimeMillis() >= (getTimePref(con) + DAY_TIME)) {
			setTimePref(con, System.currentTimeMillis());
			showRateDialog(con);
		}
	}

	public static void setDontShowPref(Context con, boolean value) {
		// commit writes synchronously on the calling thread, which here is the UI thread inside a
		// click handler.
		con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).edit()
				.putBoolean(DONT_SHOW_PREF, value).commit();
	}

	public static void setFirstLaunchPref(Context con, boolean value) {
		con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).edit()
				.putBoolean(FIRST_LAUNCH_PREF, value).commit();
	}

	public static void setTimePref(Context con, long value) {
		con.getSharedPreferences(con.getPackageName(), Context.MODE_PRIVATE).edit()
				.putLong(LAST_LAUNCH_PREF, value).commit();
	}

	public static void showRateDialog(final Context con) {

		final Dialog dialog = new Dialog(con);

		dialog.setTitle("Rate " + APP_NAME);

		LinearLayout ll = new LinearLayout(con);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(8, 8, 8, 8);

		TextView tv = new TextView(con);
		tv.setText("If you enjoy using " + APP_NAME
				+ ", please take a moment to rate it. Thanks for your support!");
		// setWidth and the padding calls take raw pixels, so the size on screen varies with
		// display density.
		tv.setWidth(320);
		tv.setPadding(8, 8, 8, 8);
		tv.setTextColor(Color.parseColor("#f5f5f5"));
		ll.addView(tv);

		Button b1 = new Button(con);
		b1.setText("Rate Now");
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The opt-out is saved before the store launch is attempted, so the prompt stays
				// suppressed even if the launch throws.
				setDontShowPref(con, true);

				String uri = "market://details?id=" + APP_PACKAGE_NAME;

				try {
					con.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(uri)));
					dialog.dismiss();
				} catch (ActivityNotFoundException anfe) {
					// No market app: fall back to the web store page
					con.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id="
									+ APP_PACKAGE_NAME)));
				}

			}
		});
		ll.addView(b1);

		Button b2 = new Button(con);
		b2.setText("No, thanks");
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDontShowPref(con, true);
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(con);
		b3.setText("Remind me later");
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Leaves the opt-out flag unset, so a later rateNow can show the dialog again once
				// the interval has passed.
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);

		dialog.show();
	}
}
