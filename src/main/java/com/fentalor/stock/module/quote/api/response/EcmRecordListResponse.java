package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * A page of the user's ECM applications.
 */
@Keep
public class EcmRecordListResponse {
}
