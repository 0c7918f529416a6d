/*
 * Holds the hot-stock panel's view binding, an offset, its adapter and a Boolean consumer for hot
 * state. It also ties its ticker and refresh Rx subscriptions to the view's attachment, disposing
 * both when the view leaves the window.
 */
package com.fentalor.stock.module.quote.optional.views

import androidx.core.util.Consumer
import com.fentalor.stock.databinding.HotOptionalPanelLayoutBinding
import com.fentalor.stock.module.quote.optional.adapter.OptHotAdapter
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.disposables.Disposable

class OptHotPanelView protected constructor(): SkinCompatConstraintLayout(null) {

    internal lateinit var binding: HotOptionalPanelLayoutBinding

    var offset = 0

    var hotAdapter: OptHotAdapter? = null
        /**
         * Readable from outside, but only this class can replace the adapter.
         */
        private set
    private var tickerSubscription: Disposable? = null
    private var refreshSubscription: Disposable? = null

    private var hotStateConsumerField: Consumer<Boolean>? = null

    fun setHotStateConsumer(consumer: Consumer<Boolean>?) {
        this.hotStateConsumerField = consumer
    }

    fun getHotStateConsumer(): Consumer<Boolean>? = hotStateConsumerField


    /**
     * Super runs first, then both subscriptions are disposed so their pending work is cancelled
     * once the view is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeSubscriptions()
    }

    /**
     * Public so callers can stop the work early. Null or already disposed subscriptions are
     * skipped, so repeated calls have no effect.
     */
    fun disposeSubscriptions() {
        refreshSubscription?.takeIf { !it.isDisposed }?.dispose()
        tickerSubscription?.takeIf { !it.isDisposed }?.dispose()
    }

}
