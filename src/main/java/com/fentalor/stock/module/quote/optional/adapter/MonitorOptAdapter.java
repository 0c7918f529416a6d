package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;

import com.fentalor.stock.module.quote.monitor.adapter.MonitorSignalAdapter;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;

import java.util.List;

/**
 * The monitor signal rows shown in the watchlist's monitor panels: the newest few signals of the
 * page, in the rows of the stock monitor.
 */
public class MonitorOptAdapter extends MonitorSignalAdapter {

    public MonitorOptAdapter(Context context, List<SignalNotification> signals) {
        super(context, signals);
    }
}
