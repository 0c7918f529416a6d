/*
 * Shows the header of a stock detail screen: label icons, price and change text, a status line,
 * and a collapsible strategy panel with its summary. quoteInfoObserver feeds each quote update
 * through refreshStockLabel, refreshStockPrice and refreshStockStatus, then passes it to the
 * strategy panel. The label refresh and the margin refresh share one visible-icon count. A
 * threshold of 3 decides whether the level icon is hidden and whether the "more" indicator shows.
 * In init the summary and strategy views are wired together so the expand state and data stay in
 * sync.
 */
package com.fentalor.stock.cryptos

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.fentalor.stock.R
import com.fentalor.stock.databinding.StockHeaderViewBinding
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * 股票详情页头部信息
 */
class StockHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout; it is declared first because the observers and init below read it.
     */
    private val binding: StockHeaderViewBinding =
        StockHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    val quoteInfoObserver: Observer<QuoteInfo> = Observer<QuoteInfo> {
        // The refresh icon is shown only when the user's quote permission for this stock's market
        // is exactly 1.
        binding.ivQuoteRefresh.isVisible = 1 == SingleManager.getUserInfo().getQuotePermission(it.stock.market)
        refreshStockLabel(it)
        refreshStockPrice(it)
        refreshStockStatus(it)
        binding.pankouStrategy.updateQuoteInfo(it)
    }

    /** 融资融券监听者  */
    val mortgageRateObserver: Observer<MortgageRateResp> = Observer<MortgageRateResp> {
        // The margin icon follows the response's margin-support flag; turning it on can push the
        // level icon out, see refreshMarginIvStatus.
        refreshMarginIvStatus(it.isSupportMargin())
    }

    val tradeStockMarkBitObserver: Observer<GetStockMarkBitResp> =
        Observer<GetStockMarkBitResp> { }

    /** 已显示的标签图标数量，p为true时不计级别标签 */
    private fun getShowIconCount(p: Boolean = false): Int {
        // Counts visible label icons; callers compare the result against 3 to limit how many icons
        // appear before "more".
        var count = 0
        if (binding.ivMarket.isVisible) {
            count++
        }
        if (binding.ivMargin.isVisible) {
            count++
        }
        if (binding.ivShortSelling.isVisible) {
            count++
        }
        if (binding.ivMuslim.isVisible) {
            count++
        }
        if (binding.ivLevel.isVisible && !p) {
            count++
        }
        return count
    }

    private fun refreshMuslimIvStatus(isShow: Boolean) {
    }

    /** 刷新融资融券状态  */
    private fun refreshMarginIvStatus(isShow: Boolean) {
        binding.ivMargin.isVisible = isShow
        // Example: market, margin, short selling and muslim visible gives 4 > 3, so the level icon
        // is hidden; viewMore below then counts level too, so 4 icons still shows "more".
        if (getShowIconCount(true) > 3) {
            binding.ivLevel.isVisible = false
        }
        binding.viewMore.isVisible = getShowIconCount() > 3
    }

    //刷新标签
    @SuppressLint("SetTextI18n")
    private fun refreshStockLabel(quoteInfo: QuoteInfo) {
        val stock: Stock = quoteInfo.stock ?: return
        //市场
        binding.ivMarket.isVisible = true
        // hk/hkfuture and cryptoosl get their own images; sg, sh, sz, us and usoption stay visible
        // with the image already on the view; any other market hides the icon.
        when (stock.market) {
            "hk", "hkfuture" -> binding.ivMarket.setImageResource(R.drawable.ic_quote_market_hk)
            "cryptoosl" -> binding.ivMarket.setImageResource(R.drawable.ic_quote_cryptos)
            "sg", "sh", "sz", "us", "usoption" -> {
            }
            else -> binding.ivMarket.isVisible = false
        }
        binding.ivShortSelling.isVisible = stock.isShortSelling
        // This only ever shows the margin icon; hiding it is left to refreshMarginIvStatus.
        if (stock.isFXStock && stock.isSupportMargin) {
            binding.ivMargin.visibility = View.VISIBLE
        }
        val levelLabelVisi: Int = refreshLevelLabel(quoteInfo)
        // With 3 or more other icons (e.g. market, short selling, margin) level is GONE; with
        // fewer, it takes the visibility that refreshLevelLabel returned.
        binding.ivLevel.visibility = if (getShowIconCount(true) >= 3) View.GONE else levelLabelVisi
        binding.viewMore.isVisible = getShowIconCount() > 3
    }

    /** 级别标签处理  */
    private fun refreshLevelLabel(quoteInfo: QuoteInfo): Int {
        val stock: Stock = quoteInfo.stock
        // Crypto coins and FX stocks are always visible; the FX branch returns before setting any
        // image, so the icon keeps whatever it showed before.
        if (stock.isCryptosCoin) {
            binding.ivLevel.setImageResource(R.drawable.ic_quote_realtime)
            return View.VISIBLE
        }
        if (stock.isFXStock) {
            return View.VISIBLE
        }
        var level: Int = quoteInfo.quote_level
        //美股指数使用美股指数行情权限
        if (stock.isUSIndex()) {
            level = SingleManager.getUserInfo().getUSIndexQuotePermission()
        }
        // && binds tighter than ||, so this matches US stocks that are not indices, or US options;
        // these set the background, while other stocks at level 0 set the image.
        if (stock.isUSStock && !stock.isUSIndex() || stock.isUSStockOpt) {
            when (level) {
                0 -> binding.ivLevel.setBackgroundResource(R.drawable.ic_quote_us_delay)
                2 -> stock.isUSStockOpt
                5 -> binding.ivLevel.setBackgroundResource(R.drawable.ic_quote_us_national)
            }
        } else if (level == 0) {
            binding.ivLevel.setImageResource(R.drawable.ic_quote_us_delay)
        }
        // Example: a US index at permission level 1 gives GONE; every other case is VISIBLE.
        return if (level < 2 && stock.isUSIndex()) View.GONE else View.VISIBLE
    }

    /**
     * 刷新价格
     */
    private fun refreshStockPrice(quoteInfo: QuoteInfo) {
        //美股指数
        val usIndexQuotePermission: Int = SingleManager.getUserInfo().getUSIndexQuotePermission()
        // Same threshold as the level label: a US index below permission 2 leaves the price views
        // untouched.
        if (quoteInfo.stock.isUSIndex()
            && usIndexQuotePermission < 2) {
            return
        }
        val nowPriceText: String = quoteInfo.getNowPriceText()
        val changePriceText: String = quoteInfo.getChangePriceText()
        val rocRateText: String = quoteInfo.getRocRateText()
        QuoteUtil.setTextIfChanged(binding.currentPrice, nowPriceText)
        binding.currentPrice.setTextColor(quoteInfo.getNowPriceColor())
        QuoteUtil.setTextIfChanged(binding.currentChange, "$changePriceText ($rocRateText)")
        binding.currentChange.setTextColor(quoteInfo.getNowPriceColor())
        // A null change counts as 0.0, which clears the arrow drawable.
        val quoteChange = QuoteUtil.getQuoteChange(quoteInfo) ?: 0.0
        val phase: Drawable? =
            if (quoteChange > 0) StockUtils.getPriceRiseDrawable()
            else if (quoteChange < 0) StockUtils.getPriceFallDrawable()
            else null
        binding.currentChange.setCompoundDrawablesWithIntrinsicBounds(phase, null, null, null)
    }

    /**
     * 刷新盘口状态
     */
    private fun refreshStockStatus(quoteInfo: QuoteInfo) {
        val stockStatusText: String = quoteInfo.getStockStatusText()
        val stockTimeText: String = quoteInfo.getStockTimeText()
        val usFlagText: String = quoteInfo.getUsFlagText()
        // The delay note appears only at quote level 0 for non-IPO quotes; the format gets 10 for
        // SG stocks and 15 otherwise.
        val delayTime: String =
            if (quoteInfo.quote_level == 0 && !quoteInfo.isIpo)
                ResUtils.getAppFormattedString(R.string.stock_tip_delay,
                    if (quoteInfo.stock.isSGStock) 10 else 15)
            else ""
        // The zone suffix is appended straight after the delay text, with no space between them.
        val quoteType: String =
            if (quoteInfo.stock.isFXStock) "GMT" else if (quoteInfo.stock.isCryptosCoin) "UTC" else ""
        QuoteUtil.setTextIfChanged(binding.tvStockStatus,
            "$stockStatusText $stockTimeText $usFlagText $delayTime$quoteType")
    }

    fun setOnLabelsClickListener(listener: View.OnClickListener?) {
        // When the strategy panel is expanded, the listener runs only after the fold animation
        // ends, and it is posted to run later; if the animation is cancelled the listener is not
        // called.
        binding.llLabels.setOnClickListener {
            //如果策略账户展开了，那么先收起
            if (binding.pankouStrategy.isExpand()) {
                binding.pankouStrategy.foldAnimation(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.llLabels.post {
                            listener?.onClick(it)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            } else {
                listener?.onClick(it)
            }
        }
    }

    /**
     * Gives callers the refresh icon so they can attach their own handling.
     */
    fun refreshView(): View = binding.ivQuoteRefresh

    private fun showStatusDetailDialog() {
        if (context !is Activity) {
            return
        }
        // The dialog opens only when the status text has laid out and its first line is
        // ellipsized, i.e. truncated.
        if (binding.tvStockStatus.layout != null && binding.tvStockStatus.layout.getEllipsisCount(0) != 0) {
            CommonDialog.with(context as Activity).setMessage(binding.tvStockStatus.text).setTitle(null)
                .setGravity(Gravity.CENTER).build().show()
        }
    }

    val stockInfo: PankouStrategyView get() = binding.pankouStrategy

    /**
     * Clicking the summary toggles the strategy panel; the panel reports expand changes and
     * refreshed data back to the summary.
     */
    init {
        binding.tvStockStatus.setOnClickListener {
            showStatusDetailDialog()
        }
        binding.pankouSummary.setOnClickListener {
            binding.pankouStrategy.toggle()
        }
        binding.pankouStrategy.setCallBack(object : PankouStrategyView.PankouStrategyCallback {
            override fun onExpandChanged(isExpand: Boolean) {
                binding.pankouSummary.updateExpandStatus(isExpand)
            }

            override fun onRefresh(map: Map<Int, PankouData>) {
                binding.pankouSummary.notifyDataChanged(map)
            }
        })
    }
}
