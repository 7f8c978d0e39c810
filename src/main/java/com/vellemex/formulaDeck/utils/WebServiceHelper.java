/*
 * Client for the backend's account and report endpoints. Every public call follows the same path:
 * checkConnection gates the request, the parameters are packed as name-value pairs, a new JSONTask
 * is created for the endpoint and HTTP mode and read with get(), and the returned JSONArray is
 * scanned for known keys. The jsonTask field holds only the latest call's task. verifyCredentials
 * saves the access token in shared preferences and sendReport reads it back, so a successful login
 * must come before any report is sent.
 */
package com.vellemex.formulaDeck.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellemex.formulaDeck.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains the implementation of the API calls to the application's backend.
 */

public class WebServiceHelper {
	
	/**
	 * Base address for every endpoint below and for ShareContent.PICTURE_URL; the endpoint fields
	 * copy it when a WebServiceHelper is constructed, so changing it afterwards affects only new
	 * instances.
	 */
	public static String API_URL = "https://api.study-portal.example";
	public static String FACEBOOK_SHARE_URL = "http://www.study-portal.example/iitjee/web.do?actionName=downloadFormulaDeck";
	private JSONTask jsonTask;
	/**
	 * Key checked by verifyCode; an element carrying it ends the scan without filling the map.
	 */
	public static final String TAG_ERROR = "error";
	
	private String MAP_API_URL_LOGIN = WebServiceHelper.API_URL + "/login/login_user";
	private String MAP_API_URL_REGISTER = WebServiceHelper.API_URL + "/students/register";
	private String MAP_API_URL_VERIFY = WebServiceHelper.API_URL + "/register_verify_user_code";
	private String MAP_API_URL_REGENERATE_CODE = WebServiceHelper.API_URL + "/regenerate_code";
	private String MAP_API_URL_FORGOT_PASSWORD = WebServiceHelper.API_URL + "/login/forget_password";
	private String MAP_API_URL_SEND_REPORT = WebServiceHelper.API_URL + "/submit_formula_deck_report";
	
	public static String PARAM_JSON_DATA ="app_report";
	public static String PARAM_APPLICATION_ID ="application_id";
	public static String application_id = "YOUR_APPLICATION_ID";
	private String PARAM_DEVICE_ID =  "device_id";
	private String PARAM_CENTER_ID = "center_id";
	private String PARAM_ID = "id";
	private String PARAM_CODE = "code";
	public static final String PARAM_FIRST_NAME = "first_name";
	public static final String PARAM_PHONE_NUMBER = "phone_number";
	public static final String PARAM_EMAIL = "email";
	public static final String PARAM_PASSWORD = "password";
	public static final String PARAM_PASSWORD_CONFIRMATION = "password_confirmation";
	public static final String PARAM_ROLE ="role";
	public static final String PARAM_USER_ID ="user_id";
	
	/**
	 * Fixed values sent with login and verification (device_id), registration (center_id) and
	 * verification (role).
	 */
	private String device_id = "123";
	private String center_id = "1";
	private String role = "student";
	
	
	/**
	 * This method allows to login into the app.
	 * 
	 * @param  email_Id    the email id
	 * @param  password    the password
	 * @return       the Map contains the result of the request
	 */
	public Map<String,String> verifyCredentials(String email_Id,String password){
		
		// Returned as is, empty, when there is no connection, when the request fails or when no
		// element matches.
		Map<String,String> resultMap = new HashMap<String,String>();
		String access_token = "";
		String error_code ="";
		if(checkConnection()){
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(4);
			apiParams.add(new BasicNameValuePair(PARAM_APPLICATION_ID,application_id));
			apiParams.add(new BasicNameValuePair(PARAM_DEVICE_ID,device_id));
			apiParams.add(new BasicNameValuePair(PARAM_EMAIL,email_Id));
			apiParams.add(new BasicNameValuePair(PARAM_PASSWORD,password));
			jsonTask = new JSONTask(MAP_API_URL_LOGIN,
					"POST", apiParams);
		
		try {
			// Any exception from the task or from parsing is caught below, keeping whatever was
			// already put into resultMap.
			JSONArray results = jsonTask.get();
			if(results != null){
			// Every element is examined with no break, so a later element overwrites keys set by
			// an earlier one; a token element followed by an error element yields both
			// access_token and error_code.
			for( int i = 0; i<results.length();i++){
				
				JSONObject loginResult = results.getJSONObject(i);
				if( !loginResult.has("error_code") && loginResult.has("user_id") && loginResult.has("access_token") ){
					access_token =loginResult.getString("access_token");
					// Persisted here so sendReport can attach the token to later requests.
					CommonUtils.setSharedPreferences("access_token",access_token);
					resultMap.put("access_token", access_token);
				}else if( loginResult.has("error_code") ){
					
					error_code = loginResult.getString("error_code");
					resultMap.put("error_code", error_code);
					// user_id is copied only when it comes with an error_code; on success only the
					// token is returned.
					if( loginResult.has("user_id")){
						String user_id = loginResult.getString("user_id");
						resultMap.put("user_id", user_id);
					}
					
				}
				
			}
	     } 
		}catch (Exception e) {
			e.printStackTrace();
		}
	   }
		return resultMap;
	}
	
