/*
 * Binds activity_device_management, a LinearLayout root from which one FrameLayout, fragment_view,
 * is exposed. The inflate methods and bind all end in the same lookup, which either returns a
 * binding holding that view or throws a NullPointerException naming fragment_view.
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

public final class ActivityDeviceManagementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child view this binding exposes, typed as FrameLayout to match the lookup in bind.
     */
    @NonNull
    public final FrameLayout fragmentView;

    private ActivityDeviceManagementBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentView) {
        this.rootView = rootView;
        this.fragmentView = fragmentView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to addView below so that bind receives this layout's root, not
        // parent. Passing true for attachToParent with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.activity_device_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.fragment_view;
            FrameLayout fragmentView = rootView.findViewById(id);
            if (fragmentView == null) {
                break missingId;
            }

            // With a single required view, the labelled block has only one exit. The LinearLayout
            // cast here throws ClassCastException if the given root is of another type.
            return new ActivityDeviceManagementBinding((LinearLayout) rootView, fragmentView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
