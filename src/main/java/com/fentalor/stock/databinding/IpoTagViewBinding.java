/*
 * Binds the ipo_tag_view layout, whose root is a single TextView. The root and tagText fields
 * therefore refer to the same view, and bind performs no child lookups.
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

import java.util.Objects;

public final class IpoTagViewBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tagText;

    private IpoTagViewBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.tagText = textView2;
    }

    @NonNull
    public static IpoTagViewBinding bind(@NonNull View view) {
        // Throws NullPointerException with the message "rootView" before the cast is reached.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        // The same TextView is passed twice, so getRoot() and tagText return one instance. The
        // cast throws ClassCastException if the root is not a TextView.
        return new IpoTagViewBinding(textView, textView);
    }

    @NonNull
    public static IpoTagViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IpoTagViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so the returned view is the TextView itself. It is added to viewGroup
        // only when z is true.
        View inflate = layoutInflater.inflate(R.layout.ipo_tag_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
