/*
 * Binds the empty-data layout's four required children: a generic View under base_view and three
 * TextViews under mButton, mCheckEndedPlanTv and mNoDataDescribeTv. inflate merges the layout into
 * the given parent and binds the parent, so getRoot returns that parent. bind checks the IDs in
 * that order and throws a NullPointerException naming the first one it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewNoDataBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Kept as a plain View, so any view class found under base_view satisfies bind without a cast.
     */
    @NonNull
    public final View baseView;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView checkEndedPlanTv;

    @NonNull
    public final TextView noDataDescribeTv;

    private ViewNoDataBinding(@NonNull View rootView, @NonNull View baseView,
                              @NonNull TextView button, @NonNull TextView checkEndedPlanTv,
                              @NonNull TextView noDataDescribeTv) {
        this.rootView = rootView;
        this.baseView = baseView;
        this.button = button;
        this.checkEndedPlanTv = checkEndedPlanTv;
        this.noDataDescribeTv = noDataDescribeTv;
    }

    @NonNull
    public static ViewNoDataBinding bind(@NonNull View rootView) {
        // Each lookup runs only after the previous one succeeded. For example, if mButton is
        // missing, the message names mButton and the last two IDs are never searched.
        int id = R.id.base_view;
        View base_view = rootView.findViewById(id);
        if (base_view != null) {
            id = R.id.mButton;
            TextView mButton = rootView.findViewById(id);
            if (mButton != null) {
                id = R.id.mCheckEndedPlanTv;
                TextView mCheckEndedPlanTv = rootView.findViewById(id);
                if (mCheckEndedPlanTv != null) {
                    id = R.id.mNoDataDescribeTv;
                    TextView mNoDataDescribeTv = rootView.findViewById(id);
                    if (mNoDataDescribeTv != null) {
                        return new ViewNoDataBinding(rootView, base_view, mButton,
                                mCheckEndedPlanTv, mNoDataDescribeTv);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Because the layout attaches directly into parent, the rootView stored by bind is parent
        // and may contain views that did not come from this layout.
        inflater.inflate(R.layout.view_no_data, parent);
        return ViewNoDataBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
