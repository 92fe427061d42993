/*
 * Adds to Msg the glod, money and rate numbers and the list of pay channels; only paylist has a
 * getter, and it stays null when never set.
 */
package com.pellaro.model;

import java.util.List;

/**
 * Reply to the pay config request: rates and the list of pay channels.
 */
public class PayConfig extends Msg {
	private long glod;
	private long money;
	private long rate;
	private List<PayData> paylist;

	public void setGlod(long glod) {
		this.glod = glod;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public void setRate(long rate) {
		this.rate = rate;
	}

	public List<PayData> getPaylist() {
		return paylist;
	}

	public void setPaylist(List<PayData> paylist) {
		this.paylist = paylist;
	}
}
