/*
 * Events a linked scroll view reports to whatever coordinates the scrolling of the rows.
 */
package com.fentalor.stock.views.linkscroll

interface LinkScrollCallback {
    fun onTouchDown(view: LinkHorizontalScrollView)

    fun onTouchUp()

    fun onScrolled(view: LinkHorizontalScrollView, scrollX: Int)
}
