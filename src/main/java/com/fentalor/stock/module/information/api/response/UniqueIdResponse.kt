/*
 * Carries a mutable list of strings; @Keep stops shrinking from removing or renaming it.
 */
package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

@Keep
data class UniqueIdResponse(val data: MutableList<String>)
