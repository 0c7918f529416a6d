/*
 * Sets up a stock rank list to show ETFs related to the stock of an enclosing detail screen, and
 * lets that screen refresh it. getBundleData finds the nearest StockDetailFragment ancestor, reads
 * the stock from its view model, and builds the market, plate code and stock id arguments before
 * the base class runs. onViewCreated reads the market back from those arguments to choose
 * landscape mode and to label the about-ETF banner, whose icon opens a web page.
 */
package com.fentalor.stock.module.quote.stockquote

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.market.StockRankListFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.ServerUrls
import com.yx.quote.domainmodel.model.constant.ConstCode

class ETFRankFragment : StockRankListFragment(), Refreshable {
    override fun getBundleData() {
        // Moves up one parent per step and stops at the first StockDetailFragment; if there is
        // none the loop ends with null, so there is no view model and the bundle stays empty.
        var parentFragment: Fragment? = this
        while (parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment is StockDetailFragment) {
                break
            }
        }
        val viewModel = parentFragment?.let {
            ViewModelProvider(it).get(StockDetailViewModel::class.java)
        }
        val arg = Bundle()
        viewModel?.stock?.let { stock ->
            arg.putString("key_market", stock.market)
            // Order matters: HSCEI and HSTECH are checked before the general hk case, which would
            // otherwise catch them; US index stocks build a code from their own code, and every
            // other stock uses one fixed code.
            arg.putString(
                "platecode", when {
                    stock.code == "HSCEI" -> {
                        ConstCode.getEtfStocksCode("HSCEI")
                    }

                    stock.code == "HSTECH" -> {
                        ConstCode.getEtfStocksCode("HSTECH")
                    }

                    stock.market == "hk" -> {
                        ConstCode.getEtfStocksCode("HSI")
                    }

                    stock.isUSStock && stock.isIndexStock -> {
                        "IndexEtf_${stock.code}"
                    }

                    else -> {
                        ConstCode.getEtfSecondConsCode("EBK00102")
                    }
                }
            )
            arg.putString("stockid", stock.id)
        }
        // This runs even when no stock was found, in which case the bundle is empty.
        initialization(arg)
        super.getBundleData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the base onViewCreated so that the base setup sees it; only the us market
        // turns it on.
        landscapeMode = "us" == arguments?.getString("key_market")
        super.onViewCreated(view, savedInstanceState)
        val market = arguments?.getString("key_market") ?: ""
        // A missing or unknown market gives an empty name, so the label reads " ETF" with a
        // leading space.
        val marketName = when (market) {
            "hk" -> ResUtils.getAppString(R.string.hk_stock)
            "hs" -> ResUtils.getAppString(R.string.hs_stock)
            "us" -> ResUtils.getAppString(R.string.us_stock)
            else -> ""
        }
        val aboutView = view.findViewById<View>(R.id.layout_about_etf)
        aboutView.visibility = View.VISIBLE
        aboutView.findViewById<TextView>(R.id.text_market_etf).text = "${marketName} ETF"
        aboutView.findViewById<View>(R.id.image_about_etf).setOnClickListener {
            CommonWebViewActivity.openTitledUrl(
                requireContext(), "",
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=ETF01&intel_source=1")
            )
        }
    }

    /**
     * Refreshable hook; reloads the rank data with the arguments already set.
     */
    override fun refresh() {
        loadRankData()
    }
}
