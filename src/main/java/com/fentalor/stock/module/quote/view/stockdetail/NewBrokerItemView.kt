/*
 * Shows one row of the order book, with a bid side and an ask side. Each side shows either a
 * broker id and short name, or a price level with its size and order count. bind stores quoteInfo
 * and rebuilds depthRows through fillPositions. For each side, isEmptyText on the broker text
 * picks which layout is visible, and the side index picks a row of depthRows. fillPositions copies
 * the quote's position list, and when extended depth is asked for it adds placeholder rows built
 * by stepping prices through SpreadTableHelper tick sizes. latestDepth stops a call with a smaller
 * depth from replacing rows built for a larger one.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.NewItemBrokerBinding
import com.fentalor.stock.module.quote.BrokerManager
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import kotlin.text.endsWith

class NewBrokerItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, attr, def) {

    private val binding: NewItemBrokerBinding
    private var quoteInfo: QuoteInfo? = null

    init {
        binding = NewItemBrokerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun fillPositions(
        info: QuoteInfo,
        depth: Int,
        extendDepth: Boolean
    ) {
        // A depth equal to the last one rebuilds the rows, but a smaller one returns and keeps the
        // existing rows. For example, after depth 20, a call with 10 changes nothing.
        if (latestDepth > depth) {
            return
        }
        latestDepth = depth
        val market = info.stock.market
        // latestDepth has already been updated, so a return here keeps the old rows under the new
        // depth.
        val fillPositionList = QuoteFormatter.getPositionData(info) ?: return
        val data = fillPositionList.position_list ?: return
        // Each position becomes one row pairing the bid price, size and order count with the ask
        // price, size and order count; sizes and counts become Double.
        val rows = data.map {
            PositionItemData(
                ItemData(
                    it.bid_price,
                    it.bid_size.toDouble(),
                    it.bid_order_count.toDouble()
                ),
                ItemData(
                    it.ask_price,
                    it.ask_size.toDouble(),
                    it.ask_order_count.toDouble()
                )
            )
        }
        depthRows.clear()
        depthRows += rows
        // Without extension, the rows hold exactly the position list.
        if (!extendDepth) {
            return
        }
        // fill with ghost data
        var bid = getBidPrice(fillPositionList) ?: return
        var ask = getAskPrice(fillPositionList) ?: return
        // Depth 12 inserts rows at indices 10, 11 and 12. add(i, …) needs depthRows to hold at
        // least i rows, so the position list must have at least 10 entries. Each step floors the
        // bid to the first tick size and ceils the ask to the second. The size and count stay
        // null.
        for (i in 10..depth) {
            val (bidMin) = SpreadTableHelper.getTickSizes(info, bid, market)
            bid = SpreadTableHelper.floorToStep(bid.toString(), bidMin)

            val (_, askMax) = SpreadTableHelper.getTickSizes(info, ask, market)
            ask = SpreadTableHelper.ceilToStep(ask.toString(), askMax)

            depthRows.add(
                i,
                PositionItemData(
                    ItemData(bid, null, null),
                    ItemData(ask, null, null)
                )
            )
        }
    }

    /**
     * During simple quote hours the base price is close, otherwise pclose; a missing quote gives
     * 0.0.
     */
    private fun getPClose(): Double {
        return if (quoteInfo?.isSimpleQuoteHours == true) {
            quoteInfo?.quote_data?.close ?: 0.0
        } else {
            quoteInfo?.quote_data?.pclose ?: 0.0
        }
    }

    /**
     * Without quoteInfo or price_base, prices are formatted with base 3.
     */
    private fun getPriceBase(): Int {
        return quoteInfo?.price_base ?: 3
    }

    /**
     * Null or empty text returns false, which shows the broker layout. Other text is tested
     * for an "s" ending.
     */
    private fun isEmptyText(text: String?): Boolean {
        // The match is case-sensitive, so a trailing "S" does not count.
        return !text.isNullOrEmpty() && text.endsWith("s", false)
    }

    /**
     * 绑定经纪商数据和盘口深度数据
     */
    fun bind(bidBroker: String?, askBroker: String?, bidIndex: Int,
        askIndex: Int, depth: Int, extendDepth: Boolean, quoteInfo: QuoteInfo) {
        this.quoteInfo = quoteInfo
        // Placeholder rows are only asked for from depth 10 up; for example, depth 5 with
        // extendDepth true adds none.
        val fillExtra = extendDepth && depth >= 10
        fillPositions(quoteInfo, depth, fillExtra)

        // 买方
        if (isEmptyText(bidBroker)) {
            binding.bidBrokerLayout.visibility = View.GONE
            binding.bidPositionLayout.visibility = View.VISIBLE

            // When bidIndex is past the last row, the position layout shows with whatever text it
            // held before.
            if (depthRows.size > bidIndex) {
                val item = depthRows[bidIndex]
                binding.bidPrice.setTextColor(getPriceTickOffset(item, getPClose()))
                binding.bidPrice.text = getBidPriceText(item, getPriceBase())
                binding.bidSizeText.text = getNumberUnitText(item)
                // "%3s" right-aligns the count in three characters, so "5" becomes "(  5)".
                binding.bidCountText.text = "(%3s)".format(getVolumeText(item))
                // The level label is 1-based: index 0 shows "1".
                binding.bidLevel.text = "${bidIndex + 1}"
            }
        } else {
            binding.bidPositionLayout.visibility = View.GONE
            binding.bidBrokerLayout.visibility = View.VISIBLE
            binding.bidBrokerId.text = bidBroker
            binding.bidBrokerName.text = BrokerManager.getInstance().getAbbName(bidBroker)
            // 判断broker是否支持
            if (BrokerManager.getInstance().isSupportedBroker(bidBroker)) {
                binding.bidBrokerName.setTextColor(ResUtils.getAppColor(R.color.broker_highlight))
            } else {
                binding.bidBrokerName.setTextColor(ResUtils.getAppColor(R.color.textColorDefault))
            }
        }
        // 卖方
        if (isEmptyText(askBroker)) {
            binding.askBrokerLayout.visibility = View.GONE
            binding.askPositionLayout.visibility = View.VISIBLE

            if (depthRows.size > askIndex) {
                val item = depthRows[askIndex]
                binding.askPrice.setTextColor(getQuoteTickOffset(item, getPClose()))
                binding.askPrice.text = getQuotePriceText(item, getPriceBase())
                binding.askSizeText.text = getQuoteNumberUnit(item)
                binding.askCountText.text = "(%3s)".format(getQuoteVolumeText(item))
                binding.askLevel.text = "${askIndex + 1}"
            }
        } else {
            binding.askPositionLayout.visibility = View.GONE
            binding.askBrokerLayout.visibility = View.VISIBLE
            binding.askBrokerId.text = askBroker
            binding.askBrokerName.text = BrokerManager.getInstance().getAbbName(askBroker)
            // 判断broker是否支持
            if (BrokerManager.getInstance().isSupportedBroker(askBroker)) {
                binding.askBrokerName.setTextColor(ResUtils.getAppColor(R.color.broker_highlight))
            } else {
                binding.askBrokerName.setTextColor(ResUtils.getAppColor(R.color.textColorDefault))
            }
        }
    }

    /**
     * This is the largest depth accepted so far; it starts at 0, so the first call always fills
     * the rows.
     */
    private var latestDepth: Int = 0
    /**
     * Both sides index into this list, rebuilt on each accepted bind: position rows first, then
     * any placeholder rows.
     */
    private val depthRows = mutableListOf<PositionItemData>()

}
