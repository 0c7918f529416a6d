/*
 * Base for stock detail tabs that can reuse a view cached by the parent StockDetailFragment under
 * tabType instead of inflating a new one.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment
import com.yx.basic.base.BaseFragment
import com.yx.basic.utils.log.AppLog

abstract class BaseStockTabFragment: BaseFragment() {
    abstract val tabType:Int
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (parentFragment as StockDetailFragment?)?.let { parent ->
            val map = parent.inflatedViews.viewCache
            // A cached view is passed to initBaseView and returned directly, so super.onCreateView
            // and its inflation are skipped.
            map[tabType]?.let {
                AppLog.d(TAG,"onCreateView:复用视图,子tab缓冲池:${map}")
                initBaseView(it)
                return it
            }
        }
        AppLog.d(TAG,"onCreateView:新建视图")
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
