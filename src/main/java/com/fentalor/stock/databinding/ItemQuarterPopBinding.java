/*
 * Binds a LinearLayout item holding one required TextView, quarterNameTv. inflate creates the
 * layout without attaching it, adds it to parent2 when attachToParent is true, and returns the
 * result of bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemQuarterPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView quarterNameTv;

    private ItemQuarterPopBinding(@NonNull LinearLayout rootView, @NonNull TextView quarterNameTv) {
        this.rootView = rootView;
        this.quarterNameTv = quarterNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemQuarterPopBinding bind(@NonNull View view) {
        // If quarter_name_tv is not found anywhere under the view, bind throws a
        // NullPointerException naming that ID; the root is cast to LinearLayout only after the
        // child has been found.
        TextView textView = (TextView) view.findViewById(R.id.quarter_name_tv);
        if (textView != null) {
            return new ItemQuarterPopBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.quarter_name_tv)));
    }

    @NonNull
    public static ItemQuarterPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuarterPopBinding inflate(@NonNull LayoutInflater parent, @Nullable ViewGroup parent2, boolean attachToParent) {
        // parent2 only supplies layout parameters to the inflater here; attachment happens at
        // addView, so attachToParent true needs a non-null parent2.
        View inflate = parent.inflate(R.layout.item_quarter_pop, parent2, false);
        if (attachToParent) {
            parent2.addView(inflate);
        }
        return bind(inflate);
    }
}
