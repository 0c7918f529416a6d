/*
 * Reuses the MonitorAllFrag signal list in a reduced form: pull-to-refresh and load-more are
 * switched off, the page size is cut to four, the state layout is made transparent and the list
 * title is hidden.
 */
package com.fentalor.stock.module.quote.optional;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorAllFrag;
import com.fentalor.stock.module.quote.optional.adapter.MonitorOptAdapter;
import com.fentalor.stock.utils.ResUtils;

import java.util.List;

public class MonitorSmallAllFragment extends MonitorAllFrag {
    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        // Runs after super.initBaseView so the parent's refreshLayout and stateLayout are in place
        // before they are changed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        setPageSize(4);
        stateLayout.setBackgroundColor(ResUtils.getAppColor(R.color.transparent));
        rootView.findViewById(R.id.recycler_view_title).setVisibility(View.GONE);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(Context context, List<SignalNotification> fullStocks) {
        // Only the row adapter changes; it wraps the same notification list the parent supplies.
        return new MonitorOptAdapter(context, fullStocks);
    }
}
