/*
 * Shows a guide banner inside a marquee that points the user to the next step for the Hong Kong
 * market, based on the login, account and permission state read from SingleManager.
 * updateGuideItems rebuilds the MarqueeModel list and hands it to the factory, which inflates one
 * row per entry and wires its click. Each click reads user state again at click time, so the
 * action taken can differ from the text shown if that state changed since the last update.
 */
package com.fentalor.stock.module.quote.optional.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.fentalor.stock.R
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.quote.monitor.MonitorElfActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import io.reactivex.rxjava3.disposables.Disposable

class MonitorHKMarketGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created lazily but first used in init, so it exists as soon as the view is constructed.
     */
    val marquee: MarqueeView<View, MarqueeModel> by lazy { MarqueeView<View, MarqueeModel>(context) }

    /**
     * Assigned in setupMarquee during init; any use before that throws.
     */
    private lateinit var marqueeFactory: MarqueeFactory<View, MarqueeModel>

    private val guideItems = ArrayList<MarqueeModel>()
    private var subscription: Disposable? = null

    /**
     * While false, row clicks skip the model's action and fall through to the login, account and
     * quote checks.
     */
    private var hkEnabled: Boolean = false

    init {
        addView(marquee, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setupMarquee()
    }

    private fun setupMarquee() {
        // Interval between flips, in milliseconds.
        marquee.setFlipInterval(5000)
        marqueeFactory = object : MarqueeFactory<View, MarqueeModel>(context) {
            override fun generateMarqueeItemView(data: MarqueeModel?): View {
                // The row is inflated with this view as the parent for layout params but is not
                // attached; the marquee attaches it.
                val root = LayoutInflater.from(context)
                    .inflate(R.layout.layout_monitor_guide_view, this@MonitorHKMarketGuideView, false)
                        as ConstraintLayout
                val group = root.findViewById<TextView>(R.id.tv_empty)
                val refresh = root.findViewById<TextView>(R.id.tv_refresh)
                // A null model leaves the row with the layout's own text and no click listener.
                data?.let {
                    group.text = it.dealGuideContent
                    refresh.text = it.dealGuideBtnDesc

                    root.setOnClickListener {
                        if (hkEnabled) {
                            // A redirectMethod of 1 routes the action through the in-app
                            // navigator; any other value opens it as a URL.
                            if (data.redirectMethod == 1) {
                                GotoNativeHelper.navigate(context, data.action)
                            } else {
                                StockUtils.viewUrl(context, data.action)
                            }
                        } else if (!SingleManager.getUserInfo().isLogin) {
                            (context as BaseActivity).startActivityForResult(
                                Intent(context, LoginActivity::class.java)
                            ) { _, requestCode, resultCode, _ ->
                                if (resultCode == Activity.RESULT_OK && SingleManager.getUserInfo().isLogin) {
                                        MonitorElfActivity.start(context, 0)
                                }
                            }
                        } else if (!SingleManager.getUserInfo().isOpenedAccount) {
                            GotoNativeHelper.navigate(context, "exampleapp-goto://main_trade")
                        } else if (SingleManager.getUserInfo().isFinancialProfessional) {
                            StockUtils.openMarketQuotes(context as Activity)
                        } else {
                            StockUtils.openMarketQuotes(context as Activity)
                        }
                    }
                }
                return root
            }
        }
        marquee.setMarqueeFactory(marqueeFactory)
        // Item clicks are forwarded as a click on this whole view, so a click listener set on it
        // also fires.
        marquee.setOnItemClickListener { _, _, _ ->
            performClick()
        }
    }

    fun updateGuideItems() {
        // Cleared first, so repeated calls replace the entries instead of adding to them.
        guideItems.clear()
        // Checked in priority order, adding at most one entry: not logged in, then no opened
        // account, then professional status, then an HK quote permission of 1 or less.
        if (!SingleManager.getUserInfo().isLogin) {
            val dealGuideContent = ResUtils.getAppString(R.string.monitor_hk_open_tip)
            val dealGuideBtnDesc = ResUtils.getAppString(R.string.mine_login_or_register)
            guideItems.add(MarqueeModel(dealGuideContent, dealGuideBtnDesc))
        } else if (!SingleManager.getUserInfo().isOpenedAccount) {
            val dealGuideContent = ResUtils.getAppString(R.string.monitor_hk_open_tip)
            val dealGuideBtnDesc = ResUtils.getAppString(R.string.quote_open_account)
            guideItems.add(MarqueeModel(dealGuideContent, dealGuideBtnDesc))
        } else if (SingleManager.getUserInfo().isFinancialProfessional) {
            val dealGuideContent = ResUtils.getAppString(R.string.no_permission)
            val dealGuideBtnDesc = ResUtils.getAppString(R.string.quote_get)
            guideItems.add(MarqueeModel(dealGuideContent, dealGuideBtnDesc))
        } else if (SingleManager.getUserInfo().getHKQuotePermission() <= 1) {
            val dealGuideContent = ResUtils.getAppString(R.string.monitor_hk_opened_tip)
            val dealGuideBtnDesc = ResUtils.getAppString(R.string.quote_get)
            guideItems.add(MarqueeModel(dealGuideContent, dealGuideBtnDesc))
        }
        // When no condition matches, returns without giving the empty list to the factory or
        // changing flipping.
        if (guideItems.isEmpty()) {
            return
        }
        marqueeFactory.setData(guideItems)
        // Since at most one entry is added above, this always ends up stopping the flip.
        if (guideItems.size > 1) marquee.startFlipping()
        else marquee.stopFlipping()
    }

    override fun onDetachedFromWindow() {
        // Disposes the subscription, if one is set and still live, before the view detaches.
        if (subscription != null && subscription?.isDisposed != true) subscription?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * One banner entry: text, button label, and an optional action whose redirectMethod chooses
     * how it opens. The defaults give an empty action and method 0.
     */
    data class MarqueeModel(
        val dealGuideContent: String,
        val dealGuideBtnDesc: String,
        val action: String = "",
        val redirectMethod: Int = 0
    )
}
