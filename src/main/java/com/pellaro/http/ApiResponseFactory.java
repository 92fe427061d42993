/*
 * Turns an HTTP response into the model object for the endpoint that was called: the body is read
 * into one string, a leading byte order mark is dropped, and the endpoint URL selects the
 * JSONParse method. Several endpoints share a parser: login, fusion login and third info reuse the
 * register parser, and reset password and verify-back reuse the logout parser. Any exception while
 * parsing is printed and leaves the result null.
 */
package com.pellaro.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

import com.pellaro.config.WebApi;

/**
 * api调用结果处理工厂
 * 
 */
public class ApiResponseFactory {
	public static final String LOGTAG = "ApiResponseFactory";
	public static final boolean DEBUG = false;

	/**
	 * 处理Entity 到 具体的对象
	 * 
	 * @return 对应的 具体对象
	 */
	public static Object handleResponse(String webApi, HttpResponse response) {
		// The body is read before the endpoint is checked, so it is consumed even when no branch
		// matches.
		String resStr = inputStreamToString(HttpUtils.getInputStreamResponse(response));
		resStr = clearBom(resStr);
		Object result = null;
		try {
			// Matching is by exact URL string; a null webApi throws inside the try and also ends
			// with a null result.
			if (webApi.equals(WebApi.ACTION_INIT)) {
				result = JSONParse.parseInitMsg(resStr);
			} else if (webApi.equals(WebApi.ACTION_UPDATE)) {
				result = JSONParse.parseUpdateApp(resStr);
			} else if (webApi.equals(WebApi.ACTION_SMS)) {
				result = JSONParse.parseRequestSMS(resStr);
			} else if (webApi.equals(WebApi.ACTION_REGISTER)) {
				result = JSONParse.parseRegister(resStr);
			} else if (webApi.equals(WebApi.ACTION_LOGON)) {
				result = JSONParse.parseRegister(resStr);
			}else if (webApi.equals(WebApi.ACTION_GETPAY)) {
				result = JSONParse.parseGetPay(resStr);
			}else if (webApi.equals(WebApi.ACTION_CENTERTOPAY)){
				result = JSONParse.parseCenteMsmPay(resStr);
			} else if (webApi.equals(WebApi.ACTION_LOGINOUT)) {
				result = JSONParse.parseLoginout(resStr);
			} else if (webApi.equals(WebApi.ACTION_RESETPWD)) {
				result = JSONParse.parseLoginout(resStr);
			}else if (webApi.equals(WebApi.ACTION_ROLEINFO)){
				// Role info and fusion init replies go through parseInitMsg too, so a successful
				// one also overwrites AppConfig.iscut.
				result = JSONParse.parseInitMsg(resStr);
			}else if (webApi.equals(WebApi.ACTION_FUSIONINIT)){
			result = JSONParse.parseInitMsg(resStr);
			}else if (webApi.equals(WebApi.ACTION_FUSIONLOGIN)){
				result = JSONParse.parseRegister(resStr);
			}else if (webApi.equals(WebApi.ACTION_FUSIONPAY)){
				result = JSONParse.parseFusionpay(resStr);
			}else if (webApi.equals(WebApi.ACTION_THIRDINFO)){
				result = JSONParse.parseRegister(resStr);
			}else if (webApi.equals(WebApi.ACTION_FUSIONVERBACK)){
				result = JSONParse.parseLoginout(resStr);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// A URL that matches no branch yields null.
		return result;
	}

	/**
	 * InputStream to string:
	 * 
	 * @param is
	 *            InputStream
	 * @return String
	 */
	private static String inputStreamToString(InputStream is) {
		// On a read failure the empty string is returned, which JSONObject rejects, so
		// handleResponse ends with null.
		String res = "";
		// No charset is given, so the platform default is used, which is UTF-8 on Android.
		// Closing the reader closes the response stream too.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
			StringBuilder sb = new StringBuilder();
			String line;

			// readLine strips line breaks, so a body split over several lines is joined into one
			// line.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

			res = sb.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * 对JSON数据进行去除utf bom格式字符
	 */
	private static String clearBom(String res) {
		if (res.startsWith("\ufeff")) {
			res = res.substring(1);
		}
		return res;
	}
}
