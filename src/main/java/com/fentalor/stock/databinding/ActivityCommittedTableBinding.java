/*
 * Binds the views of the activity_committed_table layout to typed fields, so callers can reach
 * them without looking them up one by one. Both inflate methods create the layout and pass its
 * root to bind, and a caller holding an already inflated root can call bind directly. bind
 * resolves ten child views by id and throws a NullPointerException naming the first id it cannot
 * find. Only when every view is found does it build the instance, whose getRoot returns the
 * LinearLayout root that the caller shows.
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
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.hvscroll.HVScrolllView;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommittedTableBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which is the view the caller places in a
     * window or parent.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final HVScrolllView hvsTitleScrollView;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nowText;

    @NonNull
    public final LinearLayout recyclerViewTitle;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView rocText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LandTitleContainer titleContainer;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     * Every field is final and never reassigned afterwards.
     */
    private ActivityCommittedTableBinding(@NonNull LinearLayout rootLayout, @NonNull HVScrolllView hvsTitleScrollView, @NonNull StateLayout stateLayout, @NonNull RecyclerView recyclerView, @NonNull TextView nameText, @NonNull TextView nowText, @NonNull LinearLayout recyclerViewTitle, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView rocText, @NonNull TitleBar titleBar, @NonNull LandTitleContainer titleContainer) {
        this.rootLayout = rootLayout;
        this.hvsTitleScrollView = hvsTitleScrollView;
        this.stateLayout = stateLayout;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.nowText = nowText;
        this.recyclerViewTitle = recyclerViewTitle;
        this.refreshLayout = refreshLayout;
        this.rocText = rocText;
        this.titleBar = titleBar;
        this.titleContainer = titleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCommittedTableBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and is not attached;
        // the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommittedTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested. With true, LayoutInflater
        // would return the parent instead of the inflated view, and bind needs the layout root.
        // The parent is still passed so the root's layout params come from it.
        View root = inflater.inflate(R.layout.activity_committed_table, parent, false);
        // Attaching is done by hand after inflation, which adds the root as the parent's last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommittedTableBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // id is set before each lookup so that, when a break skips the return, id still holds the
        // id that failed. For example, if the first eight views are found but title_bar is not, id
        // equals R.id.title_bar when control leaves the block.
        missingId: {
            id = R.id.hvs_title_scrollview;
            HVScrolllView hvsTitleScrollView = rootView.findViewById(id);
            if (hvsTitleScrollView == null) {
                break missingId;
            }

            id = R.id.layout_state;
            StateLayout stateLayout = rootView.findViewById(id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.now_tv;
            TextView nowText = rootView.findViewById(id);
            if (nowText == null) {
                break missingId;
            }

            id = R.id.recycler_view_title;
            LinearLayout recyclerViewTitle = rootView.findViewById(id);
            if (recyclerViewTitle == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.roc_tv;
            TextView rocText = rootView.findViewById(id);
            if (rocText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_container;
            LandTitleContainer titleContainer = rootView.findViewById(id);
            if (titleContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type throws
            // ClassCastException here, and only after all ten lookups have passed.
            return new ActivityCommittedTableBinding((LinearLayout) rootView, hvsTitleScrollView,
                    stateLayout, recyclerView, nameText, nowText, recyclerViewTitle, refreshLayout,
                    rocText, titleBar, titleContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends in something like id/title_bar rather than a bare integer. Labels live in their own
        // namespace in Java, so this local does not clash with the block label of the same name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
