/*
 * Wraps one int code, stored privately once at construction.
 */
package com.fentalor.stock.bean.event;

public class IdHolder {
	
	private int code;
	
	public IdHolder(int code) {
		this.code = code;
	}
	
}
