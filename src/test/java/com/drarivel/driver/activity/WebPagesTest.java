/*
 * Robolectric tests of the web-page screens. They cover MenuAct's fifteen rows and WebViewAct's
 * title, load, failure view and reload. They also cover the four tab screens, opened plainly and
 * from a menu, and OrderAct's sign-in bridge to ShareUtil.
 */
package com.drarivel.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.privirix.SysParam;
import com.util.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
	/**
	 * ROWS[i] pairs with OPENS[i]; both arrays must keep the same order and length.
	 */
	private static final int[] ROWS = { R.id.lt_offercar, R.id.lt_neardriver, R.id.lt_freighttrains,
			R.id.lt_question, R.id.lt_useprocess, R.id.lt_pointsmall, R.id.lt_advertising_services,
			R.id.lt_contactus, R.id.lt_message, R.id.lt_Registration, R.id.lt_findpwd, R.id.lt_membercenter,
			R.id.lt_systemsettings, R.id.lt_about_us, R.id.lt_share };
	// What each row opens: a screen, or for WebViewAct its page; lt_neardriver opens nothing.
	private static final String[] OPENS = { "OrderAct", null, "LineAct", "taxi_wenti.asp", "taxi_liucheng.asp",
			"taxi_jifen.asp", "taxi_ad.asp", "taxi_contact.asp", "OnlineMessage", "taxi_reg.asp", "taxi_lostpwd.asp",
			"taxi_user.asp", "taxi_set.asp", "taxi_about.asp", "taxi_fx.asp" };

	/**
	 * Builds an intent for the given screen that carries a string id in the int extra title, where
	 * the screens read it.
	 */
	private static Intent titled(Class<?> screen, int title) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", title);
	}

	@Test
	public void everyMenuOpensOnItsTitleAndItsRowsStartTheirScreens() {
		// Every menu title must lead to the same rows and the same fixed heading text, whatever
		// title the menu was opened with.
		for (int title : new int[] { R.string.offercar, R.string.freighttrains, R.string.contactus, R.string.more, R.string.share }) {
			MenuAct menu = Robolectric.buildActivity(MenuAct.class, titled(MenuAct.class, title)).setup().get();
			assertEquals("货滴", ((TextView) menu.findViewById(R.id.tv_title)).getText().toString());
			for (int i = 0; i < ROWS.length; i++) {
				menu.findViewById(ROWS[i]).performClick();
				Intent started = shadowOf(menu).getNextStartedActivity();
				// A null entry means the click must start nothing at all.
				if (OPENS[i] == null) {
					assertNull(started);
				} else if (OPENS[i].endsWith(".asp")) {
					// Page entries are checked against the url extra, which is the row's page name
					// after the platform's host.
					assertEquals("http://app.example/" + OPENS[i], started.getStringExtra("url"));
				} else {
					// getShortClassName gives .OrderAct for a class in the app's package;
					// substring(1) drops the dot, and type 1 is what makes the tab show its return
					// button.
					assertEquals(OPENS[i], started.getComponent().getShortClassName().substring(1));
					assertEquals("1", started.getStringExtra("type"));
				}
			}
			// The return button is expected to finish the menu itself.
			menu.findViewById(R.id.ibtn_return).performClick();
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void webViewActLoadsItsPageUnderItsTitleAndReloadsAfterAFailure() {
		Intent intent = titled(WebViewAct.class, R.string.question).putExtra("url", "http://app.example/taxi_wenti.asp");
		WebViewAct page = Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
		WebView web = page.findViewById(R.id.web_view);
		View faile = page.findViewById(R.id.tv_faile);
		assertEquals("常见问题", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://app.example/taxi_wenti.asp", shadow.getLastLoadedUrl());

		// The client's error callback is called directly; -2 is WebViewClient.ERROR_HOST_LOOKUP.
		shadow.getWebViewClient().onReceivedError(web, -2, "host lookup", "http://app.example/taxi_wenti.asp");
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, faile.getVisibility());
		web.loadUrl("about:blank"); // so that the reload shows below
		// The tap reloads the url captured when the page was first loaded, not whatever the
		// WebView shows now.
		faile.performClick();
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, faile.getVisibility());
		assertEquals("http://app.example/taxi_wenti.asp", shadow.getLastLoadedUrl());

		page.findViewById(R.id.ibtn_return).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void tabsLoadTheirPagesAndOpenTheirOwnMenu() {
		// Each row holds a screen class, the title id it passes to initTab and the page it must
		// load.
		Object[][] tabs = { { OrderAct.class, R.string.offercar, SysParam.URL },
				{ LineAct.class, R.string.freighttrains, SysParam.ZHUANXIAN },
				{ OnlineMessage.class, R.string.contactus, SysParam.LIUYAN },
				{ ShareAct.class, R.string.share, SysParam.share } };
		for (Object[] tab : tabs) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) tab[0];
			int title = (Integer) tab[1];
			Activity page = Robolectric.buildActivity(screen).setup().get();
			assertEquals(page.getString(title), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
			assertEquals(tab[2], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
			// Without a type extra initTab passes false, so loadPage leaves the return button as
			// the layout has it.
			assertEquals(View.GONE, page.findViewById(R.id.ibtn_return).getVisibility());
			page.findViewById(R.id.iv_mianhome).performClick();
			Intent menu = shadowOf(page).getNextStartedActivity();
			assertEquals(MenuAct.class.getName(), menu.getComponent().getClassName());
			// The menu receives the tab's own title id in its extra.
			assertEquals(title, menu.getIntExtra("title", 0));

			// type 1 makes initTab show the return button and hide the home button, as when the
			// tab is reached from a menu.
			Activity fromMenu = Robolectric.buildActivity(screen, new Intent().putExtra("type", "1")).setup().get();
			assertEquals(View.VISIBLE, fromMenu.findViewById(R.id.ibtn_return).getVisibility());
			assertEquals(View.GONE, fromMenu.findViewById(R.id.iv_mianhome).getVisibility());
			fromMenu.findViewById(R.id.ibtn_return).performClick();
			assertTrue(fromMenu.isFinishing());
		}
	}

	@Test
	public void signingInOnTheOrderPlatformKeepsPhoneAndPassword() {
		OrderAct order = Robolectric.buildActivity(OrderAct.class).setup().get();
		// OrderAct registered a DriverLogin under the name driver in initPage; the test calls its
		// login directly, as the page's script would.
		Object js = shadowOf((WebView) order.findViewById(R.id.web_view)).getJavascriptInterface("driver");
		assertNotNull(js);
		((OrderAct.DriverLogin) js).login("13800000000", "123456");
		// login stores both values under the keys sjh and pwd, the same keys DriverSeriveTest sets
		// before starting the service.
		assertEquals("13800000000", ShareUtil.getInstance(order).getInfo("sjh"));
		assertEquals("123456", ShareUtil.getInstance(order).getInfo("pwd"));
	}
}
