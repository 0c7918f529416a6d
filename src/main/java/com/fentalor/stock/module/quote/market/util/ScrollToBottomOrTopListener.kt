/*
 * Calls onReachTop or onReachBottom when the first or last fully visible item is offset positions
 * from that end and the scroll moves toward it.
 */
package com.fentalor.stock.module.quote.market.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yx.basic.utils.log.AppLog

/**
 * 列表滚动到顶部或底部监听器
 */
abstract class ScrollToBottomOrTopListener @JvmOverloads constructor(private val offset: Int =0) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        AppLog.logWarn("dy",dy.toString())
        // Needs a LinearLayoutManager. The checks run on every scroll step, so callbacks can
        // repeat, and they never fire when dy is 0. For example, with offset 1 and 20 items, the
        // bottom is reached once item 18 is fully visible.
        var manager = recyclerView.layoutManager as LinearLayoutManager
        //第一个完全可见的item的position
        if (manager.findFirstCompletelyVisibleItemPosition() - offset == 0&& dy<0){
            onReachTop()
        }
        //最后一个完全可见item的position
        if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1 - offset && dy>0){
            onReachBottom()
        }
    }

    open fun onReachTop(){};
    abstract fun onReachBottom();
}
