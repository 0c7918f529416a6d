package com.fentalor.stock.cryptos;

import android.content.Context;

import com.fentalor.stock.R;

/**
 * The tick list of the portrait panel: the tick rows in the portrait row layout.
 */
public class TickPortaitAdapter extends TickTradeAdapter {

    public TickPortaitAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tick_portait;
    }
}
