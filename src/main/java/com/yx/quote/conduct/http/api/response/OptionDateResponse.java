package com.yx.quote.conduct.http.api.response;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v1/optiondate: the expiry dates of an underlying's options.
 */
public class OptionDateResponse {
    public List<OptionDateBean> list;

    public static class OptionDateBean {
        /** yyyyMMddHHmmssSSS */
        public long maturityDate;
        /** 0 not given, 1 weekly, 2 monthly. */
        public int maturityPeriodType;
        /** Days to expiry. */
        public int remainingTime;
    }
}
