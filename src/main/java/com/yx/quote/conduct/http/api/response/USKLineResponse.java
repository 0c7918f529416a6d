/*
 * Field holder for a K-line answer: an id, the server's price_base as sent, and the K-line points
 * in the order given.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.KLineData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v2/hkkline.
 */
public class USKLineResponse {
    public String id;
    public int price_base;
    public List<KLineData> list;
}
