package com.fennolor.bestwhatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	static void click(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<View>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first view whose text matches; if nothing matches, this throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	@Test
	public void splashRatesStartsHomeOrExitAndClosesOnBroadcast() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Splash.onCreate calls AppRater.rateNow, which shows the prompt here.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		splash.findViewById(R.id.btnstart).performClick();
		assertEquals(Main_Activity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		splash.onBackPressed();
		assertEquals(Exit_Activity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// Back started the exit screen without finishing the splash; only the broadcast finishes
		// it.
		assertFalse(splash.isFinishing());
		splash.sendBroadcast(new Intent("ACTION_CLOSE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}

	@Test
	public void rateNowOpensMarketAndStopsThePrompt() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, "Rate Now");

		Intent market = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.fennolor.bestwhatsappstatus", market.getDataString());
		assertFalse(dialog.isShowing());

		AppRater.rateNow(splash);
		// Still the old dialog: after Rate Now, rateNow opens no new prompt.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void remindMeLaterOnlyDismisses() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, "Remind me later");
		assertFalse(dialog.isShowing());

		AppRater.rateNow(splash);
		// Remind me later keeps the prompt active, so rateNow shows a new dialog.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
