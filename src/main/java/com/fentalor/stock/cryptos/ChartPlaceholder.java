/*
 * Public class with no fields, constructors or methods of its own.
 */
package com.fentalor.stock.cryptos;

public class ChartPlaceholder {
}
