package com.yx.basic.value;

/**
 * The three type codes of a stock in a watchlist group.
 */
public class StockQuoteData {
    private int type1;
    private int type2;
    private int type3;

    public StockQuoteData(int type1, int type2, int type3) {
        this.type1 = type1;
        this.type2 = type2;
        this.type3 = type3;
    }

    public int getType1() {
        return type1;
    }

    public int getType2() {
        return type2;
    }

    public int getType3() {
        return type3;
    }
}
