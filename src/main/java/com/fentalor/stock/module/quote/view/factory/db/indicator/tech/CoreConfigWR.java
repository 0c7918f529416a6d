package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

/**
 * WR: Williams %R over two cycles, WR1 and WR2.
 */
public class CoreConfigWR extends CycleLinesConfig {

    public CoreConfigWR() {
        super("wr");
    }

    @Override
    protected int[] defaultCycles() {
        return new int[]{10, 6};
    }

    @Override
    protected boolean[] defaultEnabled() {
        return new boolean[]{true, true};
    }
}
