package com.fentalor.stock.module.quote.warrant.api.bean;

import java.util.List;

/**
 * A page of warrants and CBBCs (WarrantLoader.getWarrant): of one underlying (security_code, null
 * for all), sorted by a column (sort_type) in a direction (1 ascending, 0 descending), filtered.
 */
public class WarrantRequest {
    public String market;
    public String security_code;
    public int from;
    public int count;
    public int sort_direction;
    public int sort_type;
    public FilterBean filter;

    /** The filters; a null list filters nothing. Ranges are lower and upper values, 0 meaning open. */
    public static class FilterBean {
        /** Issuer ids. */
        public List<Integer> issuer;
        /** 1 call, 2 put, 3 bull, 4 bear. */
        public List<Integer> type;
        /** Months to expiry. */
        public List<ConditionBean> to_expire_date;
        /** 1 in the money, 2 out of the money. */
        public List<Integer> moneyness;
        public List<ConditionBean> leverage_ratio;
        public List<ConditionBean> premium;
        public List<ConditionBean> outstanding_ratio;
        public ConditionBean strike_price;
        public ConditionBean exchange_ratio;
        public ConditionBean call_price;
        public ConditionBean implied_volatility;

        public static class ConditionBean {
            public double lower;
            public double upper;

            public ConditionBean(double lower, double upper) {
                this.lower = lower;
                this.upper = upper;
            }
        }
    }
}