	/**
	 * This method registers user into the app.
	 * 
	 * @param  userData    the map containing all data to be registered
	 * @return       Map contains the result of the request
	 */
	public Map<String,String> registerUser(Map<String,String> userData){
		
		// Stays null, not empty, when there is no connection or no element has error_code, user_id
		// or email, so callers must null-check.
		Map<String,String> resultMap = null;
		if(checkConnection()){
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(7);
			apiParams.add(new BasicNameValuePair(PARAM_CENTER_ID,center_id));
			apiParams.add(new BasicNameValuePair(PARAM_FIRST_NAME,userData.get(PARAM_FIRST_NAME)));
			apiParams.add(new BasicNameValuePair(PARAM_PHONE_NUMBER,userData.get(PARAM_PHONE_NUMBER)));
			apiParams.add(new BasicNameValuePair(PARAM_EMAIL,userData.get(PARAM_EMAIL)));
			apiParams.add(new BasicNameValuePair(PARAM_PASSWORD,userData.get(PARAM_PASSWORD)));
			apiParams.add(new BasicNameValuePair(PARAM_PASSWORD_CONFIRMATION,userData.get(PARAM_PASSWORD_CONFIRMATION)));
			apiParams.add(new BasicNameValuePair(PARAM_APPLICATION_ID,application_id));
			jsonTask = new JSONTask(MAP_API_URL_REGISTER,
					"POST", apiParams);
		
		try {
			JSONArray result = jsonTask.get();
			if( result != null){
				// Only the first element holding one of the three keys is used, checked in the
				// order error_code, user_id, email; an element with both error_code and user_id
				// yields only error_code.
				for(int i = 0 ; i <result.length() ; i++){
					
					JSONObject registerResult = result.getJSONObject(i);
					if( registerResult.has("error_code") ){
						if(resultMap==null)
							resultMap = new HashMap<String, String>();
						resultMap.put("error_code", registerResult.getString("error_code"));
						break;
					}else if( registerResult.has("user_id")){
						if(resultMap==null)
							resultMap = new HashMap<String, String>();
						resultMap.put("user_id", registerResult.getString("user_id"));
						break;
					}else if(registerResult.has("email")){
						if(resultMap==null)
							resultMap = new HashMap<String, String>();
						resultMap.put("email", registerResult.getString("email"));
						break;
					}
				}
			}
		} catch (JSONException e) {
			// A malformed element discards any partial result and returns null, the same as having
			// no connection.
			return null;
		}
	  }
	
		return resultMap;
	}
	
