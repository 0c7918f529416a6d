/*
 * Binds the activity_etf_rank_port layout to typed fields. These cover a title bar, four text
 * views for a stock's name, current price, price change and rate change, a refresh container, a
 * state view and a horizontally and vertically scrolling list. The list's title row is wrapped in
 * its own LayoutEtfStocksRankTitleBinding rather than kept as a plain view. inflate produces the
 * view tree and bind fills every field or throws, naming the first ID it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityEtfRankPortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HVSRecyclerView recyclerView;

    /**
     * Holds a nested binding, not a view, built from the view with ID recycler_view_title during
     * bind.
     */
    @NonNull
    public final LayoutEtfStocksRankTitleBinding recyclerViewTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateView;

    @NonNull
    public final TitleBar tbTitle;

    @NonNull
    public final TextView tvPriceChange;

    @NonNull
    public final TextView tvPriceNow;

    @NonNull
    public final TextView tvRateChange;

    @NonNull
    public final TextView tvStockName;

    /**
     * Private, so a caller can only get an instance from bind or inflate, which supply all ten
     * values.
     */
    private ActivityEtfRankPortBinding(@NonNull LinearLayout rootView,
            @NonNull HVSRecyclerView recyclerView,
            @NonNull LayoutEtfStocksRankTitleBinding recyclerViewTitle,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateView,
            @NonNull TitleBar tbTitle, @NonNull TextView tvPriceChange, @NonNull TextView tvPriceNow,
            @NonNull TextView tvRateChange, @NonNull TextView tvStockName) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recyclerViewTitle = recyclerViewTitle;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.tbTitle = tbTitle;
        this.tvPriceChange = tvPriceChange;
        this.tvPriceNow = tvPriceNow;
        this.tvRateChange = tvRateChange;
        this.tvStockName = tvStockName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEtfRankPortBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach, leaving the caller to place
        // getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEtfRankPortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing the parent to the inflater while passing false lets the root receive layout
        // parameters suited to that parent without being added twice. The addView below is the
        // only attach. A true attachToParent with a null parent fails with NullPointerException
        // there.
        View root = inflater.inflate(R.layout.activity_etf_rank_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEtfRankPortBinding bind(@NonNull View rootView) {
        // Each step stores the ID before searching. A null result breaks out of the labelled block
        // with id still naming the view that was not found.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // Cast to the custom HVSRecyclerView type; if the view with this ID is of another
            // class, ClassCastException is thrown instead of the missing-ID error.
            HVSRecyclerView recyclerView = (HVSRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_title;
            View recyclerViewTitle = rootView.findViewById(id);
            if (recyclerViewTitle == null) {
                break missingId;
            }
            // The title view is only checked for null here. Building its nested binding is left
            // entirely to LayoutEtfStocksRankTitleBinding.bind, and whatever that call returns is
            // stored.
            LayoutEtfStocksRankTitleBinding binding_recyclerViewTitle = LayoutEtfStocksRankTitleBinding.bind(recyclerViewTitle);

            // This lookup uses the camel-case ID refreshLayout, unlike the snake_case IDs around
            // it, so the layout must declare the ID in exactly that form.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.state_view;
            StateLayout stateView = (StateLayout) rootView.findViewById(id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.tb_title;
            TitleBar tbTitle = (TitleBar) rootView.findViewById(id);
            if (tbTitle == null) {
                break missingId;
            }

            id = R.id.tv_price_change;
            TextView tvPriceChange = (TextView) rootView.findViewById(id);
            if (tvPriceChange == null) {
                break missingId;
            }

            id = R.id.tv_price_now;
            TextView tvPriceNow = (TextView) rootView.findViewById(id);
            if (tvPriceNow == null) {
                break missingId;
            }

            id = R.id.tv_rate_change;
            TextView tvRateChange = (TextView) rootView.findViewById(id);
            if (tvRateChange == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            TextView tvStockName = (TextView) rootView.findViewById(id);
            if (tvStockName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout
            // or this throws ClassCastException.
            return new ActivityEtfRankPortBinding((LinearLayout) rootView, recyclerView,
                    binding_recyclerViewTitle, refreshLayout, stateView, tbTitle, tvPriceChange,
                    tvPriceNow, tvRateChange, tvStockName);
        }
        // Only one name is ever reported. If both tv_price_now and tv_stock_name are absent, the
        // search stops at tv_price_now and the message names that ID alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
