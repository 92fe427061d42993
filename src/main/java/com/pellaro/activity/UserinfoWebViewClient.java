/*
 * Steers navigation for a WebView of QytxUserinfoActivity: certificate errors always cancel the
 * load, and each URL load shows the activity's pd view, starts WeChat pay links as Intents and
 * leaves other URLs to the default handling.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserinfoWebViewClient extends WebViewClient {
	final QytxUserinfoActivity activity;

	UserinfoWebViewClient(QytxUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError e) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.pd.setVisibility(View.VISIBLE);
		// Returning true keeps the WebView from loading a weixin pay link itself, even when
		// starting the Intent fails.
		boolean result = true;
		// WeChat pay links are handed to the WeChat app
		if (url.startsWith("weixin://wap/pay")) {
			try {
				Intent intent = Intent.parseUri(url,
						Intent.URI_INTENT_SCHEME);
				view.getContext().startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			result = super.shouldOverrideUrlLoading(view,url);
		}
		return result;
	}
 
}
