/*
 * Binds one page of up to five entrance shortcuts in a paged horizontal list. bindPage makes the
 * item as wide as the screen, then fills each of the five fixed slots by index from the page's
 * entrance list. Slots with no entry are hidden but keep their space. Icons load through Glide
 * with a shared placeholder and error image, and a ".gif" ending picks the animated decoder.
 * getLayouts gives the slot containers to the adapter so it can attach click listeners by slot
 * index.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.graphics.drawable.Drawable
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
import com.fentalor.stock.utils.GlideRequests
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.WindowUtils

class HKEntranceHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Shown while an icon loads and also when loading fails.
     */
    private var placeholderDrawable: Drawable =
        ResUtils.getDrawable(itemView.context, R.drawable.ic_navigation_place_holder)

    /**
     * DiskCacheStrategy.ALL keeps both the source and the decoded image on disk.
     */
    private var requestOptions: RequestOptions =
        RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
    private var requestManager: GlideRequests = GlideRequestManagers.requestManagerFor(itemView.context)


    private val layout1: LinearLayout = itemView.findViewById(R.id.entrance_layout_1)
    private val title1: TextView = itemView.findViewById(R.id.entrance_tv_1)
    private val icon1: ImageView = itemView.findViewById(R.id.entrance_iv_1)

    private val layout2: LinearLayout = itemView.findViewById(R.id.entrance_layout_2)
    private val title2: TextView = itemView.findViewById(R.id.entrance_tv_2)
    private val icon2: ImageView = itemView.findViewById(R.id.entrance_iv_2)

    private val layout3: LinearLayout = itemView.findViewById(R.id.entrance_layout_3)
    private val title3: TextView = itemView.findViewById(R.id.entrance_tv_3)
    private val icon3: ImageView = itemView.findViewById(R.id.entrance_iv_3)

    private val layout4: LinearLayout = itemView.findViewById(R.id.entrance_layout_4)
    private val title4: TextView = itemView.findViewById(R.id.entrance_tv_4)
    private val icon4: ImageView = itemView.findViewById(R.id.entrance_iv_4)

    private val layout5: LinearLayout = itemView.findViewById(R.id.entrance_layout_5)
    private val title5: TextView = itemView.findViewById(R.id.entrance_tv_5)
    private val icon5: ImageView = itemView.findViewById(R.id.entrance_iv_5)

    /**
     * Index i in all three arrays refers to the same slot and matches entry i of the page's list.
     * Entries past the fifth are never shown.
     */
    private val layouts = arrayOf(layout1, layout2, layout3, layout4, layout5)
    private val icons = arrayOf(icon1, icon2, icon3, icon4, icon5)
    private val titles = arrayOf(title1, title2, title3, title4, title5)

    /**
     * Returns the holder's own array, so click listeners attached by index stay matched to the
     * title and icon slots.
     */
    fun getLayouts() = layouts

    fun bindPage(page: ModuleEntrancePage) {
        // Each page is set to the full screen width, so one page fills the visible width.
        val layoutParams = itemView.layoutParams
        layoutParams.width = WindowUtils.getScreenWidth(itemView.context)
        itemView.layoutParams = layoutParams //设置item的宽度
        titles.forEachIndexed { index, it ->
            val item = page.entranceItemList.getOrNull(index)
            if (item == null) {
                // INVISIBLE, unlike GONE, keeps the other slots in place when a page has fewer
                // than five entries.
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                it.text = item.moduleName
            }
        }
        icons.forEachIndexed { index, it ->
            var item = page.entranceItemList.getOrNull(index)
            if (item == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                // The check ignores case, so ".GIF" also loads as an animation.
                if (item.icon.endsWith(".gif", true)) {
                    requestManager.asGif()
                        .load(item!!.icon)
                        .apply(requestOptions)
                        .into(it)
                } else {
                    requestManager.asBitmap()
                        .load(item!!.icon)
                        .apply(requestOptions)
                        .into(it)
                }
            }
        }
    }
}
