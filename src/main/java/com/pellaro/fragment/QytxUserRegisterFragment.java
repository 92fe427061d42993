/*
 * Account register screen: sends the typed name and password to startRegister with an empty SMS
 * code and type "0", and UserRegisterCallback gets both to act on the reply.
 */
package com.pellaro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellaro.config.AppConfig;
import com.pellaro.sdk.QySDK;
import com.pellaro.utils.ChannelUtils;

/**
 * Account register screen: a name and a password, no SMS code.
 */
public class QytxUserRegisterFragment extends QytxBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflate(inflater, container, "qy_user_register");
		find("qy_register_btn").setOnClickListener(v -> {
			String name = text("qy_register_name");
			String password = text("qy_register_password");
			// Type "0" is also what the phone screen sends to register; "1" appears only on the
			// SMS code request.
			QySDK.get().startRegister(getActivity(), AppConfig.appid, AppConfig.appkey,
					ChannelUtils.getVersionName(getActivity()), name, password, "", "0",
					new UserRegisterCallback(this, name, password));
		});
		return view;
	}
}
