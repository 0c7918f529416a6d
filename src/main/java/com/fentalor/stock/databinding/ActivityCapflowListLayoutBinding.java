/*
 * Binds five views of the activity_capflow_list_layout layout to final fields of one object: a
 * RecyclerView, a SmartRefreshLayout, a StateLayout, a TitleBar and a TextView. Each inflate
 * overload inflates the layout, optionally adds it to a container, and hands it to bind. Bind
 * looks the children up by ID in a fixed order and builds the instance only if every one is found.
 * getRoot returns the LinearLayout that bind was given.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind, so callers never see a partially filled binding.
 */
public final class ActivityCapflowListLayoutBinding implements ViewBinding {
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

    @NonNull
    public final TextView flowDirectionKeyText;

    private ActivityCapflowListLayoutBinding(@NonNull final LinearLayout rootLayout, @NonNull final RecyclerView recyclerView,
                                             @NonNull final SmartRefreshLayout refreshLayout, @NonNull final StateLayout stateLayout,
                                             @NonNull final TitleBar titleBar, @NonNull final TextView flowDirectionKeyText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.titleBar = titleBar;
        this.flowDirectionKeyText = flowDirectionKeyText;
    }

    @NonNull
    public static ActivityCapflowListLayoutBinding bind(@NonNull final View view) {
        // Updated before each lookup so that, when one returns null, the throw below can name that
        // ID.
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
                        // Searched last, so a missing tv_flow_direction_key is reported only after
                        // the four earlier views are all found; the message then names
                        // tv_flow_direction_key.
                        viewId = R.id.tv_flow_direction_key;
                        final TextView flowDirectionKeyText = view.findViewById(R.id.tv_flow_direction_key);

                        if (flowDirectionKeyText != null) {
                            // Casting throws ClassCastException if the bound view is not a
                            // LinearLayout.
                            return new ActivityCapflowListLayoutBinding((LinearLayout) view, recyclerView, refreshLayout, stateLayout,
                                    titleBar, flowDirectionKeyText);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityCapflowListLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return ActivityCapflowListLayoutBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityCapflowListLayoutBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup container,
                                                           final boolean attachToParent) {
        // attachToRoot is false, so inflation never attaches; the container, when given, supplies
        // layout parameters.
        final View view = layoutInflater.inflate(R.layout.activity_capflow_list_layout, container, false);

        // Needs a non-null container when true, since addView is called on it directly.
        if (attachToParent) {
            container.addView(view);
        }

        return ActivityCapflowListLayoutBinding.bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
