/*
 * Runs one HTTP GET off the main thread and hands the response body as text to a callback. The
 * constructor stores the callback, query parameters, URL and optional cookie; doInBackground
 * builds the full URI, sends the request with fixed timeouts and redirects turned off, and reads
 * the body. onPostExecute then passes that text, or null when nothing was read, to
 * Delegate.execute on the UI thread.
 */
package com.calrinor.threeKUA.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ReqTask extends AsyncTask<Void, Void, String> {
	private static final String TAG = "Sg";

	private Delegate delegate = null;
	private Map<String, String> reqParams = null;
	private String reqUrl = null;
	private String cookie = null;
	/**
	 * Connection and read timeouts, in milliseconds.
	 */
	private static final int CONN_TIMEOUT = 15000;
	private static final int SO_TIMEOUT = 20000;

	public ReqTask(Delegate d, Map<String, String> reqParams,
			String reqUrl, String cookie) {
		this.delegate = d;
		this.reqParams = reqParams;
		this.reqUrl = reqUrl;
		this.cookie = cookie;
	}

	@Override
	protected String doInBackground(Void... params) {
		String uri = reqUrl;
		if (null != reqParams && reqParams.size() > 0) {
			boolean isFirst = true;
			if (reqUrl.endsWith("?")) {
				// the separator is already in place
			} else if (reqUrl.contains("?")) {
				isFirst = false;
			} else {
				uri += "?";
			}

			for (String key : reqParams.keySet()) {
				if (isFirst) {
					isFirst = false;
				} else {
					uri += "&";
				}
				// Keys and values are URL-encoded as UTF-8; a null value becomes the text "null".
				uri += Uri.encode(key) + "=" + Uri.encode(reqParams.get(key));
			}
		}

		String result = null;
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpParams connParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(connParams,
					CONN_TIMEOUT);
			HttpConnectionParams.setSoTimeout(connParams, SO_TIMEOUT);
			// With redirects off, a 3xx response's own body is returned instead of being followed.
			HttpClientParams.setRedirecting(connParams, false);

			Log.d(TAG, toString() + "Http request. uri: " + uri);

			HttpGet httpGet = new HttpGet(uri);
			httpGet.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			httpGet.setHeader("Charset", "UTF-8");
			if (null != cookie) {
				httpGet.setHeader("cookie", cookie);
			}
			HttpResponse response = httpClient.execute(httpGet);

			if (response != null) {
				// A task cancelled during the request leaves result null. The status code is only
				// logged, so any status's body is passed on.
				if (!isCancelled()) {
					int statusCode = response.getStatusLine().getStatusCode();

					Log.d(TAG, toString() + " statusCode: " + statusCode);
					HttpEntity httpEntity = response.getEntity();
					if (null != httpEntity) {
						InputStream inputStream = httpEntity.getContent();
						if (null != inputStream) {
							result = convertStreamToString(inputStream);
						}
					}
				}
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		Log.d(TAG, toString() + " result: " + result);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// Runs on the UI thread; the delegate must be non-null.
		delegate.execute(result);
	}

	private static String convertStreamToString(InputStream is) {

		// readLine drops line breaks, so a multi-line body comes back joined with no separators.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			// A body cut off while it is read is a failure, not a shorter result.
			e.printStackTrace();
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public interface Delegate {

		public void execute(String result);
	}
}
