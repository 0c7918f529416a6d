package com.fentalor.stock.module.quote.view.finance;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of labels of a finance chart. The width code tells where they go: TAGS under the bar
 * groups, LEFT_AXIS and RIGHT_AXIS beside the plot, from its top to its bottom.
 */
public class ChartDataSet {
    public static final int RIGHT_AXIS = 200;
    public static final int TAGS = 300;
    public static final int LEFT_AXIS = 400;

    private int width;
    private final List<ChartEntry> entries = new ArrayList<>();

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void addEntry(ChartEntry entry) {
        entries.add(entry);
    }

    public List<ChartEntry> getEntries() {
        return entries;
    }
}
