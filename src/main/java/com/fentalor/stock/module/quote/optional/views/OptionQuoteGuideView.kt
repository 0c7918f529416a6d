/*
 * Shows a one-item login prompt banner inside a full-size marquee for users who are not logged in,
 * unless that prompt was closed before. showLoginGuide checks login state and a per-user, per-type
 * preference flag through tryShowGuide and buildEnableKey, fills guideItems and hands them to the
 * marquee factory. The item views built by the factory share guideType with showLoginGuide:
 * closing an item writes false under the key for the current guideType, so that prompt stays
 * hidden on later calls. The factory is created in init, so showLoginGuide can be called any time
 * after construction.
 */
package com.fentalor.stock.module.quote.optional.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.fentalor.stock.R
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.utils.ResUtils.getAppColor
import com.fentalor.stock.utils.ResUtils.getAppString
import com.fentalor.stock.cryptos.MarqueeTextView
import com.yx.basic.common.SingleManager
import com.yx.basic.util.SharedPrefsHolder
import io.reactivex.rxjava3.disposables.Disposable

class OptionQuoteGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created lazily but read in init by addView, so the marquee always exists once the
     * constructor returns.
     */
    private val marqueeLazy = lazy { MarqueeView<View, MarqueeModel>(context) }
    private lateinit var marqueeFactory: MarqueeFactory<View, MarqueeModel>
    val marquee: MarqueeView<View, MarqueeModel> by marqueeLazy
    private var market = "hk"
    private var guideType = 0
    // 提示条目
    private val guideItems = ArrayList<MarqueeModel>()
    private var guideDisposable: Disposable? = null

    init {
        // -1 is MATCH_PARENT, so the marquee fills this layout.
        addView(marquee, LayoutParams(-1, -1))
        initMarquee()
    }

    /**
     * Builds the preference key that records whether a guide type was closed; logged-out users
     * share uid 0, e.g. type 9 while logged out gives ENABLE_TYPE_ID_KEY_0_9.
     */
    private fun buildEnableKey(type: Int): String {
        return if (SingleManager.getUserInfo().isLogin) {
            String.format(
                "ENABLE_TYPE_ID_KEY_%s_%s",
                SingleManager.getUserInfo().xUid,
                type
            )
        } else {
            String.format("ENABLE_TYPE_ID_KEY_%s_%s", 0, type)
        }
    }

    private fun initMarquee() {
        marquee.flipInterval = 0
        marqueeFactory = object : MarqueeFactory<View, MarqueeModel>(context) {
            override fun generateMarqueeItemView(data: MarqueeModel?): View {
                val v = LayoutInflater.from(context)
                    .inflate(R.layout.layout_opt_account_guide, this@OptionQuoteGuideView, false) as ConstraintLayout
                val instructionsText = v.findViewById<MarqueeTextView>(R.id.tv_desc)
                val btnGuide = v.findViewById<TextView>(R.id.btn_guide)
                val ivClose = v.findViewById<View>(R.id.iv_close)
                // Closing stores false under the key of the guide type current at click time and
                // hides the view, so tryShowGuide returns false for that type afterwards.
                ivClose.setOnClickListener {
                    SharedPrefsHolder.getPrefs().putBoolean(buildEnableKey(guideType), false)
                    visibility = GONE
                }
                data?.apply {
                    instructionsText.text = dealGuideContent
                    instructionsText.setTextColor(getAppColor(R.color.textColorDefault))
                    btnGuide.text = dealGuideBtnDesc
                    // Only opens login when the user is still logged out; for logged-in users the
                    // button does nothing.
                    btnGuide.setOnClickListener {
                        if (!SingleManager.getUserInfo().isLogin) {
                            LoginActivity.startLogin(context)
                        }
                    }

                }
                return v
            }

        }
        marquee.setMarqueeFactory(marqueeFactory)
        // Clicks on marquee items are forwarded to this view's own click listener.
        marquee.setOnItemClickListener { _, _, _ ->
            performClick()
        }
    }

    /**
     * Reads the flag with a default of true, so a type never closed is shown; before runs only
     * when the flag is true, and the flag is returned.
     */
    private fun tryShowGuide(type: Int, before: (() -> Unit)? = null): Boolean {
        val enableKey = buildEnableKey(type)
        return (SharedPrefsHolder.getPrefs().getBoolean(enableKey, true))
            .apply {
                if (this) before?.invoke()
            }
    }

    fun clearMarquee() {
        marquee.removeAllViews()
        marquee.clearAnimation()
        marquee.stopFlipping()
    }

    /**
     * Does nothing for logged-in users; otherwise the list is reset first, so repeated calls never
     * stack duplicate items.
     */
    fun showLoginGuide(startPage: Int) {
        if (!SingleManager.getUserInfo().isLogin) {
            guideItems.clear()
            guideType = 9
            tryShowGuide(guideType) {
                guideItems.add(
                    MarqueeModel(
                        getAppString(R.string.tip_quote_permission_login),
                        getAppString(R.string.mine_login_or_register)
                    )
                )
                visibility = VISIBLE
            }
        } else {
            return
        }
        // When the prompt was closed before, the list stays empty and the marquee keeps its old
        // data and the view its current visibility.
        if (guideItems.isEmpty()) return
        marqueeFactory.setData(guideItems)
        // With the single login item added here flipping is stopped; flipping only runs for two or
        // more items.
        if (guideItems.size > 1) {
            marquee.startFlipping()
        } else {
            marquee.stopFlipping()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes the held subscription, if any and not yet disposed, when the view leaves the
        // window.
        guideDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    data class MarqueeModel(
        val dealGuideContent: String,
        val dealGuideBtnDesc: String,
        val action: String = "",
        val redirectMethod: Int = 0
    )
}
