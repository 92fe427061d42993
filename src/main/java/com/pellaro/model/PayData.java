/*
 * One pay channel: paychar can be read back, while overdrawn and payname are only set.
 */
package com.pellaro.model;

/**
 * One pay channel of a PayConfig.
 */
public class PayData {
	private long overdrawn;
	private String paychar;
	private String payname;

	public void setOverdrawn(long overdrawn) {
		this.overdrawn = overdrawn;
	}

	public String getPaychar() {
		return paychar;
	}

	public void setPaychar(String paychar) {
		this.paychar = paychar;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}
}
