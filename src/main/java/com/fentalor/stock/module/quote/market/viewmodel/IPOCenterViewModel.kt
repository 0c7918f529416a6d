/*
 * Exposes the IPO center's comment data as a ViewModel: a MediatorLiveData of CommentsStockList
 * values, plus an IpoLoaderHolder created at construction. The nested data classes describe each
 * stock's comment block and the individual comments inside it.
 */
package com.fentalor.stock.module.quote.market.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.fentalor.stock.module.quote.market.ipo.IpoLoaderHolder

class IPOCenterViewModel: ViewModel(){
    val commentsData = MediatorLiveData<List<CommentsStockList>>()
    private val limit = 6
    private val repository: IpoLoaderHolder
    init {
        repository = IpoLoaderHolder()
    }

    data class CommentsStockList(
        val list: List<CommentsStock>
    )

    companion object

    data class CommentsStock(
        val code: String,
        val name: String,
        val intro: String?,
        val jumpUrl: String,
        val source: Int,
        var userCount: Int?,
        var comments: List<Comment2>?
    ) {
        /**
         * Prints the source property under the label from, so logged output shows from= rather
         * than source=.
         */
        override fun toString(): String {
            return "CommentsStock(code=$code, name=$name, intro=$intro, jumpUrl=$jumpUrl, from=$source, userCount=$userCount, comments=$comments)"
        }
    }

    data class Comment2(
        val avatar: String? = null,
        val content: String,
        val jumpUrl: String
    ) {
        override fun toString(): String {
            return "Comment(avatar=$avatar, content=$content, jumpUrl=$jumpUrl)"
        }
    }

}
