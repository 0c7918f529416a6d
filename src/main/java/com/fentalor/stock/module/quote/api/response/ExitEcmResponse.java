package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * Whether ECM placings exist for an exchange type.
 */
@Keep
public class ExitEcmResponse {
}
