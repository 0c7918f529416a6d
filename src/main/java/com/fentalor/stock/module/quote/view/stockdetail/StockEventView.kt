/*
 * Shows a stock's event reminders as a flipping marquee with a close button. Event lists arrive
 * through onChanged, which loads them into the marquee factory. The page-change listener keeps
 * currentIndex on the event on screen, and the close handler uses that index to notify the view
 * model and drop the event from its live data. Tapping an item opens that event's detail page in a
 * web view.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gongwen.marqueen.MarqueeView
import com.gongwen.marqueen.util.OnPageChangedListener
import com.gongwen.marqueen.MarqueeFactory
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockEventBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.yx.basic.common.ServerUrls
import com.yx.basic.model.http.api.event.request.EventCLoseRequest
import com.yx.basic.model.http.api.event.response.EventTipResponse
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout

class StockEventView(context: Context, attr: AttributeSet) : SkinCompatConstraintLayout(context, attr), Observer<EventTipResponse?> {

    /**
     * Inflating with this view as the parent attaches the layout's views directly to it.
     */
    private val binding = ViewStockEventBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Both the close button and item taps read the stock and the event list through this, so they
     * have no effect until it is set.
     */
    var viewModel: StockDetailViewModel? = null

    // Index of the event currently shown by the marquee
    private var currentIndex = 0

    private lateinit var marqueeFactory: MarqueeFactory<View, EventTipResponse.ListBean>

    init {
        setupMarquee()
        binding.eventCloseIv.setOnClickListener {
            // Works on the live data's current list rather than the marquee's copy, so
            // currentIndex must match the list last passed to onChanged. With no value, or an
            // index past the end, the tap does nothing.
            val value = viewModel?.eventTipLiveData?.value ?: return@setOnClickListener
            val eventTip = value.noteList?.getOrNull(currentIndex) ?: return@setOnClickListener

            viewModel?.let {
                it.closeEventTip(EventCLoseRequest(it.stock?.id, eventTip.eventId))
            }

            // Removes from the same list object and writes it back into the live data, so
            // observers see the shorter list.
            value.noteList.removeAt(currentIndex)
            viewModel?.eventTipLiveData?.value = value

            // onChanged returns early on an empty list and never clears the marquee, so hiding the
            // view here is what removes the last event.
            if (value.noteList.isEmpty()) {
                visibility = View.GONE
            }
        }
    }

    private fun setupMarquee() {
        // While flipping, pages advance every 5000 ms.
        binding.marqueeStockEvent.setFlipInterval(5000)
        marqueeFactory = object : MarqueeFactory<View, EventTipResponse.ListBean>(context) {
            override fun generateMarqueeItemView(data: EventTipResponse.ListBean?): View {
                val v = LayoutInflater.from(context).inflate(R.layout.marquee_stock_event, binding.marqueeStockEvent, false)
                data?.let {
                    v.findViewById<TextView>(R.id.stock_event_name).text = it.eventContent
                    // The event id is kept as the item view's tag.
                    v.tag = it.eventId
                }
                return v
            }
        }
        val marquee = binding.marqueeStockEvent as MarqueeView<View, EventTipResponse.ListBean>
        marquee.setMarqueeFactory(marqueeFactory)
        marquee.setOnPageChangedListener(object :
            OnPageChangedListener<View, EventTipResponse.ListBean>() {
            override fun onPageChangeEnd(view: View?, bean: EventTipResponse.ListBean?, position: Int) {
                // The close handler relies on this index pointing at the page that has finished
                // sliding in.
                currentIndex = position
            }

            override fun onPageChangeStart(view: View?, bean: EventTipResponse.ListBean?, position: Int) {

            }

        })
        marquee.setOnItemClickListener { _, data, _ ->
            openEventDetail(data)
        }
    }

    private fun openEventDetail(data: EventTipResponse.ListBean) {
        // Only an Activity context opens the page; otherwise the tap is ignored.
        if (context is Activity) {
            // For stock id S and event id E the path becomes ...?stock=S&eventId=E, which goes
            // through ServerUrls.buildTradeUrl and opens with an empty title.
            val page = "/hqzx/news/event-reminder.html?stock=%s&eventId=%s"
                .format(viewModel?.stock?.id,data.eventId)
            CommonWebViewActivity.openTitledUrl(context, "", ServerUrls.buildTradeUrl(page))

        }
    }

    override fun onChanged(data: EventTipResponse?) {
        data ?: return
        val list = data.noteList
        // A null or empty list leaves the marquee showing its previous items.
        if (list.isNullOrEmpty()) {
            return
        }
        marqueeFactory.setData(list)
        // New data restarts the marquee at its first page.
        currentIndex = 0

        // A single event stays still, and two or more rotate.
        if (list.size > 1) {
            binding.marqueeStockEvent.startFlipping()
        } else {
            binding.marqueeStockEvent.stopFlipping()
        }
    }
}
