/*
 * Binds tick-by-tick trades to rows showing time, trade type, price, volume, direction icon and
 * exchange. At bind time it reads the stock, previous close, latest price and price base from the
 * activity's shared TickDealViewModel. Each tick's price is coloured against a reference price
 * chosen by market and time of day. Callers assign ticks and marketStatus and notify the adapter
 * themselves.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemTickDetailBinding
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.data.TickData

private const val TAG = "TickDetail"

class TickDetailAdapter(context: Context) : RecyclerView.Adapter<TickVH>() {

    /**
     * The context must be a FragmentActivity or the cast throws; the view model is the one the
     * hosting activity created.
     */
    private val viewModel: TickDealViewModel =
        ViewModelProvider(context as FragmentActivity)[TickDealViewModel::class.java]
    private val context: Context = context
    private val flatColor = ResUtils.getAppColor(R.color.flat)
    private val upColor = StockUtils.getRiseColor()
    private val downColor = StockUtils.getFallColor()
    /**
     * The colour scheme, colours and icons are captured at construction, so a later change to the
     * user's setting shows only in a new adapter.
     */
    private var lineColorType = SingleManager.getUserInfo().lineColorHk
    var ticks: List<TickData> = emptyList()
    private val proportionIcon =
        ResUtils.getDrawable(context, R.drawable.ic_tick_proportion)
    private val buyRedIcon = ResUtils.getDrawable(context, R.drawable.ic_tick_buy_red)
    private val buyGreenIcon = ResUtils.getDrawable(context, R.drawable.ic_tick_buy_green)
    private val sellGreenIcon =
        ResUtils.getDrawable(context, R.drawable.ic_tick_sell_green)
    private val sellRedIcon = ResUtils.getDrawable(context, R.drawable.ic_tick_sell_red)

    /**
     * Stays null until set; resolveReferencePrice passes it to the US pre-market check.
     */
    var marketStatus: Int? = null

    // US stocks use the previous close from 09:30 to 16:00 and the latest price otherwise;
    // from 04:00 to 09:30 the market status decides which one applies.
    private fun resolveReferencePrice(item: TickData): Double {
        // Takes the four digits above the lowest five as HHMM, so a time ending in 093015000 gives
        // 930 and selects the regular-session branch.
        val timePart = (item.time / 100000) % 10000
        return when {
            Stock.isUSStock(viewModel.stock.market) -> when {
                // The bounds are inclusive: 1600 still uses the previous close, while 1601 or 359
                // falls through to the latest price.
                timePart in 930..1600 -> readPrimaryPrice()
                timePart in 400..929 -> if (StockMarketUtils.isUsStatus31(
                        viewModel.stock.market,
                        marketStatus
                    )
                ) readAltPrice() else readPrimaryPrice()

                else -> readAltPrice()
            }

            else -> readPrimaryPrice()
        }
    }

    private fun readPrimaryPrice(): Double = viewModel.prevClose
    private fun readAltPrice(): Double = viewModel.nowPrice

    /**
     * Setting 2 swaps the colours so buys show green and sells red. Any direction other than 1 or
     * 2 gets the proportion icon.
     */
    private fun iconForDirection(direction: Int): Drawable {
        return if (lineColorType == 2) {
            when (direction) {
                1 -> buyGreenIcon
                2 -> sellRedIcon
                else -> proportionIcon
            }
        } else {
            when (direction) {
                1 -> buyRedIcon
                2 -> sellGreenIcon
                else -> proportionIcon
            }
        }
    }

    override fun getItemCount(): Int = ticks.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TickVH {
        AppLog.logDebug(TAG, "onCreateViewHolder;viewType=${viewType}")
        val inflater = LayoutInflater.from(context)
        val binding = ItemTickDetailBinding.inflate(inflater, parent, false)
        return TickVH(binding)
    }

    override fun onBindViewHolder(holder: TickVH, position: Int) {
        AppLog.logDebug(TAG, "onBindViewHolder;position=${position}")
        val item = ticks[position]
        val market = viewModel.stock.market
        AppLog.logDebug(TAG, "pClose=" + viewModel.prevClose)
        // Until quote info arrives, prices are formatted with a fallback price base of 3.
        val priceBase = viewModel.quoteInfoLiveData.value?.price_base ?: 3
        val referencePrice = resolveReferencePrice(item)

        val priceColor = StockUtils.getPriceColorForApp(item.price - referencePrice)

        val itemBinding = holder.binding
        itemBinding.dateText.text = DateUtil.formatClockTimeSeconds(item.time)
        itemBinding.dealTypeText.text = DealStaticsFormatter.getDealTypeCode(market, item.trade_type)

        itemBinding.priceText.text = CommonUtils.formatOrDash(priceBase, item.price)
        itemBinding.priceText.setTextColor(priceColor)
        // A zero volume shows a dash instead of a formatted number.
        itemBinding.volumeText.text = if (item.volume == 0L) "--" else QuoteFormatter.formatVolume(
            item.volume
        )
        itemBinding.directionIcon.setImageDrawable(iconForDirection(item.direct))
        when (item.direct) {
            1 -> itemBinding.volumeText.setTextColor(upColor)
            2 -> itemBinding.volumeText.setTextColor(downColor)
            0 -> itemBinding.volumeText.setTextColor(flatColor)
        }
        itemBinding.exchangeText.text = QuoteFormatter.formatExchange(item.exchange)
        // The exchange column shows only for US stocks when the user has both US quote
        // permissions.
        itemBinding.exchangeText.visibility = (if (viewModel.stock.isUSStock && SingleManager.getUserInfo().hasUsNationPermission()
            && SingleManager.getUserInfo().isAllUSQuoteAccess
        ) View.VISIBLE else View.GONE)
    }

    companion object {
        /**
         * Maps buy to +1, sell to -1, and anything else, including 0, to 0.
         */
        fun directionSign(direction: Int): Double = when (direction) {
            1 -> 1.0
            2 -> -1.0
            else -> 0.0
        }
    }
}
