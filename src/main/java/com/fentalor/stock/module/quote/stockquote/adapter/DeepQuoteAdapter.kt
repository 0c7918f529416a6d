/*
 * Binds rows of a two-sided order book, bid on one half and ask on the other, into fixed item
 * views supplied by FixItemAdapter. Setters for prices, reference price, showAsk and
 * highlightEnabled store state and post an Int bit-flag payload through notifyDataChanged.
 * bindView then redraws only the views tied to each set flag, and falls back to the holder's full
 * bind when no flag applies. itemHeight and clickable are read when a holder is created, so they
 * need to be set before views are made. Clicks vibrate briefly and report the tapped side or text
 * to the optional listener.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.databinding.ItemDeepBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.DeepOrderBook
import com.fentalor.stock.module.quote.stockquote.DeepOrderItem
import com.fentalor.stock.module.quote.stockquote.getAskColor
import com.fentalor.stock.module.quote.stockquote.getAskDiffWidth
import com.fentalor.stock.module.quote.stockquote.isAskBoundary
import com.fentalor.stock.module.quote.stockquote.getAskLabel
import com.fentalor.stock.module.quote.stockquote.getAskPriceText
import com.fentalor.stock.module.quote.stockquote.getAskVolumeText
import com.fentalor.stock.module.quote.stockquote.getBidColor
import com.fentalor.stock.module.quote.stockquote.getBidDiffWidth
import com.fentalor.stock.module.quote.stockquote.isBidBoundary
import com.fentalor.stock.module.quote.stockquote.getBidLabel
import com.fentalor.stock.module.quote.stockquote.getBidPriceText
import com.fentalor.stock.module.quote.stockquote.getBidVolumeText
import com.fentalor.stock.module.quote.stockquote.formatNoDecimal
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.views.fixItemLayout.FixItemAdapter
import com.fentalor.stock.views.fixItemLayout.ItemHolder

class DeepQuoteAdapter(context: Context) :
    FixItemAdapter<DeepQuoteAdapter.DeepQuoteViewHolder, DeepOrderBook>(context) {

    /**
     * Each flag is a distinct bit, so several can be OR-ed into one payload; e.g. TYPE_PRICE or
     * TYPE_HIGHLIGHT gives 5, and bindView then refreshes both the dividers and the backgrounds in
     * one pass.
     */
    companion object {
        const val TYPE_PRICE = 1
        const val TYPE_VOLUME = 2
        const val TYPE_HIGHLIGHT = 4
        const val TYPE_VERTICAL_STATUS = 8
    }

    /**
     * getCount returns this value, so it sets how many rows are shown; a different value triggers
     * a full rebind of every row, and an equal value is ignored.
     */
    var viewType: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * In this adapter it only gates the volume bars: when false, both bid and ask bars get no
     * order and keep setWeight's default weights; a change posts TYPE_VOLUME.
     */
    var showAsk = true
        set(value) {
            if (value != field) {
                field = value
                notifyDataChanged(TYPE_VOLUME)
            }
        }
    /**
     * Passed to getBidColor/getAskColor when painting row backgrounds; a change posts
     * TYPE_HIGHLIGHT so only the backgrounds are repainted.
     */
    var highlightEnabled = true
        set(value) {
            if (value != field) {
                field = value
                notifyDataChanged(TYPE_HIGHLIGHT)
            }
        }

    /**
     * Compared per row by isBidBoundary/isAskBoundary to decide where the price dividers appear.
     */
    private var bidPrice = 0.0
    private var askPrice = 0.0
    /**
     * Passed to the diff-width helpers that size the price text views.
     */
    private var referencePrice = 0.0
    /**
     * Applied to a row's root height once, when its holder is created.
     */
    var itemHeight: Int = DensityUtils.dp(20f)

    /**
     * Volume that a full-width bar stands for in setWeight; a value of zero or less turns
     * proportional bars off.
     */
    var weightBase = 0.0

    /**
     * Copied into the enabled state of the click targets when each holder is created; later
     * changes do not reach existing holders.
     */
    var clickable = false

    var listener: DeepQuoteListener? = null

    override fun createView(parent: ViewGroup): DeepQuoteViewHolder {
        val binding = ItemDeepBinding.inflate(LayoutInflater.from(context), parent, false)
        return DeepQuoteViewHolder(binding)
    }

    override fun getCount(): Int = viewType

    override fun bindView(
        holder: DeepQuoteViewHolder?,
        position: Int,
        payloads: Any?
    ) {
        // Set once any flag-specific partial update runs; if it stays false (null payload, non-Int
        // payload, or no known bit) the row gets a full bind instead.
        var fullUpdate = false
        payloads?.let {
            //升跌价分界线
            if (hasVisibilityFlag(it)) {
                holder?.binding?.bidDivider?.let { up ->
                    val visible =
                        getItem(position).isBidBoundary(bidPrice, position, dataList)
                    up.visibility = if (visible) View.VISIBLE else View.GONE
                }
                holder?.binding?.askDivider?.let { down ->
                    val visible =
                        getItem(position).isAskBoundary(askPrice, position, dataList)
                    down.visibility = if (visible) View.VISIBLE else View.GONE
                }
                fullUpdate = true
            }

            //数量柱
            if (hasWeightFlag(it)) {
                // Both sides are gated by showAsk; a null order makes setWeight fall back to its
                // default weights.
                val order = if (showAsk) getItem(position)?.bid else null
                setWeight(holder?.binding?.bidVolumeBar, holder?.binding?.bidVolumeSpace, order, weightBase)
                val order2 = if (showAsk) getItem(position)?.ask else null
                setWeight(holder?.binding?.askVolumeBar, holder?.binding?.askVolumeSpace, order2, weightBase)
                fullUpdate = true
            }

            //背景色
            if (hasBackgroundFlag(it)) {
                holder?.binding?.bidBackground?.let { bg ->
                    bg.setBackgroundColor(getItem(position).getBidColor(highlightEnabled))
                }
                holder?.binding?.askBackground?.let { bg ->
                    bg.setBackgroundColor(getItem(position).getAskColor(highlightEnabled))
                }
                fullUpdate = true
            }

            //宽度
            if (hasTextFlag(it)) {
                holder?.binding?.tvBidPrice?.let { title ->
                    val diffWidth = getItem(position).getBidDiffWidth(referencePrice)
                    QuoteFormatter.setDiffWidth(title, diffWidth)
                }
                holder?.binding?.tvAskPrice?.let { title ->
                    val diffWidth = getItem(position).getAskDiffWidth(referencePrice)
                    QuoteFormatter.setDiffWidth(title, diffWidth)
                }
                fullUpdate = true
            }
        }

        if (!fullUpdate)
            holder?.bind(position, getItem(position))
    }

    /**
     * Splits a horizontal chain between the bar and its spacer by weight. By default the bar gets
     * weight 1 and the spacer 0. With a positive size and base, the bar gets base/size − 1 and the
     * spacer 1, so the spacer takes size/base of the shared width: base 100 and size 25 give
     * weights 3 and 1, a 75%/25% split. Reassigning layoutParams makes the views lay out again.
     */
    private fun setWeight(view: View?, counter: View?, order: DeepOrderItem?, base: Double) {
        val viewLayout = view?.layoutParams as? ConstraintLayout.LayoutParams
        val counterLayout = counter?.layoutParams as? ConstraintLayout.LayoutParams
        viewLayout?.horizontalWeight = 1f
        counterLayout?.horizontalWeight = 0f
        if (order?.size != null && order.size > 0 && base > 0) {
            viewLayout?.horizontalWeight =
                (base / order.size - 1).toFloat()
            counterLayout?.horizontalWeight = 1f
        }
        view?.layoutParams = viewLayout
        counter?.layoutParams = counterLayout
    }

    /**
     * Each check masks an Int payload with one flag; a non-Int payload gives null, which never
     * equals the flag.
     */
    private fun hasBackgroundFlag(payloads: Any?): Boolean = (payloads as? Int)?.and(TYPE_HIGHLIGHT) == TYPE_HIGHLIGHT

    private fun hasVisibilityFlag(payloads: Any?): Boolean = (payloads as? Int)?.and(TYPE_PRICE) == TYPE_PRICE

    private fun hasTextFlag(payloads: Any?): Boolean = (payloads as? Int)?.and(TYPE_VERTICAL_STATUS) == TYPE_VERTICAL_STATUS

    private fun hasWeightFlag(payloads: Any?): Boolean = (payloads as? Int)?.and(TYPE_VOLUME) == TYPE_VOLUME

    /**
     * Stores the divider prices; a redraw is posted only when a value changed and refresh is true.
     * With refresh false the new prices are kept and show up at the next bind.
     */
    fun setPrices(bid: Double, ask: Double, refresh: Boolean) {
        var dispatch = false
        if (bidPrice != bid) {
            bidPrice = bid
            dispatch = true
        }
        if (askPrice != ask) {
            askPrice = ask
            dispatch = true
        }
        if (dispatch && refresh)
            notifyDataChanged(TYPE_PRICE)
    }

    /**
     * Same pattern for the reference price; TYPE_VERTICAL_STATUS makes bindView recompute only the
     * price text widths.
     */
    fun setReferencePrice(value: Double, refresh: Boolean) {
        if (value != referencePrice) {
            referencePrice = value
            if (refresh)
                notifyDataChanged(TYPE_VERTICAL_STATUS)
        }
    }

    inner class DeepQuoteViewHolder(val binding: ItemDeepBinding) : ItemHolder(binding.root) {

        init {
            val layoutParams = binding.root.layoutParams
            // Writes the params back only when the height differs, so an unchanged row causes no
            // extra layout request.
            if (layoutParams.height != itemHeight) {
                layoutParams.height = itemHeight
                binding.root.layoutParams = layoutParams
            }
            binding.bidClickArea.isEnabled = clickable
            binding.tvBidPrice.isEnabled = clickable
            binding.tvBidVolume.isEnabled = clickable
            binding.askClickArea.isEnabled = clickable
            binding.tvAskPrice.isEnabled = clickable
            binding.tvAskVolume.isEnabled = clickable
        }

        /**
         * Redraws every part of the row that the flag path updates piecemeal, plus labels and
         * texts. Listeners are set on every bind so they capture this row's order; a click does
         * nothing when the tapped side is null, and only vibrates when no listener is set.
         */
        fun bind(position: Int, order: DeepOrderBook?) {
            binding.bidClickArea.setOnClickListener {
                order?.bid?.let {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.vibrate(50)
                    // Looks the row up again by position at click time, rather than using the
                    // order captured at bind time.
                    listener?.onItemSelected(getItem(position)?.bid)
                }
            }
            binding.tvBidPrice.setOnClickListener {
                order?.bid?.let {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.vibrate(50)
                    // Passes whatever text the price view shows at click time.
                    listener?.onTextSelected(binding.tvBidPrice.text)
                }
            }
            binding.tvBidVolume.setOnClickListener {
                order?.bid?.let {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.vibrate(50)
                    // Reports the side's size formatted without decimals through onPriceSelected.
                    listener?.onPriceSelected(it.size.formatNoDecimal())
                }
            }
            binding.askClickArea.setOnClickListener {
                order?.ask?.let {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.vibrate(50)
                    listener?.onItemSelected(getItem(position)?.ask)
                }
            }
            binding.tvAskPrice.setOnClickListener {
                order?.ask?.let {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.vibrate(50)
                    listener?.onTextSelected(binding.tvAskPrice.text)
                }
            }
            binding.tvAskVolume.setOnClickListener {
                order?.ask?.let {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    vibrator?.vibrate(50)
                    listener?.onPriceSelected(it.size.formatNoDecimal())
                }
            }
            QuoteFormatter.setText(binding.tvBidLabel, order.getBidLabel())
            QuoteFormatter.setText(binding.tvBidPrice, order.getBidPriceText())
            QuoteFormatter.setDiffWidth(
                binding.tvBidPrice,
                order.getBidDiffWidth(referencePrice)
            )
            QuoteFormatter.setText(binding.tvBidVolume, order.getBidVolumeText())
            // The divider check receives the row's position and the full dataList along with
            // bidPrice.
            val bidVisible = order.isBidBoundary(bidPrice, position, dataList)
            binding.bidDivider.visibility = if (bidVisible) View.VISIBLE else View.GONE
            setWeight(
                binding.bidVolumeBar,
                binding.bidVolumeSpace,
                if (showAsk && order != null) order.bid else null,
                weightBase
            )
            binding.bidBackground.setBackgroundColor(order.getBidColor(highlightEnabled))
            QuoteFormatter.setText(binding.tvAskLabel, order.getAskLabel())
            QuoteFormatter.setText(binding.tvAskPrice, order.getAskPriceText())
            QuoteFormatter.setDiffWidth(
                binding.tvAskPrice,
                order.getAskDiffWidth(referencePrice)
            )
            QuoteFormatter.setText(binding.tvAskVolume, order.getAskVolumeText())
            val askVisible = order.isAskBoundary(askPrice, position, dataList)
            binding.askDivider.visibility = if (askVisible) View.VISIBLE else View.GONE
            setWeight(
                binding.askVolumeBar,
                binding.askVolumeSpace,
                if (showAsk && order != null) order.ask else null,
                weightBase
            )
            binding.askBackground.setBackgroundColor(order.getAskColor(highlightEnabled))
        }
    }

    /**
     * Callbacks fired after the short vibration; onItemSelected receives one side of a row, the
     * other two receive display text.
     */
    interface DeepQuoteListener {
        fun onPriceSelected(content: CharSequence?)
        fun onTextSelected(content: CharSequence)
        fun onItemSelected(order: DeepOrderItem?)
    }
}
