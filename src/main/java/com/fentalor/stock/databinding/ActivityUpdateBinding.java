/*
 * Binds the activity_update layout, whose root is itself the only bound view: a FrameLayout
 * exposed both as the root and as frameLayout. bind does no child lookups, so its only failures
 * are a null root or a root of another type.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ActivityUpdateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    private ActivityUpdateBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View rootView) {
        // Explicit check, since with no findViewById call nothing else would fail first on a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // frameLayout and the root are the same object; a root that is not a FrameLayout throws
        // ClassCastException on this cast.
        FrameLayout frameLayout = (FrameLayout) rootView;

        return new ActivityUpdateBinding((FrameLayout) rootView, frameLayout);
    }
}
