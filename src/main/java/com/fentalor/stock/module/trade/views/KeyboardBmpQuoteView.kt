/*
 * Keyboard panel that shows a latest price and a quotes price. Taps on the latest area, the quotes
 * area or the refresh icon go to callback as a QuoteClickTarget. A refresh tap also spins the icon
 * until setQuotes flags dataLoaded, so the owner should call setQuotes after fetching to stop the
 * spin early.
 */
package com.fentalor.stock.module.trade.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.util.WindowUtils

class KeyboardBmpQuoteView(context: Context, val callback: (QuoteClickTarget)->Unit) : ConstraintLayout(context) {

    private val latestTv by lazy { findViewById<TextView>(R.id.latest_tv) }
    private val quotesPriceTv by lazy { findViewById<TextView>(R.id.quotes_price_tv) }
    private val refreshIv by lazy { findViewById<ImageView>(R.id.refresh_iv) }

    /**
     * Reset by each refresh tap and set by setQuotes; checked at every spin repeat to decide
     * whether to end the animation.
     */
    private var dataLoaded = false

    enum class QuoteClickTarget { Last,Refresh,Quotes }

    init {
        LayoutInflater.from(context).inflate(R.layout.keyboard_bmp_quote,this,true)
        val padding = WindowUtils.dpToPx(12f)
        setPadding(padding,padding,padding,padding)
        background = ResUtils.getAppDrawable(R.color.colorForeground_light)
        findViewById<View>(R.id.latest_click).setOnSafeClick {
            callback(QuoteClickTarget.Last)
        }
        findViewById<View>(R.id.quotes_layout).setOnSafeClick {
            callback(QuoteClickTarget.Quotes)
        }
        refreshIv.setOnSafeClick {
            callback(QuoteClickTarget.Refresh)
            startRefreshAnimation()
        }
    }

    private fun startRefreshAnimation() {
        dataLoaded = false

        refreshIv.run {//刷新旋转
            RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 500L
                // One run plus 30 repeats of 500 ms each, so the spin ends on its own after 15.5 s
                // if setQuotes is never called.
                repeatCount = 30
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // The icon is disabled while spinning so taps can't restart it; cancel and
                        // a natural end both re-enable it through onAnimationEnd.
                        refreshIv.isEnabled = false
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        refreshIv.isEnabled = true
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        if (dataLoaded) {
                            // Stopping only at a repeat boundary lets the current turn finish,
                            // e.g. data arriving at 1.2 s stops the spin at 1.5 s.
                            animation?.cancel()
                        }
                    }

                })
                startAnimation(this)
            }

        }

    }

    fun setQuotes(latest: String?, quotesPrice: String?) {
        latestTv.text = latest
        quotesPriceTv.text = quotesPrice
        dataLoaded = true
    }

}
