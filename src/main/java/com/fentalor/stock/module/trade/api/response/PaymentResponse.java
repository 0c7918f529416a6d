/*
 * Empty reply type with no fields; @Keep stops shrinking from removing it.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

@Keep
public class PaymentResponse {
}
