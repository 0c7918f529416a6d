/*
 * Receives a check result, possibly null, and is told when the update flow ends.
 */
package com.fentalor.stock.module.update

import com.fentalor.stock.module.update.api.CheckUpdateResponse

interface UpdateHandler {
    fun handleUpdate(response: CheckUpdateResponse?)
    fun finish()
}
