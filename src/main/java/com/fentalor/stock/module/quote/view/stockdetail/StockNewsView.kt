/*
 * Shows a scrolling strip of news headlines for a stock and opens the tapped headline's detail
 * page. It acts as an Observer, so each emitted response goes through renderNews into the marquee
 * factory built once in setupMarquee during construction. The close button hides the view and
 * stores the current time under key_news_close in the settings cache.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.gongwen.marqueen.MarqueeFactory
import com.gongwen.marqueen.MarqueeView
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.databinding.ViewStockEventBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.web.InfoDetailActivity
import com.yx.basic.model.http.api.stock.news.response.StockMarqueeNewsResponse

class StockNewsView : ConstraintLayout, Observer<StockMarqueeNewsResponse?> {

    var viewModel: StockDetailViewModel? = null

    /**
     * The binding is lazy, but it is first read in the constructor, so inflation into this layout
     * happens when the view is created.
     */
    private val binding: ViewStockEventBinding by lazy {
        ViewStockEventBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Assigned in setupMarquee from the constructor, which has to run before onChanged calls
     * renderNews.
     */
    private lateinit var marqueeFactory: MarqueeFactory<View, StockMarqueeNewsResponse.ListBean>

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        binding.stockEventIc.setImageResource(R.drawable.ic_stock_news)
        setupMarquee()
        binding.eventCloseIv.setOnClickListener {
            visibility = View.GONE
            SettingsCache.getSettings()
                    .putLong("key_news_close", System.currentTimeMillis())
        }
    }

    private fun setupMarquee() {
        binding.marqueeStockEvent.setFlipInterval(5000)
        // Each headline item is inflated without being attached to the marquee. A null item keeps
        // the layout's default text.
        marqueeFactory = object : MarqueeFactory<View, StockMarqueeNewsResponse.ListBean>(context) {
            override fun generateMarqueeItemView(data: StockMarqueeNewsResponse.ListBean?): View {
                val view = LayoutInflater.from(context).inflate(R.layout.marquee_stock_event,
                        binding.marqueeStockEvent, false)
                if (data != null) {
                    (view.findViewById<View>(R.id.stock_event_name) as TextView).setText(data.title)
                }
                return view;
            }
        }

        (binding.marqueeStockEvent as MarqueeView<View, StockMarqueeNewsResponse.ListBean>).run {
            setMarqueeFactory(marqueeFactory)
            setOnItemClickListener { view, tag, position -> openNews(tag) }
        }
    }

    /**
     * Opens the detail page for the item's news_id only when the context is an Activity; with any
     * other context the tap does nothing.
     */
    private fun openNews(tag: StockMarqueeNewsResponse.ListBean) {
        if (context is Activity) {
            InfoDetailActivity.start(context, "", 1, tag.news_id, null,
                    "info_stock")
        }
    }

    /**
     * 滚动文字
     */
    private fun renderNews(data: StockMarqueeNewsResponse?) {
        // A null response or an empty list leaves the current headlines in place. With more than
        // one item the strip flips through them, and with exactly one it stops flipping so the
        // single headline stays put.
        if (data != null && !data.getList().isNullOrEmpty()) {
            data.getList().let { list ->
                marqueeFactory.setData(list)
                if (list.size > 1) {
                    binding.marqueeStockEvent.startFlipping()
                } else {
                    binding.marqueeStockEvent.stopFlipping()
                }
            }
        }
    }

    override fun onChanged(t: StockMarqueeNewsResponse?) {
        renderNews(t)
    }

}
