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
		sp = mContext.getSharedPreferences("common_xinhua", 0);

		return shareUtil;
	}

	public void setInfo(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public String getInfo(String key) {
		String st = sp.getString(key, "");
		if ("".equals(st))
			st = "";
		return st;
	}

	public void setInfo(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public boolean getInfo(String key, boolean value) {
		boolean st = sp.getBoolean(key, false);
		return st;
	}
}
