/*
 * Phone register screen. The code button asks for an SMS for the typed number with type "1". The
 * register button registers that number as the account name with the typed password and code,
 * using type "0". Replies come back on a request thread and reach the UI as message 20 through the
 * base handler.
 */
package com.pellaro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.Msg;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.ChannelUtils;

/**
 * Phone register screen: asks for an SMS code, then registers the phone number with it.
 */
public class QytxPhoneRegisterFragment extends QytxBaseFragment {

	static String getPassword(QytxPhoneRegisterFragment fragment) {
		return fragment.text("qy_phone_password");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflate(inflater, container, "qy_phone_register");
		find("qy_phone_get_code").setOnClickListener(v -> QySDK.get().startRequestSMS(getActivity(),
				AppConfig.appid, AppConfig.appkey, ChannelUtils.getVersionName(getActivity()),
				text("qy_phone_number"), "1", new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						// A null reply means the body couldn't be read and is shown as the network
						// error text; otherwise the server's msg is shown, whether or not the call
						// succeeded.
						sendHandlerMessage(20, obj == null ? "网络连接失败，请检查您的网络连接!"
								: ((Msg) obj).getMsg(), getHandler(QytxPhoneRegisterFragment.this));
					}

					@Override
					public void onError(int statusCode) {
						// The status is appended to the text, so an unreachable server shows the
						// message ending in -1.
						sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!" + statusCode,
								getHandler(QytxPhoneRegisterFragment.this));
					}
				}));
		find("qy_phone_register_btn").setOnClickListener(v -> {
			String phone = text("qy_phone_number");
			QySDK.get().startRegister(getActivity(), AppConfig.appid, AppConfig.appkey,
					ChannelUtils.getVersionName(getActivity()), phone, getPassword(this),
					text("qy_phone_code"), "0", new PhoneRegisterCallback(this, phone));
		});
		return view;
	}
}
