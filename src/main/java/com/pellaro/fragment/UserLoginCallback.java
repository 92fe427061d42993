/*
 * Handles the login reply for QytxUserLoginFragment, keeping the name and password it was built
 * with so they can be stored once the server accepts them. On success it fills AppGlobals from the
 * ApiResult, saves the account, URLs and user data, reports success and posts message 5 with the
 * result; a rejection or network error posts message 20 with an error string.
 */
package com.pellaro.fragment;

import com.pellaro.common.QYTXApi;
import com.pellaro.global.AppGlobals;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.ApiResult;
import com.pellaro.utils.ChannelUtils;

class UserLoginCallback implements ApiRequestListener {
	final QytxUserLoginFragment fragment;
	private final String userName;
	private final String password;

	UserLoginCallback(QytxUserLoginFragment fragment, String userName,
			String password) {
		this.fragment = fragment;
		this.userName = userName;
		this.password = password;

	}

	@Override
	public void onError(int errorCode) {
		fragment.sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!"
				+ errorCode, QytxUserLoginFragment.getHandler(fragment));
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

				// 保存登录信息
				fragment.accountHelper.saveUser(userName, password, msg.getUid());
				AppGlobals.setAccount(userName, password, msg.getUid());
				// 保存Url信息
				ChannelUtils.saveUserUrls(fragment.getActivity(), msg);
				// 保存用户信息
				QYTXApi.saveUserToSd(fragment.getActivity());
				// Success is reported only after the account, URLs and user data are saved,
				// whereas the register callbacks report before saving the account.
				fragment.notifyLoginResult("success", msg.getMsg(), userName,
						msg.getUid(), msg.getTime(), msg.getGametoken(),
						AppGlobals.loginExtra);

				fragment.sendHandlerMessage(5, object, QytxUserLoginFragment.getHandler(fragment));
			} else {
				fragment.sendHandlerMessage(20, msg.getMsg(), QytxUserLoginFragment.getHandler(fragment));
			}

		} else {
			// Only this null-result path reports fail, with every other argument empty.
			fragment.notifyLoginResult("fail", "", "", "", "", "", "");
			fragment.sendHandlerMessage(20, "网络连接失败，请检查您的网络连接!", QytxUserLoginFragment.getHandler(fragment));
		}
	}
}
