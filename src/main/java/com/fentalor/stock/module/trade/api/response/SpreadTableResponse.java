/*
 * Spread tables keyed by stc, each a list of PriceGap bands, plus the common scale priceBase; the
 * getters hand back the lists as held, null when absent.
 */
package com.fentalor.stock.module.trade.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.module.trade.bean.PriceGap;

import java.util.List;

/**
 * Spread tables by kind (stc); every bound and step is an integer in units of 10^-priceBase.
 */
@Keep
public class SpreadTableResponse {
    /**
     * For example priceBase 3 turns a step of 5 into 5 × 10^-3 = 0.005.
     */
    private int priceBase;
    private List<SpreadTabe> spreadTabe;

    public int getPriceBase() {
        return this.priceBase;
    }

    public List<SpreadTabe> getSpreadTabe() {
        return this.spreadTabe;
    }

    @Keep
    public static class SpreadTabe {
        private int stc;
        private List<PriceGap> data;

        public int getStc() {
            return this.stc;
        }

        public List<PriceGap> getData() {
            return this.data;
        }

        public void setStc(int stc) {
            this.stc = stc;
        }

        public void setData(List<PriceGap> data) {
            this.data = data;
        }
    }
}
