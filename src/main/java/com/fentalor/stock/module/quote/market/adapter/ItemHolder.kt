/*
 * Holds the views of one quote row (name, code, delay tag, latest price and change rate), looked
 * up once by id when the holder is created. Each is nullable because findViewById returns null
 * when the layout lacks that id, and the read-only properties pass them to the code that binds
 * rows.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fentalor.stock.R

class ItemHolder(itemView: View) :RecyclerView.ViewHolder(itemView){

    // 名称
    private var nameTv: TextView? = itemView.findViewById<TextView>(R.id.tv_name)
    // 编码
    private var codeTv: TextView? = itemView.findViewById(R.id.tv_code)
    //私有延时行情tag
    private var delayView: View? = itemView.findViewById<View>(R.id.tv_delay)
    // 最新价格
    private var priceTv: TextView? = itemView.findViewById<TextView>(R.id.tv_price)
    // 涨跌幅度
    private var rocTv: TextView? = itemView.findViewById<TextView>(R.id.tv_roc)

    val priceView: TextView?
        get() = priceTv

    val delayViewOrNull: View?
        get() = delayView

    val nameView: TextView?
        get() = nameTv

    val rocView: TextView?
        get() = rocTv

    val codeView: TextView?
        get() = codeTv
}
