/*
 * Holds one entrance entry: Int title and icon values, a click listener that does nothing unless
 * one is given, and an optional mBlock2 consumer.
 */
package com.fentalor.stock.bean.market

import android.view.View
import com.yx.basic.common.callback.PairConsumer

data class MarketEntranceItem(
    val title: Int,
    val icon: Int,
    val clickListener: View.OnClickListener = View.OnClickListener {},
    val mBlock2: PairConsumer<Int, View>? = null,
)
