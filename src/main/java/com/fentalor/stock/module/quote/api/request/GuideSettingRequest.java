package com.fentalor.stock.module.quote.api.request;

import androidx.annotation.Keep;

/**
 * Asks for the guide writing of a page of a market.
 */
@Keep
public class GuideSettingRequest {
    public int marketType;
    public int pageId;
}
