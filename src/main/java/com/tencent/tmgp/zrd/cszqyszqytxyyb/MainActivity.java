/*
 * Entry screen of the game: it stores the app id and key, registers itself as the login listener,
 * shows the login screen and starts init. AppConfig and the listener are set first because the
 * screens read them as soon as the user acts.
 */
package com.tencent.tmgp.zrd.cszqyszqytxyyb;

import android.app.Activity;
import android.os.Bundle;

import com.pellaro.config.AppConfig;
import com.pellaro.fragment.QytxUserLoginFragment;
import com.pellaro.global.AppGlobals;
import com.pellaro.global.OnLoginListener;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.InitMsg;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.ChannelUtils;
import com.pellaro.view.QYTXFloatView;

/**
 * The game's launcher: starts the SDK session, shows the login screen and, once logged in, the
 * floating button.
 */
public class MainActivity extends Activity implements OnLoginListener {
	public static final int APPID = 1001;
	public static final String APPKEY = "5f3c64b4835dce1f";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.appid = APPID;
		AppConfig.appkey = APPKEY;
		AppGlobals.loginListener = this;
		getFragmentManager().beginTransaction().add(android.R.id.content, new QytxUserLoginFragment()).commit();
		// On a true result the session goes into AppConfig for later calls; failures, including a
		// null reply, are ignored and leave it unset.
		QySDK.get().startInit(this, APPID, APPKEY, ChannelUtils.getVersionName(this), new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				if (obj != null && ((InitMsg) obj).isResult()) {
					AppConfig.Sessid = ((InitMsg) obj).getSessid();
					AppConfig.Token = ((InitMsg) obj).getToken();
				}
			}

			@Override
			public void onError(int statusCode) {
			}
		});
	}

	@Override
	public void onLoginResult(String status, String msg, String userName, String uid,
			String time, String gametoken, String extra) {
		if ("success".equals(status)) {
			// runOnUiThread makes sure the view, which adds itself to the window when it is
			// constructed, is built on the UI thread whatever thread reports the login.
			runOnUiThread(() -> new QYTXFloatView(this));
		}
	}
}
