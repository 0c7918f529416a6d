package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The Stock Connect channels' balances (dataservice scm): per channel code the position amount, the
 * daily quota and the net turnover, scaled by 10^priceBase.
 */
@Keep
public class ScmResponse {
    public List<ListBean> list;

    @Keep
    public static class ListBean {
        public String code;
        public int priceBase;
        public double posAmt;
        public double thresholdAmount;
        public double netTurnover;
    }
}
