/*
 * A key string and a display string, both set once in the constructor and exposed only through
 * getters.
 */
package com.fentalor.stock.bean;

public class NamePair {
    private String key;
    private String displayName;

    public NamePair(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }
}
