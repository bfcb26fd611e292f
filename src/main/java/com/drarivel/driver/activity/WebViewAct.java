package com.drarivel.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common.Common;
import com.util.MyApp;

/**
 * Web page screen: the int extra "title" (a string id) over the page of the string extra "url".
 * The four tab pages extend it with their own layout, title and page.
 */
public class WebViewAct extends Activity {
	private WebView webView;
	private TextView tvFaile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getInstance().addActivity(this);
		initPage();
	}

	protected void initPage() {
		setContentView(R.layout.act_web_view);
		loadPage(getIntent().getIntExtra("title", 0), getIntent().getStringExtra("url"), true);
	}

	/**
	 * 标签页: iv_mianhome opens this tab's menu; as in MoreAct, only "type" "1" shows the return
	 * button and hides the home button.
	 */
	protected void initTab(final int title, String url) {
		loadPage(title, url, "1".equals(getIntent().getStringExtra("type")));
		ImageButton ivMianhome = (ImageButton) findViewById(R.id.iv_mianhome);
		ivMianhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WebViewAct.this, MenuAct.class);
				intent.putExtra("title", title);
				startActivity(intent);
			}
		});
	}

	/**
	 * 标题栏与网页: a failed load gives web_view's place to tv_faile, whose tap loads the page again.
	 */
	private void loadPage(int title, final String url, boolean showReturn) {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageButton back = (ImageButton) findViewById(R.id.ibtn_return);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (showReturn) {
			back.setVisibility(View.VISIBLE);
			findViewById(R.id.iv_mianhome).setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.web_view);
		tvFaile = (TextView) findViewById(R.id.tv_faile);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				webView.setVisibility(View.GONE);
				tvFaile.setVisibility(View.VISIBLE);
			}
		});
		tvFaile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Common.showToast(WebViewAct.this, R.string.reload);
				tvFaile.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(url);
			}
		});
		webView.loadUrl(url);
	}
}
