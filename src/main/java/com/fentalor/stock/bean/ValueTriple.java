/*
 * Immutable row of a sort order, a label and a value, all fixed by the constructor; nothing here
 * compares or sorts by sortOrder.
 */
package com.fentalor.stock.bean;

public class ValueTriple {

    private int sortOrder;
    private String label;
    private String value;

    public  ValueTriple(int sortOrder, String label, String value) {
        this.sortOrder = sortOrder;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getValue() {
        return value;
    }
}
