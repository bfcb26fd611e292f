/*
 * Sends a form-encoded POST on a new background thread and passes the response body to a callback.
 * The body is an empty string on a non-200 status or on a protocol or I/O error. Callers create an
 * instance, add fields with putParam, then call doPost; the URL passed to doPost is used, not the
 * one given to the factory. The callback runs on the worker thread, not the Android main thread.
 */
package com.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpClientEx {
	private String url; 
	
	/**
	 * Form fields collected by putParam. Duplicate keys are kept as separate pairs. The list is
	 * cleared at the end of each doPost thread.
	 */
	private List<NameValuePair> nvpr = new ArrayList<NameValuePair>();
	
	/**
	 * Charset used to encode the form body.
	 */
	public String charset;//字符集

	private Random random = new Random();
	
	public HttpClientEx(String url,String charset){
		this.url = url;
		this.charset = charset;
	}
	
	public static HttpClientEx getInstance(String url){
		Log.i("url----", url);
		return new HttpClientEx(url,"UTF-8");
	}
	
	public static HttpClientEx getInstance(String url,String charset){
		return new HttpClientEx(url,charset);
	}
	
	public void putParam(String key,String str){
		nvpr.add(new BasicNameValuePair(key, str));
	}

	public void doPost(final String url,final DoPostFirstInter doPostFirstInter){
		new Thread(){
			public void run() {
				// Appends a random r query value so each request URL differs, for example
				// url?r=123, which keeps caches from returning an earlier response.
				HttpPost hpPost = new HttpPost(String.format("%s?r=%s",url,random.nextLong()));
				HttpClient httpclient = new DefaultHttpClient();
				try { 
					// Charset.name() gives the canonical charset name used for the form encoding.
					hpPost.setEntity(new UrlEncodedFormEntity(nvpr,Charset.forName(charset).name()));
					HttpResponse response = httpclient.execute(hpPost);
					if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
						HttpEntity httpEntity = response.getEntity();
						
						BufferedReader reader = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
						
						StringBuffer buf = new StringBuffer();

						String str;
						// readLine strips line breaks, so a multi-line body is joined without
						// separators before being trimmed.
						while ((str=reader.readLine())!=null){
							buf.append(str);
						}
						doPostFirstInter.resultMethed(buf.toString().trim());
						
					}else{
						doPostFirstInter.resultMethed("");
					}
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					doPostFirstInter.resultMethed("");
				} catch (IOException e) {
					e.printStackTrace();
					doPostFirstInter.resultMethed("");
				} finally{
					// Releases the client's connections on success and on failure.
					httpclient.getConnectionManager().shutdown();
				}
				
				// Clearing the fields lets the instance be reused for a new request with new
				// parameters.
				nvpr.clear();
			};
		}.start();
	}
	
	public interface DoPostFirstInter{
		
		/**
		 * Gets the trimmed response body, or an empty string on the failures handled above.
		 */
		void resultMethed(String tempStr);
	}
}
