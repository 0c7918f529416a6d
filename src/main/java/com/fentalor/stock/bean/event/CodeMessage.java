/*
 * Immutable pair of an int code and a message, both set once by the constructor.
 */
package com.fentalor.stock.bean.event;

public class CodeMessage {

	private int code;
	private String message;
	
	public CodeMessage(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public int getCode() {
		return code;
	}
	
}
