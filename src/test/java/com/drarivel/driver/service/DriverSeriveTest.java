/*
 * Robolectric tests of DriverSerive. With a signed-in driver and a network fix, it posts a
 * notification only when the platform reports an open order near the fix. Destroying the service
 * ends its polling thread.
 */
package com.drarivel.driver.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.drarivel.driver.MainLooper;
import com.drarivel.driver.activity.PremierAct;
import com.drarivel.driver.activity.R;
import com.util.ShareUtil;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DriverSeriveTest {
	@BeforeClass
	public static void server() throws Exception {
		PlatformServer.start();
	}

	/** Signs the driver in, starts the service and hands its network location request a fix. */
	private static NotificationManager signedInAt(double lon, double lat) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// The permission and the enabled provider let the service's network location request
		// register with the shadow LocationManager.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The platform matches these against its driver rows before it checks any order distance.
		ShareUtil.getInstance(app).setInfo("sjh", "13800000000");
		ShareUtil.getInstance(app).setInfo("pwd", "123456");
		Robolectric.buildService(DriverSerive.class).create();
		// simulateLocation only reaches listeners already present, so the test waits until one has
		// registered.
		MainLooper.idleUntil(() -> !shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLongitude(lon);
		fix.setLatitude(lat);
		shadowOf(locationManager).simulateLocation(fix);
		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// When no notification comes, idleUntil runs its full 200 rounds of 50 ms, so the far case
		// takes about ten seconds before returning.
		MainLooper.idleUntil(() -> !shadowOf(notificationManager).getAllNotifications().isEmpty());
		return notificationManager;
	}

	@Test
	public void nearAnOpenOrderNotifiesWithTheOrderSound() throws Exception {
		Notification notification = shadowOf(signedInAt(116.40, 39.91)).getNotification(800);
		assertEquals("附近有新的订单信息...", shadowOf(notification).getContentText().toString());
		// The sound Uri must end with the raw resource id of xinxx.
		assertTrue(notification.sound.toString().endsWith("/" + R.raw.xinxx));
		assertEquals(PremierAct.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void farFromEveryOrderNotifiesNothing() throws Exception {
		// The test relies on this point lying more than PlatformServer's NEAR_KM of 5 km from
		// every order row.
		assertTrue(shadowOf(signedInAt(100.0, 30.0)).getAllNotifications().isEmpty());
	}

	@Test
	public void destroyEndsThePollingThread() throws Exception {
		// Threads already running are recorded so that only a thread started by the service is
		// picked.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<DriverSerive> service = Robolectric.buildService(DriverSerive.class).create();
		Thread polling = null;
		// Searches for up to 100 rounds of 20 ms, about two seconds, for a new thread whose stack
		// has a frame from DriverSerive or its inner classes, since the check uses startsWith.
		for (int i = 0; i < 100 && polling == null; i++) {
			Thread.sleep(20);
			for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
				if (!before.contains(thread.getKey()) && Arrays.stream(thread.getValue())
						.anyMatch(frame -> frame.getClassName().startsWith(DriverSerive.class.getName()))) {
					polling = thread.getKey();
				}
			}
		}
		service.destroy();
		// join waits at most two seconds, after which the thread must have stopped.
		polling.join(2000);
		assertFalse(polling.isAlive());
	}
}
