/*
 * Robolectric tests of WelcomeAct's start-up paths against PlatformServer. With no network it
 * warns and closes, and an older installed version gets an update dialog whose confirm opens the
 * download address. The newest version, a missing server or a non-JSON answer each lead to
 * PremierAct.
 */
package com.drarivel.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.drarivel.driver.MainLooper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActTest {
	@BeforeClass
	public static void server() throws Exception {
		// Started once for the class; the failure test stops it and starts it again in a finally
		// block.
		PlatformServer.start();
	}

	@Test
	public void withoutNetworkWarnsAndCloses() {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network is the offline case WelcomeAct must refuse.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		assertEquals(context.getString(R.string.network_warning), ShadowToast.getTextOfLatestToast());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void olderVersionOffersTheUpdate() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Lowering the installed versionName to 0.9 is what brings the update offer below.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "0.9";
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("系统更新", shadowOf(dialog).getTitle());
		assertEquals("已有新版本1.0，是否更新？\n", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.freight-app.example/driver.apk", view.getDataString());
	}

	@Test
	public void newestVersionGoesToTheMainScreen() throws Exception {
		goesToTheMainScreen();
	}

	private static void goesToTheMainScreen() throws Exception {
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		// The wait ends once WelcomeAct finishes, after which its started intent is checked.
		MainLooper.idleUntil(welcome::isFinishing);
		assertEquals(PremierAct.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedOrUnreadableCheckGoesToTheMainScreen() throws Exception {
		// Stopping frees loopback port 80, so the first call finds no server and the second server
		// below can bind that same port.
		PlatformServer.stop();
		try {
			goesToTheMainScreen();
			HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			page.createContext("/", exchange -> {
				// A length of 0 sends the body chunked, so any number of bytes may follow.
				exchange.sendResponseHeaders(200, 0);
				// An HTML page where JSON is expected is the unreadable case, which must still end
				// at PremierAct.
				exchange.getResponseBody().write("<html>系统维护中</html>".getBytes(StandardCharsets.UTF_8));
				exchange.close();
			});
			page.start();
			try {
				goesToTheMainScreen();
			} finally {
				page.stop(0);
			}
		} finally {
			// Restarting in finally leaves the server up for the class's other tests even when an
			// assertion fails.
			PlatformServer.start();
		}
	}
}
