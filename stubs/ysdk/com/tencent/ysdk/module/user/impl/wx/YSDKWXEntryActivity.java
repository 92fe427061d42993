/*
 * Stand-in for Tencent YSDK's WeChat entry activity (a sign-in service no registry here serves):
 * an Activity that finishes once created, so the app's WXEntryActivity runs without YSDK.
 */
package com.tencent.ysdk.module.user.impl.wx;

import android.app.Activity;
import android.os.Bundle;

public class YSDKWXEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
