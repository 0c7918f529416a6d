/*
 * Holds five mutable on/off flags, all false by default, plus a string resource id defaulting to
 * stockdetail_AH_A.
 */
package com.fentalor.stock.cryptos

import com.fentalor.stock.R

data class ExtTipModel(var showAh: Boolean = false, var showAdr: Boolean = false, var showAdrH: Boolean = false,
                       var ahType: Int = R.string.stockdetail_AH_A, var showPost: Boolean = false, var showUSPost: Boolean = false)
