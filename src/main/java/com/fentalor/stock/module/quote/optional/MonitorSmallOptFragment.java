/*
 * Reuses the MonitorOptionFrag signal list in a reduced form: refresh and load-more are disabled,
 * the page size is four and the state background is transparent. The list title and the group
 * switch are hidden.
 */
package com.fentalor.stock.module.quote.optional;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.SignalNotification;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorOptionFrag;
import com.fentalor.stock.module.quote.optional.adapter.MonitorOptAdapter;
import com.fentalor.stock.utils.ResUtils;

import java.util.List;

public class MonitorSmallOptFragment extends MonitorOptionFrag {

    @Override
    protected void initBaseView(View rootView) {
        super.initBaseView(rootView);
        // Runs after super.initBaseView so the parent's refreshLayout, stateLayout and
        // groupSwitchView exist before they are changed.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        setPageSize(4);
        stateLayout.setBackgroundColor(ResUtils.getAppColor(R.color.transparent));
        rootView.findViewById(R.id.recycler_view_title).setVisibility(View.GONE);
        groupSwitchView.setVisibility(View.GONE);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(Context context, List<SignalNotification> fullStocks) {
        // Only the row adapter is swapped; it wraps the notification list the parent supplies.
        return new MonitorOptAdapter(context, fullStocks);
    }
}
