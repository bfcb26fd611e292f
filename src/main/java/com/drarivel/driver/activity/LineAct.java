/*
 * Tab screen that shows act_line and hands initTab the freighttrains title and SysParam.ZHUANXIAN
 * page.
 */
package com.drarivel.driver.activity;

import com.privirix.SysParam;

/**
 * 标签页: 货运专线
 */
public class LineAct extends WebViewAct {
	@Override
	protected void initPage() {
		setContentView(R.layout.act_line);
		initTab(R.string.freighttrains, SysParam.ZHUANXIAN);
	}
}
