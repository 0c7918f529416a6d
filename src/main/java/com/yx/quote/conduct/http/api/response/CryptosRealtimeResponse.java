package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.List;

/**
 * Answer of the crypto realtime and rank services (/quotes-bt-qtservice/api/v1/realtime, /rank).
 */
public class CryptosRealtimeResponse {
    public List<QuoteInfo> list;
}
