/*
 * Read-only pair of an enabled flag and a text, exposed only through getters.
 */
package com.fentalor.stock.bean.event;

public class FlaggedText {

	private boolean enabled;
	private String text;
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public String getText() {
		return text;
	}
	
}
