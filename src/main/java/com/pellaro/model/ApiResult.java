/*
 * Adds to Msg the fields of a login-type reply: the game token, login time and uid, plus the
 * userurl, orderurl, libaourl, serviceurl and tuijianurl pages that match the AppGlobals URL
 * fields the float view menu opens.
 */
package com.pellaro.model;

/**
 * Login reply of login, register, fusion login and third-party info.
 */
public class ApiResult extends Msg {
	/**
	 * gametoken and time match the gametoken and time arguments of OnLoginListener.onLoginResult.
	 */
	private String gametoken;
	private String time;
	private String uid;
	private String userurl;
	private String orderurl;
	/**
	 * uname and pwd can only be set; nothing in this class reads them back.
	 */
	private String uname;
	private String pwd;
	private String libaourl;
	private String serviceurl;
	private String tuijianurl;
	private String gameurl;

	public String getGametoken() {
		return gametoken;
	}

	public void setGametoken(String gametoken) {
		this.gametoken = gametoken;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserurl() {
		return userurl;
	}

	public void setUserurl(String userurl) {
		this.userurl = userurl;
	}

	public String getOrderurl() {
		return orderurl;
	}

	public void setOrderurl(String orderurl) {
		this.orderurl = orderurl;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getLibaourl() {
		return libaourl;
	}

	public void setLibaourl(String libaourl) {
		this.libaourl = libaourl;
	}

	public String getServiceurl() {
		return serviceurl;
	}

	public void setServiceurl(String serviceurl) {
		this.serviceurl = serviceurl;
	}

	public String getTuijianurl() {
		return tuijianurl;
	}

	public void setTuijianurl(String tuijianurl) {
		this.tuijianurl = tuijianurl;
	}

	public String getGameurl() {
		return gameurl;
	}

	public void setGameurl(String gameurl) {
		this.gameurl = gameurl;
	}
}
