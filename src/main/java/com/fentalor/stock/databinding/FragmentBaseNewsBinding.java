/*
 * Holds typed references to the views of the fragment_base_news layout, whose root is a
 * SmartRefreshLayout that wraps an AppbarRecyclerView. The inflate overloads build the layout and
 * delegate to bind. bind requires only the recycler view to be found by id. The refresh layout
 * needs no lookup because it is the root itself, and bind either returns a full binding or throws.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.AppbarRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBaseNewsBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootRefreshLayout;

    @NonNull
    public final AppbarRecyclerView appbarRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentBaseNewsBinding(@NonNull SmartRefreshLayout rootRefreshLayout,
                                    @NonNull AppbarRecyclerView appbarRecyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootRefreshLayout = rootRefreshLayout;
        this.appbarRecyclerView = appbarRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootRefreshLayout;
    }

    @NonNull
    public static FragmentBaseNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that the inflater can derive layout params, while the actual
        // attaching happens only below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_base_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseNewsBinding bind(@NonNull View rootView) {
        // With a single required view this throws directly, e.g. "Missing required view with ID:
        // com.fentalor.stock:id/recycler_view".
        int id = R.id.recycler_view;
        AppbarRecyclerView appbarRecyclerView = (AppbarRecyclerView) rootView.findViewById(id);
        if (appbarRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // No lookup is needed: the root is the refresh layout. If the root is not a
        // SmartRefreshLayout, this cast throws ClassCastException.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        return new FragmentBaseNewsBinding((SmartRefreshLayout) rootView, appbarRecyclerView,
                refreshLayout);
    }
}
