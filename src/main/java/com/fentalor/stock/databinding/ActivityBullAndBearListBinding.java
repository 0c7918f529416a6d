/*
 * Gathers the RecyclerView, SmartRefreshLayout, StateLayout and TitleBar of the
 * activity_bull_and_bear_list layout into one object rooted at a LinearLayout. The inflate
 * overloads inflate that layout and pass it to bind. Bind finds the four children by ID in order
 * and fails with NullPointerException on the first one absent. getRoot gives back the view bind
 * received.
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

public final class ActivityBullAndBearListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TitleBar titleBar;

    private ActivityBullAndBearListBinding(@NonNull final LinearLayout rootLayout, @NonNull final RecyclerView recyclerView,
                                           @NonNull final SmartRefreshLayout refreshLayout, @NonNull final StateLayout stateLayout,
                                           @NonNull final TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ActivityBullAndBearListBinding bind(@NonNull final View view) {
        // Records which ID is being searched so the exception can name it. For example, with
        // state_layout missing, recycler_view and refresh_layout are found, viewId ends as
        // R.id.state_layout and title_bar is never looked up.
        int viewId;

        viewId = R.id.recycler_view;
        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            viewId = R.id.refresh_layout;
            final SmartRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);

            if (refreshLayout != null) {
                viewId = R.id.state_layout;
                final StateLayout stateLayout = view.findViewById(R.id.state_layout);

                if (stateLayout != null) {
                    viewId = R.id.title_bar;
                    final TitleBar titleBar = view.findViewById(R.id.title_bar);

                    if (titleBar != null) {
                        // A bound view that is not a LinearLayout throws ClassCastException at
                        // this cast even after all lookups succeed.
                        return new ActivityBullAndBearListBinding((LinearLayout) view, recyclerView, refreshLayout, stateLayout,
                                titleBar);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityBullAndBearListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Same as the three-argument form with no container and no attaching.
        return ActivityBullAndBearListBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBullAndBearListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container,
                                                         final boolean attachToParent) {
        // Not attached here, so a supplied container only lends its layout parameters.
        final View view = layoutInflater.inflate(R.layout.activity_bull_and_bear_list, container, false);

        // When true, container must be non-null, because addView is called on it directly.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityBullAndBearListBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
