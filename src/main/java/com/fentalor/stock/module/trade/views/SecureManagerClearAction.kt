/*
 * Function object that resets the account lock through SecureManager each time it is invoked.
 */
package com.fentalor.stock.module.trade.views

import com.fentalor.stock.common.secure.SecureManager

object SecureManagerClearAction : Function0<Unit> {
    override fun invoke() {
        SecureManager.resetAccountLock()
    }
}
