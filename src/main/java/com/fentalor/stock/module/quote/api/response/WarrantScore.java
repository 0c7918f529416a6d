package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * A warrant's score (warrantcbbc/score).
 */
@Keep
public class WarrantScore {
}
