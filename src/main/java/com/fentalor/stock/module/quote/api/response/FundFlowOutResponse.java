package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * The top derivatives by capital outflow.
 */
@Keep
public class FundFlowOutResponse extends FundFlowResponse {
}
