package com.fentalor.stock.module.quote.stockquote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Exchange rates per currency. rate is a JSON object text holding the rate series, e.g.
 * {"pjUSD": [...]} for USD.
 */
@Keep
public class CurrencyRatioResponse {
    private List<CurrencyRatio> list;

    public List<CurrencyRatio> getList() {
        return list;
    }

    @Keep
    public static class CurrencyRatio {
        private String currency;
        private String rate;

        public String getCurrency() {
            return currency;
        }

        public String getRate() {
            return rate;
        }
    }
}
