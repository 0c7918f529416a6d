/*
 * Market tab built from a tag and market; enabled starts true and nothing here changes it.
 */
package com.fentalor.stock.bean.market;

public class EnabledMarketTab extends MarketTabItem {
    private boolean enabled = true;

    public EnabledMarketTab(String tag, String market) {
        super(tag, market);
    }
}
