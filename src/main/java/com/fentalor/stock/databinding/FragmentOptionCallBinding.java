/*
 * Binds the fragment_option_call layout's StateLayout, three TextViews and RecyclerView to typed
 * fields. The inflate overloads feed bind, which checks every ID in order before it builds the
 * instance through the private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentOptionCallBinding implements ViewBinding {
    /**
     * Bound from R.id.option_chain_state; the field name does not follow the ID, so search for the
     * ID when tracing it in the layout.
     */
    @NonNull
    public final StateLayout loadingView;
    /**
     * Bound from R.id.option_limit, not from an ID that matches the field name.
     */
    @NonNull
    public final TextView tvCount;
    /**
     * Bound from R.id.option_limit_title.
     */
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView optionStrikePrice;
    /**
     * Bound from R.id.rv_option.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout root;

    private FragmentOptionCallBinding(@NonNull ConstraintLayout constraintLayout, @NonNull StateLayout stateLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.loadingView = stateLayout;
        this.tvCount = textView;
        this.tvTitle = textView2;
        this.optionStrikePrice = textView3;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentOptionCallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentOptionCallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view stays the layout root that bind casts to
        // ConstraintLayout. When z is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_option_call, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentOptionCallBinding bind(@NonNull View view) {
        int i = R.id.option_chain_state;
        StateLayout stateLayout = view.findViewById(i);
        if (stateLayout != null) {
            i = R.id.option_limit;
            TextView textView = view.findViewById(i);
            if (textView != null) {
                i = R.id.option_limit_title;
                TextView textView2 = view.findViewById(i);
                if (textView2 != null) {
                    i = R.id.option_strike_price;
                    TextView textView3 = view.findViewById(i);
                    if (textView3 != null) {
                        i = R.id.rv_option;
                        RecyclerView recyclerView = view.findViewById(i);
                        if (recyclerView != null) {
                            // The passed view itself becomes the ConstraintLayout root; any other
                            // root type throws ClassCastException.
                            return new FragmentOptionCallBinding((ConstraintLayout) view, stateLayout, textView, textView2, textView3, recyclerView);
                        }
                    }
                }
            }
        }
        // i still holds the first ID whose lookup returned null, so the message names that missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
