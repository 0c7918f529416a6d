/*
 * Binds stock-picker query results into a horizontally scrollable list, whose columns come from
 * the index items given at construction. Each RankItemViewHolder inflates one IndexItem per index
 * item once in its init; bind2 then fills in name, code, tag and star, and hands the row's
 * StockItem to every column. When the user's quote permission for the adapter's market is 1 and
 * exactly 20 rows are loaded, getItemCount adds a 21st row. That row's view type 1 makes
 * onCreateViewHolder build a BmpViewHolder, a "more" entry that offers an upgrade dialog. getItem
 * returns null for positions outside the data, including that extra row.
 */
package com.fentalor.stock.module.quote.stockpicker

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.fentalor.stock.R
import com.fentalor.stock.databinding.StockPickResultListItemBinding
import com.fentalor.stock.module.quote.stockpicker.view.IndexItem
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.fentalor.stock.views.dialog.CommonDialog
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.model.http.api.stock.picker.response.ItemsBean
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse

class StockPickerResultAdapter(
    context: Context,
    datas: ArrayList<QueryResponse.StockItem>,
    mIndexs: List<ItemsBean>,
    private val market: String
) : HVSRecyclerAdapter<QueryResponse.StockItem>(
    context, datas,
    R.layout.stock_pick_result_list_item, R.id.scroll_layout
) {

    /**
     * Fixed column set; every row holder builds one IndexItem for each entry, in this order.
     */
    val indexItems: List<ItemsBean> = mIndexs
    /**
     * Receives the adapter position of a clicked data row; clicks do nothing until a caller
     * assigns it.
     */
    var clickListener: ((Int) -> Unit)? = null
    /**
     * Row star icons are visible only when level is 2.
     */
    var level: Int = 1

    override fun getItemCount(): Int {
        return (dataList?.size ?: 0).let {
            // 行情权限为1且满20条时，额外显示更多入口
            if (SingleManager.getUserInfo().getQuotePermission(market) == 1 && it == 20) {
                it + 1
            } else it
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 行情权限为1时，第21项为更多入口
        if (SingleManager.getUserInfo().getQuotePermission(market) == 1) {
            // With 20 loaded rows, position 20 is the extra row appended by getItemCount;
            // returning 1 routes it to BmpViewHolder.
            if (position == 20) {
                return 1
            }
        }
        return super.getItemViewType(position)
    }

    override fun getItem(position: Int): QueryResponse.StockItem? {
        // Returns null for any out-of-range position, including the extra row at 20, instead of
        // throwing.
        return dataList?.takeIf {
            position >= 0 && position < it.size
        }?.get(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HVSRecyclerViewHolder {
        // Type 1 builds the "more" entry from item_check_more; every other type is passed to the
        // base class.
        return if (viewType == 1) {
            inflater.inflate(R.layout.item_check_more, parent, false).let {
                BmpViewHolder(it)
            }
        } else super.onCreateViewHolder(parent, viewType)
    }

    override fun createViewHolder(itemView: View, viewType: Int): HVSRecyclerViewHolder {
        return RankItemViewHolder(itemView)
    }

    inner class BmpViewHolder(itemView: View) : HVSRecyclerViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tv_more).setOnSafeClick {
                // Casts the adapter's context to Activity for the dialog, so the adapter must be
                // created with an Activity context.
                CommonDialog.with(context as Activity)
                    .setTitle("")
                    .setMessage(
                        ResUtils.getAppString(R.string.stock_pick_bmp_tips)
                    )
                    .setConfirmText(ResUtils.getAppString(R.string.upgrade_now_1))
                    .setConfirmListener {
                        // Confirm opens the quotes upgrade page; no cancel listener is set, so
                        // cancel only closes the dialog.
                        openTradeWebUrl()
                    }
                    .setCancelText(
                        ResUtils.getAppString(R.string.stock_picker_level_cancel)
                    )
                    .setGravity(Gravity.START)
                    .build()
                    .show()
            }
        }

        private fun openTradeWebUrl() {
            CommonWebViewActivity.openTitledUrl(
                context,
                "",
                ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
            )
        }
    }

    inner class RankItemViewHolder(itemView: View) : HVSRecyclerViewHolder(itemView) {

        private val binding by lazy { StockPickResultListItemBinding.bind(itemView) }

        init {
            binding.scrollLayout.apply {
                indexItems.forEach { indexBean ->
                    val indexItem = inflater.inflate(R.layout.stock_pick_index, this, false) as IndexItem
                    indexItem.bindItem(indexBean)
                    addView(indexItem)
                }
            }

            itemView.setOnSafeClick {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is clicked while
                // it is being removed, and the listener receives that value as is.
                clickListener?.invoke(adapterPosition)
            }
        }

        override fun bind2(position: Int, o: Any?) {
            super.bind2(position, o)
            (o as? QueryResponse.StockItem)?.also { item ->
                binding.nameText.text = item.name
                // Example: code "00700" with market "hk" is shown as "00700.HK".
                binding.codeText.text = String.format("%s.%s", item.code, item.market.uppercase())
                // Uses the row's own market, which can differ from the adapter's market; the tag
                // is shown only for permission 0.
                binding.marketTag.isVisible = SingleManager.getUserInfo().getQuotePermission(item.market) == 0
                binding.starIcon.apply {
                    isVisible = level == 2
                    isSelected = item.selected
                }
            } ?: run {
                // Placeholder used when o is not a StockItem; only the name and tag are reset, so
                // the code and star keep their previous bound state.
                binding.nameText.text = "--"
                binding.marketTag.isVisible = false
            }

            val childCount = binding.scrollLayout.childCount
            // Every column gets the same whole row item, or null when o is not a StockItem.
            for (i in 0..<childCount) {

                (binding.scrollLayout.getChildAt(i) as? IndexItem)
                    ?.setData((o as? QueryResponse.StockItem))
            }
        }

    }
}
