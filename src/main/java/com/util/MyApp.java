package com.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Every activity registers itself in onCreate; exit() closes them all.
 */
public class MyApp {
	private static MyApp instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	public static synchronized MyApp getInstance() {
		if (instance == null) {
			instance = new MyApp();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 关闭所有已打开的 Activity
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
