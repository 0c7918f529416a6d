/*
 * Wraps a layout whose root is a single TextView, so the binding exposes no child fields and
 * getRoot returns that TextView with its precise type. bind checks for null and casts, and inflate
 * builds the view detached, adding it to the parent only when asked.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewHeaderBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private ViewHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewHeaderBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a TextView, because the root
        // is stored with that type.
        return new ViewHeaderBinding((TextView) view);
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with false lets it supply layout params for the root, while the
        // manual addView below attaches the view only on request.
        View root = layoutInflater.inflate(R.layout.view_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return ViewHeaderBinding.bind(root);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
