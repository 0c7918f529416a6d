/*
 * Pages a horizontal RecyclerView in groups of three items and reports the current page to a
 * listener. On a fling, findTargetSnapPosition picks the first position of the next or current
 * group and raises recalculateDistance. SnapHelper then asks calculateDistanceToFinalSnap for a
 * distance. While the flag is up, that distance aligns the target item's start; otherwise it
 * rounds the scroll offset to whole RecyclerView widths. Once a computed distance is within one
 * pixel, the flag drops and the page is reported.
 */
package com.fentalor.stock.module.quote.market.util

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider
import androidx.recyclerview.widget.SnapHelper

import com.yx.basic.common.callback.SingleConsumer
import com.yx.basic.utils.log.AppLog

/**
 * 重写LinearSnapHelper 处理市场 指数分页效果
 */
class MarketTopPageSnapHelper : SnapHelper() {
    /**
     * Cached here, and rebuilt by getHorizontalHelper whenever a different layout manager is
     * passed.
     */
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Raised by each fling and cleared once a distance of at most one pixel is computed; while it
     * is down, computeDistanceToSnap ignores the snap view and uses page rounding.
     */
    private var recalculateDistance = false
    /**
     * Starts at 0, so page 0 is reported only after some other page has been.
     */
    private var currentPage = 0

    //滑动changeListener 页码回调
    private var onPageChangeListener: SingleConsumer<Int>? = null

    /**
     * Only x is filled; a vertical layout gets {0, 0}.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = computeDistanceToSnap(layoutManager, targetView, getHorizontalHelper(layoutManager))
        }
        return out
    }

    /**
     * Picks the child whose start edge is nearest the padded start (or 0 without clipToPadding);
     * returns null for vertical layouts or when there are no children.
     */
    override fun findSnapView(layoutManager: LayoutManager): View? {
        if (layoutManager.canScrollHorizontally()) {
            return findClosestChild(layoutManager, getHorizontalHelper(layoutManager))
        }
        return null
    }

    override fun findTargetSnapPosition(layoutManager: LayoutManager, velocityX: Int, velocityY: Int): Int {
        recalculateDistance = true
        val childCount = layoutManager.itemCount
        if (childCount == 0) return RecyclerView.NO_POSITION

        var referenceChild: View? = null
        if (layoutManager.canScrollHorizontally()) {
            referenceChild = findStartmostChild(layoutManager, getHorizontalHelper(layoutManager))
        }
        if (referenceChild == null) return RecyclerView.NO_POSITION

        val itemPosition = layoutManager.getPosition(referenceChild)
        if (itemPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION

        // e.g. a startmost child at position 4 is on page 1.
        val currentIndex = itemPosition / 3

        val forwardDirection: Boolean
        forwardDirection = if (layoutManager.canScrollHorizontally()) {
            velocityX > 0
        } else {
            velocityY > 0
        }

        var reverseLayout = false
        if (layoutManager is ScrollVectorProvider) {
            val vectorProvider = layoutManager as ScrollVectorProvider
            val vectorForEnd = vectorProvider
                .computeScrollVectorForPosition(childCount - 1)
            if (vectorForEnd != null) {
                reverseLayout = vectorForEnd.x < 0 || vectorForEnd.y < 0
            }
        }
        // Moves one page forward on a forward fling and otherwise stays on the current page, then
        // multiplies by 3, so page 1 gives 6 or 3. A reverse layout steps back instead of forward.
        return (if (reverseLayout) {
            if (forwardDirection) currentIndex - 1 else currentIndex
        } else {
            if (forwardDirection) currentIndex + 1 else currentIndex
        }) * 3
    }

    /**
     * Ignores padding and picks the smallest start, even for a child that is mostly scrolled off.
     */
    private fun findStartmostChild(
        layoutManager: LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        var closestChild: View? = null
        var startest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            if (childStart < startest) {
                startest = childStart
                closestChild = child
            }
        }
        return closestChild
    }

    private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        if (horizontalHelper == null || horizontalHelper!!.layoutManager != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    //触发滑动changeListener 页码回调
    private fun setCurrentPage(currentPage: Int) {
        // Each new page is reported once, before the field changes.
        if (this.currentPage != currentPage) {
            if (onPageChangeListener != null) {
                onPageChangeListener!!.accept(currentPage)
            }
            this.currentPage = currentPage
        }
    }

    //计算要将recyclerView修正到哪个位置
    private fun computeScrollOffset(
        layoutManager: LayoutManager,
        helper: OrientationHelper
    ): Int {
        // Requires a LinearLayoutManager and at least one attached child; every item is taken to
        // be as wide as the first child.
        val layoutManager1 = layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager1.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager1.findLastVisibleItemPosition()
        val firstItem = layoutManager.getChildAt(0)
        val width = firstItem!!.width
        //当前偏移量
        val offset = firstVisiblePosition * width - helper.getDecoratedStart(firstItem)
        // The offset is the scrolled x, e.g. item width 300 with first visible item 2 starting at
        // -100 gives 700. At the end of the list the distance brings the last item flush with the
        // right edge. Otherwise it rounds to the nearest RecyclerView width, e.g. width 900 gives
        // page (450 + 700) / 900 = 1 and distance 900 - 700 = 200.
        return if (lastVisiblePosition == layoutManager1.itemCount - 1) {
            layoutManager1.itemCount * width - layoutManager1.width - offset
        } else {
            //当前recyclerView中心位置
            val target = (layoutManager1.width / 2 + offset) / layoutManager1.width
            AppLog.logDebug(TAG, "current scrollx ：$offset ; target Page : $target")
            target * layoutManager1.width - offset
        }
    }

    //计算已经滑到哪一项离中心位置最近了
    private fun computeDistanceToSnap(
        layoutManager: LayoutManager,
        targetView: View,
        helper: OrientationHelper
    ): Int {
        val childStart = helper.getDecoratedStart(targetView)
        val containerStart =
            if (layoutManager.clipToPadding) helper.startAfterPadding else 0
        var distance: Int = childStart - containerStart
        if (!recalculateDistance) {
            AppLog.logDebug(TAG, "recalculate distance")
            distance = computeScrollOffset(layoutManager, helper)
        }
        // Within one pixel the snap counts as settled: the flag clears and the page is (first
        // visible position + 2) / 3, so positions 0, 1 to 3 and 4 to 6 give pages 0, 1 and 2.
        if (Math.abs(distance) <= 1) {
            recalculateDistance = false
            //触发滑动callback回调
            val layoutManager1 = layoutManager as LinearLayoutManager
            val firstPosition = layoutManager1.findFirstVisibleItemPosition()
            val currentPage = (firstPosition + 2) / 3
            setCurrentPage(currentPage)
        }
        return distance
    }

    private fun findClosestChild(
        layoutManager: LayoutManager,
        helper: OrientationHelper
    ): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) return null
        var closestChild: View? = null
        val center: Int
        center = if (layoutManager.clipToPadding) {
            helper.startAfterPadding
        } else {
            0
        }
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childStart = helper.getDecoratedStart(child)
            val absDistance = Math.abs(childStart - center)
            /** if child start is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }

    companion object {
        private const val TAG = "MarketTopPageSnapHelper"
    }

    /**
     * The listener is stored after attaching, so the attach step's own initial snap can change
     * currentPage without notifying anyone. Passing null detaches the helper.
     */
    fun attachPageListener(recyclerView: RecyclerView?, consumer: SingleConsumer<Int>?) {
        super.attachToRecyclerView(recyclerView)
        this.onPageChangeListener = consumer
    }
}
