/*
 * Holds a RecyclerView adapter for share rows and one subclass of it. ShareAdapter takes its row
 * count from the list given to its constructor, and inflates common_item_share for each holder.
 * The holder looks up the row's views by id once, when it is created. CreateAdapter1 binds from
 * its own items2 list instead, so items2 has to be assigned before any row is bound.
 */
package com.fentalor.stock.module.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R

class LayoutHandler {

    open class ShareAdapter(private val items: List<ShareItem> = emptyList()): RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
            return ShareViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_item_share, null, false))
        }

        /**
         * The count comes only from the constructor list, which defaults to empty.
         */
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        }

        class ShareViewHolder(itemView: View): RecyclerView.ViewHolder(
            itemView
        ) {
            /**
             * This is the only public view field on the holder, so it is the only one a subclass's
             * onBindViewHolder can reach.
             */
            val container = itemView.findViewById<FrameLayout>(R.id.container)
            private val tieContainer = itemView.findViewById<LinearLayout>(R.id.tie_container)
            private val othersFl = itemView.findViewById<FrameLayout>(R.id.others_fl)
            private val icon = itemView.findViewById<ImageView>(R.id.icon)
            private val name = itemView.findViewById<TextView>(R.id.name)
        }

    }

    class CreateAdapter1 : ShareAdapter() {

        /**
         * This is lateinit, so reading it before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var items2: List<ShareItem>

        override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
            val item = items2[position]
            holder.container.apply {
                throw NullPointerException()
            }
        }

    }

}
