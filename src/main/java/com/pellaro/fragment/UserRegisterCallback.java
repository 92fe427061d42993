/*
 * Handles the reply to an account registration from QytxUserRegisterFragment, using the name and
 * password it was built with. On success it copies the token, uid, time and URLs from the
 * ApiResult into AppGlobals, saves the URLs, reports success, stores the account in the fragment's
 * accountHelper and in AppGlobals, and posts message 4 with the result; a rejection, a null result
 * or a network error posts message 20 with an error string.
 */
package com.pellaro.fragment;

import com.pellaro.global.AppGlobals;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.ApiResult;
import com.pellaro.utils.ChannelUtils;

class UserRegisterCallback implements ApiRequestListener {
	final QytxUserRegisterFragment fragment;
	private final String userName;
	private final String password;

	UserRegisterCallback(QytxUserRegisterFragment fragment, String userName,
			String password) {
		this.fragment = fragment;
		this.userName = userName;
		this.password = password;
	}

	@Override
	public void onError(int errorCode) {
		fragment.sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!"
				+ errorCode, QytxUserRegisterFragment.getHandler(fragment));
	}

	@Override
	public void onSuccess(Object object) {
		if (object != null) {
			ApiResult msg = (ApiResult) object;
			if (msg.isResult()) {
				AppGlobals.gameToken = msg.getGametoken();
				AppGlobals.loginTime = msg.getTime();
				AppGlobals.uid = msg.getUid();
				AppGlobals.userName = userName;
				AppGlobals.userUrl = msg.getUserurl();
				AppGlobals.orderUrl = msg.getOrderurl();
				AppGlobals.libaoUrl = msg.getLibaourl();
				AppGlobals.serviceUrl = msg.getServiceurl();
				AppGlobals.tuijianUrl = msg.getTuijianurl();

				ChannelUtils.saveUserUrls(fragment.getActivity(), msg);
				// Success is reported before the account is stored, so notifyLoginResult has
				// already run if saving the user then throws.
				fragment.notifyLoginResult("success", msg.getMsg(), userName,
						msg.getUid(), msg.getTime(), msg.getGametoken(),
						AppGlobals.loginExtra);
				// 保存登录信息
				fragment.accountHelper.saveUser(userName, password, msg.getUid());
				AppGlobals.setAccount(userName, password, msg.getUid());
				fragment.sendHandlerMessage(4, object,
						QytxUserRegisterFragment.getHandler(fragment));
			} else {
				fragment.sendHandlerMessage(20, msg.getMsg(), QytxUserRegisterFragment.getHandler(fragment));
			}
		} else {
			fragment.sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!",
					QytxUserRegisterFragment.getHandler(fragment));
		}
	}

}
