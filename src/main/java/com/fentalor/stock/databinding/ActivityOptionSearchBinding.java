/*
 * Binds the views of layout activity_option_search to typed fields. inflate inflates the layout
 * and calls bind, which looks up seven ids in order and throws a NullPointerException naming the
 * first missing one. When all are found, the private constructor stores them and getRoot returns
 * the root LinearLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityOptionSearchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Private; the rootView bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView searchClearIcon;
    @NonNull
    public final FrameLayout searchEmptyLayout;
    @NonNull
    public final EditText searchKeyEdit;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Arguments are passed by position, so keep this order in step with the call in bind.
     */
    private ActivityOptionSearchBinding(@NonNull LinearLayout rootLayout,
            @NonNull FrameLayout container, @NonNull RecyclerView recyclerView,
            @NonNull ImageView searchClearIcon,
            @NonNull FrameLayout searchEmptyLayout, @NonNull EditText searchKeyEdit, @NonNull TitleBar titleBar,
            @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.recyclerView = recyclerView;
        this.searchClearIcon = searchClearIcon;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchKeyEdit = searchKeyEdit;
        this.titleBar = titleBar;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityOptionSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOptionSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout's own root as the returned view; parent, if given, supplies its
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_option_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOptionSearchBinding bind(@NonNull View rootView) {
        // id names the current lookup; if container is present but recycler_view is not, the
        // exception reports recycler_view.
        int id = R.id.container;
        FrameLayout containerLayout = rootView.findViewById(R.id.container);
        if (containerLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.search_clear_iv;
                ImageView searchClearIv = rootView.findViewById(R.id.search_clear_iv);
                if (searchClearIv != null) {
                    id = R.id.search_empty;
                    FrameLayout searchEmpty = rootView.findViewById(R.id.search_empty);
                    if (searchEmpty != null) {
                        id = R.id.search_key_et;
                        EditText searchKeyEt = rootView.findViewById(R.id.search_key_et);
                        if (searchKeyEt != null) {
                            id = R.id.title_bar;
                            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                            if (titleBar != null) {
                                id = R.id.tv_empty;
                                TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
                                if (tvEmpty != null) {
                                    // Throws ClassCastException unless the layout's root is a
                                    // LinearLayout.
                                    return new ActivityOptionSearchBinding((LinearLayout) rootView, containerLayout, recyclerView, searchClearIv, searchEmpty, searchKeyEt, titleBar, tvEmpty);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; the message holds the id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
