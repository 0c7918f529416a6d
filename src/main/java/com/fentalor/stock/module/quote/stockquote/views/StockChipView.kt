/*
 * Shows chip distribution figures for a stock, or a level guide in their place. The data binding
 * holds the text and visibility values. updateStock switches to the guide and picks its texts,
 * dismissLevelGuide switches back to the content, and parseData fills the four figures through
 * StockMarketUtils.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockChipBinding
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData

class StockChipView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {
    /**
     * The binding is inflated and attached to this layout on first access, which the init block
     * triggers before any other method runs.
     */
    private val binding: ViewStockChipBinding by lazy {
        ViewStockChipBinding.inflate(LayoutInflater.from(context), this, true)
    }
    init {
        binding.data = ChipViewData()
        binding.handlers = ChipHandlers()
    }

    fun dismissLevelGuide() {
        binding.data?.apply {
            contentVisible.set(VISIBLE)
            guideVisible.set(GONE)
        }
    }

    fun parseData(chipData: ChipDistributionData.ListData) {
        binding.data?.apply {
            winnerRateText.set(StockMarketUtils.getWinnerRateText(chipData))
            avgCostText.set(StockMarketUtils.getAvgCostText(chipData))
            supPositionText.set(StockMarketUtils.getSupPositionText(chipData))
            pressPositionText.set(StockMarketUtils.getPressPositionText(chipData))
        }
    }

    fun updateStock(stock: Stock) {
        binding.handlers?.bindStock(stock)
        binding.data?.apply {
            // A quote permission of exactly 6 for the stock's market selects the alternative guide
            // text; every other value uses the default text.
            if (SingleManager.getUserInfo().getQuotePermission(stock.market) == 6) {
                binding.tvChipLevelContent.text = ResUtils.getAppString(R.string.chip_distribution_level_content_refer)
            } else {
                binding.tvChipLevelContent.text = ResUtils.getAppString(R.string.chip_distribution_level_content)
            }
            contentVisible.set(GONE)
            guideVisible.set(VISIBLE)
            // Users who are not logged in see the login prompt instead of the upgrade label.
            upgradeText.set(if (SingleManager.getUserInfo().isLogin) ResUtils.getAppString(R.string.chip_distribution_level_upgrade) else ResUtils.getAppString(R.string.go_to_login))
        }
    }
}
