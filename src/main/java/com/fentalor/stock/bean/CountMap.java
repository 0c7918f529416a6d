/*
 * Serializable holder for a string-keyed integer map; the setter stores the caller's map reference
 * and the getter returns that same reference.
 */
package com.fentalor.stock.bean;

import java.io.Serializable;
import java.util.Map;

public class CountMap implements Serializable {
    private Map<String, Integer> counts;

    public void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }
}
