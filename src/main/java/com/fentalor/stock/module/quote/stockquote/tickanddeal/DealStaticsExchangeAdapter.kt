/*
 * Fills a horizontally scrollable recycler with one row of deal statistics per exchange, with no
 * footer. setExchangeList keeps the list and its largest volume. Each bound row shows the
 * exchange's formatted name, volume, amount, their rates and the bid, ask and both sizes, and
 * sizes a volume bar relative to that largest volume.
 */
package com.fentalor.stock.module.quote.stockquote.tickanddeal

import android.content.Context
import android.view.View

import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemDealStaticsExchangeBinding
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.quote.data.DealStaticsExchangeData

class DealStaticsExchangeAdapter(context: Context) : HVSRecyclerAdapter<DealStaticsExchangeData.ExchangeData>(context, null, R.layout.item_deal_statics_exchange, R.id.scroll_layout) {

    private val context3 = context
    private var maxVolume: Long = 1
    private var exchangeList: List<DealStaticsExchangeData.ExchangeData>? = null

    override fun createViewHolder(itemView: View, viewType: Int): HVSRecyclerViewHolder {
        // Binds the generated view binding to each inflated row, so bindData can set its fields
        // without further lookups.
        return DealVH(ItemDealStaticsExchangeBinding.bind(itemView))
    }

    override fun getItemCount(): Int {
        return exchangeList?.size ?: 0
    }

    override fun onBindViewHolder(holder: HVSRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is DealVH) {
            val vh = holder
            // getOrNull returns null for a position outside the list, and bindData then leaves the
            // row's views as they were.
            vh.bindData(exchangeList?.getOrNull(position), maxVolume)
        }
    }

    class DealVH(private val binding: ItemDealStaticsExchangeBinding) : HVSRecyclerViewHolder(binding.root) {

        fun bindData(data: DealStaticsExchangeData.ExchangeData?, maxVolume: Long) {

            data?.let {
                binding.tvName.text = DealFormatter.formatExchangeName(it)
                binding.tvVolume.text = DealFormatter.formatExchangeVolume(it)
                binding.tvVolumeRate.text = DealFormatter.formatExchangeVolRate(it)

                binding.tvAmount.text = DealFormatter.formatExchangeAmount(it)
                binding.tvAmountRate.text = DealFormatter.formatExchangeAmtRate(it)

                binding.tvBidSize.text = DealFormatter.formatExchangeBidSize(it)
                binding.tvAskSize.text = DealFormatter.formatExchangeAskSize(it)
                binding.tvBothSize.text = DealFormatter.formatExchangeBothSize(it)
                // bar width is this volume's share of the largest one, at most 100dp
                val layoutParams = binding.volumeBar.layoutParams
                // Example: a volume of 250 against a maximum of 1000, with 100dp equal to 300px,
                // gives 75px. If every volume is 0, the division yields NaN, which toInt turns
                // into a width of 0.
                layoutParams.width = (it.volume * 1.0 / maxVolume * WindowUtils.dpToPx(100F)).toInt()
                binding.volumeBar.layoutParams = layoutParams
            }

        }
    }

    fun setExchangeList(exchangeList: List<DealStaticsExchangeData.ExchangeData>?) {
        this.exchangeList = exchangeList
        // Falls back to 1 for a null or empty list, in which case no rows are bound anyway.
        maxVolume = exchangeList?.maxByOrNull { it.volume }?.volume ?: 1
    }
}
