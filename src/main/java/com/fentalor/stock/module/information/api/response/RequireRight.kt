package com.fentalor.stock.module.information.api.response

import androidx.annotation.Keep

/**
 * The quote right a page asks for: 1 to 3 are the PRO levels, 4 the professional investor.
 */
@Keep
data class RequireRight(val right_type: Int)
