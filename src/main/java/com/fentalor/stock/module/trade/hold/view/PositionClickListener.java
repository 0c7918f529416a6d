/*
 * Forwards a row's click to the stop-win adapter's onItemClick, together with the row position
 * that was fixed when this listener was created.
 */
package com.fentalor.stock.module.trade.hold.view;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public final StopWinTypePopup.AccountTypeAdapter adapter;
    public final int position;

    public PositionClickListener(StopWinTypePopup.AccountTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick(position, view);
    }
}
