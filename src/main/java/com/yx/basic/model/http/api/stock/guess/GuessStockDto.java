/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.yx.basic.model.http.api.stock.guess;

public class GuessStockDto {
}
