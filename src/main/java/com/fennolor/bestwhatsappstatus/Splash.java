package com.fennolor.bestwhatsappstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher: Start opens the home screen, Back opens the exit screen, and the "ACTION_CLOSE"
 * broadcast that the exit screen sends on yes finishes it.
 */
public class Splash extends Activity {

	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		// The action string must match what the exit screen broadcasts. The receiver is registered
		// here and dropped in onDestroy, so it lives exactly as long as this activity.
		registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));

		AppRater.rateNow(this);

		final Bundle bndlanimation1 = ActivityOptions.makeCustomAnimation(
				getApplicationContext(), R.anim.animation1, R.anim.animation2)
				.toBundle();

		Button btnstart = findViewById(R.id.btnstart);
		btnstart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Main_Activity.class);
				startActivity(i, bndlanimation1);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back never finishes this screen itself; it stays under the exit screen until the close
		// broadcast.
		startActivity(new Intent(getApplicationContext(), Exit_Activity.class));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}
}
