/*
 * Shows a one-line smart-analysis summary as a marquee of sign-rank items, each item showing an
 * event name and rank text in the rank's color. bindBrief, called through onChanged, loads the
 * response's signRankList into marqueeFactory and flips the items every 3 s when there is more
 * than one. Tapping the view or any marquee item goes through openInsightDetail, which checks for
 * the stock, the login and the jump flag before opening a web page. The close icon hides the view
 * and stores false under "key_insight_open" in SettingsCache.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.ViewStockInsightBriefBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.getSignRankText
import com.fentalor.stock.module.quote.stockquote.getSignRankColor
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse
import com.yx.basic.model.http.api.gold.response.StockInsightBriefResponse.SignRankListBean
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

// 智能分析 - 摘要
class InsightBriefView : SkinCompatConstraintLayout, Observer<StockInsightBriefResponse?> {

    /**
     * The two-argument inflate puts the layout's children straight under this view.
     */
    private val binding: ViewStockInsightBriefBinding =
        ViewStockInsightBriefBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    /**
     * Until a host sets this, taps do nothing.
     */
    var viewModel: StockDetailViewModel? = null

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // The title text gets " : " appended after the localized string.
        binding.briefTitle.text = ResUtils.getAppString(R.string.insight_brief_title) + " : "
        // Each item stays for 3000 ms before the next one flips in.
        binding.marquee.setFlipInterval(3000)
        // The factory must be assigned here, before the marquee takes it; bindBrief relies on this
        // lateinit field already being set.
        marqueeFactory = object : MarqueeFactory<View, SignRankListBean>(context) {
            // With a null bean, the inflated item keeps whatever texts the layout defines.
            override fun generateMarqueeItemView(bean: SignRankListBean?): View {
                // The item is inflated with attachToRoot false because the marquee adds the item
                // itself.
                val view = LayoutInflater.from(this@InsightBriefView.context)
                    .inflate(
                        R.layout.marquee_insight_brief,
                        binding.marquee,
                        false
                    )
                if (bean != null) {
                    view.findViewById<TextView>(R.id.insight_name).text = bean.eventTypeName
                    val durationTv =
                        view.findViewById<TextView>(R.id.insight_desc)
                    durationTv.text = bean.getSignRankText()
                    durationTv.setTextColor(bean.getSignRankColor())
                }
                return view
            }
        }
        // The cast only fixes the generic types so that setMarqueeFactory accepts this factory.
        @Suppress("UNCHECKED_CAST")
        val marqueeView = binding.marquee as MarqueeView<View, SignRankListBean>
        marqueeView.setMarqueeFactory(marqueeFactory)
        // Every item, whatever its position, opens the same detail flow as tapping the whole view.
        marqueeView.setOnItemClickListener {
                view, bean, position -> openInsightDetail()
        }

        // The hide lasts only for this view instance; this class does not read back the stored
        // flag.
        binding.closeIcon.setOnClickListener {
            visibility = GONE
            SettingsCache.getSettings().putBoolean("key_insight_open", false)
        }
        setOnClickListener { openInsightDetail() }
    }

    private fun openInsightDetail() {
        viewModel?.apply {
            val stock = stock ?: return@apply
            if (!SingleManager.getUserInfo().isLogin) {
                LoginActivity.startLogin(context)
                return@apply
            }
            // Unlike InsightAnalyzeView, only an explicit false flag shows the upgrade dialog. A
            // missing value or a null flag goes straight to the detail page.
            val height = getInsightBriefLiveData().value?.isJumpH5Flag == false
            if (height) {
                DialogHelper.showConfirmDialogFull(
                    context as Activity, null,
                    ResUtils.getAppString(R.string.insight_upgrade),
                    ResUtils.getAppString(R.string.smart_update),
                    { openProAccountCenter() },
                    ResUtils.getAppString(R.string.cancel),
                    null,
                    true
                )
                return@apply
            }
            // The stock id goes after "detail/" in the fragment, and buildTradeUrl completes it.
            val url = String.format("/hqzx/smart/morph.html#/detail/%s", stock.id)
            CommonWebViewActivity.openTitledUrl(
                context,
                "",
                ServerUrls.buildTradeUrl(url)
            )
        }
    }

    /**
     * Only the upgrade dialog's confirm button calls this; the source is fixed to XTDC_HK.
     */
    private fun openProAccountCenter() {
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

    private lateinit var marqueeFactory: MarqueeFactory<View, SignRankListBean>
    fun bindBrief(response: StockInsightBriefResponse?) {
        response ?: return

        // A null or empty list returns early, keeping the previous items and flipping state.
        if (response.signRankList.isNullOrEmpty())
            return
        val tags = response.signRankList
        marqueeFactory.setData(tags)
        // With one item the marquee stops, so that item stays put instead of flipping to itself.
        if (tags.size > 1) {
            binding.marquee.startFlipping()
        } else {
            binding.marquee.stopFlipping()
        }
    }

    /**
     * This is the LiveData callback, and it passes every value to bindBrief.
     */
    override fun onChanged(response: StockInsightBriefResponse?) {
        bindBrief(response)
    }
}