	/**
	 * This method verifies the OTP sent to user.
	 * 
	 * @param  code    the OTP entered by user
	 * @param  id    the user_id generated on successful registration
	 * @return       the Map contains the result of the request
	 */
	public Map<String,String> verifyCode(String code,String id){
		
		// Null when offline, when no usable element comes back, or when an "error" element is
		// reached first.
		Map<String,String> resultMap = null;
		String access_token = "";
		String error_code ="";
		if(checkConnection()){
			
			
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(4);
			apiParams.add(new BasicNameValuePair(PARAM_APPLICATION_ID,application_id));
			apiParams.add(new BasicNameValuePair(PARAM_DEVICE_ID,device_id));
			apiParams.add(new BasicNameValuePair(PARAM_ID,id));
			apiParams.add(new BasicNameValuePair(PARAM_CODE,code));
			apiParams.add(new BasicNameValuePair(PARAM_ROLE, role));
			
		jsonTask = new JSONTask(MAP_API_URL_VERIFY,
				"POST",apiParams);
		
		try {
			JSONArray result = jsonTask.get();
			if(result!= null){
				for( int i = 0; i<result.length();i++){
					
					JSONObject verifyResult = result.getJSONObject(i);
					// Every branch that fills the map also breaks, so the map is still null here
					// and this element makes the method return null.
					if(verifyResult.has(TAG_ERROR)){
						break;
					}else if (verifyResult.has("access_token") && verifyResult.has("user_id") ){
						if(resultMap==null)
							resultMap = new HashMap<String,String>();
						access_token = verifyResult.getString("access_token");
						resultMap.put("access_token", access_token);
						String user_id = verifyResult.getString("user_id");
						resultMap.put("user_id", user_id);
						break;
					}else if (verifyResult.has("error_code")){
						if(resultMap==null)
							resultMap = new HashMap<String,String>();
						error_code = verifyResult.getString("error_code");
						resultMap.put("error_code", error_code);
						break;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		  }
		
		}
		
		return resultMap;
	}
	
	/**
	 * This method regenerates the OTP .
	 * 
	 * @param  email_Id    the email id
	 * @param  password    the password
	 * @return       the Map contains the result of the request
	 */
	public Map<String,String> regenerateCode(String email_Id,String password){
		
		// Starts empty and is returned empty when offline or when no element has user_id without
		// error_code.
		Map<String,String> resultMap = new HashMap<String, String>();
		if(checkConnection()){
			
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(2);
			apiParams.add(new BasicNameValuePair(PARAM_EMAIL,email_Id));
			apiParams.add(new BasicNameValuePair(PARAM_PASSWORD,password));
	        jsonTask = new JSONTask(MAP_API_URL_REGENERATE_CODE,
					"POST", apiParams);
		try {
			// If results is null, results.length() throws and the catch below returns the empty
			// map.
			JSONArray results = jsonTask.get();
			
			// All elements are scanned; if several qualify, the last user_id wins.
			for( int i = 0; i<results.length();i++){
				JSONObject regenerateResult = results.getJSONObject(i);
				if( !regenerateResult.has("error_code") && regenerateResult.has("user_id")){
					String user_id = regenerateResult.getString("user_id");
					resultMap.put("user_id", user_id);
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/** Method to check whether network connection is available or not*/
	public boolean checkConnection(){
		 // Any exception while querying ConnectivityManager is logged and reported as false, so
		 // callers treat it as offline.
		 boolean status = false;
		 try{
		 ConnectivityManager connMgr = (ConnectivityManager) BaseApplication.getAppContext()
				    .getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
				// A network must be present, connected and available; getActiveNetworkInfo returns
				// null when there is no default network.
				if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
					status = true;
				}
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		    return status;
		
	}
	
	/**
	 * This method sends the reports generated for different quiz .
	 * 
	 * @param  reportJson    the reports in json format
	 * @return       the status of the request
	 */
	public boolean sendReport(String reportJson){
		boolean isSuccess = false;
		// Token stored by verifyCredentials; when it is empty no request is sent and false is
		// returned.
		String access_token = CommonUtils.getSharedPreferences("access_token");
		if(checkConnection() &&  !access_token.equalsIgnoreCase("")){
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(3);
			apiParams.add(new BasicNameValuePair(PARAM_JSON_DATA,reportJson));
			apiParams.add(new BasicNameValuePair("access_token",access_token));
			apiParams.add(new BasicNameValuePair(PARAM_APPLICATION_ID,application_id));
			// "POSTJSON" is passed as JSONTask's mode instead of "POST"; this is the only call
			// here that uses it.
			jsonTask = new JSONTask(MAP_API_URL_SEND_REPORT,
					"POSTJSON", apiParams);
		try {
			JSONArray result = jsonTask.get();
			
			if(result != null){
			for( int i = 0; i<result.length();i++){
				JSONObject reportResult = result.getJSONObject(i);
				// True if any element has success and lacks error_code; a later failing element
				// does not reset an earlier success.
				if( !reportResult.has("error_code") && reportResult.has("success") ){
					isSuccess = true;
				}
			}
	     } 
		}catch (Exception e) {
			// A failed report is reported as unsuccessful
		 }
		}
		 return isSuccess;
	
	}
	
	
	/**
	 * This method resets the password.
	 * 
	 * @param  email_Id    the email id
	 * @return       0 for success, 1 for failure, 2 for no network available
	 */
	public int resetPassword(String email_Id){
		// Starts at 0, so success is the default: a non-null array with no error_code element,
		// even an empty one, leaves 0.
		int status = 0;
		if(checkConnection()){
			List<NameValuePair> apiParams = new ArrayList<NameValuePair>(1);
			apiParams.add(new BasicNameValuePair(PARAM_EMAIL,email_Id));
			jsonTask = new JSONTask(MAP_API_URL_FORGOT_PASSWORD,
					"POST", apiParams);
		
		try {
			JSONArray results = jsonTask.get();
			if( results != null){
			for( int i = 0; i<results.length();i++){
				JSONObject loginResult = results.getJSONObject(i);
				// The first element with error_code sets 1 and stops the scan; for [{},
				// {error_code}] the result is 1.
				if( loginResult.has("error_code")){
					status = 1;
					break;
				}
			}
	     }else{
				// A null array counts as failure.
				status = 1;
	     }
		}catch (JSONException e) {
			e.printStackTrace();
			status = 1;
		  }
	  }else{
		  // 2 means the request was never sent.
		  status = 2;
	  }
	return status;
     }
	
	
}
