/*
 * Polls every three minutes in the background and, while the stored sjh and pwd are non-blank and
 * slipstate is false, asks LocationNetwork for a position. The polling thread only posts message 0
 * to handler; case 0 creates the LocationNetwork with that handler, and case 10 reads lon and lat
 * from a message Bundle and posts them with the credentials to a server. A reply with state 1
 * raises an order notification through tongZhi. onDestroy interrupts the polling thread, which
 * ends its loop.
 */
package com.drarivel.driver.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.util.HttpClientEx;
import com.util.HttpUtil;
import com.util.LocationNetwork;
import com.util.ShareUtil;
import com.util.StringUtil;
import com.drarivel.driver.activity.PremierAct;
import com.drarivel.driver.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class  DriverSerive extends Service {
	private String TAG = "DriverSerive----";
	private ConnectivityManager connectivityManager;
	private NetworkInfo info;
	private ShareUtil shareUtil;

	/**
	 * A fixed ID means each new notification replaces the previous one in the status bar instead
	 * of stacking.
	 */
	private int messageNotificationID = 800;
	private Notification messageNotification = null;
	private PendingIntent messagePendingIntent = null;
	private NotificationManager messageNotificatioManager = null;
	private Intent messageIntent = null;
	/**
	 * Kept as a field so onDestroy can interrupt it.
	 */
	private Thread polling;
	@Override
	public void onCreate() {
		Log.i("create service", "--------------------");
		Log.e("create service", "---------启动就输出-----------");
		shareUtil = ShareUtil.getInstance(this);
		// 获取经纬度

		getLoaction();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	/*
	 * 获取当前位置，上传至服务器
	 */
	public void getLoaction() {
		// Each pass checks the credentials, posts message 0 if allowed, then sleeps 60000 * 3 =
		// 180000 ms (three minutes) before checking again.
		polling = new Thread(new Runnable() {

			@Override
			public void run() {
				while (true) {
					try {
						String sjh = ShareUtil.getInstance(DriverSerive.this).getInfo("sjh");
						String pwd = ShareUtil.getInstance(DriverSerive.this).getInfo("pwd");
						// A true slipstate suppresses the location request even when credentials
						// are present.
						boolean slipstate =ShareUtil.getInstance(DriverSerive.this).getInfo("slipstate", false);
						
						if (StringUtil.isNotBlank(sjh) && StringUtil.isNotBlank(pwd) && !slipstate) {
							handler.sendEmptyMessage(0);
						}
						Thread.sleep(60000 * 3);  
					} catch (InterruptedException e) {
						// An interrupt during the sleep ends the thread; this is how onDestroy
						// stops polling.
						return;
					}
				}

			}
		});
		polling.start();

	}

	/**
	 * Built during service construction, so messages posted by the polling thread are handled on
	 * that construction thread rather than the polling thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				if (HttpUtil.isNetworkAvailable(DriverSerive.this)) {
					// Credentials are checked again because they can change between the loop's
					// check and this message being handled.
					if (!StringUtil.isNotBlank(shareUtil.getInfo("sjh")) || !StringUtil.isNotBlank(shareUtil.getInfo("pwd"))) {
						return;
					}
					// The new LocationNetwork receives this handler; case 10 below handles a
					// message carrying lon and lat in its Bundle.
					new LocationNetwork(DriverSerive.this, handler);
				}
				break;
			case 10:
				Log.e("每次都执行handler10--------", "--------------");
				Bundle bundle = msg.getData();
				String lonx = bundle.getString("lon");
				String laty = bundle.getString("lat");
				Log.d(TAG, lonx);
				Log.d(TAG, laty);
				String sjh = shareUtil.getInfo("sjh");
				String pwd = shareUtil.getInfo("pwd");
				String url = "http://taxi.freight-app.example/taxi_qiangdancanshu.asp";
				// Only the longitude is tested; when it is blank, nothing is sent for this round.
				if (StringUtil.isNotBlank(lonx)) {
					HttpClientEx clientEx = HttpClientEx.getInstance(url);
					clientEx.putParam("lonx", lonx);
					clientEx.putParam("laty", laty);
					clientEx.putParam("sjh", sjh);
					clientEx.putParam("pwd", pwd);
					clientEx.doPost(url, new HttpClientEx.DoPostFirstInter() {
						@Override
						public void resultMethed(String resultInfo) {
							if (StringUtil.isNotBlank(resultInfo)) {
								try {
									JSONObject jsonObject = new JSONObject(resultInfo);
									int state = jsonObject.getInt("state");
									// Any other state, a blank reply or malformed JSON produces no
									// notification.
									if (state == 1) {
										tongZhi();

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
				}

				break;
			default:
				break;
			}
		}

	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		polling.interrupt();
	}

	/*
	 * 获得订单消息通知
	 */
	public void tongZhi() {
		String sendMsg = "附近有新的订单信息...";
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.iv_icon; // 这里是通知栏的图标
		messageNotification.tickerText = "我的通知栏标题";
		messageNotificatioManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL; // 在通知栏上点击此通知后自动清除此通知
		messageIntent = new Intent(this, PremierAct.class);
		// Tapping the notification opens PremierAct.
		messagePendingIntent = PendingIntent.getActivity(this, 0, messageIntent, 0);
		// 最后设置别的属性并发出
		messageNotification.setLatestEventInfo(this, "货滴", sendMsg, messagePendingIntent);
		// The android.resource URI is built from the package name and the numeric raw resource id.
		messageNotification.sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.xinxx);
		messageNotificatioManager.notify(messageNotificationID, messageNotification);
		// PowerManager 唤醒手机功能
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on (dim) at acquire time, and the lock is
		// released immediately afterwards.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
		wl.acquire();
		wl.release();
	}
}
