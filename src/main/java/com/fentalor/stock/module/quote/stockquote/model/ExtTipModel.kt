package com.fentalor.stock.module.quote.stockquote.model

import com.fentalor.stock.R

/**
 * Desc: 盘前盘后，AH，ADR相关
 */
data class ExtTipModel(
  var showAh: Boolean = false,
  var showAdr: Boolean = false,
  var showAdrH: Boolean = false,
  var ahType: Int = R.string.stockdetail_AH_A,
  var showPost: Boolean = false,
  var showUSPost: Boolean = false,
)
