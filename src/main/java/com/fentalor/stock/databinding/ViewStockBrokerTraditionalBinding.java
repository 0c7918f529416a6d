/*
 * Binds the traditional broker panel's four children: a custom container under broker_view, a
 * Space, a label text and a background view. bind looks them up in a fixed order and throws,
 * naming the first ID it cannot find. inflate attaches the layout into a required parent and binds
 * that parent, which getRoot later returns.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.fixItemLayout.FixItemLayout;

import java.util.Objects;

public final class ViewStockBrokerTraditionalBinding implements ViewBinding {
    @NonNull
    public final FixItemLayout brokerView;
    /**
     * Taken from tv_broker_label. It is third in the constructor's arguments but declared second
     * among the fields.
     */
    @NonNull
    public final TextView brokerLabel;
    @NonNull
    public final Space space1;
    /**
     * The view bind searched. After inflate this is the parent passed in.
     */
    @NonNull
    private final View rootView;
    /**
     * A plain View, so its lookup needs no cast and any view type at view_broker_bg passes.
     */
    @NonNull
    public final View viewBrokerBg;

    private ViewStockBrokerTraditionalBinding(@NonNull View view, @NonNull FixItemLayout fixItemLayout, @NonNull Space space, @NonNull TextView textView, @NonNull View view2) {
        this.rootView = view;
        this.brokerView = fixItemLayout;
        this.space1 = space;
        this.brokerLabel = textView;
        this.viewBrokerBg = view2;
    }

    @NonNull
    public static ViewStockBrokerTraditionalBinding bind(@NonNull View view) {
        // i is reset before each of the four lookups, so the throw names the one that returned
        // null. For example, a missing space_1 leaves i at R.id.space_1.
        int i = R.id.broker_view;
        FixItemLayout fixItemLayout = (FixItemLayout) view.findViewById(i);
        if (fixItemLayout != null) {
            i = R.id.space_1;
            Space space = (Space) view.findViewById(i);
            if (space != null) {
                i = R.id.tv_broker_label;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.view_broker_bg;
                    View findChildViewById = view.findViewById(i);
                    if (findChildViewById != null) {
                        return new ViewStockBrokerTraditionalBinding(view, fixItemLayout, space, textView, findChildViewById);
                    }
                }
            }
        }
        // Reached only on a null lookup. A wrong type under a valid ID throws ClassCastException
        // at its cast instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewStockBrokerTraditionalBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent fails here with the message "parent".
        Objects.requireNonNull(viewGroup, "parent");
        // Inflating with a non-null root attaches the content, so bind searches viewGroup and the
        // root is that parent.
        layoutInflater.inflate(R.layout.view_stock_broker_traditional, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
