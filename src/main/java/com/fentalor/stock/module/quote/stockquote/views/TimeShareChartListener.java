/*
 * Forwards time-sharing chart events, each passing this listener or its view along. A selected
 * point goes to TimeShareView.onChartUpdate, a double click returns
 * TimeSharingViewHelper.isEnabled, and a single click calls TimeSharingViewHelper.reset.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingViewHelper;

public final class TimeShareChartListener implements TimeSharingView.TimeSharingListener {
    public final TimeShareView view;

    public TimeShareChartListener(final TimeShareView view) {
        this.view = view;
    }


    @Override
    public final void onNodeSelected(TimeSharingPoint it) {
        TimeShareView.onChartUpdate(view, it);
    }

    @Override
    public boolean onChartDoubleClick() {
        return TimeSharingViewHelper.isEnabled(this);
    }

    @Override
    public void onChartClick() {
        TimeSharingViewHelper.reset(this);
    }
}
