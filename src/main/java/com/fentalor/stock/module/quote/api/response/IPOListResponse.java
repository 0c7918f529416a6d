package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * The top IPOs of an exchange type.
 */
@Keep
public class IPOListResponse {
}
