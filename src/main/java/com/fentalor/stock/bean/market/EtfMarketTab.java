/*
 * Market tab fixed to tag MKTETF_ALL, so getTitle returns hk_etf.
 */
package com.fentalor.stock.bean.market;

public class EtfMarketTab extends MarketTabItem {
    public EtfMarketTab() {
        super();
        setTag("MKTETF_ALL");
    }
}
