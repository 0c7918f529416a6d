/*
 * Gson-mapped rows with priceBase; each row keeps market, code, name, ratio, holdVolume and
 * tradeDay as sent, and UpperLimitRecord adds no members to RecordsBean.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UpperLimitWarnResponse {
    public int priceBase;
    public List<RecordsBean> records;

    @Keep
    public static class RecordsBean {
        public String market;
        public String code;
        public String name;
        public long ratio;
        public long holdVolume;
        public String tradeDay;
    }

    public static class UpperLimitRecord extends RecordsBean {
    }
}
