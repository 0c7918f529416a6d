/*
 * A sticky title for a search result section, holding its title text, a numeric type and a
 * showNext flag that drives a view's visibility.
 */
package com.fentalor.stock.module.quote.search.bean

import android.view.View

import androidx.annotation.Keep

@Keep
class SearchItemTitle(
    var title: String,
    var type: Int,
    showNext: Boolean = true
) : StickTitle() {

    // 构造参数未被使用，showNext 初始总为 true
    var showNext: Boolean = true

    override fun getStickTitle(): String {
        return title
    }


    /**
     * Maps showNext to a visibility constant: true gives VISIBLE, and false gives GONE, so the
     * hidden view takes no layout space.
     */
    fun visibility():Int{
        return if(showNext){
            View.VISIBLE
        }else{
            View.GONE
        }
    }
}
