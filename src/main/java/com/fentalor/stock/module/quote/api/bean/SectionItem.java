package com.fentalor.stock.module.quote.api.bean;

/**
 * The header of a category of the hot-stock picker, across the whole row.
 */
public class SectionItem extends QuoteItem {
    private final String title;
    private final String subtitle;

    public SectionItem(String title, String subtitle) {
        super(false, 4);
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
