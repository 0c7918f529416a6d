package com.fentalor.stock.cryptos

import androidx.annotation.Keep

/**
 * Reply of the stock mark-bit query (TradeLoader.getStockMarkBit); its observers read no field.
 */
@Keep
class GetStockMarkBitResp
