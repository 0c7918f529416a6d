/*
 * Any stock, null included, gets a new CommonKInfoStrategy on each call.
 */
package com.fentalor.stock.cryptos

import com.yx.quote.domainmodel.model.Stock

object KInfoStrategyFactory {
    @JvmStatic
    fun getStrategy(stock: Stock?): IKInfoStrategy = CommonKInfoStrategy()
}
