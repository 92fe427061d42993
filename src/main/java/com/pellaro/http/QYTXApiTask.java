/*
 * Runs one signed backend call on its own thread. run sorts the params by key, drops null values
 * and builds the form pairs and the text to sign in that same order, then adds sign. Any failure
 * before a response arrives becomes onError(-1); a 200 goes through ApiResponseFactory to
 * onSuccess, and any other status goes to onError.
 */
package com.pellaro.http;

import android.content.Context;

import com.pellaro.config.WebApi;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends one backend call: the non-null params, sorted by key, plus sign = MD5 hex of "k=v&k=v..."
 * followed by the appkey. POST as a UTF-8 form where WebApi.HttpTypeMap says "post", else GET.
 * The system property qytx.host, when set, takes the place of WebApi.HOST in the address.
 */
public class QYTXApiTask extends ApiAsyncTask {
	private final String webApi;
	private final ApiRequestListener listener;
	private final HashMap<String, Object> params;
	/**
	 * Appended to the sign text before hashing; the class comment names it the appkey, so it must
	 * match the key the server checks against.
	 */
	private final String accessToken;

	public QYTXApiTask(Context context, String webApi, ApiRequestListener listener,
			HashMap<String, Object> params, String accessToken) {
		this.webApi = webApi;
		this.listener = listener;
		this.params = params;
		this.accessToken = accessToken;
	}

	@Override
	public void run() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		StringBuilder signText = new StringBuilder();
		// The TreeMap copy fixes the key order: {b=2, c=null, a=1} yields the pairs a and b and
		// the sign text "a=1&b=2".
		for (Map.Entry<String, Object> param : new TreeMap<String, Object>(params).entrySet()) {
			if (param.getValue() != null) {
				pairs.add(new BasicNameValuePair(param.getKey(), param.getValue().toString()));
				signText.append(signText.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
			}
		}
		HttpResponse response;
		try {
			// sign is added after the loop, so it is never part of its own hashed text: with key
			// k, sign = md5("a=1&b=2k").
			pairs.add(new BasicNameValuePair("sign", md5(signText + accessToken)));
			String host = System.getProperty("qytx.host");
			String url = host == null ? webApi : webApi.replace(WebApi.HOST, host);
			HttpUriRequest request;
			// The method lookup uses the original webApi, so the host override never changes GET
			// versus POST.
			if ("post".equals(WebApi.HttpTypeMap.get(webApi))) {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				request = post;
			} else {
				request = new HttpGet(url + "?" + URLEncodedUtils.format(pairs, "UTF-8"));
			}
			response = new DefaultHttpClient().execute(request);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(-1);
			return;
		}
		int status = response.getStatusLine().getStatusCode();
		if (status == 200) {
			listener.onSuccess(ApiResponseFactory.handleResponse(webApi, response));
		} else {
			listener.onError(status);
		}
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			// For a byte, %02x prints its unsigned value in two digits, so -1 becomes "ff" and the
			// hex string is always 32 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
