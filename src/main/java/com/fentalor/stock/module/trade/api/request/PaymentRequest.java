/*
 * Empty request body with no fields; @Keep stops shrinking from removing it.
 */
package com.fentalor.stock.module.trade.api.request;

import androidx.annotation.Keep;

@Keep
public class PaymentRequest {
}
