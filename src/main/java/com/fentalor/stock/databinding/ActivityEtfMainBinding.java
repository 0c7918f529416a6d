/*
 * Binds the activity_etf_main layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds the recycler view, refresh layout, state layout and title
 * bar once, so callers never search for them again. If any of them is missing, bind throws
 * NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityEtfMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind, after each of the four views has been found
     * non-null.
     */
    private ActivityEtfMainBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull StateLayout stateLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEtfMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the root with no parent, so the root gets no layout parameters from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEtfMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root, and
        // attaching is held back with false. The addView below attaches the root when asked.
        // Passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_etf_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEtfMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Assumes the layout's root is a LinearLayout; any other root type raises
            // ClassCastException here.
            return new ActivityEtfMainBinding((LinearLayout) rootView, recyclerView, refreshLayout,
                    stateLayout, titleBar);
        }
        // Reached only through a break. For example, if refresh_layout is absent, id equals
        // R.id.refresh_layout and the message ends with a name of the form
        // package:id/refresh_layout. Lookups after the first missing view never run, so only one
        // ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
