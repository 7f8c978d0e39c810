/*
 * Probes whether a URL answers by sending one HEAD request without following redirects. get
 * returns true for any HTTP response and false when the URL is malformed or the connection fails
 * or times out (2 s to connect, 30 s to read).
 */
package com.vellemex.formulaDeck.utils;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkHelper {

	String URL =null;
	
	public NetworkHelper(String url) {
		this.URL=url;
	}
	
	public boolean get(){
		java.net.URL url;
		Boolean isSuccess = true;
		try {
			url = new URL(URL);
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setInstanceFollowRedirects(false);
			httpConn.setConnectTimeout(2000);
			httpConn.setReadTimeout(30000);
			httpConn.setRequestMethod("HEAD");
			try {
				httpConn.connect();
				// The code is read only to force the request; any status, even 404 or 500, still
				// counts as success.
				httpConn.getResponseCode();
			} catch (ConnectException e) {
				isSuccess = false;
			} finally {
				httpConn.disconnect();
			}
			
		} catch (Exception e) {
			isSuccess = false;
			
			}
		
		return isSuccess;
	}
}
