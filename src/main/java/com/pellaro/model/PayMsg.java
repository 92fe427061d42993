/*
 * Adds payUrl and billno to Msg; both have setters only.
 */
package com.pellaro.model;

/**
 * Reply to a centre pay request: the pay page and the bill number.
 */
public class PayMsg extends Msg {
	private String payUrl;
	private String billno;

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}
}
