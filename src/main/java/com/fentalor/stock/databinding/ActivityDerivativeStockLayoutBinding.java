/*
 * Holds typed references to the views of activity_derivative_stock_layout, whose root is a
 * FrameLayout. Both inflate methods funnel into bind, which resolves six child views by id, reuses
 * the root itself as the frameLayout field and passes everything to the private constructor. A
 * missing view aborts with a NullPointerException that names its resource id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityDerivativeStockLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LandTitleContainer layoutFilter;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView warrantSearchTv;

    private ActivityDerivativeStockLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull LandTitleContainer layoutFilter, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout, @NonNull TitleBar titleBar,
            @NonNull TextView warrantSearchTv) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.layoutFilter = layoutFilter;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
        this.warrantSearchTv = warrantSearchTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDerivativeStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDerivativeStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for layout params and never attached here. Attaching
        // separately below keeps bind working on the layout's own root rather than on parent.
        View root = inflater.inflate(R.layout.activity_derivative_stock_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDerivativeStockLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException even when every child is present. It is also why the constructor
            // receives the root twice.
            FrameLayout frameLayout = (FrameLayout) rootView;
            id = R.id.layout_filter;
            LandTitleContainer layoutFilter = rootView.findViewById(id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // warrant_search_tv is looked up last, so it is reported missing only if the five
            // views before it were all found.
            id = R.id.warrant_search_tv;
            TextView warrantSearchTv = rootView.findViewById(id);
            if (warrantSearchTv == null) {
                break missingId;
            }

            return new ActivityDerivativeStockLayoutBinding((FrameLayout) rootView, frameLayout, layoutFilter,
                    recyclerView, refreshLayout, stateLayout, titleBar, warrantSearchTv);
        }
        // id still holds the value set just before the failing lookup. If state_layout is the
        // first view absent, the message ends in id/state_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
