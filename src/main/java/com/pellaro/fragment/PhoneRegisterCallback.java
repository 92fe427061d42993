/*
 * Handles the reply to a phone registration started from QytxPhoneRegisterFragment. A successful
 * ApiResult fills AppGlobals with the session and URLs, saves the URLs, reports success, stores
 * the account with the fragment's password and posts message 4 with the result; a rejection, a
 * null result or a network error posts message 20 with an error string.
 */
package com.pellaro.fragment;

import com.pellaro.global.AppGlobals;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.ApiResult;
import com.pellaro.utils.ChannelUtils;

class PhoneRegisterCallback implements ApiRequestListener {
	final QytxPhoneRegisterFragment fragment;
	private final String userName;

	PhoneRegisterCallback(QytxPhoneRegisterFragment fragment, String userName) {
		this.fragment = fragment;
		this.userName = userName;
	}

	@Override
	public void onError(int errorCode) {
		// The code follows the fixed text directly, so code 500 gives a message ending in !500.
		fragment.sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!"
				+ errorCode, QytxPhoneRegisterFragment.getHandler(fragment));
	}

	@Override
	public void onSuccess(Object object) {
		// A null result is shown as a network failure but, unlike UserLoginCallback, sends no fail
		// result to notifyLoginResult.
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
				fragment.notifyLoginResult("success", msg.getMsg(), userName,
						msg.getUid(), msg.getTime(), msg.getGametoken(),
						AppGlobals.loginExtra);
				// 保存登录信息
				fragment.accountHelper.saveUser(userName,
						QytxPhoneRegisterFragment.getPassword(fragment),
						msg.getUid());
				AppGlobals.setAccount(userName, 
						QytxPhoneRegisterFragment.getPassword(fragment), msg.getUid());

				fragment.sendHandlerMessage(4, object,
						QytxPhoneRegisterFragment.getHandler(fragment));
			} else {

				fragment.sendHandlerMessage(20, msg.getMsg(), QytxPhoneRegisterFragment.getHandler(fragment));
			}
		} else {
			fragment.sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!", QytxPhoneRegisterFragment.getHandler(fragment));
		}
	}

}
