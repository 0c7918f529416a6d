package com.fentalor.stock.module.quote.view.factory.db.indicator.tech;

/**
 * MAVOL: moving averages of the volume, one per enabled cycle.
 */
public class CoreConfigMAVol extends CycleLinesConfig {

    public CoreConfigMAVol() {
        super("mavol");
    }

    @Override
    protected int[] defaultCycles() {
        return new int[]{5, 10, 20};
    }

    @Override
    protected boolean[] defaultEnabled() {
        return new boolean[]{true, true, true};
    }
}
