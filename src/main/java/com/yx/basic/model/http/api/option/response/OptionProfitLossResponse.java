/*
 * Response model mapped with Gson: each @SerializedName binds a snake_case JSON key to a camelCase
 * field, and @Keep marks the classes so the code shrinker keeps them. There are getters but no
 * setters, so callers can only read the mapped values.
 */
package com.yx.basic.model.http.api.option.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One profit/loss curve per requested panel: the underlying price, strike and break-even point,
 * and the range of the loss and profit parts.
 */
@Keep
public class OptionProfitLossResponse {
    /**
     * Stays null when the JSON has no list key, so check it for null before iterating.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Keep
    public static class ListBean {
        @SerializedName("trading_type")
        private int tradingType;
        /**
         * A missing key leaves overlayStock false and the numeric fields 0, and those cannot be
         * told apart from a real false or 0.
         */
        @SerializedName("overlay_stock")
        private boolean overlayStock;
        @SerializedName("stock_price")
        private double stockPrice;
        @SerializedName("strike_price")
        private double strikePrice;
        @SerializedName("break_even_point")
        private double breakEvenPoint;
        @SerializedName("loss")
        private LossBean loss;
        /**
         * Bound to the JSON key profit, while the field, getter and type are spelled porfit and
         * PofitBean, so callers must use getPorfit.
         */
        @SerializedName("profit")
        private PofitBean porfit;

        public int getTradingType() {
            return tradingType;
        }

        public boolean isOverlayStock() {
            return overlayStock;
        }

        public double getStockPrice() {
            return stockPrice;
        }

        public double getStrikePrice() {
            return strikePrice;
        }

        public double getBreakEvenPoint() {
            return breakEvenPoint;
        }

        public LossBean getLoss() {
            return loss;
        }

        public PofitBean getPorfit() {
            return porfit;
        }

        /**
         * LossBean and PofitBean have the same max and min fields but are separate types, so one
         * cannot be passed where the other is expected.
         */
        @Keep
        public static class LossBean {
            @SerializedName("max")
            private double max;
            @SerializedName("min")
            private double min;

            public double getMax() {
                return max;
            }

            public double getMin() {
                return min;
            }
        }

        @Keep
        public static class PofitBean {
            @SerializedName("max")
            private double max;
            @SerializedName("min")
            private double min;

            public double getMax() {
                return max;
            }

            public double getMin() {
                return min;
            }
        }
    }
}
