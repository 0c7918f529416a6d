/*
 * Lists language labels and highlights the entry whose text equals selectedLanguage. It hides the
 * divider under the last row and forwards taps on a row's text to the listener as a position. The
 * items and the selection are fixed at construction, so showing a different selection needs a new
 * adapter.
 */
package com.fentalor.stock.module.trade.hold.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.OnItemClickListener

class LanguageAdapter(
    private val mContext: Context, private val selectedLanguage: String?,
    private val mItems: Array<CharSequence>,
    private val listener: OnItemClickListener?,
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    private val inflater = LayoutInflater.from(mContext)


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): LanguageHolder {
        val view = inflater.inflate(R.layout.language_item, parent, false)
        return LanguageHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageHolder, i: Int) {
        // Matches on the CharSequence's toString, so a null selectedLanguage matches no row and
        // every row uses the default colour.
        if (selectedLanguage == mItems[i].toString()) {
            holder.textView?.setTextColor(
                ResUtils.getAppColor(R.color.textColorPrimary)
            )
        } else {
            holder.textView?.setTextColor(
                ResUtils.getAppColor(R.color.dark_default_text_color)
            )
        }
        holder.textView?.text = mItems[i]
        // The listener receives the position captured at bind time, and a null listener means the
        // tap is ignored. Only the text view is clickable, not the whole row.
        holder.textView?.setOnClickListener {
            listener?.onItemClick(i)
        }
        // With 3 items only position 2 hides its divider. The VISIBLE branch is needed because
        // recycled holders may arrive with the divider hidden.
        if (i == mItems.size - 1) {
            holder.dividerView?.visibility = View.GONE
        } else {
            holder.dividerView?.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    inner class LanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView? = itemView.findViewById(R.id.text_tv)
        val dividerView: View? = itemView.findViewById(R.id.divider_view)
    }
}
