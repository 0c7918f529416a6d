/*
 * Creates one IPOLoader per holder instance and keeps it private, exposing nothing.
 */
package com.fentalor.stock.module.quote.market.ipo

import com.fentalor.stock.module.quote.api.IPOLoader

class IpoLoaderHolder {
    private val ipoLoader = IPOLoader()
}
