/*
 * Market tab exposing rank bounds, a count and a rank list through getters only; nothing here
 * assigns them, so they remain 0 or null, and the no-arg constructor leaves the tag unset.
 */
package com.fentalor.stock.bean.market;

import java.util.List;

public class RankingItem extends MarketTabItem {
    private int rankHigh;
    private int rankLow;
    private int rankCount;
    private int rankBottom;
    private int rankMid;
    private int rankTop;
    private List<Integer> rankList;

    public RankingItem() {
        super();
    }

    public int getRankMid() {
        return rankMid;
    }

    public int getRankCount() {
        return rankCount;
    }

    public int getRankHigh() {
        return rankHigh;
    }

    public int getRankBottom() {
        return rankBottom;
    }

    public int getRankTop() {
        return rankTop;
    }

    public int getRankLow() {
        return rankLow;
    }

    public List<Integer> getRankList() {
        return rankList;
    }
}
