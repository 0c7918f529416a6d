/*
 * Binds the views of the marquee_strategy_case layout. inflate builds the layout detached, adds it
 * to a parent on request and hands the root to bind. bind finds the two required TextViews and
 * wraps them with the root in a holder whose fields are set once.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class MarqueeStrategyCaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView stockChgText;
    @NonNull
    public final TextView strategyNameText;

    @NonNull
    public static com.fentalor.stock.databinding.MarqueeStrategyCaseBinding bind(@NonNull View rootView) {
        // id always holds the resource ID currently being searched for, so a null lookup makes the
        // exception below name exactly that view; e.g. if tv_stock_chg is found but
        // tv_strategy_name is not, id is R.id.tv_strategy_name at the throw.
        int id = R.id.tv_stock_chg;
        TextView stockChgText = rootView.findViewById(R.id.tv_stock_chg);
        if (stockChgText != null) {
            id = R.id.tv_strategy_name;
            TextView strategyNameText = rootView.findViewById(R.id.tv_strategy_name);
            if (strategyNameText != null) {
                // The root must be a ConstraintLayout; any other root type fails here with a
                // ClassCastException.
                return new com.fentalor.stock.databinding.MarqueeStrategyCaseBinding((ConstraintLayout) rootView, stockChgText, strategyNameText);
            }
        }
        throw new NullPointerException(("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

    @NonNull
    public static com.fentalor.stock.databinding.MarqueeStrategyCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.fentalor.stock.databinding.MarqueeStrategyCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
        // needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.marquee_strategy_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MarqueeStrategyCaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stockChgText, @NonNull TextView strategyNameText) {
        this.rootLayout = rootView;
        this.stockChgText = stockChgText;
        this.strategyNameText = strategyNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
