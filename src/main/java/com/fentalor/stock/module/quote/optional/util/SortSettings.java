/*
 * Keeps four list preferences in one process-wide instance, loaded from shared preferences when
 * the class is first used. Each mutator writes the fields, then notifyListeners passes all four
 * current values to every registered listener and saves them. Listener callbacks and stored values
 * therefore follow each change together.
 */
package com.fentalor.stock.module.quote.optional.util;

import com.yx.basic.util.SharedPrefsHolder;

import java.util.HashSet;
import java.util.Set;

public class SortSettings {
    
    /**
     * Eager creation reads preferences on first access to the class, so SharedPrefsHolder must be
     * usable by then.
     */
    private static SortSettings instance = new SortSettings();
    
    private int rankLike;
    
    private int rocRankLike;
    
    private int sortLike;
    
    private boolean showChart;
    
    /**
     * A HashSet ignores a second add of the same listener and gives no fixed notification order.
     * Listeners stay referenced until removeListener is called.
     */
    private Set<SortSettingsListener> listeners = new HashSet<>();
    
    private SortSettings() {
        this.rankLike = SharedPrefsHolder.getPrefs().getInt("rank_like", 1);
        this.rocRankLike = SharedPrefsHolder.getPrefs().getInt("roc_rank_like", 1);
        this.sortLike = SharedPrefsHolder.getPrefs().getInt("sort_like", 0);
        this.showChart = SharedPrefsHolder.getPrefs().getBoolean("show_chart", true);
    }

    private void saveSettings() {
        SharedPrefsHolder.getPrefs().putInt("rank_like", rankLike);
        SharedPrefsHolder.getPrefs().putInt("sort_like", sortLike);
        SharedPrefsHolder.getPrefs().putInt("roc_rank_like", rocRankLike);
        SharedPrefsHolder.getPrefs().putBoolean("show_chart", showChart);
    }
    
    public static SortSettings getInstance() {
        return instance;
    }
    
    public interface SortSettingsListener {
        void onSettingsChanged(int rankLike, int sortLike, int rocRankLike, boolean showChart);
    }
    
    public void addListener(SortSettingsListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(SortSettingsListener listener) {
        listeners.remove(listener);
    }
    
    private void notifyListeners() {
        for (SortSettingsListener listener : listeners) {
            listener.onSettingsChanged(rankLike, sortLike, rocRankLike, showChart);
        }

        // Saving runs only after every listener returns, so a listener that throws leaves the new
        // values in memory but unsaved.
        saveSettings();
    }
    
    public void updateSettings(int rankLike, int sortLike, int rocRankLike, boolean showChart) {
        this.rankLike = rankLike;
        this.sortLike = sortLike;
        this.rocRankLike = rocRankLike;
        this.showChart = showChart;
        notifyListeners();
    }
    
    public void cycleRocRankLike() {
        // Steps 1 to 2, 2 to 11, and 11 back to 1. Any other value is left as it is, yet listeners
        // are still notified and the value is saved again.
        if (rocRankLike == 1) {
            rocRankLike = 2;
        } else if (rocRankLike == 2) {
            rocRankLike = 11;
        } else if (rocRankLike == 11) {
            rocRankLike = 1;
        }
        notifyListeners();
    }
    
    public int getRankLike() {
        return rankLike;
    }
    
    public int getRocRankLike() {
        return rocRankLike;
    }
    
    public int getSortLike() {
        return sortLike;
    }
    
    public boolean isShowChart() {
        return showChart;
    }
    
    public void resetSettings() {
        // These are the same defaults the constructor falls back to.
        this.rankLike = 1;
        this.rocRankLike = 1;
        this.sortLike = 0;
        this.showChart = true;
        notifyListeners();
    }
}
