/*
 * Adds to Msg the session from init, the token and sessid that MainActivity copies into AppConfig
 * when result is true, together with contact fields and float menu switches that have setters
 * only.
 */
package com.pellaro.model;

/**
 * Reply to SDK init, fusion init and role info: the session and the float menu switches.
 */
public class InitMsg extends Msg {
	private String token;
	private String sessid;
	/**
	 * From here down the fields are filled but never read in this class; only token and sessid
	 * have getters.
	 */
	private String qq;
	private String phone;
	private String fpwd;
	private String dscret;
	private String libaofloat;
	private String userfloat;
	private String servicefloat;
	private String tuijianfloat;
	private String libaonew;
	private String servicenew;
	private String termsofservice;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSessid() {
		return sessid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setFpwd(String fpwd) {
		this.fpwd = fpwd;
	}

	public void setDscret(String dscret) {
		this.dscret = dscret;
	}

	public void setLibaofloat(String libaofloat) {
		this.libaofloat = libaofloat;
	}

	public void setUserfloat(String userfloat) {
		this.userfloat = userfloat;
	}

	public void setServicefloat(String servicefloat) {
		this.servicefloat = servicefloat;
	}

	public void setTuijianfloat(String tuijianfloat) {
		this.tuijianfloat = tuijianfloat;
	}

	public void setLibaonew(String libaonew) {
		this.libaonew = libaonew;
	}

	public void setServicenew(String servicenew) {
		this.servicenew = servicenew;
	}

	public void setTermsofservice(String termsofservice) {
		this.termsofservice = termsofservice;
	}
}
