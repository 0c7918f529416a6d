/*
 * Binds a layout that is inflated straight into a caller-supplied parent: a depth chart, a
 * FixItemLayout, a StateLayout, gear and title labels, and a set button view. Unlike the bindings
 * that offer a detached inflate, inflate here requires a parent, inflates layout_deep_agree into
 * it, and then binds against the parent itself. The stored root is therefore that parent ViewGroup
 * when the binding is built through inflate. bind resolves the six children in a fixed order and
 * throws, naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.deep.DepthChartView;
import com.fentalor.stock.views.fixItemLayout.FixItemLayout;
import com.fentalor.stock.views.state.StateLayout;

import java.util.Objects;

public final class LayoutDeepAgreeBinding implements ViewBinding {
    @NonNull
    public final DepthChartView chartView;
    @NonNull
    public final FixItemLayout fixItemLayout;
    @NonNull
    public final TextView gearText;
    /**
     * Typed as plain View because the root is whatever view is handed to bind, such as the parent
     * passed to inflate.
     */
    @NonNull
    private final View rootView;
    /**
     * Not cast, so any view type at btn_deep_set satisfies the lookup.
     */
    @NonNull
    public final View setButton;
    @NonNull
    public final StateLayout stateLayout;
    @NonNull
    public final TextView titleText;

    private LayoutDeepAgreeBinding(@NonNull View rootView, @NonNull View setButton, @NonNull DepthChartView chartView, @NonNull FixItemLayout fixItemLayout, @NonNull StateLayout stateLayout, @NonNull TextView gearText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.setButton = setButton;
        this.chartView = chartView;
        this.fixItemLayout = fixItemLayout;
        this.stateLayout = stateLayout;
        this.gearText = gearText;
        this.titleText = titleText;
    }

    @NonNull
    public static LayoutDeepAgreeBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the first missing child.
        int id = R.id.btn_deep_set;
        View setButton = rootView.findViewById(R.id.btn_deep_set);
        if (setButton != null) {
            id = R.id.chart_view;
            DepthChartView chartView = (DepthChartView) rootView.findViewById(R.id.chart_view);
            if (chartView != null) {
                id = R.id.fix_item_layout;
                FixItemLayout fixItemLayout = (FixItemLayout) rootView.findViewById(R.id.fix_item_layout);
                if (fixItemLayout != null) {
                    id = R.id.state_layout;
                    StateLayout stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
                    if (stateLayout != null) {
                        id = R.id.tv_deep_gear;
                        TextView gearText = (TextView) rootView.findViewById(R.id.tv_deep_gear);
                        if (gearText != null) {
                            id = R.id.tv_deep_title;
                            TextView titleText = (TextView) rootView.findViewById(R.id.tv_deep_title);
                            if (titleText != null) {
                                // rootView is stored unchanged, with no cast, so any root type is
                                // accepted.
                                return new LayoutDeepAgreeBinding(rootView, setButton, chartView, fixItemLayout, stateLayout, gearText, titleText);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDeepAgreeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails immediately with a NullPointerException whose message is "parent", before any
        // inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent because parent is
        // non-null, so no separate addView is needed.
        inflater.inflate(R.layout.layout_deep_agree, parent);
        // Lookups run across the whole parent subtree; findViewById returns the first match it
        // finds, so other descendants of parent with the same IDs can be picked up instead.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
