/*
 * Envelope of every reply model: result tells whether the backend accepted the call, and msg
 * carries its text, which the screens show in a Toast.
 */
package com.pellaro.model;

/**
 * The envelope of every backend reply: result and msg.
 */
public class Msg {
	private boolean result;
	private String msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
