/*
 * Renders the smart-analysis card: a feature score, four rating blocks and a
 * bullish-versus-bearish bar, filled in whenever the observed StockInsightBriefResponse changes.
 * The view gets no data by itself; a host must register it as an observer and set viewModel, which
 * the click path reads for the stock and the latest brief. Tapping the card goes through width(),
 * which picks login, an upgrade dialog leading to resUtis(), or the stock's web detail page.
 * Tapping the title opens a pattern tip dialog through PatternTipObserver.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockInsightAnalyzeBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.getInsightBackgrounds
import com.fentalor.stock.module.quote.stockquote.getInsightScoreText
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.jakewharton.rxbinding4.view.clicks
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import java.util.concurrent.TimeUnit

/**
 * 智能分析
 */
class InsightAnalyzeView : ConstraintLayout, Observer<StockInsightBriefResponse?> {

    /**
     * The two-argument inflate puts the layout's children straight under this view, with no extra
     * wrapper.
     */
    private val binding: ViewStockInsightAnalyzeBinding =
        ViewStockInsightAnalyzeBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    /**
     * Takes one %s argument; it gets "--" until data arrives, then the text from
     * getInsightScoreText().
     */
    private val featureFormat: String = ResUtils.getAppString(R.string.insight_feature)

    /**
     * Until a host sets this, clicks on the card do nothing.
     */
    var viewModel: StockDetailViewModel? = null

    /**
     * The only constructor takes a non-null AttributeSet, so the view is meant to be created from
     * XML.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        setOnClickListener { width(context) }
        binding.score.text = String.format(featureFormat, "--")
        // A lineColorHk of 1 puts red on the rise bar and green on the fall bar; any other value
        // swaps them.
        if (SingleManager.getUserInfo().lineColorHk == 1) {
            binding.numRise.setBackgroundResource(R.drawable.bg_insight_red_fill)
            binding.numFall.setBackgroundResource(R.drawable.bg_insight_green_fill)
        } else {
            binding.numRise.setBackgroundResource(R.drawable.bg_insight_green_fill)
            binding.numFall.setBackgroundResource(R.drawable.bg_insight_red_fill)
        }
        // throttleFirst lets the first tap through and drops any further taps within 500 ms, so a
        // quick double tap opens one dialog.
        binding.title.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                PatternTipObserver(context)
            )
    }

    private fun width(width: Context) {
        viewModel?.apply {
            val stock = stock ?: return@apply
            if (!SingleManager.getUserInfo().isLogin) {
                LoginActivity.startLogin(width)
                return@apply
            }
            // This is true only when the live data holds a value whose flag is true; a missing
            // value or a null flag counts as false and shows the upgrade dialog.
            val height = getInsightBriefLiveData().value?.isJumpH5Flag == true
            if (!height) {
                // The Context passed in is cast to Activity, so the view must sit in an Activity.
                DialogHelper.showConfirmDialogFull(
                    width as Activity,
                    null,
                    ResUtils.getAppString(R.string.insight_upgrade),
                    ResUtils.getAppString(R.string.smart_update),
                    { resUtis() },
                    ResUtils.getAppString(R.string.cancel),
                    null,
                    true
                )
                return@apply
            }
            // The stock id goes after "detail/" in the URL fragment, and buildTradeUrl completes
            // the path.
            val url = String.format("/hqzx/smart/morph.html#/detail/%s", stock.id)
            CommonWebViewActivity.openTitledUrl(
                width,
                "",
                ServerUrls.buildTradeUrl(url)
            )
        }
    }

    /**
     * Only the confirm button of the upgrade dialog calls this; the source parameter is fixed to
     * XTDC_HK.
     */
    private fun resUtis() {
        val url = String.format(
            "/hqzx/market/pro-account-center.html?source=%s",
            "XTDC_HK"
        )
        CommonWebViewActivity.openTitledUrl(
            context,
            "",
            ServerUrls.buildTradeUrl(url)
        )
    }

    /**
     * A null response or null summaryData leaves the view as it was, so the "--" placeholder stays
     * until real data arrives.
     */
    private fun call(response: StockInsightBriefResponse?) {
        response ?: return
        response.summaryData?.apply {
            val scoreCountText = this.getInsightScoreText()
            val scoreText = String.format(featureFormat, scoreCountText)
            binding.score.text = scoreText
            // Four entries are read from the returned list, so it must hold at least four.
            val color = this.getInsightBackgrounds()
            binding.rating1.setBackgroundResource(color[0])
            binding.rating2.setBackgroundResource(color[1])
            binding.rating3.setBackgroundResource(color[2])
            binding.rating4.setBackgroundResource(color[3])
            (binding.numRise.layoutParams as LinearLayout.LayoutParams).weight =
                bullishCount.toFloat()
            // The weights set above split the bar in proportion to the counts: 3 bullish and 1
            // bearish give the rise part three quarters of the space the LinearLayout shares out.
            binding.numRise.text = bullishCount.toString()
            (binding.numFall.layoutParams as LinearLayout.LayoutParams).weight =
                bearishCount.toFloat()
            binding.numFall.text = bearishCount.toString()
        }
    }

    /**
     * This is the LiveData callback, and it passes every value to call().
     */
    override fun onChanged(response: StockInsightBriefResponse?) {
        call(response)
    }
}
