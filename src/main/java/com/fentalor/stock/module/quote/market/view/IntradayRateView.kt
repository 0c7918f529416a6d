package com.fentalor.stock.module.quote.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The intraday rise/fall bar of an index row (layout_stock_index).
 */
class IntradayRateView(context: Context, attrs: AttributeSet?) : View(context, attrs)
