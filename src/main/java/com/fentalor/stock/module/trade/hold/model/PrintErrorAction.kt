/*
 * Stream error handler that prints the throwable's stack trace.
 */
package com.fentalor.stock.module.trade.hold.model

internal object PrintErrorAction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
