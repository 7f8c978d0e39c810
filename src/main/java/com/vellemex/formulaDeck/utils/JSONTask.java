/*
 * get builds the whole request body first, then opens one HTTP connection, writes the body, reads
 * the success or error stream into a string and parses it. Every exception along the way becomes a
 * null result, and the connection is disconnected in every case. The method string only chooses
 * the body format, since the request is always sent as POST. An instance can be called again,
 * making a fresh request each time.
 */
package com.vellemex.formulaDeck.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Makes one synchronous request to the backend and returns its JSON answer. Callers run it from a
 * background task. "POST" sends the params form-encoded, "POSTJSON" sends them as one JSON object.
 */
public class JSONTask {
	/**
	 * Timeouts are in milliseconds: 15 s to connect and 30 s to read.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static final String CHARSET = "UTF-8";
	private static final String METHOD_POST_JSON = "POSTJSON";

	private String mUrl;
	private String mMethod;
	private List<NameValuePair> mParams;

	public JSONTask(String url, String method, List<NameValuePair> params) {
		mUrl = url;
		mMethod = method;
		mParams = params;
	}

	/**
	 * Returns the answer as an array; a single object comes back as a one-element array. Null
	 * when the request fails or the body is not JSON.
	 */
	public JSONArray get() {
		HttpURLConnection connection = null;
		try {
			// Any method other than POSTJSON, compared without case, gets the form-encoded body.
			boolean json = METHOD_POST_JSON.equalsIgnoreCase(mMethod);
			byte[] body = (json ? buildJsonBody().toString() : encodeParams()).getBytes(CHARSET);

			connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestMethod("POST");
			// All settings come before getOutputStream, which connects, after which they can no
			// longer be changed.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					(json ? "application/json" : "application/x-www-form-urlencoded") + "; charset=" + CHARSET);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}

			InputStream in;
			try {
				in = connection.getInputStream();
			} catch (IOException e) {
				// Error statuses keep their JSON body in the error stream
				in = connection.getErrorStream();
			}
			// Null when neither stream is available.
			if (in == null) {
				return null;
			}
			return parse(readFully(in));
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private String encodeParams() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : mParams) {
			// Worked example: the pairs a=1 and b="x y" encode to a=1&b=x+y.
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(pair.getName(), CHARSET));
			sb.append('=');
			String value = pair.getValue();
			// A null value is sent as an empty one.
			sb.append(URLEncoder.encode(value == null ? "" : value, CHARSET));
		}
		return sb.toString();
	}

	private JSONObject buildJsonBody() throws JSONException {
		JSONObject json = new JSONObject();
		for (NameValuePair pair : mParams) {
			// A later pair with the same name replaces an earlier one, and a null value leaves the
			// key out.
			json.put(pair.getName(), pair.getValue());
		}
		return json;
	}

	private static String readFully(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// The body is decoded as UTF-8, whatever charset the server states.
			return out.toString(CHARSET);
		} finally {
			in.close();
		}
	}

	private static JSONArray parse(String text) throws JSONException {
		// Leading whitespace is trimmed and only the first JSON value is read, so text after it is
		// ignored. An empty body throws here, which get turns into null.
		Object value = new JSONTokener(text.trim()).nextValue();
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		} else if (value instanceof JSONObject) {
			JSONArray array = new JSONArray();
			array.put(value);
			return array;
		}
		// A bare string, number or literal also gives null.
		return null;
	}
}
