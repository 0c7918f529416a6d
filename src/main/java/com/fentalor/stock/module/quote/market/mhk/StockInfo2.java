/*
 * Serializable holder of a stock's label, name and code plus a selection flag; QuoteStockInfo
 * overrides getName2 and getCode2 on top of it.
 */
package com.fentalor.stock.module.quote.market.mhk;

import java.io.Serializable;

public class StockInfo2 implements Serializable {
    private String name;
    private String code;
    private String label;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public StockInfo2() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Arguments run label, name, code, unlike QuoteStockInfo's constructor, which takes name and
     * then code and leaves label null.
     */
    public StockInfo2(String label, String name, String code) {
        this.label = label;
        this.name = name;
        this.code = code;
    }

    public String getName2() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode2() {
        return code;
    }

}
