/*
 * Binds the picture-recognition layout, whose root is a ConstraintLayout holding one required
 * ImageView under iv_img. bind has only one lookup, so it checks it directly instead of tracking a
 * changing id. inflate builds the root detached and attaches it to parent only when attachToRoot
 * is true, and getRoot returns that inflated root.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewPictureRecognitionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    private ViewPictureRecognitionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ViewPictureRecognitionBinding bind(@NonNull View rootView) {
        // With only one required view, the missing ID can only be iv_img, so the error path uses
        // that constant directly.
        ImageView iv_img = rootView.findViewById(R.id.iv_img);
        if (iv_img == null) {
            String missingId = rootView.getResources().getResourceName(R.id.iv_img);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a ConstraintLayout, because
        // getRoot returns that type.
        return new ViewPictureRecognitionBinding((ConstraintLayout) rootView, iv_img);
    }

    @NonNull
    public static ViewPictureRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, which gives a detached view that the caller
        // must add to the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPictureRecognitionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToRoot) {
        // The parent is passed only so it can supply layout params. Attaching is done by the
        // explicit addView below, and bind always receives the new root.
        View rootView = inflater.inflate(R.layout.view_picture_recognition, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return ViewPictureRecognitionBinding.bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
