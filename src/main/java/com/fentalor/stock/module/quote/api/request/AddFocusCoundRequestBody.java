package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * Adds one to an IPO's focus count.
 */
@Keep
public class AddFocusCoundRequestBody {
}
