package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

/**
 * A guide writing: where its link goes, routed in the app (redirectMethod 1) or opened outside.
 */
@Keep
public class GuideSettingResponse {
    public int redirectMethod;
    public String appLink;
}
