/*
 * Gson-mapped capital-flow ranking: priceBase plus rows of market, code, name, ratio, amount and
 * volume. CapitolFlowsRecord adds no members to RecordsBean.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RankByCapitolFlowsResponse {


    public int priceBase;
    public List<RecordsBean> records;

    @Keep
    public static class RecordsBean {
        public String market;
        public String code;
        public String name;
        public int ratio;
        public long amount;
        public long volume;
    }

    public static class CapitolFlowsRecord extends RecordsBean {
    }
}
