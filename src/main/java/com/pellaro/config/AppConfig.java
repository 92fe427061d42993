/*
 * Static values every backend call reads: the launcher sets appid and appkey, and a successful
 * init reply sets Sessid and Token.
 */
package com.pellaro.config;

/**
 * The app's id and key, and the session that init hands out and every later call sends.
 */
public class AppConfig {
	public static int appid;
	public static String appkey;
	public static String Sessid;
	public static String Token;
	// set by the last successful init, fusion init or role info reply
	public static String iscut;
}
