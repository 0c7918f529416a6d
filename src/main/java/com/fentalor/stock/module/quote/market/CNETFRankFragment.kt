/*
 * Picks the A-share ETF rank plate code for the rank fragment from market: hs, sh and sz each map
 * to their own code, and any other value gives an empty string.
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle

class CNETFRankFragment : RankByRocFragment() {

    override fun getPlateCode(): String {
        return when (market) {
            "hs" -> {
                "ASHARESETF_ALL"
            }
            "sh" -> {
                "ASHARESETF_SH"
            }
            "sz" -> {
                "ASHARESETF_SZ"
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        /**
         * Stores market and isNorth in the fragment arguments under those key names.
         */
        fun newInstance(market: String, isNorth: Boolean): CNETFRankFragment {
            val f = CNETFRankFragment()
            val bundle = Bundle()
            bundle.putString("market", market)
            bundle.putBoolean("isNorth", isNorth)
            f.arguments = bundle
            return f
        }
    }
}
