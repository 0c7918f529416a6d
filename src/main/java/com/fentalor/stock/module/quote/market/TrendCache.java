package com.fentalor.stock.module.quote.market;

import java.lang.ref.SoftReference;

/**
 * A softly held value with the time it was cached, so a market page can tell a stale trend from a
 * fresh one.
 */
public class TrendCache<T> extends SoftReference<T> {
    private final long cachedAt = System.currentTimeMillis();

    public TrendCache(T referent) {
        super(referent);
    }

    public boolean isExpired(long maxAgeMillis) {
        return System.currentTimeMillis() - cachedAt > maxAgeMillis;
    }
}
