/*
 * Exposes one public mutable boolean, read and written directly with no accessors.
 */
package com.fentalor.stock.bean.event;

public class FlagHolder {
	
	public boolean selected;

}
