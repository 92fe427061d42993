/*
 * Adds to Msg the pay page, the bill number and mz, plus oid, sessid, spid, spurl, wzm and sign.
 */
package com.pellaro.model;

/**
 * Reply to a centre or SMS pay request, with the SMS pay fields of extinfo.
 */
public class MsmPay extends Msg {
	private String payurl;
	private String billno;
	private String mz;
	private String oid;
	private String sessid;
	private String spid;
	private String spurl;
	private String wzm;
	private String sign;

	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}

	/**
	 * Only billno and mz can be read back; the other fields are set but never read in this class.
	 */
	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getMz() {
		return mz;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setSessid(String sessid) {
		this.sessid = sessid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}

	public void setSpurl(String spurl) {
		this.spurl = spurl;
	}

	public void setWzm(String wzm) {
		this.wzm = wzm;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
