/*
 * A process-wide singleton for grey-stock state. `runWhenReady` invokes the callback at once on
 * the caller's thread. `isGreyQuoteEnabled` reads a stored boolean preference. `getGreyInfo`
 * returns null for every stock.
 */
package com.yx.basic.optstock;

import com.yx.basic.util.SharedPrefsHolder;
import com.yx.quote.conduct.http.api.response.GreyStockListResponse;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.HashSet;

public class GreyStockCache {

    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully constructed
     * instance.
     */
    private static volatile GreyStockCache instance;

    private ArrayList<GreyStockListResponse.ListBean> greyList = new ArrayList<>();
    private HashSet<Runnable> listeners = new HashSet<>();
    private boolean initialized = false;
    private boolean refreshing = false;

    private GreyStockCache() {
    }

    public static GreyStockCache getInstance() {
        if (instance == null) {
            synchronized (GreyStockCache.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new GreyStockCache();
                }
            }
        }
        return instance;
    }

    public void runWhenReady(Runnable r) {
        // A null callback is ignored; any other callback runs synchronously before this returns.
        if (r != null) {
            r.run();
        }
    }

    public boolean isGreyQuoteEnabled() {
        // When the key has never been stored, this reports true.
        return SharedPrefsHolder.getPrefs().getBoolean("grey_quote_type", true);
    }

    /**
     * Whether grey stocks read the opposite quote map of the grey-quote switch; they never do.
     */
    public boolean isGreyInverted() {
        return false;
    }

    public GreyStockListResponse.ListBean getGreyInfo(Stock stock) {
        // Returns null for any stock, so callers must handle a null result.
        return null;
    }

}
