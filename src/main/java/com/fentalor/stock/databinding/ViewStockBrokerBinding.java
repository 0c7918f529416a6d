/*
 * Binds the broker row's arrow icon, two LinearLayouts and grade text to typed fields. bind
 * searches a given view for the four IDs in a set order and throws on the first that is missing.
 * inflate attaches the layout into a required parent and binds that parent, so getRoot returns the
 * caller's own ViewGroup.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockBrokerBinding implements ViewBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final LinearLayout llBroker;
    /**
     * The view bind searched. After inflate this is the parent passed to inflate.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final LinearLayout viewGrade;

    private ViewStockBrokerBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2) {
        this.rootView = view;
        this.ivArrow = imageView;
        this.llBroker = linearLayout;
        this.tvGrade = textView;
        this.viewGrade = linearLayout2;
    }

    @NonNull
    public static ViewStockBrokerBinding bind(@NonNull View view) {
        // The nested checks run iv_arrow, ll_broker, tv_grade and view_grade in turn. i is
        // reassigned before each lookup, so the throw below reports whichever lookup first came
        // back null. For example, a missing tv_grade leaves i at R.id.tv_grade.
        int i = R.id.iv_arrow;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.ll_broker;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
            if (linearLayout != null) {
                i = R.id.tv_grade;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.view_grade;
                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                    if (linearLayout2 != null) {
                        return new ViewStockBrokerBinding(view, imageView, linearLayout, textView, linearLayout2);
                    }
                }
            }
        }
        // Reached only on a null lookup. A wrong view type under a valid ID throws
        // ClassCastException at its cast instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewStockBrokerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with the message "parent". The layout needs a container to
        // attach into.
        Objects.requireNonNull(viewGroup, "parent");
        // Inflating with a non-null root attaches the content, so bind runs on viewGroup and the
        // binding's root is that parent.
        layoutInflater.inflate(R.layout.view_stock_broker, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
