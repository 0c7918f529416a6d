/*
 * Base for rank pages. Each subclass says how to reload its data in `refreshData`. On create, it
 * listens on the shared Rx bus for `EmptyEventB` until the fragment is destroyed. A refresh runs
 * only while the page is showing, so hidden pages skip that event.
 */
package com.fentalor.stock.module.quote.market

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.fentalor.stock.bean.event.EmptyEventB
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager

abstract class RankFragment<T: ViewBinding> : BaseBindFragment<T>() {

    // called when a refresh event arrives while this page is showing
    abstract fun refreshData()

    override fun keepContentView(): Boolean {
        return true
    }

    /**
     * The bus subscription ends on its own at DESTROY, so its Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SingleManager.getRxBus().toAutoLifecycleObservable(this, EmptyEventB::class.java, FragmentEvent.DESTROY)
                .subscribe { _ ->
                    if (isShowing()) {
                        refreshData()
                    }
                }
    }
}
