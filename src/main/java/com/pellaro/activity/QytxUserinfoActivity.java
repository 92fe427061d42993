/*
 * Loads the URL from the starting intent's "url" extra into a full-screen WebView, finding the
 * layout and views by resource name at run time.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pellaro.global.AppGlobals;

/**
 * User centre page: shows the intent's "url" in a WebView.
 */
public class QytxUserinfoActivity extends Activity {
	View pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppGlobals.getResourceId(this, "qy_userinfo", "layout"));
		pd = findViewById(AppGlobals.getResourceId(this, "pd", "id"));
		WebView webView = findViewById(AppGlobals.getResourceId(this, "qy_userinfo_web", "id"));
		webView.setWebViewClient(new UserinfoWebViewClient(this));
		// The float view's menu items start this activity with one of the AppGlobals page URLs in
		// this extra.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
