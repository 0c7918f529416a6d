package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * The top derivatives by capital inflow.
 */
@Keep
public class FundFlowInResponse extends FundFlowResponse {
}
