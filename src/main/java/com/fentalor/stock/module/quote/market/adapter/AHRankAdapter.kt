/*
 * Shows a list of stocks with their paired H-share quotes: price, change percentage and premium.
 * The adapter takes a window of quotes that starts at an adapter position, so rows outside the
 * loaded window show "--" placeholders. setData replaces the count, offset, view mode and quotes
 * together, then redraws all rows. ItemHolder reads the adapter's viewMode and dataOffset when it
 * binds and when it handles clicks. Clicks report the list index, not the adapter position.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.R
import com.fentalor.stock.databinding.AhListItemBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.common.callback.PairConsumer
import com.yx.basic.util.CommonUtils
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

import java.util.Locale

class AHRankAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Total rows the list reports. This can be more than quoteList.size, because rows that have no
     * loaded quote still take a position.
     */
    private var itemCount = 0
    /**
     * Adapter position of quoteList[0]. For example, with an offset of 10, row 12 shows
     * quoteList[2].
     */
    private var dataOffset = 0
    /**
     * Receives the clicked row's stock and its list index. It is never called for placeholder
     * rows.
     */
    var onItemClickListener: PairConsumer<Stock, Int>? = null
    private val layoutInflater = LayoutInflater.from(mContext)
    val quoteList = arrayListOf<QuoteInfo>()
    /**
     * Mode 0 shows the extra info view. Mode 1 caps the list at 20 rows and adds the tip row.
     */
    private var viewMode = 3

    // In view mode 1 at most 20 rows are shown, followed by a tip row (view type 1)
    override fun getItemCount() = if (viewMode == 1 && itemCount >= 20) 21 else itemCount
    /**
     * Position 20 only exists in mode 1 when itemCount is at least 20, so the tip never replaces a
     * real stock row.
     */
    override fun getItemViewType(position: Int) = if (viewMode == 1 && position == 20) 1 else super.getItemViewType(position)

    /**
     * All four values are replaced at once, and quoteList is cleared and refilled with a copy of
     * dataList's elements.
     */
    fun setData(dataOffset: Int, itemCount: Int, viewMode: Int, dataList: List<QuoteInfo>) {
        this.dataOffset = dataOffset
        this.itemCount = itemCount
        this.viewMode = viewMode
        this.quoteList.clear()
        this.quoteList.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Inverse of the offset used in onBindViewHolder. With an offset of 10, adapter position 13
     * maps to index 3, and positions before the offset give negative indices.
     */
    fun toListPosition(position: Int) = position - dataOffset

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Positions outside [dataOffset, dataOffset + size - 1] bind null, which draws
            // placeholders. With an offset of 10 and 5 quotes, positions 10 to 14 show data and
            // position 3 shows "--".
            holder.bind(if (position in dataOffset..dataOffset + quoteList.size - 1) quoteList[position - dataOffset] else null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 comes only from getItemViewType's tip position.
        if (viewType == 1) {
            return TipHolder(layoutInflater.inflate(R.layout.item_bmp_tip, parent, false))
        }
        return ItemHolder(layoutInflater.inflate(R.layout.ah_list_item, parent, false))
    }

    private class TipHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding by lazy {
            AhListItemBinding.bind(view)
        }
        /**
         * Set by every bind, including a bind to null, so a recycled holder never reports a stale
         * stock.
         */
        var stock: Stock? = null
            private set

        init {
            // The click guard damps repeated taps. The adapter position is read at click time, so
            // the index stays correct after the list shifts.
            view.setOnSafeClick(callback = {
                val mStock = stock ?: return@setOnSafeClick
                onItemClickListener?.accept(mStock, toListPosition(adapterPosition))
            }, useClickGuard = true)
        }

        fun bind(info: QuoteInfo?) {
            stock = info?.stock

            info?.also {
                binding.tvName.text = it.stock.name
                binding.tvCode.text = "${it.stock.code}.${it.stock.market.uppercase(Locale.getDefault())}"
                // Only the data branch updates this visibility. The placeholder branch leaves it
                // as it was.
                binding.extraInfoView.visibility =
                    if (viewMode == 0) View.VISIBLE else View.GONE

                binding.tvPrice.also { tv ->
                    tv.text = QuoteFormatter.formatPrice(it)
                    tv.setTextColor(QuoteFormatter.getChangeColor(it))
                }
                binding.tvChangePct.also { tv ->
                    tv.text = QuoteFormatter.formatChangePercent(it)
                    tv.setTextColor(QuoteFormatter.getChangeColor(it))
                }

                // Without H-share data, the H-share price, change and premium fields fall back to
                // "--" in the flat color.
                it.quote_data.aHStockData?.also { adrHStockData ->
                    binding.tvHPrice.also { tv ->
                        tv.text = CommonUtils.formatDecimal(adrHStockData.price_base, adrHStockData.now)
                        tv.setTextColor(QuoteFormatter.getColorByValue(adrHStockData.roc))
                    }

                    binding.tvHChangePct.also { tv ->
                        tv.text = "${CommonUtils.formatWithSign(2, adrHStockData.roc)}%"
                        tv.setTextColor(QuoteFormatter.getColorByValue(adrHStockData.roc))
                    }

                    binding.tvPremium.also { tv ->
                        tv.text = "${CommonUtils.formatWithSign(2, adrHStockData.premium)}%"
                        // Premium text keeps one fixed color whatever its sign, unlike the price
                        // and change fields.
                        tv.setTextColor(ResUtils.getAppColor(R.color.dark_default_text_color))
                    }
                } ?: run {
                    // The flat color is the color given for a value of 0.0.
                    val flatColor = QuoteFormatter.getColorByValue(0.0)

                    binding.tvHPrice.also { tv ->
                        tv.text = "--"
                        tv.setTextColor(flatColor)
                    }

                    binding.tvHChangePct.also { tv ->
                        tv.text = "--"
                        tv.setTextColor(flatColor)
                    }

                    binding.tvPremium.also { tv ->
                        tv.text = "--"
                        tv.setTextColor(flatColor)
                    }
                }
            } ?: binding.also {
                // Null info resets every text field and color. stock is already null, so clicks on
                // this row are ignored.
                val flatColor = QuoteFormatter.getColorByValue(0.0)
                it.tvName.text = "--"
                it.tvCode.text = "--"

                it.tvPrice.also { tv ->
                    tv.text = "--"
                    tv.setTextColor(flatColor)
                }

                it.tvChangePct.also { tv ->
                    tv.text = "--"
                    tv.setTextColor(flatColor)
                }

                it.tvHPrice.also { tv ->
                    tv.text = "--"
                    tv.setTextColor(flatColor)
                }

                it.tvHChangePct.also { tv ->
                    tv.text = "--"
                    tv.setTextColor(flatColor)
                }

                it.tvPremium.also { tv ->
                    tv.text = "--"
                    tv.setTextColor(flatColor)
                }
            }
        }
    }
}
