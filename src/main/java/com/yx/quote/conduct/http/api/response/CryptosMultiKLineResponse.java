/*
 * Holds one CryptosKLineResponse per pair of the batch K-line answer.
 */
package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-bt-qtservice/api/v1/batchkline.
 */
public class CryptosMultiKLineResponse {
    public List<CryptosKLineResponse> list;
}
