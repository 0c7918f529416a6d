package com.fentalor.stock.cryptos

import androidx.annotation.Keep

/**
 * Reply of the mortgage-rate query (TradeLoader.queryMortgageRate); its observers read no field.
 */
@Keep
class MortgageRateResp
