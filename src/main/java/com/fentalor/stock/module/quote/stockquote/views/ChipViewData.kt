package com.fentalor.stock.module.quote.stockquote.views

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * What view_stock_chip shows: the four chip figures, and either the figures or the level guide
 * with its upgrade (or login) button.
 */
class ChipViewData {
    val winnerRateText = ObservableField<String>()
    val avgCostText = ObservableField<String>()
    val supPositionText = ObservableField<String>()
    val pressPositionText = ObservableField<String>()
    val upgradeText = ObservableField<String>()
    val contentVisible = ObservableInt(View.VISIBLE)
    val guideVisible = ObservableInt(View.GONE)
}
