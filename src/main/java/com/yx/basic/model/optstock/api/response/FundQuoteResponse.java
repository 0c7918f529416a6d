/*
 * Gson model of the fund quote rows returned by OptLoader.subsribeQuoteForFund; getFundId joins
 * market and isin with no separator, and a null part becomes "null".
 */
package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FundQuoteResponse {

    public List<ListDTO> list;

    @Keep
    public  static class ListDTO {
        public String dayAmount;
        public String dayRoc;
        public String fundName;
        public String isin;
        public String market;
        public String netPrice;
        public String  yearRoc ;


        public String getFundId() {
            return market + isin;
        }
    }
}
