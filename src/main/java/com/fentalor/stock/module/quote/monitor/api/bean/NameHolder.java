/*
 * Mutable holder for one string value.
 */
package com.fentalor.stock.module.quote.monitor.api.bean;

public class NameHolder {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
