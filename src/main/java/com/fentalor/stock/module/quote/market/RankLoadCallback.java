package com.fentalor.stock.module.quote.market;

/**
 * Implemented by a page that hosts list fragments: each fragment reports the end of its load, so
 * the host can end its pull refresh.
 */
public interface RankLoadCallback {
    void onRankLoaded();

    void onRankLoadFailed();
}
