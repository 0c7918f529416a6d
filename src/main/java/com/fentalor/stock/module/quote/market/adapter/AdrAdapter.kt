/*
 * Binds rows of stocks against their ADR counterparts: price, change, converted price and relative
 * change. The rows sit on a scrollable base adapter. Rows come from the base adapter's data list,
 * shifted by dataOffset. A missing item or quote gives a "--" placeholder row. In view mode 1, a
 * tip row is added after the data rows. setData must be called to set the count, offset and mode
 * before rows are shown.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.fentalor.stock.R
import com.fentalor.stock.bean.market.QuoteHolderItem
import com.fentalor.stock.databinding.AdrListItemBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock

import java.util.Locale

class AdrAdapter(context: Context) :
    HVSRecyclerAdapter<QuoteHolderItem>(context, null, R.layout.adr_list_item, R.id.scroll_layout) {
    private var itemCount = 0
    private var dataOffset = 0
    /**
     * Mode 0 shows the extra info view, and mode 1 adds the tip row. No other value is tested.
     */
    private var viewMode = 3

    /**
     * Every view type that reaches this method gets a ContentViewHolder. The tip type is handled
     * earlier in onCreateViewHolder.
     */
    override fun createViewHolder(itemView: View, itemViewType: Int): HVSRecyclerViewHolder {
        return ContentViewHolder(itemView)
    }

    // In view mode 1 a tip row (view type 1) is appended after the last row once there are at least 20 rows
    override fun getItemCount(): Int {
        // Unlike AHRankAdapter, rows are not capped at 20. With 35 rows the count is 36, and the
        // tip sits at position 35.
        if (viewMode == 1){
            if (itemCount >= 20){
                return itemCount + 1
            }
        }
        return itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return if (viewMode == 1 && itemCount >= 20 && position == itemCount){1} else super.getItemViewType(position)
    }

    override fun getItem(position: Int): QuoteHolderItem? {
        // getOrNull returns null for negative or out-of-range indices, so rows outside the loaded
        // window become placeholders instead of throwing.
        return dataList?.getOrNull(position - dataOffset)
    }

    /**
     * Maps an adapter position back to an index in the data list by subtracting the same offset
     * that getItem uses.
     */
    fun toListPosition(position: Int) = position - dataOffset

    inner class ContentViewHolder(itemView: View) : HVSRecyclerViewHolder(itemView) {
        var stock: Stock? = null
            private set
        val binding by lazy {
            AdrListItemBinding.bind(itemView)
        }

        init {
            // Only the code text is clickable. It opens the detail screen for the bound stock, and
            // does nothing while stock is null.
            binding.tvCode.setOnSafeClick(callback = {
                StockDetailActivity.startActivityBySecuId(context, stock ?: return@setOnSafeClick)
            }, useClickGuard = true)
        }

        override fun bind2(position: Int, o: Any?) {
            // The base bind runs first, and the fields below then overwrite this row's views.
            super.bind2(position, o)
            // A missing item and an item without a quoteInfo both fall through to the placeholder
            // branch.
            getItem(position)?.quoteInfo?.also {
                stock = it.stock

                binding.tvPrice.also { tv ->
                    tv.text = QuoteFormatter.formatPrice(it)
                    tv.setTextColor(QuoteFormatter.getQuoteColor(it))
                }

                binding.tvChangePct.also { tv ->
                    tv.text = QuoteFormatter.formatChangePercent(it)
                    tv.setTextColor(QuoteFormatter.getQuoteColor(it))
                }

                binding.extraInfoView.visibility = if (viewMode == 0) View.VISIBLE else View.GONE
                // A null market gives an empty suffix, so the code ends with a bare ".".
                binding.tvCode.text = "${it.stock.code}.${it.stock.market?.uppercase(Locale.getDefault()) ?: ""}"
                it.quote_data.aDRHStockData?.also { adrHStockData ->
                    binding.tvAdrName.text = adrHStockData.display_name
                    binding.tvAdrCode.text = "${adrHStockData.stock.code}.${adrHStockData.stock.market?.uppercase(Locale.getDefault()) ?: ""}"
                    binding.tvConvPrice.text = CommonUtils.formatDecimal(adrHStockData.price_base, adrHStockData.conv_price)
                    binding.tvAdrChangePct.text = "${CommonUtils.formatWithSign(2, adrHStockData.roc)}%"
                    // The converted price and ADR change take their color from the sign of roc.
                    binding.tvConvPrice.setTextColor(QuoteFormatter.getColorByValue(adrHStockData.roc))
                    binding.tvAdrChangePct.setTextColor(QuoteFormatter.getColorByValue(adrHStockData.roc))
                    binding.tvRelaChange.text = CommonUtils.formatWithSign(adrHStockData.price_base, adrHStockData.rela_netchng)
                    binding.tvRelaChangePct.text = "${CommonUtils.formatWithSign(2, adrHStockData.rela_pctchng)}%"
                    // Both relative change fields take their color from the sign of rela_netchng,
                    // including the percentage field.
                    binding.tvRelaChange.setTextColor(QuoteFormatter.getColorByValue(adrHStockData.rela_netchng))
                    binding.tvRelaChangePct.setTextColor(QuoteFormatter.getColorByValue(adrHStockData.rela_netchng))
                }?: run {
                    // Without ADR data, only the ADR-side fields are reset. The stock's own price
                    // and change keep the values set above.
                    binding.tvAdrName.text = "--"
                    binding.tvAdrCode.text = "--"
                    binding.tvConvPrice.setTextColor(ContextCompat.getColor(context, R.color.flat))
                    binding.tvConvPrice.text = "--"
                    binding.tvRelaChange.setTextColor(ContextCompat.getColor(context, R.color.flat))
                    binding.tvRelaChange.text = "--"
                    binding.tvAdrChangePct.setTextColor(ContextCompat.getColor(context, R.color.flat))
                    binding.tvAdrChangePct.text = "--"
                    binding.tvRelaChangePct.setTextColor(ContextCompat.getColor(context, R.color.flat))
                    binding.tvRelaChangePct.text = "--"
                }
            } ?: run {
                // Clearing stock stops the code click from opening a screen for a recycled row.
                stock = null
                binding.tvAdrName.text = "--"
                binding.tvAdrCode.text = "--"
                binding.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.flat))
                binding.tvPrice.text = "--"
                binding.tvChangePct.setTextColor(ContextCompat.getColor(context, R.color.flat))
                binding.tvChangePct.text = "--"
                binding.tvConvPrice.setTextColor(ContextCompat.getColor(context, R.color.flat))
                binding.tvConvPrice.text = "--"
                binding.tvRelaChange.setTextColor(ContextCompat.getColor(context, R.color.flat))
                binding.tvRelaChange.text = "--"
                binding.tvAdrChangePct.setTextColor(ContextCompat.getColor(context, R.color.flat))
                binding.tvAdrChangePct.text = "--"
                binding.tvRelaChangePct.setTextColor(ContextCompat.getColor(context, R.color.flat))
                binding.tvRelaChangePct.text = "--"
                // Placeholder rows always hide the extra info view, whatever the view mode.
                binding.extraInfoView.visibility = View.GONE
                binding.tvCode.text = "--"

            }
        }
    }

    private class TipHolder(itemView: View) : HVSRecyclerViewHolder(itemView)

    fun setData(
        dataOffset: Int,
        itemCount: Int,
        viewMode: Int,
        dataList: List<QuoteHolderItem>
    ) {
        this.dataOffset = dataOffset
        this.itemCount = itemCount
        this.viewMode = viewMode
        /**
         * The offset, count and mode are stored before the list is handed to the base adapter, so
         * any rebind it causes sees the new values.
         */
        setDataList(dataList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HVSRecyclerViewHolder {
        // Tip rows use their own layout. Every other type is built by the base adapter.
        return if (viewType == 1) TipHolder(inflater.inflate(R.layout.item_bmp_tip, parent, false)) else super.onCreateViewHolder(parent, viewType)
    }
}
