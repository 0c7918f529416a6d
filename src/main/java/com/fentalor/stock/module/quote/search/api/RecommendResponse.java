/*
 * Gson model for a recommendation payload: four optional lists under the JSON keys stock, etf,
 * fund and strategy, with each element's fields bound by name. @Keep preserves class and field
 * names so reflection-based binding still matches after code shrinking. Each bean offers a helper
 * that divides its stored percent-change number by 100.
 */
package com.fentalor.stock.module.quote.search.api;

import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class RecommendResponse {

    @SerializedName("stock")
    public List<StockBean> stockList;

    @SerializedName("etf")
    public List<EtfBean> etfList;

    @SerializedName("fund")
    public List<FundBean> fundList;

    @SerializedName("strategy")
    public List<StrategyBean> strategyList;


    @Keep
    public static class StockBean {
        public String market;
        public String symbol;
        public String name;
        public int type1;
        public int type2;
        public int type3;
        public int level;
        public double pctChng;

        /**
         * Divides by 100, so 1234 gives 12.34.
         */
        public double getRoc() {
            try {
                return pctChng / 100.0;
            } catch (Exception e) {
                Log.d("Search", "getRoc: " + e);
            }
            return 0;
        }
    }

    @Keep
    public static class EtfBean {
        public String market;
        public String symbol;
        public String name;
        public Integer type1;
        public Integer type2;
        public Integer type3;
        public Integer pctChngThisYear;


        /**
         * The field is a boxed Integer, so when the value is missing from the JSON it is null and
         * unboxing throws NullPointerException. The catch logs that and the method returns 0.
         */
        public double getThisYearRoc() {
            try {
                return pctChngThisYear / 100.0;
            } catch (Exception e) {
                Log.d("Search", "getThisYearRoc: " + e);
            }
            return 0;
        }
    }

    @Keep
    public static class FundBean {
        public String market;
        public String symbol;
        public String name;
        public int type1;
        public int type2;
        public int type3;
        public long pctChngThisYear;


        /**
         * Same division as the other helpers, so 550 gives 5.5. A missing value reads as 0 because
         * the field is a primitive long.
         */
        public double getThisYearRoc() {
            try {
                return pctChngThisYear / 100.0;
            } catch (Exception e) {
                Log.d("Search", "getThisYearRoc: " + e);
            }
            return 0;
        }
    }

    @Keep
    public static class StrategyBean {
        public String name;
        public long strategyId;
        public String brief;
        public int type;
        /**
         * Package-private, unlike the other fields, so code outside this package reads it only
         * through getThisYearRoc.
         */
        long pctChngThisYear;

        public boolean isEtfStrategy() {
            return type == 4;
        }

        public double getThisYearRoc() {
            try {
                return pctChngThisYear / 100.0;
            } catch (Exception e) {
                Log.d("Search", "getThisYearRoc: " + e);
            }
            return 0;
        }
    }
}
