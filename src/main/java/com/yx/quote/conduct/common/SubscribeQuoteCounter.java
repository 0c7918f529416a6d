package com.yx.quote.conduct.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts how many streams subscribe each key of each push type, so that the server is asked for a
 * key once, and told to stop only when no stream wants it any more.
 */
public class SubscribeQuoteCounter {

    private final Map<String, Integer> counts = new HashMap<>();

    /** Counts the keys in; returns those nobody subscribed before. */
    public synchronized List<String> add(int type, List<String> keys) {
        List<String> fresh = new ArrayList<>();
        for (String key : keys) {
            String k = type + ":" + key;
            Integer count = counts.get(k);
            counts.put(k, count == null ? 1 : count + 1);
            if (count == null) {
                fresh.add(key);
            }
        }
        return fresh;
    }

    /** Counts the keys out; returns those nobody subscribes any more. */
    public synchronized List<String> remove(int type, List<String> keys) {
        List<String> gone = new ArrayList<>();
        for (String key : keys) {
            String k = type + ":" + key;
            Integer count = counts.get(k);
            if (count == null) {
                continue;
            }
            if (count <= 1) {
                counts.remove(k);
                gone.add(key);
            } else {
                counts.put(k, count - 1);
            }
        }
        return gone;
    }

    /** A new connection has no subscriptions. */
    public synchronized void clear() {
        counts.clear();
    }
}
