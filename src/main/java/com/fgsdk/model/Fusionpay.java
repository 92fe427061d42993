/*
 * Holds the fields of a fusion pay reply on top of Msg's result and msg; only the order id can be
 * read back, and the rest are set but never read here.
 */
package com.fgsdk.model;

import com.pellaro.model.Msg;

/**
 * Reply to a fusion pay request.
 */
public class Fusionpay extends Msg {
	private String uid;
	private String orderid;
	private String payself;
	private String purl;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPayself(String payself) {
		this.payself = payself;
	}

	public void setPurl(String purl) {
		this.purl = purl;
	}
}
