package com.fentalor.stock.module.quote.api.response;

import java.util.List;

/**
 * The strategies a batch subscription took.
 */
public class BatchSubscribeResp {
    public List<Integer> ids;
}
