/*
 * Wraps a MarqueeView that cycles IPO list entries as single-line, right-aligned text views,
 * flipping every 3000 ms, but only while more than one item view exists. The constructor adds the
 * marquee, builds its factory, then seeds it with a placeholder entry named by a string resource.
 * Later setData calls replace the items only when given a non-empty list. Tapping any item is
 * forwarded as a click on this container.
 */
package com.fentalor.stock.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.model.optstock.api.response.IPOCenterResponse
import com.yx.basic.util.CheckUtils

class StockMarqueeView : FrameLayout {

    /**
     * Order matters: setupMarquee must assign marqueeFactory before setData reads it, or the
     * lateinit access throws.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(marquee, LayoutParams(-1, -1))
        setupMarquee()
        setData(
            listOf(
                IPOCenterResponse.IpoListBean().apply { stockName = ResUtils.getAppString(R.string.havent) }
            )
        )
    }

    /**
     * Lazy, so it is created on first access from the constructor.
     */
    val marquee by lazy {
        MarqueeView<View, IPOCenterResponse.IpoListBean>(context)
    }

    /**
     * Assigned in setupMarquee; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var marqueeFactory: MarqueeFactory<View, IPOCenterResponse.IpoListBean>

    private fun setupMarquee() {
        marquee.apply {
            flipInterval = 3000
            marqueeFactory = object : MarqueeFactory<View, IPOCenterResponse.IpoListBean>(context) {
                @SuppressLint("RestrictedApi")
                override fun generateMarqueeItemView(data: IPOCenterResponse.IpoListBean): View {
                    return AppCompatTextView(context).apply {
                        setLines(1)
                        setTextColor(ResUtils.getAppColor(R.color.colorAccent))
                        // Text size auto-fits between 8sp and 12sp in 1sp steps.
                        setAutoSizeTextTypeUniformWithConfiguration(8, 12, 1, TypedValue.COMPLEX_UNIT_SP)
                        ellipsize = TextUtils.TruncateAt.END
                        gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        layoutParams = ViewGroup.LayoutParams(-1, -1)
                        // A null name shows as a double dash.
                        text = data.stockName ?: "--"
                    }
                }
            }
            setMarqueeFactory(marqueeFactory)
            // Item view, data and position are ignored; every item acts as a single click target
            // for this container's own listener.
            setOnItemClickListener { view, data, position ->
                this@StockMarqueeView.performClick()
            }
        }
    }

    fun setData(list: List<IPOCenterResponse.IpoListBean>?) {
        // A null or empty list keeps the previous items, but flipping is still re-evaluated below.
        if (CheckUtils.isCollectionNotEmpty(list)) {
            marqueeFactory.setData(list)
        }
        // A single item stays static; for example, the lone placeholder set in the constructor
        // stops flipping.
        if (marqueeFactory.marqueeViews.size > 1) {
            marquee.startFlipping()
        } else {
            marquee.stopFlipping()
        }
    }

}
