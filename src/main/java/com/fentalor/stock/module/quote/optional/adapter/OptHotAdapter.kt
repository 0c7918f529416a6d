/*
 * Shows up to three hot stocks with name, reason, price change, a delay label and a like icon.
 * setHotStocks supplies both the stock list and a quote map, and binding reads the map through
 * stockKey, which joins market and symbol. Click listeners are attached once per holder and read
 * the holder's current position when tapped, so a recycled holder acts on the row it now shows.
 * Tapping a row opens stock detail. Tapping the like icon adds or removes the stock in the shared
 * optional-stock manager and posts an update event.
 */
package com.fentalor.stock.module.quote.optional.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.OptUpdateEvent
import com.fentalor.stock.databinding.ItemOptHotBinding
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.getChangeColor
import com.fentalor.stock.module.quote.stockquote.getRocText
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.SingleManager
import com.yx.basic.model.optstock.api.response.OptHotStockResponse
import com.yx.basic.optstock.OptStockManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo

class OptHotAdapter(private var context: Context) : RecyclerView.Adapter<OptHotAdapter.ViewHolder>() {

    /**
     * Null until setHotStocks is called, which gives zero rows.
     */
    private var hotStocks: List<OptHotStockResponse.HotStocksBean>? = null
    private var hasNavigated = false
    private lateinit var optManager: OptStockManager
    /**
     * Assigned only in setHotStocks. Binding never runs before that, because the item count stays
     * zero while hotStocks is null.
     */
    private lateinit var quoteInfos: Map<String, QuoteInfo>

    /**
     * Replaces both the list and the quote map and redraws every row. A stock missing from the map
     * is bound with a null QuoteInfo.
     */
    fun setHotStocks(
        infoMap: Map<String, QuoteInfo>,
        hotStocks: List<OptHotStockResponse.HotStocksBean>?
    ) {
        this.hotStocks = hotStocks
        this.quoteInfos = infoMap
        notifyDataSetChanged()
    }

    // At most three hot stocks are shown
    override fun getItemCount() = hotStocks?.size?.coerceAtMost(3) ?: 0

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        hotStocks?.get(position)?.let {
            viewHolder.binding.nameText.text = it.name
            viewHolder.binding.stockReasonText.text = it.recommendReason
            // The like state is read from the manager on each bind, so favorites changed elsewhere
            // show up after a rebind.
            viewHolder.binding.likeIcon.isSelected = optManager.containsStockId(it.stockKey())
            viewHolder.binding.rocText.text = quoteInfos[it.stockKey()].getRocText()
            viewHolder.binding.rocText.setTextColor(quoteInfos[it.stockKey()].getChangeColor())
            // The delay label appears only when the quote exists and its quote_level is 0. A
            // missing quote hides it.
            viewHolder.binding.delayText.visibility =
                if (quoteInfos[it.stockKey()]?.quote_level == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_opt_hot, viewGroup, false)
        val holder = ViewHolder(v)
        // Listeners are set here, once per holder, rather than on every bind.
        holder.itemView.setOnClickListener { openStockDetail(holder) }
        holder.binding.likeIcon.setOnClickListener { toggleFavorite(it, holder) }
        return holder
    }

    private fun openStockDetail(holder: ViewHolder) {
        // adapterPosition is -1 (NO_POSITION) while the holder is detached or waiting for layout.
        // Both bounds guard the list lookup below.
        if (holder.adapterPosition < 0 || holder.adapterPosition > itemCount - 1) {
            return
        }
        // The key list covers every hot stock, not only the three shown, and the tapped position
        // indexes into it.
        val marketAndCode = arrayListOf<String>()
        hotStocks?.let {
            marketAndCode.addAll(it.mapNotNull { stock -> "${stock.market}${stock.symbol}" })
        }
        if (marketAndCode.isNullOrEmpty()){
            hotStocks?.get(holder.adapterPosition)?.let {
                StockDetailActivity.startActivityByCode(context, it.market, it.symbol)
            } ?: return
        }else{
            StockDetailActivity.startActivityWithList(context, marketAndCode, holder.adapterPosition)
        }
        hasNavigated = true
    }

    private fun toggleFavorite(view: View, holder: ViewHolder) {
        if (holder.adapterPosition < 0 || holder.adapterPosition > itemCount - 1) {
            return
        }
        hotStocks?.get(holder.adapterPosition)?.let {
            val stock = Stock.newStock(it.stockKey())
            val contained = optManager.containsStock(stock)
            // The group follows the stock's market: "us" gives 2, and any market not listed gives
            // 0.
            val groupId = when (stock.market) {
                "hk" -> 1
                "us" -> 2
                "hs" -> 3
                else -> 0
            }
            // The icon is updated directly rather than by rebinding the row.
            if (contained) {
                optManager.removeStock(groupId, stock)
                DialogHelper.showMessageRes(R.string.stock_remove)
                view.isSelected = false
            } else {
                // When the group is full, nothing is added, the icon stays unselected and no event
                // is posted.
                if (SingleManager.getOptStockManager().isGroupFull) {
                    DialogHelper.showMessageRes(R.string.opt_stock_over_max)
                    return@let
                }
                optManager.addStock(groupId, stock)
                DialogHelper.showMessageRes(R.string.stock_add)
                view.isSelected = true
            }

            // Posted after both add and remove, tagged with this adapter's class name.
            SingleManager.getRxBus().post(OptUpdateEvent(OptHotAdapter::class.java.name))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemOptHotBinding.bind(itemView)
    }

    /**
     * Runs at construction, so optManager is ready before any bind.
     */
    init {
        optManager = SingleManager.getOptStockManager()
    }
}
