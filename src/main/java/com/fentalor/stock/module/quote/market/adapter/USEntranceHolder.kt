/*
 * Binds one page of shortcut entries: the row is stretched to the screen width and up to four
 * entries from `page.entranceItemList` get a name and an icon. A fifth layout exists in the view
 * but is always hidden. Text and icon loops use the same index, so each name stays paired with its
 * icon. Missing entries are made `INVISIBLE` rather than `GONE`, so their cells keep their space
 * in the layout. Icons load through one Glide request manager and options built once per holder.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.ModuleEntrancePage
import com.fentalor.stock.utils.GlideRequestManagers
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils

/**
 * 美股 四宫格 功能item
 */
class USEntranceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val placeholderDrawable = ResUtils.getDrawable(itemView.context, R.drawable.ic_navigation_place_holder)
    /**
     * `DiskCacheStrategy.ALL` caches both the fetched and the transformed image; the same drawable
     * serves while loading and after a failure.
     */
    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholderDrawable)
        .error(placeholderDrawable)

    private val requestManager = GlideRequestManagers.requestManagerFor(itemView.context)

    private val entranceLayout1 = itemView.findViewById<LinearLayout>(R.id.entrance_layout_1)
    private val entranceText1 = itemView.findViewById<TextView>(R.id.entrance_tv_1)
    private val entranceIcon1 = itemView.findViewById<ImageView>(R.id.entrance_iv_1)

    private val entranceLayout2 = itemView.findViewById<LinearLayout>(R.id.entrance_layout_2)
    private val entranceText2 = itemView.findViewById<TextView>(R.id.entrance_tv_2)
    private val entranceIcon2 = itemView.findViewById<ImageView>(R.id.entrance_iv_2)

    private val entranceLayout3 = itemView.findViewById<LinearLayout>(R.id.entrance_layout_3)
    private val entranceText3 = itemView.findViewById<TextView>(R.id.entrance_tv_3)
    private val entranceIcon3 = itemView.findViewById<ImageView>(R.id.entrance_iv_3)

    private val entranceLayout4 = itemView.findViewById<LinearLayout>(R.id.entrance_layout_4)
    private val entranceText4 = itemView.findViewById<TextView>(R.id.entrance_tv_4)
    private val entranceIcon4 = itemView.findViewById<ImageView>(R.id.entrance_iv_4)

    private val entranceLayout5 = itemView.findViewById<LinearLayout>(R.id.entrance_layout_5)

    /**
     * Public and covers all five layouts, while the icon and text arrays cover only the first
     * four.
     */
    val entranceLayouts = arrayOf(entranceLayout1, entranceLayout2, entranceLayout3, entranceLayout4, entranceLayout5)

    private val entranceIcons = arrayOf(entranceIcon1, entranceIcon2, entranceIcon3, entranceIcon4)
    private val entranceTexts = arrayOf(entranceText1, entranceText2, entranceText3, entranceText4)


    fun bindPage(page: ModuleEntrancePage) {

        // width
        val lp = itemView.layoutParams
        // Runs on every bind, so each page is as wide as the screen whatever width its parent gave
        // it.
        lp.width = WindowUtils.getScreenWidth(itemView.context)
        itemView.layoutParams = lp


        // 只有 四个
        entranceLayout5.visibility = View.GONE

        // 文字
        entranceTexts.forEachIndexed { index, entranceText ->
            var item = page.entranceItemList.getOrNull(index)
            // Entries past the list end leave the cell's text hidden; entries past the fourth are
            // never shown.
            if (item == null) {
                entranceText.visibility = View.INVISIBLE
            } else {
                entranceText.visibility = View.VISIBLE
                entranceText.text = item.moduleName
            }

        }

        entranceIcons.forEachIndexed { index, entranceIcon ->
            var item = page.entranceItemList.getOrNull(index)
            if (item == null) {
                entranceIcon.visibility = View.INVISIBLE
            } else {
                entranceIcon.visibility = View.VISIBLE
                // Loads as a bitmap into the icon with the shared placeholder/error options.
                requestManager
                    .asBitmap()
                    .load(item.icon)
                    .apply(requestOptions)
                    .into(entranceIcon)
            }

        }


    }

}
