/*
 * Tab screen that shows act_share and hands initTab the share title and SysParam.share page.
 */
package com.drarivel.driver.activity;

import com.privirix.SysParam;

/**
 * 标签页: 分享
 */
public class ShareAct extends WebViewAct {
	@Override
	protected void initPage() {
		setContentView(R.layout.act_share);
		initTab(R.string.share, SysParam.share);
	}
}
