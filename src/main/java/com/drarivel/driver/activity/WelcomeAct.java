/*
 * Shows a splash screen, waits three seconds, then asks a server whether a newer build exists and
 * either offers an update dialog or moves on to PremierAct. Control runs from onCreate to the
 * background runnable r, then update(), then the HTTP callback, which posts message 0 or 1 to
 * handler. The callback writes newVersion and downloadUrl before sending 0, and createUpdateAlert
 * reads them. Message 1 opens PremierAct and finishes this screen.
 */
package com.drarivel.driver.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.common.Common;
import com.util.HttpClientEx;
import com.util.HttpUtil;
import com.util.MyApp;
import com.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeAct extends Activity {
	private String newVersion, downloadUrl;

	/**
	 * Runs on its own thread so the three-second wait does not block the UI; if interrupted,
	 * update is skipped and no message is ever sent.
	 */
	Runnable r = new Runnable() {
		@Override
		public void run() {
			try {
				Thread.sleep(3000);
				update();
			} catch (InterruptedException e) {

			} 
		}
	};
	/**
	 * Created with the thread that constructs the activity, so callbacks from any thread reach the
	 * UI through it; 0 shows the dialog, 1 navigates, and other codes are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				createUpdateAlert();
				break;
			case 1:
				Intent intent = new Intent(WelcomeAct.this, PremierAct.class);
				startActivity(intent);
				finish();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_welcome);
		MyApp.getInstance().addActivity(this);
		// Without a network the activity just closes and the check thread is never started.
		if (!HttpUtil.isNetworkAvailable(this)) {
			Common.showToast(this, R.string.network_warning);
			finish();
		} else {
			Thread t = new Thread(r);
			t.start();
		}
	}

	/*
	 * 检查是否有新版本
	 */
	public void update() {
		// Stays empty if the package lookup fails, so the server then receives an empty vid.
		String oldVersion = "";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			oldVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		HttpClientEx clientEx = HttpClientEx.getInstance("http://www.freight-app.example/c_android.asp");
		clientEx.putParam("vid", oldVersion);
		clientEx.putParam("xzid", "1");
		clientEx.doPost("http://www.freight-app.example/c_android.asp", new HttpClientEx.DoPostFirstInter() {

			@Override
			public void resultMethed(String resultInfo) {
				// Every failure path (blank reply, state other than 1, malformed JSON) sends 1, so
				// the user still reaches PremierAct; for example {"state":0} goes straight on.
				if (StringUtil.isNotBlank(resultInfo)) {
					try {
						JSONObject jsonObject = new JSONObject(resultInfo);
						int state = jsonObject.getInt("state");
						if (state == 1) {
							// Only the first element of drivers is read, and both fields are set
							// before message 0 so the dialog sees them.
							JSONObject driver = jsonObject.getJSONArray("drivers").getJSONObject(0);
							downloadUrl = driver.getString("urlx");
							newVersion = driver.getString("vnm");
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(1);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		});

	}

	/*
	 * 系统更新提示框
	 */
	public void createUpdateAlert() {
		Dialog dialog = new AlertDialog.Builder(this)
				.setTitle("系统更新")
				.setMessage("已有新版本" + newVersion + "，是否更新？" + "\n")
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(WelcomeAct.this, "已经切换至后台更新", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						// Hands the URL to whatever app handles ACTION_VIEW; this screen stays and
						// does not navigate on.
						intent.setData(Uri.parse(downloadUrl));
						startActivity(intent);
					}

				}).setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Declining the update continues exactly like the no-update path.
						handler.sendEmptyMessage(1);
					}

				}).create();

		dialog.show();
		// Back presses and outside taps cannot close the dialog, so one of the two buttons must be
		// chosen.
		dialog.setCancelable(false);
	}

}
