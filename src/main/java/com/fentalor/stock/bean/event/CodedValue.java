/*
 * Holds an int value and an int limit, both fixed at construction; the limit is -1 when the
 * one-argument constructor is used.
 */
package com.fentalor.stock.bean.event;

public class CodedValue {
	
	private int value;

	private int limit;

	public CodedValue(int value) {
		// Delegates with limit -1, so callers reading getLimit get -1 when no limit was given.
		this(value, -1);
	}

	public int getValue() {
		return value;
	}

	public int getLimit() {
		return limit;
	}

	public CodedValue(int value, int limit) {
		this.value = value;
		this.limit = limit;
	}
}
