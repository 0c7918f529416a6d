/*
 * Lists the comments inside one `StockCommentAdapter` card, each row showing an avatar and the
 * comment text. `setData` appends a copy of the first comment whenever there is more than one.
 * That copy lets the parent's ticker jump back to row 0 without a visible change.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemIpocenterCommentsCommentBinding
import com.fentalor.stock.module.quote.market.viewmodel.IPOCenterViewModel.Comment2

class StockCommentItemAdapter : IPOCenterBaseAdapter() {
    class CommentViewHolder(view: View) : IPOCenterBaseViewHolder<ItemIpocenterCommentsCommentBinding, Comment2>(view) {
        override fun bindData(data: Comment2, callback: BlockCallback?) {
            super.bindData(data, callback)

            binding?.run {

                // A null or empty avatar sets the default drawable without Glide; otherwise Glide
                // circle-crops the image and shows the default while loading.
                if (data.avatar.isNullOrEmpty())
                    avatarIv.setImageResource(R.drawable.ic_avatar_default)
                else {
                    Glide.with(itemView.context)
                        .load(data.avatar)
                        .circleCrop()
                        .placeholder(R.drawable.ic_avatar_default)
                        .into(avatarIv)
                }

                commentTv.text = data.content
            }

        }
    }

    /**
     * Builds a new list, so the caller's list is not changed: [a, b, c] becomes [a, b, c, a], [a]
     * stays [a], and null becomes empty.
     */
    override fun setData(items: List<Any>?) {
        val innerList = mutableListOf<Any>()
        items?.let {
            innerList.addAll(it)
            if (it.size > 1) {
                // Repeat the first comment at the end so the auto-scroll can wrap around seamlessly
                innerList.add(it.first())
            }
        }

        super.items = innerList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Rows that are not `Comment2` are left unbound.
        var data = items?.getOrNull(position) as? Comment2
        data ?: return
        (viewHolder as CommentViewHolder).bindData(data, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_ipocenter_comments_comment, parent, false)
        return CommentViewHolder(itemView)
    }

}
