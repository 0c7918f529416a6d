/*
 * Wraps the marquee_strategy_remind layout, whose root is itself a single TextView, so bind
 * performs no child lookups and only casts the root; inflate creates the view detached and then
 * hands it to bind.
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

public final class MarqueeStrategyRemindBinding implements ViewBinding {
    @NonNull
    private final TextView rootTextView;
    @NonNull
    public final TextView textView;

    @NonNull
    public static com.fentalor.stock.databinding.MarqueeStrategyRemindBinding bind(@NonNull View rootView) {
        // A null root fails immediately with a NullPointerException carrying the message rootView;
        // a root that is not a TextView fails on the cast below.
        Objects.requireNonNull(rootView, "rootView");
        TextView textView = (TextView) rootView;
        // The same TextView is passed twice, so getRoot and the textView field always refer to one
        // object.
        return new com.fentalor.stock.databinding.MarqueeStrategyRemindBinding(textView, textView);
    }

    @NonNull
    public static com.fentalor.stock.databinding.MarqueeStrategyRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.fentalor.stock.databinding.MarqueeStrategyRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marquee_strategy_remind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MarqueeStrategyRemindBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootTextView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootTextView;
    }
}
