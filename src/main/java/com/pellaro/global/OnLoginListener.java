/*
 * Called through AppGlobals.loginListener by QytxBaseFragment.notifyLoginResult; MainActivity
 * implements it and shows the float view on "success".
 */
package com.pellaro.global;

/**
 * Told by the login and register screens how a login ended ("success" or "fail").
 */
public interface OnLoginListener {
	void onLoginResult(String status, String msg, String userName, String uid,
			String time, String gametoken, String extra);
}
