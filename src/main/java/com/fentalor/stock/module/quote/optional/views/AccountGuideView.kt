/*
 * Shows a one-line guide banner that prompts the user to log in, declare quote terms or get HK or
 * US quote permission, depending on login state and the current market. refreshGuides(market)
 * reads the shared user info from SingleManager, builds the guide items, hides the view when none
 * apply and hands the items to the marquee factory. The factory inflates one row per item and
 * wires its button to a login, declaration or web-page flow. That flow is chosen again from the
 * user info and the stored market. The declaration flow calls refreshGuides again when it returns,
 * so the banner rebuilds after the user confirms.
 */
package com.fentalor.stock.module.quote.optional.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gongwen.marqueen.MarqueeView
import com.gongwen.marqueen.MarqueeFactory
import com.fentalor.stock.R
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.quote.api.request.GuideSettingRequest
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Deal guide view
 */
class AccountGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Released in onDetachedFromWindow, but only if it is set and still active.
     */
    private var disposable: Disposable? = null
    /**
     * Assigned in setupMarquee during init, so it exists before any refreshGuides call hands it
     * the item list.
     */
    private lateinit var marqueeFactory: MarqueeFactory<View, MarqueeModel>
    /**
     * Created on first access, which is the addView call in init.
     */
    val marquee by lazy { MarqueeView<View, MarqueeModel>(context) }
    /**
     * When true, a button tap follows the item's own action and route mode. When false, the tap
     * runs the login and permission flow instead.
     */
    private var hasPermission = false
    /**
     * Read by the button handlers at tap time and overwritten by each refreshGuides call. The
     * handlers act only on "hk", "us" and "usoption".
     */
    var market: String = "hk"
    /**
     * A single list that is reused and cleared at the start of each refreshGuides call.
     */
    private var guideItems: ArrayList<MarqueeModel> = ArrayList()

    init {
        // -1 by -1 is MATCH_PARENT in both directions, so the marquee fills this layout.
        addView(this.marquee, LayoutParams(-1, -1))
        setupMarquee()
    }

    private fun setupMarquee() {
        // Items rotate every 5000 ms while flipping is running.
        marquee.setFlipInterval(5000)
        marqueeFactory = object : MarqueeFactory<View, MarqueeModel>(context) {
            override fun generateMarqueeItemView(data: MarqueeModel?): View {
                // The row is inflated against this view to get its layout params, but is not
                // attached here, because the marquee adds it itself.
                val view = LayoutInflater.from(context).inflate(R.layout.marquee_account_view, this@AccountGuideView, false) as ConstraintLayout
                val dealGuideTv = view.findViewById<TextView>(R.id.deal_guide_tv)
                val dealGuideBtn = view.findViewById<Button>(R.id.deal_guide_btn)
                // This value is read when the row is built, not when it is tapped. A row built
                // before the user declares keeps the old value until refreshGuides rebuilds the
                // rows.
                var isHasQuotePermission =
                    SingleManager.getUserInfo().isConfirmQuoteStatement
                if (data != null) {
                    dealGuideTv.text = data.dealGuideContent
                    dealGuideBtn.text = data.dealGuideBtnDesc
                    dealGuideBtn.setOnClickListener {

                        if (hasPermission) {
                            // A redirectMethod of 1 routes the action through the native router,
                            // and any other value opens it as a URL.
                            if (data.redirectMethod == 1) {
                                GotoNativeHelper.handleUrl(context, data.action)
                            } else {
                                StockUtils.viewUrl(context, data.action)
                            }
                        } else {
                            // The checks run in order and the first match wins: a logged-out user
                            // goes to login; an undeclared user on us or usoption goes to the
                            // declaration screen; otherwise hk or us opens the web permission page
                            // with the market as a query parameter. For example, a logged-in,
                            // declared user on "us" passes the first three checks and reaches the
                            // last one. On "usoption" with the declaration done, no branch matches
                            // and the tap does nothing.
                            if (!SingleManager.getUserInfo().isLogin) {
                                LoginActivity.startLogin(context)
                            } else if (!isHasQuotePermission && (market == "us" || market == "usoption")) {
                                // request update us quote permission
                                UsQuoteStatementActivity.start(context) { _, _, _, _ ->
                                    refreshGuides(market)
                                }
                            } else if (market == "hk") {
                                // open h5 market permission
                                CommonWebViewActivity.openTitledUrl(
                                    context,
                                    "",
                                    "${ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")}?" +
                                            "market=${market}"
                                )

                            } else if (market == "us") {
                                // open h5 market permission
                                CommonWebViewActivity.openTitledUrl(
                                    context,
                                    "",
                                    "${ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")}?" +
                                            "market=${market}"
                                )
                            }

                        }

                    }

                }
                return view
            }
        }
        marquee.setMarqueeFactory(marqueeFactory)
        // Taps on a marquee item are forwarded to this view's own click listener.
        marquee.setOnItemClickListener { view, data, position -> this.performClick() }
    }

    /**
     * Each call clears the list and adds at most one item, chosen from login state, market and the
     * permission fields of SingleManager's user info. It then shows or hides the view to match.
     */
    fun refreshGuides(market: String) {
        this.market = market;
        guideItems.clear()

        /**
         * user has not login, and current market is us, so show management account request login or register
         * user has not login, and current market is hk, so show management account request login or register
         * user has login, but no us quote permission data, and current market is us
         * user has login, but no hk quote permission data, and current market is hk
         */
        var isHasQuotePermission = SingleManager.getUserInfo().isConfirmQuoteStatement
        // This stays false for any market or permission state that adds no item, which hides the
        // whole view.
        var isVisible = false
        if (SingleManager.getUserInfo().isLogin) {
            // For a logged-in US user, an undeclared user is asked to declare first. Only once
            // declared does a usQuotePermission of 0 lead to the Nasdaq guide.
            if (market == "us") {
                if (!isHasQuotePermission) {
                    // user need to declare to get quote permission
                    guideItems.add(
                        MarqueeModel(
                            ResUtils.getAppString(R.string.quote_declare_tips),
                            ResUtils.getAppString(R.string.quote_declare)
                        )
                    )
                    isVisible = true
                } else if (SingleManager.getUserInfo().usQuotePermission == 0) {
                    // goto get us nasdaq quote permission
                    guideItems.add(
                        MarqueeModel(
                            ResUtils.getAppString(R.string.us_nasdaq_guide),
                            ResUtils.getAppString(R.string.quote_get)
                        )
                    )
                    isVisible = true
                }
            } else if (market == "hk") {
                // Any value below 3 counts as lacking full HK permission. Professional investors
                // get the upgrade tip; others get the level-2 tip at 2 and the basic tip at any
                // lower value, such as 0 or 1.
                if (SingleManager.getUserInfo().hkQuotePermission < 3) {

                    if (SingleManager.getUserInfo().isFinancialProfessional) {

                        // 专业投资者专用
                        val dealGuideModel = MarqueeModel(
                            ResUtils.getAppString(R.string.quote_hk_upgrade_tips),
                            ResUtils.getAppString(R.string.quote_get)
                        )
                        guideItems.add(dealGuideModel)
                        isVisible = true
                    } else {

                        if (SingleManager.getUserInfo().hkQuotePermission == 2) {
                            // goto get hk quote permission
                            guideItems.add(
                                MarqueeModel(
                                    ResUtils.getAppString(R.string.permission_hk_lv2_tip),
                                    ResUtils.getAppString(R.string.quote_get)
                                )
                            )
                        } else {
                            // goto get hk quote permission
                            guideItems.add(
                                MarqueeModel(
                                    ResUtils.getAppString(R.string.permission_hk_tip),
                                    ResUtils.getAppString(R.string.quote_get)
                                )
                            )
                        }
                        isVisible = true
                    }

                }
            }
            visibility = if (isVisible) View.VISIBLE else View.GONE
        } else {
            //未登录 都提示登录
            // 港股、美股
            if (market == "us") {
                // goto get us nasdaq quote permission
                guideItems.add(
                    MarqueeModel(
                        ResUtils.getAppString(R.string.us_nasdaq_guide),
                        ResUtils.getAppString(R.string.mine_login_or_register)
                    )
                )
                isVisible = true
            } else if ("hk" == market) {
                // A logged-out user on HK gets a quote-permission prompt with a login-or-register
                // button. The US case above uses the Nasdaq guide text with the same button.
                guideItems.add(
                    MarqueeModel(
                        ResUtils.getAppString(R.string.tip_quote_permission_login),
                        ResUtils.getAppString(R.string.mine_login_or_register)
                            )
                )
                isVisible = true
            }
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // With no item, the view has already been hidden; returning here leaves the factory's
        // previous items in place.
        if (guideItems.isEmpty()) {
            return
        }
        marqueeFactory.setData(guideItems)
        // A single item is shown without flipping, while several would rotate every 5000 ms.
        if (guideItems.size > 1) {
            marquee.startFlipping()
        } else {
            marquee.stopFlipping()
        }

        val guideSettingRequest = GuideSettingRequest()
        guideSettingRequest.marketType = if ("us" == market) 5 else 0
        guideSettingRequest.pageId = if ("us" == market) 7 else 6

    }

    override fun onDetachedFromWindow() {
        // The subscription is released only if one exists and is still live, and this happens
        // before the base class detaches.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.onDetachedFromWindow()
    }

    /**
     * One marquee row holds its text, its button label, and the target and route mode used when
     * hasPermission is true. By default action is empty and redirectMethod is 0, which opens
     * action through StockUtils.viewUrl.
     */
    data class MarqueeModel(
        val dealGuideContent: String,
        val dealGuideBtnDesc: String,
        val action : String = "",
        val redirectMethod: Int = 0
    )
}
