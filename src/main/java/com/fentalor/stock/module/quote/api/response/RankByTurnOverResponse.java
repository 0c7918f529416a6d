/*
 * Gson-mapped turnover ranking: priceBase plus rows with total, bid, ask and netFlow as raw longs.
 * TurnOverRecord adds no members to RecordsBean.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RankByTurnOverResponse {
    public int priceBase;
    public List<RecordsBean> records;

    @Keep
    public static class RecordsBean {
        public String market;
        public String code;
        public String name;
        public long total;
        public long bid;
        public long ask;
        public long netFlow;
    }

    public static class TurnOverRecord extends RecordsBean {
    }
}
