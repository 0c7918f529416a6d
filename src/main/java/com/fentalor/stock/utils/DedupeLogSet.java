/*
 * Collects distinct "name:value" strings in a synchronized set, storing "name:undefined" when the
 * value is empty and ignoring empty names; adding a duplicate leaves the size unchanged. Once an
 * add brings the set to 30 entries it is emptied, so it holds at most 29 between calls.
 */
package com.fentalor.stock.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class DedupeLogSet {

    private static final int MAX_SIZE = 30;

    private Set<String> entries = new HashSet<>();



    public synchronized void clear() {
        if (entries.isEmpty()) {
            return;
        }
        entries.clear();
    }

    /**
     * 添加一个条目
     *
     * @param paramName 参数名
     * @param paramValue 参数值
     */
    public synchronized void addEntry(String paramName, String paramValue) {
        if (TextUtils.isEmpty(paramName)) {
            return;
        }
        String entry;
        if (TextUtils.isEmpty(paramValue)) {
            entry = paramName + ":" + "undefined";
        } else {
            entry = paramName + ":" + paramValue;
        }
        entries.add(entry);
        // The 30th distinct entry triggers the wipe, e.g. size 29 plus a new string gives 30 and
        // then 0; calling the synchronized clear here re-enters the same lock, which Java monitors
        // allow.
        if (entries.size() >= MAX_SIZE) {
            clear();
        }
    }

}
