/*
 * Binds the network-error layout, whose root is a ConstraintLayout holding an image under iv_img
 * and a reload text under tv_reload. Unlike the bindings that merge into a parent, inflate creates
 * the root detached, adds it to parent only when attachToRoot is true, and then binds that new
 * root. getRoot therefore returns the inflated layout rather than the parent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewNetErrorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView reloadView;

    private ViewNetErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                                @NonNull TextView reloadView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.reloadView = reloadView;
    }

    @NonNull
    public static ViewNetErrorBinding bind(@NonNull View rootView) {
        int id = R.id.iv_img;
        ImageView iv_img = rootView.findViewById(id);
        if (iv_img != null) {
            id = R.id.tv_reload;
            TextView tv_reload = rootView.findViewById(id);
            if (tv_reload != null) {
                // Casting rootView to ConstraintLayout lets getRoot return the precise type. A
                // root of any other class throws ClassCastException here.
                return new ViewNetErrorBinding((ConstraintLayout) rootView, iv_img, tv_reload);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, which gives a view the caller must add to the
        // hierarchy itself. With a null parent, no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNetErrorBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false still lets parent supply layout params for the root.
        // The addView call below attaches the view only when the caller asked for it.
        View rootView = inflater.inflate(R.layout.view_net_error, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return ViewNetErrorBinding.bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
