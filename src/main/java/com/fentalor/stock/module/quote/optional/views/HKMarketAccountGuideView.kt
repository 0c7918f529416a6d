/*
 * Shows a one-line banner that steers the user to log in, open an account or get HK quote
 * permission. refreshGuides picks at most one item from SingleManager's user info and hands it to
 * the marquee factory. It never changes the view's visibility, so whatever hosts the view decides
 * when it is shown. Each row is clickable as a whole and re-reads the user info at tap time to
 * choose the login, account-opening or quote-permission flow. The click handler casts the context
 * to BaseActivity or Activity, so the view must sit inside such an activity.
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
import com.gongwen.marqueen.MarqueeView
import com.gongwen.marqueen.MarqueeFactory
import com.fentalor.stock.R
import com.fentalor.stock.feature.router.GotoNativeHelper
import com.fentalor.stock.module.quote.monitor.MonitorElfActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.SingleManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Deal guide view
 */
class HKMarketAccountGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null
    /**
     * Assigned in setupMarquee during init, before any refreshGuides call.
     */
    private lateinit var marqueeFactory: MarqueeFactory<View, MarqueeModel>
    val marquee by lazy { MarqueeView<View, MarqueeModel>(context) }
    /**
     * When true, a tap follows the item's own action and route mode. When false, the tap runs the
     * login, account and permission flow.
     */
    private var hasPermission = false
    private var guideItems: ArrayList<MarqueeModel> = ArrayList()

    init {
        // -1 is MATCH_PARENT, so the marquee fills this layout.
        addView(this.marquee, LayoutParams(-1, -1))
        setupMarquee()
    }

    private fun setupMarquee() {
        marquee.setFlipInterval(5000)
        marqueeFactory = object : MarqueeFactory<View, MarqueeModel>(context) {
            override fun generateMarqueeItemView(data: MarqueeModel?): View {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.marquee_market_account_view,
                    this@HKMarketAccountGuideView,
                    false
                ) as ConstraintLayout
                val dealGuideTv = view.findViewById<TextView>(R.id.tv_no_permission)
                val dealGuideBtn = view.findViewById<TextView>(R.id.tv_level_get)
                if (data != null) {
                    dealGuideTv.text = data.dealGuideContent
                    dealGuideBtn.text = data.dealGuideBtnDesc
                    // The whole row takes the tap, not only the button text view.
                    view.setOnClickListener {

                        if (hasPermission) {
                            if (data.redirectMethod == 1) {
                                GotoNativeHelper.handleUrl(context, data.action)
                            } else {
                                StockUtils.viewUrl(context, data.action)
                            }
                        } else {
                            // Login is started for a result. Only a RESULT_OK return, with the
                            // user now logged in, goes on to MonitorElfActivity with argument 0.
                            if (!SingleManager.getUserInfo().isLogin) {
                                (context as BaseActivity).startActivityForResult(
                                    Intent(context, LoginActivity::class.java), { _, _, resultCode, _ ->
                                        if (resultCode == Activity.RESULT_OK && SingleManager.getUserInfo().isLogin) {
                                            MonitorElfActivity.start(context, 0)
                                        }
                                    }
                                )
                            }else if(!SingleManager.getUserInfo().isOpenedAccount){
                                // A logged-in user without an opened account is routed to the main
                                // trade page through the native router.
                                GotoNativeHelper.handleUrl(
                                    context, "fentaLor-goto://main_trade"
                                )
                            } else if (SingleManager.getUserInfo().isFinancialProfessional) {
                                // Both professional and other opened-account users go to the
                                // market quotes screen, which needs an Activity context.
                                StockUtils.openMarketQuotes(context as Activity)
                            } else {
                                StockUtils.openMarketQuotes(context as Activity)
                            }
                        }

                    }

                }
                return view
            }
        }
        marquee.setMarqueeFactory(marqueeFactory)
        // Marquee item taps are forwarded to this view's own click listener.
        marquee.setOnItemClickListener { view, data, position -> this.performClick() }

    }

    /**
     * The order matters: login is checked before account opening, which is checked before
     * permission. For example, a logged-in, opened, non-professional user with hkQuotePermission 2
     * gets no item.
     */
    fun refreshGuides() {
        guideItems.clear()
        val isLogin = SingleManager.getUserInfo().isLogin

        if (!isLogin){
            //未登录 --> 去登录/注册
            guideItems.add(
                MarqueeModel(
                    ResUtils.getAppString(R.string.monitor_hk_open_tip),
                    ResUtils.getAppString(R.string.mine_login_or_register)
                )
            )
        }else if(!SingleManager.getUserInfo().isOpenedAccount) {
            //未开户 --> 去开户
            guideItems.add(
                MarqueeModel(
                    ResUtils.getAppString(R.string.monitor_hk_open_tip),
                    ResUtils.getAppString(R.string.quote_open_account)

                )
            )
        }else{
            // Professionals get the no-permission item whatever their hkQuotePermission is. Others
            // get the open-permission item only when it is 1 or lower.
            if(SingleManager.getUserInfo().isFinancialProfessional){
                //专业投资者 --> 去获取行情权限
                guideItems.add(MarqueeModel(
                    ResUtils.getAppString(R.string.no_permission),
                    ResUtils.getAppString(R.string.quote_get)
                ))
            }else if(SingleManager.getUserInfo().hkQuotePermission <= 1){
                //未开通港股行情权限 --> 去开通
                guideItems.add(
                    MarqueeModel(
                        ResUtils.getAppString(R.string.monitor_hk_opened_tip),
                        ResUtils.getAppString(R.string.quote_get)
                    )
                )
            }
        }

        // With no item, this returns early and the factory keeps the previous items.
        if (guideItems.isEmpty()) {
            return
        }
        marqueeFactory.setData(guideItems)
        if (guideItems.size > 1) {
            marquee.startFlipping()
        } else {
            marquee.stopFlipping()
        }

    }

    override fun onDetachedFromWindow() {
        // The subscription is released only if it is set and still active, and this happens before
        // the base class detaches.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.onDetachedFromWindow()
    }

    /**
     * By default action is empty and redirectMethod is 0, which sends action to StockUtils.viewUrl
     * when hasPermission is true.
     */
    data class MarqueeModel(
        val dealGuideContent: String,
        val dealGuideBtnDesc: String,
        val action : String = "",
        val redirectMethod: Int = 0
    )
}
