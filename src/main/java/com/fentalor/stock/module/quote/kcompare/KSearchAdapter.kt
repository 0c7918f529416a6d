/*
 * Binds comparison search results into rows and highlights where the current keyword appears in
 * each stock's name and symbol. The caller sets the keyword, and the base adapter then calls
 * onBindView for each row. Matching compares uppercased copies, and the index it finds is applied
 * to the original text. Each row's icon shows the wrapper's selection flag.
 */
package com.fentalor.stock.module.quote.kcompare

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.views.SpanTextView
import com.fentalor.stock.views.adapter.SimpleRecyclerAdapter
import java.util.Locale

class KSearchAdapter(context: Context) : SimpleRecyclerAdapter<KSearchAdapter.ItemViewHolder, KCompareStock>(context) {

    private var keyword: String? = null

    /**
     * This only stores the keyword, so rows already bound keep their old highlight until they are
     * bound again.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun getKeyword(): String? {
        return keyword
    }

    override fun onCreateView(parent: ViewGroup): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.chart_compare_search_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindView(holder: ItemViewHolder, position: Int) {
        val kCompareStock = mDataList[position]
        if (kCompareStock == null) return
        val stock = kCompareStock.stock
        holder.nameView.text = stock.name
        // For keyword "ap" and name "Apple", the uppercased search finds 0, so characters 0 to 2
        // are highlighted.
        val start = indexOfIgnoreCase(keyword, stock.name)
        if (start != -1)
            holder.nameView.setSpanColor(ContextCompat.getColor(mContext, R.color.textColorPrimary), start, start + keyword!!.length)

        // Joins the code and the uppercased market with a dot, so "123" and "ab" give "123.AB".
        val symbol = """${stock.code}.${stock.market.uppercase(Locale.ROOT)}"""
        holder.codeView.text = symbol
        val index = indexOfIgnoreCase(keyword, symbol)
        if (index != -1)
            holder.codeView.setSpanColor(ContextCompat.getColor(mContext, R.color.textColorPrimary), index, index + keyword!!.length)

        val icon = if (kCompareStock.isSelected) R.drawable.ic_delete else R.drawable.ic_warning_add
        holder.actionIcon.setImageResource(icon)
    }

    /**
     * Returns -1 when either string is null or empty, so the callers reach keyword!! only when the
     * keyword is non-empty.
     */
    private fun indexOfIgnoreCase(keyword: String?, text: String?) =
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) -1
        else text!!.uppercase(Locale.ROOT).indexOf(keyword!!.uppercase(Locale.ROOT))

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: SpanTextView = itemView.findViewById(R.id.stock_name_tv)
        val codeView: SpanTextView = itemView.findViewById(R.id.stock_code_tv)
        val actionIcon: ImageView = itemView.findViewById(R.id.iv_action)
    }
}
