package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A company's revenue split, per classification (Business, Product, Industry or Region): for
 * each reported period (lst_report) the parts of the revenue (lst_mainbusiness), newest first.
 */
@Keep
public class MainbusinessResponse {
    public List<ListBean> list;

    @Keep
    public static class ListBean {
        public String classification;
        public List<LstMainbusinessBean> lst_mainbusiness;
        public List<String> lst_report;

        /** The period shown on the page; not part of the answer. */
        public transient int checkedIndex;

        @Keep
        public static class LstMainbusinessBean {
            public List<PartBean> list;

            /**
             * One part of the revenue: its name, income, share of the total in percent and the
             * currency name.
             */
            @Keep
            public static class PartBean {
                public String mainbusiness;
                public double income;
                public double rate;
                public String curr_name;
            }
        }
    }
}
