/*
 * Runs once and reports which of three ends WelcomeAct reached: an update dialog, the main screen,
 * or its own close.
 */
package com.drarivel.driver.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.drarivel.driver.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * The start (README): brings up the platform's stand-in server, launches the launcher activity
 * WelcomeAct, runs the main looper through the welcome delay and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		// start returns at once when the server is already up, so a repeated run in one JVM does
		// not fail on binding the port.
		PlatformServer.start();
		WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
		// Waiting stops at the first dialog or when WelcomeAct finishes; MainLooper gives up after
		// 200 rounds of 50 ms, about 10 seconds.
		MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null || welcome.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// peek leaves the intent queued, unlike getNextStartedActivity.
		Intent next = shadowOf(welcome).peekNextStartedActivity();
		if (dialog != null) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n"
					+ ((TextView) dialog.findViewById(android.R.id.message)).getText());
		} else if (next != null) {
			// Robolectric does not launch started activities, so PremierAct is built here from the
			// intent WelcomeAct sent.
			PremierAct premier = Robolectric.buildActivity(PremierAct.class, next).setup().get();
			System.out.println("Main screen: " + premier.getClass().getSimpleName() + ", tab "
					+ premier.getTabHost().getCurrentTabTag());
		} else {
			System.out.println("WelcomeAct " + (welcome.isFinishing() ? "closed: " + ShadowToast.getTextOfLatestToast()
					: "still waits for the update check"));
		}
	}
}
