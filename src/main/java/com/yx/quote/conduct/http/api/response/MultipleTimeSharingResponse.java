/*
 * Holds one Item per security; each Item names its market and symbol and carries minute points
 * whose integer prices divide by 10^price_base.
 */
package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.List;

/**
 * Answer of /v3/batchtimesharing: one minute series per security.
 */
public class MultipleTimeSharingResponse {
    public List<Item> list;

    public static class Item {
        public String market;
        public String symbol;
        public int price_base;
        public List<TimeSharingData> list;
    }
}
