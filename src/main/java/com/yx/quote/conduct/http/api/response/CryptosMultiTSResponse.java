/*
 * Reuses the stock time-sharing Item, one minute series per crypto pair.
 */
package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-bt-qtservice/api/v1/batchtimeseries.
 */
public class CryptosMultiTSResponse {
    public List<MultipleTimeSharingResponse.Item> list;
}
