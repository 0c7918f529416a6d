/*
 * A MarketTabItem whose only added content is one String value, readable through a getter.
 */
package com.fentalor.stock.module.quote.api.bean;

import com.fentalor.stock.bean.market.MarketTabItem;

public class StringBean extends MarketTabItem {


    private String value;


    public String getValue() {
        return value;
    }
}
