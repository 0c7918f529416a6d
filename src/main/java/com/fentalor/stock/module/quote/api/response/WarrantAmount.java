/*
 * Holds amount and ratio pairs for the warrant, cbbc and other groups of one market, with
 * formatting helpers on each pair.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.yx.basic.util.CommonUtils;

@Keep
public class WarrantAmount {
    public String market;
    public int priceBase;
    public AmountBean warrant;
    public AmountBean cbbc;
    public AmountBean other;

    @Keep
    public static class AmountBean {
        public int ratio;
        public long amount;

        /**
         * A ratio of 1234 becomes 12.34, which is formatted to two decimals and given a "%"
         * suffix.
         */
        public String getRatioStr(){
            return CommonUtils.formatGrouped(2, ratio / 100.0) + "%";
        }

        /**
         * Amount 123456 with pointNum 3 gives 123.456 before formatAmount.
         */
        public String getAmountStr(int pointNum){
            double result = amount /Math.pow(10,pointNum);
            return QuoteFormatter.formatAmount(result);
        }
    }
}
