/*
 * Custom ConstraintLayout showing a stock's market icon, quote-level badge, latest price with
 * change and rate, and a trading-status line. A host observes quote data with quoteInfoObserver,
 * and each emission refreshes the label, then the price, then the status. A host observes margin
 * data with stockMarginObserver to reveal the margin icon. The badge and the price both read the
 * user's US index quote permission from SingleManager, so US indexes below level 2 hide the badge
 * and keep their previous price text.
 */
package com.fentalor.stock.cryptos

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockFoundationBinding
import com.fentalor.stock.module.trade.api.response.MarginRatioResp
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * 展示股票最基础的信息, 如市场、行情级别，和股票最新的价格，涨跌及交易状态
 */
class StockFoundationView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // The two-argument inflate adds the layout's views straight into this view; binding must be
    // declared above init, which reads it.
    private val binding: ViewStockFoundationBinding =
        ViewStockFoundationBinding.inflate(
            LayoutInflater.from(context),
            this,
        )

    init {
        binding.stockStatusTv.setOnClickListener {
            showStatusDetailDialog()
        }
    }

    val quoteInfoObserver =
        Observer<QuoteInfo> {
            refreshStockLabel(it)
            refreshStockPrice(it)
            refreshStockStatus(it)
        }

    val stockMarginObserver =
        Observer<MarginRatioResp> {
            // Any margin response, whatever its content, shows the icon; nothing in this class
            // hides it again.
            binding.marginIv.visibility = VISIBLE
        }

    fun setOnLabelsClickListener(listener: View.OnClickListener?) {
        binding.labelsContainer.setOnClickListener(listener)
    }

    private fun refreshLevelLabel(quoteInfo: QuoteInfo) {
        var level: Int
        // For US indexes the level is the user's index permission rather than the quote's own
        // level.
        level =
            if (quoteInfo.stock.isUSIndex()) {
                SingleManager
                    .getUserInfo()
                    .usIndexQuotePermission
            } else {
                quoteInfo.quote_level
            }
        if (quoteInfo.stock.isUSStock && !quoteInfo.stock.isUSIndex() ||
            quoteInfo.stock.isUSStockOpt
        ) {
            // For US stocks and options, 0 sets the delayed badge, 5 the national badge, and 2
            // keeps whatever background was set before.
            when (level) {
                0 -> binding.quoteLevelIv.setBackgroundResource(R.drawable.ic_quote_us_delay)
                2 -> {}
                5 -> binding.quoteLevelIv.setBackgroundResource(R.drawable.ic_quote_us_national)
            }
        } else if (level == 0) {
            // Other markets only get the delayed badge, and they get it as an image rather than a
            // background.
            binding.quoteLevelIv.setImageResource(R.drawable.ic_quote_us_delay)
        }
        // For example, a US index with permission 1 hides the badge, while permission 2 or any
        // non-index shows it.
        if (level < 2 && quoteInfo.stock.isUSIndex()) {
            binding.quoteLevelIv.visibility = GONE
        } else {
            binding.quoteLevelIv.visibility = VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshStockLabel(quoteInfo: QuoteInfo) {
        val stock = quoteInfo.stock ?: return
        binding.marketIv.visibility = VISIBLE

        // Only hk, hkfuture and cryptoosl set an icon; us, usoption and sg keep the icon visible
        // with its current image; unknown markets hide it.
        when (stock.market) {
            "hk", "hkfuture" -> binding.marketIv.setImageResource(R.drawable.ic_quote_market_hk)
            "us", "usoption" -> {}
            "sg" -> {}
            "cryptoosl" ->
                binding.marketIv.setImageResource(R.drawable.ic_quote_cryptos)

            else -> binding.marketIv.visibility = GONE
        }
        if (!stock.isCryptosCoin) {
            // 展示级别
            refreshLevelLabel(quoteInfo)
        } else {
            binding.quoteLevelIv.visibility = GONE
        }
    }

    private fun refreshStockPrice(quoteInfo: QuoteInfo) {
        val level = SingleManager.getUserInfo().usIndexQuotePermission
        if (quoteInfo.stock.isUSIndex() && level < 2) {
            return
        }
        val priceText = quoteInfo.getNowPriceText()
        val priceChangeText = quoteInfo.getChangePriceText()
        val priceRocText = quoteInfo.getRocRateText()
        QuoteUtil.setTextIfChanged(binding.tvPriceNow, priceText)
        binding.tvPriceNow.setTextColor(quoteInfo.getNowPriceColor())
        QuoteUtil.setTextIfChanged(binding.tvPriceChange, "$priceChangeText ($priceRocText)")
        binding.tvPriceChange.setTextColor(quoteInfo.getNowPriceColor())
        // A null change counts as zero, which clears the arrow; for example, -0.35 shows the fall
        // drawable and 1.2 the rise drawable.
        val chg = QuoteUtil.getQuoteChange(quoteInfo) ?: 0.00
        val d: Drawable? =
            when {
                chg > 0 -> StockUtils.getPriceRiseDrawable()
                chg < 0 -> StockUtils.getPriceFallDrawable()
                else -> null
            }
        binding.tvPriceChange.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
    }

    private fun refreshStockStatus(quoteInfo: QuoteInfo) {
        val status = quoteInfo.getStockStatusText()
        val time = quoteInfo.getStockTimeText()
        val usFlag = quoteInfo.getUsFlagText()
        val delayText =
            if (quoteInfo.quote_level == 0 &&
                !quoteInfo.isIpo
            ) {
                // These are delay minutes, 10 for SG and 15 otherwise, and this value shadows the
                // outer time text. Only non-IPO quotes at level 0 get the tip.
                val time = if (quoteInfo.stock.isSGStock) 10 else 15
                ResUtils.getAppFormattedString(R.string.stock_tip_delay, time)
            } else {
                ""
            }
        // The parts are joined with single spaces even when a part is empty.
        QuoteUtil.setTextIfChanged(binding.stockStatusTv, "$status $time $usFlag $delayText")
    }

    private fun showStatusDetailDialog() {
        if (context !is Activity) {
            return
        }
        val layout = binding.stockStatusTv.layout
        if (layout != null && layout.getEllipsisCount(0) != 0) {
            CommonDialog
                .with(context as Activity)
                .setMessage(binding.stockStatusTv.text)
                .setTitle(null)
                .setGravity(Gravity.CENTER)
                .build()
                .show()
        }
    }
}
