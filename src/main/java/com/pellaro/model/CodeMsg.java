/*
 * Adds code to Msg; the phone register test types this code into the screen.
 */
package com.pellaro.model;

/**
 * Reply to an SMS code request.
 */
public class CodeMsg extends Msg {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
