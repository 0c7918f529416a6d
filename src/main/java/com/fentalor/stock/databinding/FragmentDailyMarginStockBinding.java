/*
 * Wraps fragment_daily_margin_stock, whose StateLayout root contains a refresh layout, an
 * HVSRecyclerView and a title row. bind finds the recycler view, binds the title row through
 * LayoutDailyMarginStockTitleBinding, and then finds the refresh layout. The root itself serves as
 * the state layout. inflate only builds the tree and calls bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.hvscroll.HVSRecyclerView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDailyMarginStockBinding implements ViewBinding {
    @NonNull
    private final StateLayout rootView;

    @NonNull
    public final HVSRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * A nested binding built from the view with id recycler_view_title, not a view itself.
     */
    @NonNull
    public final LayoutDailyMarginStockTitleBinding titleBinding;

    /**
     * The same object as rootView; bind takes it from the root rather than from an id.
     */
    @NonNull
    public final StateLayout stateLayout;

    private FragmentDailyMarginStockBinding(@NonNull StateLayout rootView,
                                            @NonNull HVSRecyclerView recyclerView, @NonNull LayoutDailyMarginStockTitleBinding titleBinding,
                                            @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBinding = titleBinding;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public StateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDailyMarginStockBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyMarginStockBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. When attachToParent is true, attaching is done
        // after inflation and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_daily_margin_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyMarginStockBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first lookup that returns null ends the block with its id saved, so later ids are
        // not checked.
        missingId: {
            id = R.id.recycler_view;
            HVSRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_title;
            View recyclerViewTitle = rootView.findViewById(id);
            if (recyclerViewTitle == null) {
                break missingId;
            }
            // Only the title row's root is verified here; its own children are resolved by the
            // nested bind.
            LayoutDailyMarginStockTitleBinding titleBinding = LayoutDailyMarginStockTitleBinding.bind(recyclerViewTitle);

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // No null check is needed because the root was non-null on entry. A root that is not a
            // StateLayout throws ClassCastException, not the missing-view exception.
            StateLayout stateLayout = (StateLayout) rootView;

            return new FragmentDailyMarginStockBinding((StateLayout) rootView, recyclerView,
                    titleBinding, refreshLayout, stateLayout);
        }
        // E.g. com.fentalor.stock:id/recycler_view_title when that row is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
