/*
 * Builds the More screen: a list of rows that each open a web page in WebViewAct, and a slide
 * switch that stops or starts DriverSerive. ShareUtil keeps the switch position under the
 * "slipstate" key. True means the service was turned off; false, the default, means it runs.
 * onCreate sets up the title bar, then initView binds the rows and slipBtnListener restores and
 * watches the switch. This order matters because slipBtnListener uses the slipBtn field that
 * initView fills.
 */
package com.drarivel.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.util.MyApp;
import com.util.ShareUtil;
import com.util.StringUtil;
import com.drarivel.driver.service.DriverSerive;
import com.drarivel.driver.view.SlipButton;

public class MoreAct extends Activity implements View.OnClickListener {
	/**
	 * Row views bound in initView; each one is also registered with this activity as its click
	 * listener.
	 */
	private RelativeLayout advertising_services, rlXinwen, useprocess,
			rlWenti, rlAbout, question, contactus;// 广告服务,公司新闻
	private SlipButton slipBtn;// 开关按钮
	private RelativeLayout rlCall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more);
		MyApp.getInstance().addActivity(this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.title);
		ImageButton back = (ImageButton) findViewById(R.id.ibtn_return);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The home button opens MenuAct with R.string.more, which makes MenuAct show its act_menu3
		// layout.
		ImageButton ivMianhome = (ImageButton) findViewById(R.id.iv_mianhome);
		ivMianhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreAct.this, MenuAct.class);
				intent.putExtra("title", R.string.more);
				startActivity(intent);
			}
		});

		// A "type" of "1" swaps the home button for a visible back button. Null or any other value
		// leaves the layout's defaults, as when PremierAct hosts this screen as a tab with an
		// intent that carries no extras.
		String type = getIntent().getStringExtra("type");
		if ("1".equals(type)) {
			back.setVisibility(View.VISIBLE);
			ivMianhome.setVisibility(View.GONE);
		}
		// initView must run before slipBtnListener, which dereferences the slipBtn field that
		// initView assigns.
		initView();
		slipBtnListener();
	}

	/**
	 * 初始化 View
	 */
	public void initView() {
		advertising_services = (RelativeLayout) this
				.findViewById(R.id.rl_advertising_services);
		rlXinwen = (RelativeLayout) this.findViewById(R.id.rl_xinwen);
		useprocess = (RelativeLayout) this.findViewById(R.id.useprocess);
		rlWenti = (RelativeLayout) this.findViewById(R.id.rl_wenti);
		rlAbout = (RelativeLayout) this.findViewById(R.id.rl_about);
		question = (RelativeLayout) this.findViewById(R.id.question);
		contactus = (RelativeLayout) this.findViewById(R.id.contactus);
		rlCall = (RelativeLayout) this.findViewById(R.id.rl_call);
		slipBtn = (SlipButton) this.findViewById(R.id.slipbtn_xx);

		advertising_services.setOnClickListener(this);
		rlXinwen.setOnClickListener(this);
		useprocess.setOnClickListener(this);
		rlWenti.setOnClickListener(this);
		rlCall.setOnClickListener(this);
		rlAbout.setOnClickListener(this);
		question.setOnClickListener(this);
		contactus.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Each case builds a WebViewAct intent with an int title resource and a page address under
		// "url". An id with no case leaves i null and starts nothing.
		Intent i = null;
		switch (v.getId()) {
		case R.id.rl_advertising_services:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.advertising_services);
			i.putExtra("url", "http://app.example/taxi_ad.asp");
			startActivity(i);
			break;
		case R.id.rl_xinwen:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.xinwen);
			i.putExtra("url", "http://app.example/taxi_news.asp");
			startActivity(i);
			break;
		case R.id.question:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.jifen);
			i.putExtra("url", "http://app.example/taxi_jifen.asp");
			startActivity(i);
			break;
		case R.id.contactus:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.useprocess);
			i.putExtra("url", "http://app.example/taxi_liucheng.asp");
			startActivity(i);
			break;
		case R.id.rl_wenti:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.question);
			i.putExtra("url", "http://app.example/taxi_wenti.asp");
			startActivity(i);
			break;
		case R.id.rl_call:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.contactus);
			i.putExtra("url", "http://app.example/taxi_contact.asp");
			startActivity(i);
			break;
		case R.id.useprocess:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.liuyan);
			i.putExtra("url", "http://app.example/taxi_liuyan.asp");
			startActivity(i);
			break;
		case R.id.rl_about:
			i = new Intent(this, WebViewAct.class);
			i.putExtra("title", R.string.about);
			i.putExtra("url", "http://app.example/taxi_about.asp");
			startActivity(i);
			break;
		}
	}

	/**
	 * 开关启动服务
	 */
	public void slipBtnListener() {
		// 输出默认状态 false
		slipBtn.setCheck(ShareUtil.getInstance(MoreAct.this).getInfo(
				"slipstate", false));
		// Logs the stored switch state, reading it a second time with the same false default.
		Log.i("输出开关的默认状态-----",
				""
						+ ShareUtil.getInstance(MoreAct.this).getInfo(
								"slipstate", false));
		// The saved state is applied before this listener is attached, so restoring it cannot
		// trigger a start or stop of the service.
		slipBtn.SetOnChangedListener(new SlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				Intent intent = new Intent(MoreAct.this, DriverSerive.class);
				// A checked switch means off: true is saved and the service is stopped.
				if (CheckState) {
					// 如果为true,则更改状态 重新设置一遍
					ShareUtil.getInstance(MoreAct.this).setInfo("slipstate",
							true);
					Toast.makeText(MoreAct.this, "关闭", Toast.LENGTH_SHORT)
							.show();
					stopService(intent);
				} else {
					// 为false，则启用服务
					String sjh = ShareUtil.getInstance(MoreAct.this).getInfo(
							"sjh");
					String pwd = ShareUtil.getInstance(MoreAct.this).getInfo(
							"pwd");
					// Sign-in is judged only by both the saved sjh and pwd being non-blank. This
					// decides just which toast shows, because the state is saved and the service
					// is started either way.
					if (StringUtil.isNotBlank(sjh) && StringUtil.isNotBlank(pwd)) {
						Toast.makeText(MoreAct.this, "开启", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(MoreAct.this, "尚未登录,登录后可接收消息",
								Toast.LENGTH_SHORT).show();
					}
					ShareUtil.getInstance(MoreAct.this).setInfo("slipstate",
							false);
					startService(intent);
				}

			}
		});
	}

}
