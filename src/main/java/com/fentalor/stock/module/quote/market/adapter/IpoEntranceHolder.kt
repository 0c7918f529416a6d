/*
 * Shows one row of up to four entrance slots, each made of a container, a label, an icon and a
 * "new" badge, and fills them from a page's item list by position. bindPage runs three passes, one
 * each for labels, icons and badges, and each pass pairs slot i with item i. Slots with no item
 * hide their label and icon but keep their space. Icons are loaded through a Glide request manager
 * and request options that are built once per holder and reused on every bind. The layouts and
 * badge arrays are public, so outside code can reach the slots directly.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fentalor.stock.R
import com.fentalor.stock.bean.market.ModuleEntrancePage
import com.fentalor.stock.utils.GlideRequestManagers
import com.fentalor.stock.utils.GlideRequests
import com.fentalor.stock.utils.ResUtils

class IpoEntranceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Loaded once per holder and used as both the loading placeholder and the error image.
     */
    private var placeholderDrawable: Drawable = ResUtils.getDrawable(
        itemView.context,
        R.drawable.ic_navigation_place_holder
    )
    /**
     * Built once and applied to every icon load in bindPage; DiskCacheStrategy.ALL caches both the
     * source and the transformed images.
     */
    private var requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(placeholderDrawable)
        .error(placeholderDrawable)
    private var requestManager: GlideRequests = GlideRequestManagers.requestManagerFor(itemView.context)

    private val layout1: ConstraintLayout = itemView.findViewById(R.id.entrance_layout_1)
    private val entranceTv1: TextView = itemView.findViewById(R.id.entrance_tv_1)
    private val entranceIv1: ImageView = itemView.findViewById(R.id.entrance_iv_1)
    private val newIv1: ImageView = itemView.findViewById(R.id.new_iv_1)

    private val layout2: ConstraintLayout = itemView.findViewById(R.id.entrance_layout_2)
    private val entranceTv2: TextView = itemView.findViewById(R.id.entrance_tv_2)
    private val entranceIv2: ImageView = itemView.findViewById(R.id.entrance_iv_2)
    private val newIv2: ImageView = itemView.findViewById(R.id.new_iv_2)

    private val layout3: ConstraintLayout = itemView.findViewById(R.id.entrance_layout_3)
    private val entranceTv3: TextView = itemView.findViewById(R.id.entrance_tv_3)
    private val entranceIv3: ImageView = itemView.findViewById(R.id.entrance_iv_3)
    private val newIv3: ImageView = itemView.findViewById(R.id.new_iv_3)

    private val layout4: ConstraintLayout = itemView.findViewById(R.id.entrance_layout_4)
    private val entranceTv4: TextView = itemView.findViewById(R.id.entrance_tv_4)
    private val entranceIv4: ImageView = itemView.findViewById(R.id.entrance_iv_4)
    private val newIv4: ImageView = itemView.findViewById(R.id.new_iv_4)

    /**
     * Index i in each of these arrays is slot i, so all four arrays must keep the same order as
     * entranceItemList.
     */
    val layouts = arrayOf(layout1, layout2, layout3, layout4)

    private val entranceIcons = arrayOf(entranceIv1, entranceIv2, entranceIv3, entranceIv4)

    private val entranceTexts = arrayOf(entranceTv1, entranceTv2, entranceTv3, entranceTv4)

    val newMsgViews = arrayOf(newIv1, newIv2, newIv3, newIv4)

    //绑定页面数据
    fun bindPage(page: ModuleEntrancePage) {
        //绑定文字
        for ((index, entranceTextView) in entranceTexts.withIndex()) {
            // getOrNull gives null past the end of the list, so a page with two items blanks slots
            // 3 and 4 instead of throwing.
            val entranceItem = page.entranceItemList.getOrNull(index)
            if (entranceItem == null) {
                // INVISIBLE keeps the slot's space, so the remaining entries stay in their
                // columns.
                entranceTextView.visibility = View.INVISIBLE
            } else {
                // Holders are reused, so a slot hidden on an earlier, shorter page must be made
                // visible again here.
                entranceTextView.visibility = View.VISIBLE
                entranceTextView.text = entranceItem.moduleName
            }
        }
        //设置图标
        for ((index, entranceIconView) in entranceIcons.withIndex()) {
            val entranceItem = page.entranceItemList.getOrNull(index)
            if (entranceItem == null) {
                entranceIconView.visibility = View.INVISIBLE
                continue
            }
            entranceIconView.visibility = View.VISIBLE
            // The suffix check ignores case, so "a.GIF" loads as an animated gif; any other value,
            // such as "a.gif?v=2", goes to the bitmap branch.
            if (entranceItem.icon.endsWith(".gif", true)) {
                requestManager
                    .asGif()
                    .load(entranceItem.icon)
                    .apply(requestOptions)
                    .into(entranceIconView)
            } else {
                requestManager
                    .asBitmap()
                    .load(entranceItem.icon)
                    .apply(requestOptions)
                    .into(entranceIconView)
            }
        }
        //设置新消息
        for ((index, newMsgView) in newMsgViews.withIndex()) {
            val entranceItem = page.entranceItemList.getOrNull(index)
            // The badge uses GONE rather than INVISIBLE and is shown only when an item exists and
            // its showNewMsg is true.
            if (entranceItem == null || !entranceItem.showNewMsg) {
                newMsgView.visibility = View.GONE
            } else {
                newMsgView.visibility = View.VISIBLE
            }
        }

    }

}
