/*
 * Robolectric tests of StringUtil's blank checks, splitting and number formats, Common's loading
 * and notice dialogs, and HttpUtil's form POST against PlatformServer.
 */
package com.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.common.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Test
	public void stringUtilTestsBlanksSplitsAndFormats() {
		assertTrue(StringUtil.isBlank(null));
		assertTrue(StringUtil.isBlank(""));
		// A string of spaces does not count as blank here.
		assertTrue(StringUtil.isNotBlank(" "));
		assertArrayEquals(new String[] { "13800000000", "123456" }, StringUtil.splitDownLine("13800000000|123456"));
		// getNiceString pads to two digits and keeps only the last two, so 112 gives 12.
		assertEquals("05", StringUtil.getNiceString(5));
		assertEquals("12", StringUtil.getNiceString(112));
		assertEquals("1,234.50", StringUtil.formatMoney("1234.5"));
		assertEquals("1234.50", StringUtil.formatMoneyForRequest("1234.5"));
		// Input that is not a number formats to an empty string.
		assertEquals("", StringUtil.formatMoney("元"));
	}

	@Test
	public void commonShowsAndCancelsTheLoadingDialogAndShowsNotices() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The dialog title stays fixed whatever message is passed, and cancelLoading takes no
		// dialog, so Common keeps the one it showed.
		Common.Loading(activity, "正在提交");
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("请稍候", shadowOf(loading).getTitle());
		Common.cancelLoading();
		assertFalse(loading.isShowing());

		Common.showQuestionDialog(activity, "尚未登录");
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("温馨提示", shadowOf(notice).getTitle());
		assertEquals("尚未登录", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void httpUtilPostsThroughHttpURLConnection() throws Exception {
		PlatformServer.start();
		HttpUtil http = new HttpUtil();
		// vid 0.9 is older than the newest version, so the server answers state 1 with its
		// download address and version.
		assertEquals("{\"state\":1,\"drivers\":[{\"urlx\":\"http://www.freight-app.example/driver.apk\",\"vnm\":\"1.0\"}]}",
				http.postAccessServer("http://www.freight-app.example/c_android.asp", "vid=0.9&xzid=1"));
		// A path with no handler gets an error status from the server, which postAccessServer
		// turns into null.
		assertNull(http.postAccessServer("http://www.freight-app.example/missing.asp", "vid=0.9"));
	}
}
