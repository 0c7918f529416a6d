package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * Today's IPO counts.
 */
@Keep
public class IPOStatisticsResponse {
}
