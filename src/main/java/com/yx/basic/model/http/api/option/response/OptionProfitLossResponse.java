package com.yx.basic.model.http.api.option.response;

import java.util.List;

public class OptionProfitLossResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int tradingType;
        private double stockPrice;
        private double strikePrice;
        private double breakEvenPoint;
        private boolean isOverlayStock;
        private LossBean loss;
        private PofitBean porfit;

        public int getTradingType() {
            return tradingType;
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

        public boolean isOverlayStock() {
            return isOverlayStock;
        }

        public LossBean getLoss() {
            return loss;
        }

        public PofitBean getPorfit() {
            return porfit;
        }

        public static class LossBean {
            private double max;
            private double min;

            public double getMax() {
                return max;
            }

            public double getMin() {
                return min;
            }
        }

        public static class PofitBean {
            private double max;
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
