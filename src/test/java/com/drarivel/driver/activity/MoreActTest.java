/*
 * Robolectric tests of MoreAct. Each of its eight rows starts WebViewAct with a page address, and
 * its home button starts a screen titled more. Its slip switch flips the stored slipstate while
 * stopping or starting DriverSerive.
 */
package com.drarivel.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarivel.driver.service.DriverSerive;
import com.util.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MoreActTest {
	@Test
	public void rowsOpenTheirPagesAndHomeOpensTheMoreMenu() {
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		// rows and pages pair by index, so a row added to one array needs its page at the same
		// place in the other.
		int[] rows = { R.id.rl_advertising_services, R.id.rl_xinwen, R.id.question, R.id.contactus, R.id.rl_wenti,
				R.id.rl_call, R.id.useprocess, R.id.rl_about };
		String[] pages = { "taxi_ad.asp", "taxi_news.asp", "taxi_jifen.asp", "taxi_liucheng.asp", "taxi_wenti.asp",
				"taxi_contact.asp", "taxi_liuyan.asp", "taxi_about.asp" };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent of its own click.
			Intent page = shadowOf(more).getNextStartedActivity();
			assertEquals(WebViewAct.class.getName(), page.getComponent().getClassName());
			assertEquals("http://app.example/" + pages[i], page.getStringExtra("url"));
		}
		more.findViewById(R.id.iv_mianhome).performClick();
		assertEquals(R.string.more, shadowOf(more).getNextStartedActivity().getIntExtra("title", 0));
	}

	@Test
	public void switchStopsAndStartsTheServiceAndKeepsItsState() {
		MoreAct more = Robolectric.buildActivity(MoreAct.class).setup().get();
		ShadowApplication app = shadowOf(more.getApplication());
		// The first tap expects slipstate true and a stopped DriverSerive, so the switch must
		// begin with slipstate false, the default getInfo falls back to.
		more.findViewById(R.id.slipbtn_xx).performClick();
		assertTrue(ShareUtil.getInstance(more).getInfo("slipstate", false));
		assertEquals(DriverSerive.class.getName(), app.getNextStoppedService().getComponent().getClassName());

		more.findViewById(R.id.slipbtn_xx).performClick();
		assertFalse(ShareUtil.getInstance(more).getInfo("slipstate", false));
		assertEquals(DriverSerive.class.getName(), app.getNextStartedService().getComponent().getClassName());
	}
}
