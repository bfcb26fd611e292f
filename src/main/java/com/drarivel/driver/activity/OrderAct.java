package com.drarivel.driver.activity;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.privirix.SysParam;
import com.util.ShareUtil;

/**
 * 标签页: 抢单平台, where the driver signs in.
 */
public class OrderAct extends WebViewAct {
	@Override
	protected void initPage() {
		setContentView(R.layout.act_order);
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.addJavascriptInterface(new DriverLogin(), "driver");
		initTab(R.string.offercar, SysParam.URL);
	}

	/**
	 * The platform's page calls window.driver.login(sjh, pwd) once the driver has signed in; the
	 * phone number and password are kept for DriverSerive and MoreAct.
	 */
	public class DriverLogin {
		@JavascriptInterface
		public void login(String sjh, String pwd) {
			ShareUtil.getInstance(OrderAct.this).setInfo("sjh", sjh);
			ShareUtil.getInstance(OrderAct.this).setInfo("pwd", pwd);
		}
	}
}
