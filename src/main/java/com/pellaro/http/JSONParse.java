/*
 * Builds model objects from the server's JSON replies, which share one envelope: a boolean result
 * and a msg string at the top level and, on success, a data object with the endpoint's fields. The
 * envelope is read with opt getters, so a missing result counts as false and a missing msg becomes
 * an empty string, and data is only read when result is true. Malformed JSON makes the JSONObject
 * constructor throw JSONException, which each method passes to its caller.
 */
package com.pellaro.http;

import com.fgsdk.model.Fusionpay;
import com.pellaro.config.AppConfig;
import com.pellaro.model.ApiResult;
import com.pellaro.model.CodeMsg;
import com.pellaro.model.InitMsg;
import com.pellaro.model.Msg;
import com.pellaro.model.MsmPay;
import com.pellaro.model.PayConfig;
import com.pellaro.model.PayData;
import com.pellaro.model.PayMsg;
import com.pellaro.model.UpdateApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {
	private static final String LOGTAG = "JSONParse";

	public static Object parseInitMsg(String resStr) throws JSONException {
		InitMsg initMsg=new InitMsg();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		initMsg.setResult(result);
		initMsg.setMsg(root.optString("msg"));
		if (result){
			// A success reply must carry a data object: optJSONObject gives null when it is
			// absent, and the next call would then throw.
			JSONObject object=root.optJSONObject("data");
			initMsg.setToken(object.optString("token"));
			initMsg.setSessid(object.optString("sessid"));
			initMsg.setQq(object.optString("qq"));
			initMsg.setPhone(object.optString("phone"));
			initMsg.setFpwd(object.optString("fpwd"));
			initMsg.setDscret(object.optString("dscret"));
			initMsg.setLibaofloat(object.optString("libaofloat"));
			initMsg.setUserfloat(object.optString("userfloat"));
			initMsg.setServicefloat(object.optString("servicefloat"));
			initMsg.setTuijianfloat(object.optString("tuijianfloat"));
			initMsg.setLibaonew(object.optString("libaonew"));
			initMsg.setServicenew(object.optString("servicenew"));
			initMsg.setTermsofservice(object.optString("agree"));
			// A successful reply also writes iscut into the static AppConfig.iscut, so each
			// parseInitMsg call can change shared configuration.
			AppConfig.iscut=object.optString("iscut");
		}
		return initMsg;
	}
	public static Object parseUpdateApp(String resStr) throws JSONException{
		UpdateApp updateApp=new UpdateApp();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		updateApp.setResult(result);
		updateApp.setMsg(root.optString("msg"));
		if (result){
			JSONObject object=root.optJSONObject("data");
			updateApp.setAnnouncemenstatus(object.optBoolean("announcemenstatus"));
			updateApp.setAnnouncementurl(object.optString("announcementurl"));
			updateApp.setUpdatecontent(object.optString("updatecontent"));
			updateApp.setNewversion(object.optBoolean("newversion"));
			updateApp.setVersionurl(object.optString("versionurl"));
			// updatetype uses getString, so a success reply without it throws JSONException rather
			// than defaulting to an empty string like the other fields.
			updateApp.setUpdatetype(object.getString("updatetype"));
		}
		return updateApp;
	}

	public static Object parseRequestSMS(String resStr) throws JSONException{
		CodeMsg msg=new CodeMsg();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		msg.setResult(result);
		msg.setMsg(root.optString("msg"));
		if (result){
			JSONObject object=root.optJSONObject("data");
			msg.setCode(object.optString("code"));
		}
		return msg;
	}

	/**
	 * Shared by the register, login, fusion login and third info replies; a success reply must
	 * include data, or reading it throws.
	 */
	public static Object parseRegister(String resStr) throws JSONException{
		ApiResult message=new ApiResult();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		message.setResult(result);
		message.setMsg(root.optString("msg"));
		if (result){
			JSONObject object=root.optJSONObject("data");
			message.setGametoken(object.optString("gametoken"));
			message.setTime(object.optString("time"));
			message.setUid(object.optString("uid"));
			message.setUserurl(object.optString("userurl"));
			message.setOrderurl(object.optString("orderurl"));
			message.setUname(object.optString("uname"));
			message.setPwd(object.optString("pwd"));
			message.setLibaourl(object.optString("libaourl"));
			// The service and tuijian URLs are read from keys service and tuijian, without the url
			// suffix the other URL keys carry.
			message.setServiceurl(object.optString("service"));
			message.setTuijianurl(object.optString("tuijian"));
			message.setGameurl(object.optString("gameurl"));
		}
		return message;
	}

	public static Object parseGetPay(String resStr) throws JSONException {
		PayConfig paConfig=new PayConfig();
		List<PayData> mLists=new ArrayList<PayData>();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		paConfig.setResult(result);
		paConfig.setMsg(root.optString("msg"));
		if (result){
			JSONObject object=root.optJSONObject("data");
			// optLong gives 0 for a missing or non-numeric glod, money or rate.
			paConfig.setGlod(object.optLong("glod"));
			paConfig.setMoney(object.optLong("money"));
			paConfig.setRate(object.optLong("rate"));
			// paylist must be present on success, and each entry must be a JSON object; otherwise
			// the length call, the cast or the next getter throws.
			JSONArray array=object.optJSONArray("paylist");
			for (int i=0;i<array.length();i++){
				JSONObject obj=(JSONObject)array.opt(i);
				PayData mData=new PayData();
				mData.setOverdrawn(obj.optLong("overdrawn"));
				mData.setPaychar(obj.optString("paychar"));
				mData.setPayname(obj.optString("payname"));
				mLists.add(mData);
			}
			// A failed reply never sets the list, so the PayConfig keeps whatever paylist it
			// starts with.
			paConfig.setPaylist(mLists);
		}

		return paConfig;
	}

	/**
	 * Unlike most parsers here, a missing data object is tolerated and just leaves PayUrl and
	 * Billno unset; these keys start with capitals.
	 */
	public static Object parseCenterToPay(String resStr) throws JSONException {
		PayMsg paymsg=new PayMsg();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		paymsg.setResult(result);
		paymsg.setMsg(root.optString("msg"));
		if (result) {
			JSONObject mData = root.optJSONObject("data");
			if (mData != null) {
				paymsg.setPayUrl(mData.optString("PayUrl"));
				paymsg.setBillno(mData.optString("Billno"));
			}
		}
		return paymsg;
	}

	/**
	 * Only the envelope is read and any data object is ignored; serves logout, reset password and
	 * verify-back replies.
	 */
	public static Object parseLoginout(String resStr) throws JSONException {
		Msg msg=new Msg();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		msg.setResult(result);
		msg.setMsg(root.optString("msg"));
		return msg;
	}

	/**
	 * Used for the centre pay endpoint. PayUrl and Billno come from data, the remaining fields
	 * from data.extinfo; either object may be missing, which leaves its fields unset.
	 */
	public static Object parseCenteMsmPay(String resStr) throws JSONException {
		MsmPay msmPay=new MsmPay();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		msmPay.setResult(result);
		msmPay.setMsg(root.optString("msg"));
		if (result) {
			JSONObject mData = root.optJSONObject("data");
			if (mData != null) {
				msmPay.setPayurl(mData.optString("PayUrl"));
				msmPay.setBillno(mData.optString("Billno"));
				JSONObject msmdata = mData.optJSONObject("extinfo");
				if (msmdata != null) {
					msmPay.setMz(msmdata.optString("mz"));
					msmPay.setOid(msmdata.optString("oid"));
					msmPay.setSessid(msmdata.optString("sessid"));
					msmPay.setSpid(msmdata.optString("spid"));
					msmPay.setSpurl(msmdata.optString("spurl"));
					msmPay.setWzm(msmdata.optString("wzm"));
					msmPay.setSign(msmdata.optString("sign"));
				}
			}
		}
			return msmPay;
	}

	/**
	 * A success reply must include data, or reading uid from it throws.
	 */
	public static Object parseFusionpay(String resStr) throws JSONException {
		Fusionpay fusionpay=new Fusionpay();
		JSONObject root=new JSONObject(resStr);
		boolean result=root.optBoolean("result");
		fusionpay.setResult(result);
		fusionpay.setMsg(root.optString("msg"));
		if (result){
			JSONObject object=root.optJSONObject("data");
			fusionpay.setUid(object.optString("uid"));
			fusionpay.setOrderid(object.optString("orderid"));
			fusionpay.setPayself(object.optString("payself"));
			fusionpay.setPurl(object.optString("purl"));
		}
		return fusionpay;
	}
}
