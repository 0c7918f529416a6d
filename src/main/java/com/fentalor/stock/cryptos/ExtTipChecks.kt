package com.fentalor.stock.cryptos

import com.fentalor.stock.module.quote.stockquote.model.ExtTipModel

// The tips of the quote page that ExtTipModel has no flag for: no server answer or screen of the
// app turns one on, so none shows.

internal fun ExtTipModel.showAiTip(): Boolean = false

internal fun ExtTipModel.showHotTip(): Boolean = false

internal fun ExtTipModel.showRiskTip(): Boolean = false

internal fun ExtTipModel.showScoreTip(): Boolean = false

internal fun ExtTipModel.showSignTip(): Boolean = false
