/*
 * Builds its rows once in init from the strategy's title ids: one PankouData per id in a
 * LinkedHashMap and one inflated child per id, added in the same order. updateQuoteInfo lets the
 * strategy fill the map, copies each entry into the child at the same index and hands the map to
 * the callback. toggle opens the panel at once, or folds it through foldAnimation, which shrinks
 * the height to 0, hides the panel and restores wrap-content.
 */
package com.fentalor.stock.cryptos

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo

/**
 * The expandable quote panel of the detail header: one row per title of the strategy's model,
 * filled from each quote by the strategy. It starts folded; every refresh is also handed to the
 * callback (the header's summary rows).
 */
class PankouStrategyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val strategy: IPankouStrategy = CryptosStrategy()
    /**
     * Insertion order keeps entry i of values matched with child view i.
     */
    private val data = LinkedHashMap<Int?, PankouData>()
    private var callBack: PankouStrategyCallback? = null
    private var expand = false

    init {
        orientation = VERTICAL
        for (titleId in strategy.initModel()) {
            data[titleId] = PankouData(ResUtils.getAppString(titleId))
            addView(LayoutInflater.from(context).inflate(R.layout.item_pankou, this, false))
        }
        // The panel starts hidden, matching expand = false.
        visibility = GONE
    }

    fun setCallBack(callBack: PankouStrategyCallback?) {
        this.callBack = callBack
    }

    fun updateQuoteInfo(info: QuoteInfo) {
        strategy.processData(info, data)
        // Entries and children are paired by position, not by title id.
        data.values.forEachIndexed { index, pankouData ->
            (getChildAt(index) as PankouInfoView).apply {
                setTitle(pankouData.title)
                setValue(pankouData.value)
                setColor(pankouData.color)
                visibility = pankouData.visibility
            }
        }
        @Suppress("UNCHECKED_CAST")
        callBack?.onRefresh(data as Map<Int, PankouData>)
    }

    fun isExpand(): Boolean = expand

    fun toggle() {
        // Opening shows the panel at once. Only folding is animated.
        if (expand) {
            foldAnimation(null)
        } else {
            expand = true
            visibility = VISIBLE
            callBack?.onExpandChanged(true)
        }
    }

    /**
     * Folds the panel by shrinking its height to nothing; the listener hears the animation.
     */
    fun foldAnimation(listener: Animator.AnimatorListener?) {
        expand = false
        callBack?.onExpandChanged(false)
        // The animation starts from the current laid-out height.
        val animator = ValueAnimator.ofInt(height, 0)
        animator.addUpdateListener {
            layoutParams = layoutParams.apply { height = it.animatedValue as Int }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                // Restoring WRAP_CONTENT after hiding lets the next expand measure the content
                // again, instead of keeping the height at 0.
                layoutParams = layoutParams.apply { height = LayoutParams.WRAP_CONTENT }
            }
        })
        // The caller's listener runs after the internal end listener is added.
        listener?.let { animator.addListener(it) }
        animator.start()
    }

    interface PankouStrategyCallback {
        fun onExpandChanged(isExpand: Boolean)

        fun onRefresh(map: Map<Int, PankouData>)
    }
}
