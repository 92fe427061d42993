/*
 * Login screen: the button sends the typed name and password to startLogon, and UserLoginCallback
 * gets both so it can act on the result; the two links swap this screen for a register screen.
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
 * Account login screen, with links to the two register screens.
 */
public class QytxUserLoginFragment extends QytxBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflate(inflater, container, "qy_user_login");
		find("qy_login_btn").setOnClickListener(v -> {
			String name = text("qy_login_name");
			String password = text("qy_login_password");
			QySDK.get().startLogon(getActivity(), AppConfig.appid, AppConfig.appkey,
					ChannelUtils.getVersionName(getActivity()), name, password,
					new UserLoginCallback(this, name, password));
		});
		find("qy_login_to_register").setOnClickListener(v -> open(new QytxUserRegisterFragment()));
		find("qy_login_to_phone").setOnClickListener(v -> open(new QytxPhoneRegisterFragment()));
		return view;
	}

	private void open(QytxBaseFragment screen) {
		// replace swaps the screen inside this fragment's own container and adds nothing to the
		// back stack, so Back does not return to the login screen.
		getFragmentManager().beginTransaction().replace(getId(), screen).commit();
	}
}
