/*
 * Holds the views of one option row, each looked up by id once when the holder is created, so
 * binding code can set them without repeated findViewById calls. caFlagView is found through
 * itemView, which is the same view passed in.
 */
package com.fentalor.stock.module.option.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R

class OptionHolder(view: View) : RecyclerView.ViewHolder(view){
    val strikePriceText: TextView = view.findViewById(R.id.option_strike_price)
    val caFlagView:View = itemView.findViewById(R.id.tv_ca_flag)
    val openCountText: TextView = view.findViewById(R.id.option_open_count)
    val volumeText: TextView = view.findViewById(R.id.option_volume)
    val moreText: TextView = view.findViewById(R.id.option_more)
    val topText: TextView = view.findViewById(R.id.option_top_tv)
    val directionIcon: ImageView = view.findViewById(R.id.direction_iv)
    val bottomLeftText: TextView = view.findViewById(R.id.option_bottom_left_tv)
    val bottomRightText: TextView = view.findViewById(R.id.option_bottom_right_tv)

    /**
     * Groups the top, bottom-left and bottom-right texts in that order.
     */
    val textViews = arrayOf(topText, bottomLeftText,bottomRightText)
}
