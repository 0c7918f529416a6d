/*
 * Binds the activity_feature_setting_test layout to typed fields: a search field, a clear icon, a
 * list and a title bar. inflate creates the views and bind resolves the four IDs in a fixed order,
 * throwing NullPointerException for the first one it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityFeatureSettingTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private constructor; bind is the only caller, so each field is non-null once an instance
     * exists.
     */
    private ActivityFeatureSettingTestBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RecyclerView rv,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.rv = rv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeatureSettingTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeatureSettingTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built against the parent's layout parameters but not attached here; the
        // addView below attaches it only when attachToParent is true, and throws
        // NullPointerException if parent is then null.
        View root = inflater.inflate(R.layout.activity_feature_setting_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeatureSettingTestBinding bind(@NonNull View rootView) {
        // Holds the ID being searched for, so after a failed lookup it names the missing view for
        // the error below.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = (EditText) rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Requires the layout's root element to be a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new ActivityFeatureSettingTestBinding((LinearLayout) rootView, etSearch, ivClear,
                    rv, titleBar);
        }
        // For example, with rv absent, the search stops after iv_clear succeeds and rv fails, and
        // the message names rv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
