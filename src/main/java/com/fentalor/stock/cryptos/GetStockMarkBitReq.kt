/*
 * Immutable market and symbol pair; @Keep stops shrinking from renaming it.
 */
package com.fentalor.stock.cryptos

import androidx.annotation.Keep

@Keep
data class GetStockMarkBitReq(
	// 市场
	val market: String,
	// 股票代码
	val symbol: String,
)
