/*
 * Shows one of five menu layouts, picked by the int "title" extra, and turns taps on its rows into
 * launches of other screens. onCreate inflates the layout, wires the back button to finish(), and
 * registers this activity as the click listener for fifteen rows. onClick then maps the tapped
 * row's view id to a target activity. Most rows open WebViewAct with a string-resource title and a
 * page address. The order, freight-line and message rows open their own activities with a string
 * "type" of "1".
 */
package com.drarivel.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.MyApp;

public class MenuAct extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the app-wide MyApp instance, the same call each activity in
		// these files makes in onCreate.
		MyApp.getInstance().addActivity(this);
		// The extra must equal one of these five string resource ids. With 0 (the default when the
		// extra is absent) or any other value, no layout is set and the findViewById calls below
		// find nothing. Because the ids differ, at most one branch runs. MoreAct, for example,
		// passes R.string.more and so gets act_menu3.
		if(getIntent().getIntExtra("title", 0)==R.string.offercar){
		setContentView(R.layout.act_menu);
		}
		if(getIntent().getIntExtra("title", 0)==R.string.freighttrains){
		setContentView(R.layout.act_menu1);
		}
		if(getIntent().getIntExtra("title", 0)==R.string.contactus){
		setContentView(R.layout.act_menu2);
		}
		if(getIntent().getIntExtra("title", 0)==R.string.more){
		setContentView(R.layout.act_menu3);
		}
		if(getIntent().getIntExtra("title", 0)==R.string.share){
		setContentView(R.layout.act_menu4);
		}
		// Every layout chosen above must hold tv_title, ibtn_return and all fifteen row ids, since
		// each lookup result is used without a null check.
		TextView tvTitle=(TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.title);
		ImageButton back=(ImageButton) findViewById(R.id.ibtn_return);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LinearLayout ltOffercar=(LinearLayout)findViewById(R.id.lt_offercar);
		LinearLayout ltNeardriver=(LinearLayout)findViewById(R.id.lt_neardriver);
		LinearLayout ltFreighttrains=(LinearLayout)findViewById(R.id.lt_freighttrains);
		LinearLayout ltQuestion=(LinearLayout)findViewById(R.id.lt_question);
		LinearLayout ltUseprocess=(LinearLayout)findViewById(R.id.lt_useprocess);
		LinearLayout ltPointsmall=(LinearLayout)findViewById(R.id.lt_pointsmall);
		LinearLayout ltAdvertising_services=(LinearLayout)findViewById(R.id.lt_advertising_services);
		LinearLayout ltContactus=(LinearLayout)findViewById(R.id.lt_contactus);
		LinearLayout ltMessage=(LinearLayout)findViewById(R.id.lt_message);
		LinearLayout ltRegistration=(LinearLayout)findViewById(R.id.lt_Registration);
		LinearLayout ltFindpwd=(LinearLayout)findViewById(R.id.lt_findpwd);
		LinearLayout ltMembercenter=(LinearLayout)findViewById(R.id.lt_membercenter);
		LinearLayout ltSystemsettings=(LinearLayout)findViewById(R.id.lt_systemsettings);
		LinearLayout ltAboutUs=(LinearLayout)findViewById(R.id.lt_about_us);
		LinearLayout ltShare=(LinearLayout)findViewById(R.id.lt_share);
		// One listener, this activity, serves every row, and onClick tells the rows apart by view
		// id.
		ltOffercar.setOnClickListener(this);
		ltNeardriver.setOnClickListener(this);
		ltFreighttrains.setOnClickListener(this);
		ltQuestion.setOnClickListener(this);
		ltUseprocess.setOnClickListener(this);
		ltPointsmall.setOnClickListener(this);
		ltAdvertising_services.setOnClickListener(this);
		ltContactus.setOnClickListener(this);
		ltMessage.setOnClickListener(this);
		ltRegistration.setOnClickListener(this);
		ltFindpwd.setOnClickListener(this);
		ltMembercenter.setOnClickListener(this);
		ltSystemsettings.setOnClickListener(this);
		ltAboutUs.setOnClickListener(this);
		ltShare.setOnClickListener(this);
}
	public void onClick(View v) {
		// A row whose id has no case here falls to default and starts nothing.
		switch (v.getId()) {
		case R.id.lt_offercar:
              //抢单平台
			Intent intent = new Intent(this,OrderAct.class);
			// The type is passed as the string "1", not an int, so the receiving activity must
			// read it with getStringExtra, as MoreAct does.
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.lt_freighttrains:
			Intent intent1 = new Intent(this,LineAct.class);
			intent1.putExtra("type", "1");
			startActivity(intent1);
			break;
		case R.id.lt_question:
			Intent intent2 = new Intent(this, WebViewAct.class);
			// WebViewAct gets the title as an int resource id and the page address as a string
			// under "url". Each WebViewAct case below sends this same pair of extras.
			intent2.putExtra("title", R.string.question);
			intent2.putExtra("url", "http://app.example/taxi_wenti.asp");
			startActivity(intent2);
			break;
		case R.id.lt_useprocess:
			Intent intent3 = new Intent(this, WebViewAct.class);
			intent3.putExtra("title", R.string.useprocess);
			intent3.putExtra("url",
					"http://app.example/taxi_liucheng.asp");
			startActivity(intent3);
			break;
		case R.id.lt_pointsmall:
			Intent intent4 = new Intent(this, WebViewAct.class);
			intent4.putExtra("title", R.string.pointsmall);
			intent4.putExtra("url", "http://app.example/taxi_jifen.asp");
			startActivity(intent4);// 积分
			break;
		case R.id.lt_advertising_services:
			Intent intent5 = new Intent(this, WebViewAct.class);
			intent5.putExtra("title", R.string.advertising_services);
			intent5.putExtra("url", "http://app.example/taxi_ad.asp");
			startActivity(intent5);// 广告服务
			break;
		case R.id.lt_contactus:
			Intent intent6 = new Intent(this, WebViewAct.class);
			intent6.putExtra("title", R.string.contactus);
			intent6.putExtra("url",
					"http://app.example/taxi_contact.asp");
			startActivity(intent6);// 联系我们
			break;
		case R.id.lt_Registration:
			Intent intent7 = new Intent(this, WebViewAct.class);
			intent7.putExtra("title", R.string.Registration);
			intent7.putExtra("url", "http://app.example/taxi_reg.asp");
			startActivity(intent7);// 注册
			break;
		case R.id.lt_findpwd:
			Intent intent8 = new Intent(this, WebViewAct.class);
			intent8.putExtra("title", R.string.findpwd);
			intent8.putExtra("url",
					"http://app.example/taxi_lostpwd.asp");
			startActivity(intent8);// 找回密码
			break;
		case R.id.lt_membercenter:
			Intent intent9 = new Intent(this, WebViewAct.class);
			intent9.putExtra("title", R.string.membercenter);
			intent9.putExtra("url",
					"http://app.example/taxi_user.asp");
			startActivity(intent9);// 会员中心
			break;
		case R.id.lt_systemsettings:
			Intent intent10 = new Intent(this, WebViewAct.class);
			intent10.putExtra("title", R.string.systemsettings);
			intent10.putExtra("url",
					"http://app.example/taxi_set.asp");
			startActivity(intent10);// 系统设置
			break;
		case R.id.lt_about_us:
			Intent intent11 = new Intent(this, WebViewAct.class);
			intent11.putExtra("title", R.string.aboutus);
			intent11.putExtra("url",
					"http://app.example/taxi_about.asp");
			startActivity(intent11);
			break;
		case R.id.lt_share:
			Intent intent12 = new Intent(this, WebViewAct.class);
			intent12.putExtra("title", R.string.share);
			intent12.putExtra("url",
					"http://app.example/taxi_fx.asp");
			startActivity(intent12);
			break;
		case R.id.lt_message:
			// Opens the message screen with the same string type "1" that the order and line rows
			// send.
			Intent intent13 = new Intent(this, OnlineMessage.class);
			intent13.putExtra("type", "1");
			startActivity(intent13);
			break;
		default:
			break;
		}
	}
}
