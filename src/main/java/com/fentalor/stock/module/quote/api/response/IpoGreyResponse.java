/*
 * Lists the IPOs trading on the grey market as query-ipo-grey returns them, each by exchange type
 * and stock code.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The IPOs trading on the grey market (query-ipo-grey).
 */
@Keep
public class IpoGreyResponse {
    /**
     * Null when the key is absent, not an empty list.
     */
    private List<GreyIpoInfo> greyIpoInfoDTOS;

    public List<GreyIpoInfo> getGreyIpoInfoDTOS() {
        return greyIpoInfoDTOS;
    }

    @Keep
    public static class GreyIpoInfo {
        private String exchangeType;
        private String stockCode;

        public String getExchangeType() {
            return exchangeType;
        }

        public String getStockCode() {
            return stockCode;
        }
    }
}
