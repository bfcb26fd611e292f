/*
 * Hosts the main screen as a TabActivity with five tabs. Each tab runs the activity class in
 * mTabClassArray and is tagged by the label at the same index in title, so the two arrays must
 * keep the same length and order. A radio group switches the shown tab by tag, and the order tab
 * at index 2 is selected on start. The back key is intercepted to ask for confirmation before the
 * app is shut down.
 */
package com.drarivel.driver.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.util.MyApp;
import com.drarivel.driver.service.DriverSerive;

public class PremierAct extends TabActivity {
	public static Class[] mTabClassArray = new Class[] { ShareAct.class,
			OnlineMessage.class, OrderAct.class, LineAct.class, MoreAct.class };
	public static String[] title = { "分享", "联系我们", "抢单平台", "货运专线", "更多" };

	private TabHost m_tabHost;
	private RadioGroup m_radioGroup;
	
	private static Boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_premier);
		MyApp.getInstance().addActivity(this);
		m_tabHost = getTabHost();
		initTabhost();
		// The radio button was checked before its listener was attached, so the starting tab is
		// selected here directly.
		m_tabHost.setCurrentTabByTag(title[2]);
		// The switch's default means on; the service itself checks the switch and the sign-in.
		startService(new Intent(this, DriverSerive.class));

	}

	/**
	 * 初始化tab
	 */
	private void initTabhost() {
		int count = mTabClassArray.length;
		// Each tab's content is an intent with no extras, so hosted screens such as MoreAct read a
		// null "type".
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = m_tabHost.newTabSpec(title[i])
					.setIndicator(title[i]).setContent(getTabItemIntent(i));
			m_tabHost.addTab(tabSpec);

		}
		m_radioGroup = (RadioGroup) findViewById(R.id.main_radiogroup);
		((RadioButton) findViewById(R.id.RadioButton2)).setChecked(true);
		m_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.RadioButton0:
							m_tabHost.setCurrentTabByTag(title[0]);
							break;
						case R.id.RadioButton1:
							m_tabHost.setCurrentTabByTag(title[1]);
							break;
						case R.id.RadioButton2:
							m_tabHost.setCurrentTabByTag(title[2]);
							break;
						case R.id.RadioButton3:
							m_tabHost.setCurrentTabByTag(title[3]);
							break;
						case R.id.RadioButton4:
							m_tabHost.setCurrentTabByTag(title[4]);
							break;
						default:
							break;
						}

					}
				});
	}

	/**
	 * 获取当前index的Intent
	 */
	private Intent getTabItemIntent(int index) {
		return new Intent(this, mTabClassArray[index]);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first key-down of a back press opens the dialog; repeats from holding the key
		// and other events go to super. Returning false without calling super keeps the default
		// back handling from finishing this activity.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN&&event.getRepeatCount()==0){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认退出吗？");
			builder.setTitle("温馨提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// On confirm, the package restart request, MyApp.exit() and finish() run in
					// that order to close the app.
					ActivityManager activityMgr= (ActivityManager)PremierAct.this.getSystemService(Context.ACTIVITY_SERVICE); 
					activityMgr.restartPackage(PremierAct.this.getPackageName()); 
					MyApp.getInstance().exit();
					PremierAct.this.finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			});
			builder.create().show();
		   return false;
		}else{
			   return super.dispatchKeyEvent(event);
		}
	 
	}
}
