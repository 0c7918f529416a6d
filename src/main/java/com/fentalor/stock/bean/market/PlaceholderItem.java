/*
 * Empty marker class with no fields, behavior or base class.
 */
package com.fentalor.stock.bean.market;

public class PlaceholderItem {
}
