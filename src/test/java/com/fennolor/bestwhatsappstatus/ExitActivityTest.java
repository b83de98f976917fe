package com.fennolor.bestwhatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.ResponseCache;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import moreapps.FeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

	static final String HOST = "http://www.appstudio.example";

	HttpServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
		// Picasso installs a JVM-wide response cache.
		ResponseCache.setDefault(null);
	}

	@SafeVarargs
	final void serve(Map<String, String>... apps) throws Exception {
		// Needs the http.proxyPort system property: without it getInteger gives null and the
		// unboxing throws. The server listens on that port, which the JVM uses as its HTTP proxy,
		// so requests to HOST reach it.
		server = FeedServer.start(Integer.getInteger("http.proxyPort"), Arrays.asList(apps));
	}

	static Map<String, String> app(String name, String icon) {
		// Map.of rejects null values, so an app without an icon leaves out the app_icon key
		// instead.
		return icon == null ? Map.of("app_name", name, "app_link", "market://details?id=" + name)
				: Map.of("app_name", name, "app_link", "market://details?id=" + name, "app_icon", HOST + icon);
	}

	/** Opens the exit screen and waits until its feed task has set the grid's adapter. */
	static Exit_Activity openExit() throws Exception {
		Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
		GridView gv = exit.findViewById(R.id.gridView2);
		// The feed loads off the main thread, so each round both runs posted main-looper work and
		// sleeps. 300 rounds of 10 ms give it about three seconds.
		for (int i = 0; i < 300 && gv.getAdapter() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(gv.getAdapter());
		return exit;
	}

	@Test
	public void gridShowsFeedAppsWithIconsAndOpensLinks() throws Exception {
		serve(app("one", FeedServer.ICON_PATH + "1.png"), app("two", FeedServer.ICON_PATH + "2.png"));
		Exit_Activity exit = openExit();
		GridView gv = exit.findViewById(R.id.gridView2);
		ListAdapter adapter = gv.getAdapter();
		assertEquals(2, adapter.getCount());

		View row = adapter.getView(1, null, gv);
		assertEquals("two", ((TextView) row.findViewById(R.id.appname1)).getText().toString());
		ImageView icon = row.findViewById(R.id.appicon1);
		for (int i = 0; i < 300 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue(icon.getDrawable() instanceof BitmapDrawable);

		gv.performItemClick(row, 1, 0);
		Intent link = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=two", link.getDataString());
		assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));
	}

	@Test
	public void feedDownLeavesGridEmptyAndBadEntryKeepsEarlierOnes() throws Exception {
		// No server is running yet, so the feed request fails. The grid still gets an empty
		// adapter, and the screen stays open.
		Exit_Activity exit = openExit();
		assertEquals(0, ((GridView) exit.findViewById(R.id.gridView2)).getAdapter().getCount());
		assertFalse(exit.isFinishing());

		// The middle entry lacks app_icon. Only the first app is kept, so entries after a bad one
		// are dropped as well.
		serve(app("good", FeedServer.ICON_PATH + "1.png"), app("noicon", null), app("after", FeedServer.ICON_PATH + "3.png"));
		exit = openExit();
		ListAdapter adapter = ((GridView) exit.findViewById(R.id.gridView2)).getAdapter();
		assertEquals(1, adapter.getCount());
	}

	@Test
	public void yesClosesTheAppNoReturnsToSplashBackStays() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Exit_Activity exit = openExit();
		exit.findViewById(R.id.btnyes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exit.isFinishing());
		// Yes also finishes the splash, through the close broadcast.
		assertTrue(splash.isFinishing());

		exit = openExit();
		exit.findViewById(R.id.btnno).performClick();
		Intent started = shadowOf(exit).getNextStartedActivity();
		assertEquals(Splash.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(exit.isFinishing());

		exit = openExit();
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
	}
}
