package com.pellaro.sdk;

import android.content.Context;

import com.pellaro.config.AppConfig;
import com.pellaro.config.WebApi;
import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.utils.DeviceInfo;

import java.util.HashMap;

/**
 * Entry point for every backend call the SDK makes. Each start* method builds a flat String-valued
 * parameter map and hands it, with the appkey, to WebApi.startThreadRequest. The method returns
 * whatever task that call returns.
 */
public class QySDK {

	public static String LOGTAG = "SDK";
	private static QySDK instance = null;
	DeviceInfo deviceInfo;
	// device type sent with every request
	private static int DEVICE = 1;

	private QySDK() {
	}

	/**
	 * Lazily creates the single shared instance on first use. All later calls return that same
	 * object, so the cached deviceInfo is shared by every request.
	 */
	public static QySDK get() {
		if (instance == null) {
			instance = new QySDK();
		}
		return instance;
	}

	/**
	 * sdk初始化
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            应用的版本号
	 * @param listener
	 */
	public ApiAsyncTask startInit(Context context, int appid, String appkey,
			String ver, ApiRequestListener listener) {
		// DeviceInfo is built once, from the Context of the first start* call made on this
		// instance. Every later call reuses it and ignores its own context for device data. Each
		// start* method repeats this guard, so any of them may be the first call.
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Every value is turned into a String with + "". For example, appid 1001 becomes "1001"
		// and DEVICE 1 becomes "1". A null argument becomes the four-letter text "null" rather
		// than a missing key, so the server receives that literal.
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imei", deviceInfo.getImei() + "");
		params.put("screen", deviceInfo.getDeviceScreen() + "");
		params.put("serial", deviceInfo.getSerialId() + "");
		params.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params.put("systeminfo", deviceInfo.getSystemInfo() + "");
		// requestid is the wall-clock time in milliseconds when the map is built. Two requests
		// built in the same millisecond carry the same value.
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sysversion", deviceInfo.getSystemVer() + "");
		// The SDK version is a literal repeated in every method that sends it. Changing it means
		// editing each of those methods.
		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("model", deviceInfo.getModel()+"");
		params.put("imsi", deviceInfo.getImsi()+"");
		params.put("mac", deviceInfo.getMac()+"");
		// idfa, idfv and ua are always sent, always as empty strings. The keys stay present in the
		// request even though this code has no value for them.
		params.put("idfa", "");
		params.put("idfv", "");
		params.put("iscrack", "1");
		params.put("ua", "");
		// The appkey is passed separately and is never put into the parameter map itself.
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/SdkInit", listener, params,
				appkey);
	}

	/**
	 * 更新检查
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            应用的版本号
	 * @param listener
	 */
	public ApiAsyncTask startUpdateApp(Context context, int appid,
			String appkey, String ver,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only the app, version and session fields are sent here; no udid or other device
		// identifiers. deviceInfo is still created, because pkversion reads from it.
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		// Sessid and Token are read from AppConfig when the map is built. The request carries
		// whatever session state exists at that moment, not at the time of an earlier login.
		params.put("sessid", AppConfig.Sessid + "");
		// Token is stored without + "" here. If AppConfig.Token is null, the map holds null
		// instead of the text "null" that the other methods send.
		params.put("token", AppConfig.Token);

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/SdkUpdate", listener, params, appkey);
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            应用的版本号
	 * @param mobile
	 *            手机号
	 * @param type
	 *            类型
	 * @param listener
	 */
	public ApiAsyncTask startRequestSMS(Context context, int appid,
			String appkey, String ver, String mobile,String type,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("token", AppConfig.Token + "");

		// This is the mobile number supplied by the caller, not the device's own number. startInit
		// and startFusionInit fill the same key from deviceInfo instead.
		params.put("mobile", mobile + "");
		params.put("type", type+"");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/RequestSMS", listener, params, appkey);
	}

	/**
	 * 注册
	 * 
	 * @param context
	 *            上下文对象
	 * @param appid
	 *            应用appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            应用的版本号
	 * @param username
	 *            用户账号
	 * @param password
	 *            用户密码
	 * @param verifycode
	 *            短信验证码
	 * @param visitor
	 *            是否游客
	 * @param listener
	 */
	public ApiAsyncTask startRegister(Context context, int appid,
			String appkey, String ver, String username,String password,
			String verifycode, String visitor, ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("token", AppConfig.Token + "");

		// The username is sent under the key "uname", not "username"; the server-side name must
		// match this key.
		params.put("uname", username + "");
		params.put("password", password + "");
		params.put("verifycode", verifycode+"");
		params.put("visitor",visitor+"");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/Register", listener, params, appkey);
	}

	/**
	 * 登录
	 * 
	 * @param context
	 *            上下文对象
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            应用的版本号
	 * @param username
	 *            用户账号
	 * @param password
	 *            用户密码
	 * @param listener
	 */
	public ApiAsyncTask startLogon(Context context, int appid,
			String appkey, String ver, String username,String password,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("token", AppConfig.Token + "");

		params.put("uname", username + "");
		params.put("password", password + "");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/Login", listener, params, appkey);
	}

	/**
	 * 获取支付信息
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            应用的版本号
	 * @param listener
	 */
	public ApiAsyncTask startGetPay(Context context, int appid,
			String appkey, String ver,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("token", AppConfig.Token + "");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Member/GetPay", listener, params, appkey);
	}

	/**
	 * 支付
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            应用的版本号
	 * @param uid
	 *            平台用户id
	 * @param amount
	 *            订单金额
	 * @param paytarget
	 * @param paychar
	 * @param pwd
	 * @param billno
	 * @param extrainfo
	 * @param subject
	 * @param serverid
	 * @param istest
	 * @param rolename
	 * @param rolelevel
	 * @param roleid
	 * @param listener
	 */
	public ApiAsyncTask startCenterToPay(Context context, int appid,
			String appkey, String ver, String uid,String amount,
			String paytarget, String paychar, String pwd, String billno, String extrainfo,
			String subject, String serverid, String istest, String rolename, String rolelevel, String roleid,
			ApiRequestListener listener) {
		// The payment request carries the common fields plus every order and role field from the
		// arguments. Each argument is sent as given, and any null becomes "null".
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");
		params.put("uid", uid+"");
		params.put("amount",amount+"");
		params.put("paytarget",paytarget+"");
		params.put("paychar",paychar+"");
		// pwd is placed in the map as plain text, exactly like the other order fields.
		params.put("pwd",pwd+"");
		params.put("billno",billno+"");
		params.put("extrainfo",extrainfo+"");
		params.put("subject",subject+"");
		params.put("serverid",serverid+"");
		params.put("istest",istest+"");
		params.put("rolename",rolename+"");
		params.put("rolelevel",rolelevel+"");
		params.put("roleid",roleid+"");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Member/CenterToPay", listener, params, appkey);
	}

	/**
	 * 登出
	 * 
	 * @param context
	 *            上下文对象
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            应用的版本号
	 * @param listener
	 */
	public ApiAsyncTask startLoginout(Context context, int appid,
			String appkey, String ver,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("token", AppConfig.Token + "");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Member/Loginout", listener, params, appkey);
	}

	/**
	 * 重置密码
	 * 
	 * @param context
	 *            上下文对象
	 * @param appid
	 *            应用appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            应用的版本号
	 * @param mobile
	 *            手机号
	 * @param verifycode
	 *            短信验证码
	 * @param listener
	 */
	public ApiAsyncTask startResetPwd(Context context, int appid,
			String appkey, String ver, String mobile,String verifycode,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("token", AppConfig.Token + "");

		params.put("mobile", mobile + "");
		params.put("verifycode",verifycode+"");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/ResetPwd", listener, params, appkey);
	}

	/**
	 * 登录角色信息通道
	 * 
	 * @param context
	 *            上下文对象
	 * @param appid
	 *            应用appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            应用的版本号
	 * @param uid
	 *            平台用户id
	 * @param serverid
	 *            游戏服务器id
	 * @param servername
	 *            游戏服务器名称
	 * @param roleid
	 *            游戏角色id
	 * @param rolename
	 *            角色昵称
	 * @param rolelevel
	 *            角色等级
	 * @param listener
	 */
	public ApiAsyncTask startRoleinfo(Context context, int appid,
			String appkey, String ver, String uid, String serverid,String servername,String roleid,String rolename,String rolelevel,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		// This request sends no sdkversion, pkversion, requestid or token. It also sends idfa as
		// an empty string. Its parameter set differs from the other member calls.
		params.put("serverid",serverid+"");
		params.put("servername",servername+"");
		params.put("roleid",roleid+"");
		params.put("sessid", AppConfig.Sessid + "");

		params.put("uid",uid+"");
		params.put("idfa", "");

		params.put("rolename",rolename+"");
		params.put("rolelevel",rolelevel+"");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Rolemember/Roleinfo", listener, params, appkey);
	}

	/**
	 * 短信验证支付
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            应用的版本号
	 * @param uid
	 *            平台用户id
	 * @param amount
	 *            订单金额
	 * @param paytarget
	 * @param paychar
	 * @param pwd
	 * @param billno
	 *            支付订单号
	 * @param extrainfo
	 *            透传信息
	 * @param subject
	 * @param serverid
	 *            服务器id
	 * @param istest
	 *            是否为测试环境
	 * @param rolename
	 *            角色名称
	 * @param rolelevel
	 *            角色等级
	 * @param roleid
	 *            角色id
	 * @param listener
	 */
	public ApiAsyncTask startsmsPay(Context context, int appid,
								   String appkey, String ver, String uid, String amount,
								   String paytarget, String paychar, String pwd, String billno, String extrainfo,
								   String subject, String serverid, String istest, String rolename, String rolelevel, String roleid,
								   ApiRequestListener listener) {
		// startsmsPay posts to the same CenterToPay endpoint as startCenterToPay, with the same
		// keys in the same meaning. A change to one parameter set normally has to be mirrored in
		// the other.
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid",appid+"");
		params.put("ver",ver+"");
		params.put("device",DEVICE+"");
		params.put("udid",deviceInfo.getUuid()+"");
		params.put("sdkversion","3.2");
		params.put("pkversion",deviceInfo.getAppVersion()+"");
		params.put("requestid",System.currentTimeMillis()+"");
		params.put("sessid",AppConfig.Sessid+"");
		params.put("token",AppConfig.Token+"");

		params.put("uid",uid+"");
		params.put("amount",amount+"");
		params.put("paytarget",paytarget+"");
		params.put("paychar",paychar+"");
		params.put("pwd",pwd+"");
		params.put("billno",billno+"");
		params.put("extrainfo",extrainfo+"");
		params.put("subject",subject+"");
		params.put("serverid",serverid+"");
		params.put("istest",istest+"");
		params.put("rolename",rolename+"");
		params.put("rolelevel",rolelevel+"");
		params.put("roleid",roleid+"");

		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Member/CenterToPay", listener, params, appkey);
	}

	/**
	 * 融合初始化
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            当前游戏版本
	 * @param listener
	 */
	public ApiAsyncTask startFusionInit(Context context, int appid,
			String appkey, String ver,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		// This builds the same parameter set as startInit against a different endpoint. It
		// includes the device identifiers and the fixed idfa, idfv, iscrack and ua values, so the
		// two methods should be kept in step.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("imei", deviceInfo.getImei() + "");
		params.put("screen", deviceInfo.getDeviceScreen() + "");
		params.put("serial", deviceInfo.getSerialId() + "");
		params.put("mobile", deviceInfo.getNativePhoneNumber() + "");
		params.put("systeminfo", deviceInfo.getSystemInfo() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sysversion", deviceInfo.getSystemVer() + "");
		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("model", deviceInfo.getModel()+"");
		params.put("imsi", deviceInfo.getImsi()+"");
		params.put("mac", deviceInfo.getMac()+"");
		params.put("idfa", "");
		params.put("idfv", "");
		params.put("iscrack", "1");
		params.put("ua", "");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/FusionInit", listener,
				params, appkey);
	}

	/**
	 * 融合登录
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            当前游戏版本
	 * @param verinfo
	 *            融合sdk的验证信息
	 * @param listener
	 */
	public ApiAsyncTask startFusionLogin(Context context, int appid,
			String appkey, String ver, String verinfo,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");

		// verinfo is passed through unchanged, apart from the string conversion, on top of the
		// common session fields.
		params.put("verinfo", verinfo + "");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Common/FusionLogin", listener, params, appkey);
	}

	/**
	 * 融合支付
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param ver
	 *            当前游戏版本
	 * @param verinfo
	 *            融合sdk的验证信息
	 * @param billno
	 *            支付订单号
	 * @param amount
	 *            订单金额
	 * @param extrainfo
	 *            透传信息
	 * @param serverid
	 *            服务器id
	 * @param istest
	 *            是否为测试环境
	 * @param rolename
	 *            角色名称
	 * @param rolelevel
	 *            角色等级
	 * @param roleid
	 *            角色id
	 * @param listener
	 */
	public ApiAsyncTask startFusionPay(Context context, int appid,
									   String appkey, String ver, String verinfo,
									   String billno, String amount,String extrainfo,String serverid,String istest, String rolename, String rolelevel,String roleid,
									   ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");

		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion()+"");

		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");
		params.put("token", AppConfig.Token + "");

		// This is the fusion payment request. It sends the common session fields, the verinfo and
		// the order and role fields. Unlike CenterToPay, it sends no uid, paytarget, paychar, pwd
		// or subject.
		params.put("verinfo", verinfo + "");

		params.put("billno", billno+"");
		params.put("amount", amount+"");
		params.put("extrainfo", extrainfo+"");
		params.put("serverid", serverid+"");
		params.put("istest", istest+"");
		params.put("rolename", rolename+"");
		params.put("rolelevel", rolelevel+"");
		params.put("roleid", roleid+"");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Member/FusionPay", listener, params, appkey);
	}

	/**
	 * 支付回调验证
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用appkey
	 * @param ver
	 *            融合sdk版本
	 * @param openId
	 *            平台用户id
	 * @param RefreshToken
	 *            融合sdk的RefreshToken
	 * @param AccessToken
	 *            融合sdk的AccessToken
	 * @param paytoken
	 *            支付需要的paytoken
	 * @param pfKey
	 *            pfkey
	 * @param pf
	 *            渠道
	 * @param platform
	 *            登录的平台
	 * @param zoneId
	 *            区域
	 * @param vermodule
	 *            请求模块
	 * @param billno
	 *            支付的订单号
	 * @param listener
	 */
	public ApiAsyncTask startFusionVerBack(Context context, int appid,
			String appkey, String ver, String openId, String RefreshToken,
			String AccessToken, String paytoken, String pfKey, String pf,
			String platform, String zoneId, String vermodule, String billno,
			ApiRequestListener listener) {
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		// This request sends no device, udid, sdkversion, pkversion, requestid, sessid or token.
		// deviceInfo is still created but none of its values are used here.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appid", appid + "");
		// The keys openId, RefreshToken, AccessToken, pfKey and zoneId keep their mixed case. They
		// differ from the lowercase keys used elsewhere and must be sent exactly as spelled.
		params.put("openId", openId + "");
		params.put("RefreshToken", RefreshToken + "");
		params.put("AccessToken", AccessToken + "");
		params.put("paytoken", paytoken + "");
		params.put("pfKey", pfKey + "");
		params.put("pf", pf + "");
		params.put("ver", ver + "");
		params.put("platform", platform + "");
		params.put("zoneId", zoneId + "");
		params.put("vermodule", vermodule + "");
		params.put("billno", billno + "");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/PayBack/VerBack", listener, params, appkey);
	}

	/**
	 * 登录第三方信息
	 * 
	 * @param context
	 *            上下文信息
	 * @param appid
	 *            应用的appid
	 * @param appkey
	 *            应用的appkey
	 * @param openid
	 *            第三方openid
	 * @param nickname
	 *            平台用户名
	 * @param userid
	 *            平台用户id
	 * @param platformid
	 *            平台id
	 * @param ver
	 *            应用的版本号
	 * @param listener
	 */
	public ApiAsyncTask startCenterToThirdInfo(Context context, int appid, String appkey,
			String openid, String nickname, String userid, String platformid,
			String ver, ApiRequestListener listener) {
		// In this method's signature, ver comes after the third-party fields rather than right
		// after appkey. Callers must pass arguments in this order.
		if (null == deviceInfo) {
			deviceInfo = new DeviceInfo(context);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// This request sends sessid but no token, unlike the other member calls.
		params.put("appid", appid + "");
		params.put("openid", openid + "");
		params.put("nickname", nickname + "");
		params.put("userid", userid + "");
		params.put("platformid", platformid + "");

		params.put("device", DEVICE + "");
		params.put("udid", deviceInfo.getUuid() + "");
		params.put("sdkversion", "3.2");
		params.put("pkversion", deviceInfo.getAppVersion() + "");
		params.put("requestid", System.currentTimeMillis() + "");
		params.put("sessid", AppConfig.Sessid + "");

		// ver is added last, but order does not matter in a HashMap. Any ordering the server
		// depends on would have to come from startThreadRequest, not from the put order here.
		params.put("ver", ver + "");
		return WebApi.startThreadRequest(context,
				"https://api.gamesdk.example/Api/Member/ThirdInfo", listener, params, appkey);
	}
}
