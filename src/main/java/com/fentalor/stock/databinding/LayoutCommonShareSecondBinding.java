/*
 * Binds the views of layout_common_share_second to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id under that root and passes them
 * all to the private constructor. getRoot returns the LinearLayout root. Callers keep the returned
 * object and read its final fields, and nothing is looked up again after bind returns.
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

public final class LayoutCommonShareSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerView2;

    private LayoutCommonShareSecondBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
            @NonNull View line1, @NonNull View line2, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.line1 = line1;
        this.line2 = line2;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCommonShareSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommonShareSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which is what bind
        // needs. parent, when given, only supplies layout params. A null parent with
        // attachToParent true fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_common_share_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCommonShareSecondBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        // Checks run in field order and stop at the first gap. If cancel_tv and line2 were both
        // absent, the error would name cancel_tv only.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = (TextView) rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_2;
            RecyclerView recyclerView2 = (RecyclerView) rootView.findViewById(id);
            if (recyclerView2 == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException
            // instead of the missing-view error.
            return new LayoutCommonShareSecondBinding((LinearLayout) rootView, cancelTv, line1, line2, recyclerView,
                    recyclerView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
