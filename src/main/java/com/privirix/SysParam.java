/*
 * Holds the server endpoint addresses as compile-time constants. Most of them are page names
 * appended to the shared URL base, so changing URL moves them all at once. update is the one
 * address on a separate host and is not built from URL.
 */
package com.privirix;

public class SysParam {
	public final static String URL = "http://portal.service.example/";
	
	public final static String update = "http://www.service.example/c_android.asp";
	
	public final static String Registration = URL+"taxi_reg.asp";
	
	public final static String systemsettings = URL+"taxi_set.asp";///系统设置
	
	public final static String advertising_services = URL+"taxi_ad.asp";///业务广而告之
	
	public final static String membercenter =  URL+"taxi_user.asp";///会员中心
	
	/**
	 * pointsmall and JIFEN resolve to the same page, as do contactus/CONTACTUS, message/LIUYAN and
	 * useprocess/LIUCHENG. Each is a separate constant, so changing one leaves its twin unchanged.
	 */
	public final static String pointsmall =  URL+"taxi_jifen.asp";///积分商城
	
	public final static String share =  URL+"taxi_fx.asp";///分享
	
	public final static String contactus =  URL+"taxi_contact.asp";///联系我们
	
	public final static String findpwd =  URL+"taxi_lostpwd.asp";///找回密码
	
	public final static String question =  URL+"taxi_wenti.asp";///常见问题

	public final static String useprocess =  URL+"taxi_liucheng.asp";///使用流程
	
	public final static String message =  URL+"taxi_liuyan.asp";///留言
	
	/**
	 * The name says position, but the page it points to is set only by the string appended here.
	 */
	public final static String WEIZHI =  URL+"taxi_qiangdancanshu.asp";///位置
	
	public final static String JIFEN =  URL+"taxi_jifen.asp";///积分
	
	public final static String CALL =  URL+"taxi_call.asp";///电话
	
	public final static String ZHUANXIAN =  URL+"taxi_zuanxian.asp";///专线
	
	public final static String LIUCHENG =  URL+"taxi_liucheng.asp";///流程
	
	public final static String LIUYAN =  URL+"taxi_liuyan.asp";///留言
	
	public final static String ABOUT =  URL+"taxi_about.asp";///关于我们
	
	public final static String CONTACTUS =  URL+"taxi_contact.asp";///联系我们
	
	public final static String xinwen =  URL+"taxi_news.asp";///新闻
}
