package com.fentalor.stock.module.quote.api.bean;

/**
 * A cell of the hot-stock picker: how many of the four grid spans it takes and whether it is
 * picked. Items sort last-made first, so adding each picked one to the top of the watchlist keeps
 * the order they were shown in.
 */
public abstract class QuoteItem implements Comparable<QuoteItem> {
    private static int made;

    private final int sequence = made++;
    private final int spanSize;
    private boolean selected;

    protected QuoteItem(boolean selected, int spanSize) {
        this.selected = selected;
        this.spanSize = spanSize;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(QuoteItem other) {
        return Integer.compare(other.sequence, sequence);
    }
}
