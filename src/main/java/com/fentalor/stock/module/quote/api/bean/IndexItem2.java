/*
 * Holds one picker strategy as a list item that never changes: its own fields are final and set
 * once in the constructor, and the selected flag and span size are passed on to QuoteItem.
 */
package com.fentalor.stock.module.quote.api.bean;

/**
 * A strategy of the hot-stock picker: its id, version, logo and annual return (a fraction).
 */
public class IndexItem2 extends QuoteItem {
    private final String code;
    private final String name;
    private final int version;
    private final String logoUrl;
    private final String annualReturn;

    /**
     * annualReturn is kept as a String, so any parsing or formatting of the fraction happens where
     * it is read.
     */
    public IndexItem2(String code, String name, int version, String logoUrl, String annualReturn,
                      boolean selected, int spanSize) {
        super(selected, spanSize);
        this.code = code;
        this.name = name;
        this.version = version;
        this.logoUrl = logoUrl;
        this.annualReturn = annualReturn;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAnnualReturn() {
        return annualReturn;
    }
}
