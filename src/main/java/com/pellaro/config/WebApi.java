/*
 * Defines the server endpoint URLs and a map from each of them to its HTTP method, which the
 * static block fills with "post" for all fifteen endpoints. startThreadRequest wraps an endpoint,
 * its listener, parameters and access token in a QYTXApiTask, starts it and returns the task.
 */
package com.pellaro.config;

import android.content.Context;

import com.pellaro.http.ApiAsyncTask;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.http.QYTXApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {
    private static final String LOGTAG = "WebApi";

    /**
     * Every ACTION_ URL is HOST followed by a path, so changing HOST moves all endpoints together.
     */
    public static final String HOST = "https://api.gamesdk.example";
    
    public static final String ACTION_INIT=HOST+"/Api/Common/SdkInit";//初始化
    public static final String ACTION_UPDATE=HOST+"/Api/Common/SdkUpdate";//更新
    public static final String ACTION_FUSIONINIT=HOST+"/Api/Common/FusionInit";//第三方初始化
    public static final String ACTION_SMS=HOST+"/Api/Common/RequestSMS";//发送验证码

    public static final String ACTION_REGISTER=HOST+"/Api/Common/Register";//注册
    public static final String ACTION_LOGON=HOST+"/Api/Common/Login";//登录
    public static final String ACTION_LOGINOUT=HOST+"/Api/Member/Loginout";//退出登录
    public static final String ACTION_RESETPWD=HOST+"/Api/Common/ResetPwd";//修改密码
	public static final String ACTION_FUSIONLOGIN=HOST+"/Api/Common/FusionLogin";//第三方登录
	public static final String ACTION_ROLEINFO=HOST+"/Api/Rolemember/Roleinfo";//上传角色信息接口
    public static final String ACTION_THIRDINFO=HOST+"/Api/Member/ThirdInfo";
	public static final String ACTION_GETPAY=HOST+"/Api/Member/GetPay";
	public static final String ACTION_FUSIONPAY=HOST+"/Api/Member/FusionPay";//第三方支付
	public static final String ACTION_CENTERTOPAY=HOST+"/Api/Member/CenterToPay";//玩家中心支付
    public static final String ACTION_FUSIONVERBACK=HOST+"/Api/PayBack/VerBack";

    /**
     * Keys are the full URL strings, so a lookup must pass exactly the same text as an ACTION_
     * constant; an endpoint missing from the static block maps to null. The map is static and
     * public, so every caller shares it.
     */
    public static Map<String, String> HttpTypeMap = new HashMap<String, String>();

    static {
    	// Filled once when the class loads, before any code can read the map.
    	HttpTypeMap.put(WebApi.ACTION_INIT, "post");
      	HttpTypeMap.put(WebApi.ACTION_UPDATE, "post");
    	HttpTypeMap.put(WebApi.ACTION_SMS, "post");
      	HttpTypeMap.put(WebApi.ACTION_REGISTER, "post");
    	HttpTypeMap.put(WebApi.ACTION_LOGON, "post");
    	HttpTypeMap.put(WebApi.ACTION_GETPAY, "post");
    	HttpTypeMap.put(WebApi.ACTION_CENTERTOPAY, "post");
    	HttpTypeMap.put(WebApi.ACTION_LOGINOUT, "post");
    	HttpTypeMap.put(WebApi.ACTION_RESETPWD, "post");
		HttpTypeMap.put(WebApi.ACTION_ROLEINFO, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONINIT, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONLOGIN, "post");
		HttpTypeMap.put(WebApi.ACTION_FUSIONPAY, "post");
        HttpTypeMap.put(WebApi.ACTION_FUSIONVERBACK, "post");
        HttpTypeMap.put(WebApi.ACTION_THIRDINFO, "post");
    }

    /**
     * 执行线程请求
     */
    public static ApiAsyncTask startThreadRequest(Context context,String webApi,
                                                  ApiRequestListener callback,
                                                  HashMap<String, Object> params, String accessToken) {
        // The task is started before it is returned, so the caller receives it already started.
        ApiAsyncTask task = new QYTXApiTask(context,webApi,callback, params, accessToken);
        task.start();
        return task;
    }
    


}
