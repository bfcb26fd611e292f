/*
 * Offers a network availability check and a blocking POST that writes a raw string body and
 * returns the whole response decoded as UTF-8. postAccessServer runs on the calling thread and
 * keeps its connection and streams in instance fields, which are shared by every call on the same
 * instance. Any failure makes it return null instead of throwing.
 */
package com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {
	private String result = "";
	// 设置连接超时为30秒钟
	private static final int TIMEOUT = 30000;
	private HttpURLConnection conn;
	private OutputStream os;
	private InputStream is;
	
	/**
	 * Returns false when there is no connectivity service, no active network, or the lookup
	 * throws. It uses the application context.
	 */
	public static boolean isNetworkAvailable(Context pContext) {  
	    boolean result = false;  
	    ConnectivityManager cm = (ConnectivityManager) pContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);  
	    if (cm != null) {  
	        try {  
	            NetworkInfo ni = cm.getActiveNetworkInfo();  
	            if (ni != null) {  
	                result = ni.isAvailable();  
	            }  
	        } catch (Exception ex) {  
	           
	        }  
	    }  
	    return result;  
	}

	/**
	 * Sends requestJSONStr as UTF-8 bytes under a form-urlencoded content type. A null body writes
	 * nothing. Connect and read each time out after 30 seconds.
	 */
	public String postAccessServer(String urlpath, String requestJSONStr) {
		
		String result = null;
		conn = null;
		os = null;

		try {
			URL url = new URL(urlpath);
			// conn was set to null just above, so every call opens a new connection.
			if (null == conn) {
				conn = (HttpURLConnection) url.openConnection();
			}
			// 设置连接超时
			conn.setConnectTimeout(TIMEOUT);
			// 设置读数据超时
			conn.setReadTimeout(TIMEOUT);
			// 允许读入数据
			conn.setDoInput(true);
			// 允许写出数据
			conn.setDoOutput(true);
			// 设置提交方式：GET,POST
			conn.setRequestMethod("POST");

			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// 设置以POST方式，不使用缓存
			conn.setUseCaches(false);

			conn.setRequestProperty("connection", "keep-alive");
			// 设置请求头属性
			conn.setRequestProperty("Charset", "UTF-8");
			// 不为空时，把请求字符串转为字节写出
			if (null != requestJSONStr) {
				byte[] dataUpdate = requestJSONStr.getBytes("UTF-8");
				os = conn.getOutputStream();
				os.write(dataUpdate);
			}
			byte[] dataResult = null;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			is = conn.getInputStream();
			// Buffers the whole body in memory in 256-byte chunks. For example, a 1000-byte
			// response takes four reads of 256, 256, 256 and 232 bytes.
			byte[] temp = new byte[256];
			int len = -1;
			while ((len = is.read(temp)) != -1) {
				baos.write(temp, 0, len);
			}
			dataResult = baos.toByteArray();
			if ((null != dataResult) || !"".equals(dataResult)) {
				result = new String(dataResult, "UTF-8");
			}
		}  catch (MalformedURLException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			// Streams are closed and the fields cleared even after a failure. Errors while closing
			// are ignored.
			try {
				if (null != is) {
					is.close();
					is = null;
				}

				if (null != os) {
					os.close();
					os = null;
				}
			} catch (IOException e) {
			}
			if (null != conn) {
				conn = null;
			}
		}
		return result;
	}

}
