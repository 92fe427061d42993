/*
 * Process-wide static state. The login callbacks fill the session fields and page URLs, the float
 * view reads the URLs for its menu, and MainActivity sets loginListener before any screen can
 * report. getResourceId lets the SDK find its resources by name in whatever app hosts it.
 */
package com.pellaro.global;

import android.content.Context;

/**
 * The logged-in user's session and URLs, and the game's login listener.
 */
public class AppGlobals {
	public static String gameToken;
	public static String loginTime;
	public static String uid;
	public static String userName;
	public static String password;
	public static String userUrl;
	public static String orderUrl;
	public static String libaoUrl;
	public static String serviceUrl;
	public static String tuijianUrl;
	public static String loginExtra = "";
	// "1" picks the float view's edge icons ending in "r"
	public static String styleFlagA = "0";
	public static String styleFlagB = "0";
	public static OnLoginListener loginListener;

	public static void setAccount(String name, String password, String uid) {
		AppGlobals.userName = name;
		AppGlobals.password = password;
		AppGlobals.uid = uid;
	}

	/**
	 * The id of the app's resource of that name and type ("layout", "id", "drawable"), 0 when none.
	 */
	public static int getResourceId(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing matches, so a misspelt name surfaces only later,
		// where the id is used.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
