/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Each getInstance
 * call replaces the stored context and preference handle, so call it before any getter or setter.
 * Writes are committed synchronously.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUtil {

	private static ShareUtil shareUtil;

	private static SharedPreferences sp;

	private static Context mContext;

	public static synchronized ShareUtil getInstance(Context context) {
		if (shareUtil == null) {
			shareUtil = new ShareUtil();
		}
		mContext = context;
		sp = mContext.getSharedPreferences("common_xinhua", Context.MODE_PRIVATE);

		return shareUtil;
	}

	public void setInfo(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public String getInfo(String key) {
		// A missing key reads as an empty string.
		return sp.getString(key, "");
	}

	public void setInfo(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public boolean getInfo(String key, boolean value) {
		return sp.getBoolean(key, false);
	}
}
