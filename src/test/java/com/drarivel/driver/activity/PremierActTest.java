/*
 * Robolectric tests of PremierAct. It opens on the tag 抢单平台 and starts DriverSerive, and each of
 * five radio buttons selects its own tab. The back key asks before closing, and confirming
 * finishes other registered screens too.
 */
package com.drarivel.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarivel.driver.service.DriverSerive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PremierActTest {
	/**
	 * BUTTONS[i] must select the tab tagged PremierAct.title[i]; the two arrays pair by index and
	 * need the same length.
	 */
	private static final int[] BUTTONS = { R.id.RadioButton0, R.id.RadioButton1, R.id.RadioButton2,
			R.id.RadioButton3, R.id.RadioButton4 };

	@Test
	public void opensOnOrdersSwitchesTabsAndStartsTheService() {
		PremierAct premier = Robolectric.buildActivity(PremierAct.class).setup().get();
		assertEquals("抢单平台", premier.getTabHost().getCurrentTabTag());
		assertEquals(DriverSerive.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		for (int i = 0; i < BUTTONS.length; i++) {
			((RadioButton) premier.findViewById(BUTTONS[i])).setChecked(true);
			assertEquals(PremierAct.title[i], premier.getTabHost().getCurrentTabTag());
		}
	}

	@Test
	public void backAsksAndConfirmClosesEveryRegisteredScreen() {
		// MoreAct is built first so the confirmed exit can be seen to finish a screen other than
		// PremierAct as well.
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		PremierAct premier = Robolectric.buildActivity(PremierAct.class).setup().get();
		premier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认退出吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The negative button only dismisses; idling the main looper lets anything it posted run
		// before checking that PremierAct has not finished.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(premier.isFinishing());

		premier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling before the checks lets a finish posted by the positive button take effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(more.isFinishing());
		assertTrue(premier.isFinishing());
	}
}
