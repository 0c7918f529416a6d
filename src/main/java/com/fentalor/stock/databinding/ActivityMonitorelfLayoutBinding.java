/*
 * Wraps the activity_monitorelf_layout layout, whose LinearLayout root holds a title bar and a
 * frame layout used as a container, and exposes both as typed fields. The inflate overloads create
 * the view tree and pass it to bind. bind looks up the two required ids and returns a filled
 * binding, or throws naming the first id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityMonitorelfLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TitleBar titleBar;

    private ActivityMonitorelfLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMonitorelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMonitorelfLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent while still returning the inflated root itself for bind.
        View root = inflater.inflate(R.layout.activity_monitorelf_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMonitorelfLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // fragment_container is checked before title_bar, so when both are absent the error names
        // fragment_container.
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new ActivityMonitorelfLayoutBinding((LinearLayout) rootView, fragmentContainer, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
