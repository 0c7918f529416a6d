/*
 * Declares an empty helper class with no fields or methods.
 */
package com.yx.basic.optstock;

public class StockGroupHelper {
}
