/*
 * Shows the stock and quote of the current view model in the title bar and turns horizontal swipes
 * into toggle requests. updateViewModel moves the single quote observer to the new model and
 * resets the text to placeholders. Each quote then fills the name, code and status, and makes the
 * price stub visible. The first time, this inflates the stub and fills priceView from the model's
 * latest quote. Touch handling records the down point, intercepts a move that is mostly horizontal
 * and past the touch slop, and calls the consumer on release.
 */
package com.fentalor.stock.cryptos

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockTitleBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import kotlin.math.abs

/**
 * The title bar of CryptoDetailActivity: name, code, status and price of the current detail view
 * model's quote. A horizontal swipe asks toggleConsumer for the next (left) or previous (right)
 * stock; once the page scrolls, the flipper shows its second child.
 */
class StockTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewStockTitleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * How far a finger must move before the gesture counts as a swipe rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Null until the price stub inflates; price updates before then are skipped.
     */
    private var priceView: TextView? = null
    private var viewModel: BaseDetailViewModel? = null
    private var toggleConsumer: ((Boolean) -> Unit)? = null

    private val quoteObserver = Observer<QuoteInfo> { quote ->
        QuoteFormatter.setText(binding.stockNameTv, StockMarketUtils.getStockNameText(quote))
        QuoteFormatter.setText(binding.stockCodeTv, StockMarketUtils.getStockCodeLabel(quote?.stock))
        QuoteFormatter.setText(
            binding.stockStatusTv,
            StockMarketUtils.getTradeStatusText(quote) + " " + StockMarketUtils.getQuoteTimeText(quote)
        )
        // Making a ViewStub visible inflates it the first time, which runs the inflate listener
        // set in init.
        binding.stockPriceViewStub.visibility = View.VISIBLE
        notifyPriceChanged(quote)
    }

    /**
     * Attach to the page's NestedScrollView: child 1 shows once the content scrolls below the
     * top, child 0 returns at the top.
     */
    val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        val flipper = binding.stockFlipper
        // Example: scrolling to y 40 while child 0 shows flips to child 1. Further scrolls change
        // nothing until y returns to 0 or below.
        if (scrollY > 0 && flipper.displayedChild == 0) {
            flipper.setInAnimation(context, R.anim.in_bottom)
            flipper.setOutAnimation(context, R.anim.out_top)
            flipper.showNext()
        } else if (scrollY <= 0 && flipper.displayedChild == 1) {
            flipper.setInAnimation(context, R.anim.in_top)
            flipper.setOutAnimation(context, R.anim.out_bottom)
            flipper.showPrevious()
        }
    }

    init {
        binding.stockPriceViewStub.setOnInflateListener { _, inflated ->
            priceView = inflated as? TextView
            // Fills the new view at once with the model's last quote, because earlier
            // notifyPriceChanged calls had no view to update.
            notifyPriceChanged(viewModel?.quoteInfoLiveData?.value)
        }
        binding.stockBackIv.setOnClickListener {
            (context as? Activity)?.onBackPressed()
        }
    }

    private fun notifyPriceChanged(quote: QuoteInfo?) {
        priceView?.apply {
            QuoteFormatter.setText(
                this,
                StockMarketUtils.getPriceText(quote) + " " + StockMarketUtils.getChangeText(quote) + " " +
                        StockMarketUtils.getRocText(quote)
            )
            setTextColor(StockMarketUtils.getChangeColor(quote))
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Recorded here too, because after an intercept on a move, onTouchEvent gets the
                // rest of the gesture but not its down.
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                // Returning true takes the gesture away from child views once a move is clearly
                // horizontal; short or mostly vertical moves pass through to them.
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) return true
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                // Example: down at x 300, up at x 180 with little vertical movement gives dx -120,
                // beyond the slop, so the consumer receives true.
                if (abs(dx) > touchSlop && abs(dx) > abs(event.y - downY)) {
                    toggleConsumer?.invoke(dx < 0)
                }
            }
        }
        // Taking every event, the down included, keeps the following moves and the up coming to
        // this view even when no child handles them.
        return true
    }

    fun setToggleConsumer(consumer: (Boolean) -> Unit) {
        toggleConsumer = consumer
    }

    /** Resets the fields to placeholders for a new stock until its quote arrives. */
    fun attachStock(stock: Stock?) {
        // A null stock clears the name and code.
        binding.stockNameTv.text = stock?.let { StockMarketUtils.getStockName(it) }
        binding.stockCodeTv.text = stock?.let { StockMarketUtils.getStockCodeLabel(it) }
        binding.stockStatusTv.setText(R.string.stock_value_default)
        // This has no effect before the stub inflates; the inflate listener then fills the price
        // from the model's last quote.
        priceView?.setText(R.string.stock_value_default)
    }

    /** Jumps back to the flipper's first child without animation. */
    fun flipperRestore() {
        val flipper = binding.stockFlipper
        if (flipper.displayedChild != 0) {
            // The animations are cleared so the jump is immediate; the scroll listener sets fresh
            // ones before each later flip.
            flipper.inAnimation = null
            flipper.outAnimation = null
            flipper.displayedChild = 0
        }
    }

    /** Moves the quote observer from the previous view model to this one; null is ignored. */
    fun updateViewModel(model: BaseDetailViewModel?) {
        if (model == null) return
        // Removing the observer from the old model first leaves only one quote observer, so a
        // stale model can't overwrite the title.
        viewModel?.quoteInfoLiveData?.removeObserver(quoteObserver)
        viewModel = model
        attachStock(model.stock)
        // The view's context serves as the lifecycle owner, so the view needs a context that is
        // one. The observer then stops with that lifecycle.
        model.quoteInfoLiveData.observe(context as LifecycleOwner, quoteObserver)
    }
}
