package com.fentalor.stock.module.quote.stockquote.model

import com.fentalor.stock.module.quote.view.chart.KLineItem
import com.yx.quote.domainmodel.model.Stock

/**
 * Bundles chart items, an index, the stock and priceBase into the single value posted through
 * TimeShareModel.timeShareData.
 */
data class TimeShareData(

    val datas: List<KLineItem>,
    val index: Int,
    val stock: Stock,
    val priceBase: Int
)
