/*
 * Tab screen that shows act_online_message and hands initTab the contactus title and
 * SysParam.LIUYAN page.
 */
package com.drarivel.driver.activity;

import com.privirix.SysParam;

/**
 * 标签页: 联系我们
 */
public class OnlineMessage extends WebViewAct {
	@Override
	protected void initPage() {
		setContentView(R.layout.act_online_message);
		initTab(R.string.contactus, SysParam.LIUYAN);
	}
}
