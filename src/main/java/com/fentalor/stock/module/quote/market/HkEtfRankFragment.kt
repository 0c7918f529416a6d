/*
 * Reuses StockRankListFragment for Hong Kong ETF ranks, supplying only its arguments: a plate code
 * chosen by type and the market key "hk".
 */
package com.fentalor.stock.module.quote.market

import android.os.Bundle

class HkEtfRankFragment : StockRankListFragment() {
    companion object {

        fun newInstance(type: Int): HkEtfRankFragment {
            val bundle = Bundle()
            // Any type other than 1 or 2, including values outside the range, falls back to
            // MKTETF_ALL.
            val plateCode = when (type) {
                // 0-全部 1-正向 2-反向
                1 -> "MKTETF_POS"
                2 -> "MKTETF_NEG"
                else -> "MKTETF_ALL"
            }
            bundle.putString("platecode", plateCode)
            bundle.putString("key_market", "hk")

            val fragment = HkEtfRankFragment()
            fragment.initialization(bundle)
            return fragment
        }
    }
}
